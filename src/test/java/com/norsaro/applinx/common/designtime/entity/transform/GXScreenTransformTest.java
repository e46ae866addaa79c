package com.norsaro.applinx.common.designtime.entity.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXIPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXLinePattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXMenuPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextualPattern;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXIProductDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXMenuDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXTextDefinition;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRowRange;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTransformationArea;
import com.norsaro.applinx.common.designtime.model.entity.transformation.GXTransformationEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTransformationType;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuItem;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;

import com.norsaro.util.GXPosition;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Transformations defined in the designer on a screen (textual patterns with text products, a
 * menu pattern with a menu product; each a transformation entity and a region of the screen
 * entity that refers to it, stored in the repository as the entity bridge converts them, since
 * the designer's own save needs a licence) applied by a host session to the live screen that the
 * screen entity identifies.
 */
public class GXScreenTransformTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private GXTestServer.LoopbackHost m_host;
	private GXHostConnection m_connection;

	@After
	public void tearDown() throws Exception
	{
		if (m_connection != null)
			m_connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
		GXTestServer.stop();
		if (m_host != null)
			m_host.close();
	}

	/**
	 * The transformations of the screen's regions run in turn on the identified live screen; the
	 * screen without transforms keeps its texts.
	 */
	@Test
	public void storedTransformationsChangeIdentifiedScreen() throws Exception
	{
		m_host = new GXTestServer.LoopbackHost(menuScreen());
		m_host.start();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "shop", m_host.getPort(), (config, host) -> {
		});
		GXIApplicationContext context = appl.getApplicationContext();
		String root = context.getRoot().getGuid();

		GXEntityBridge bridge = ((GXHandlerApplicationContext) context).getBridge(false);
		GXApplicationResource repository = appl.getAppResources();
		GXSingleScreenEntity screen = new GXSingleScreenEntity(context, root, "MainMenu");
		GXTextIdentifier title = new GXTextIdentifier("MAIN MENU");
		title.setArea(new GXScreenAreaPosition(new GXPosition(1, 29)));
		screen.getIdentifiers().add(title);
		repository.insertElementTransaction("test", bridge.toElement(screen), false, true);
		repository.loadRepository();

		// the word MENU in a protected text becomes "Start $(text)"
		transform(context, repository, screen, null, textual("MENU", GXTextualPattern.GXSearchMethod.CONTAINS_WORD, false), "Start $(text)");
		// a case-sensitive regular expression, on the first row only
		transform(context, repository, screen, new GXScreenAreaRowRange(1, 1, false),
			textual("MA.N", GXTextualPattern.GXSearchMethod.REGULAR_EXPRESSION, true), "$(text):");
		// no hit: the first transformation has hidden MENU from the later ones, the case differs,
		// or the text lies outside the rows
		transform(context, repository, screen, null, textual("menu", GXTextualPattern.GXSearchMethod.CONTAINS_TEXT, false), "hidden");
		transform(context, repository, screen, null, textual("main", GXTextualPattern.GXSearchMethod.CONTAINS_TEXT, true), "lower");
		transform(context, repository, screen, new GXScreenAreaRowRange(2, 24, false),
			textual("MAIN", GXTextualPattern.GXSearchMethod.EXACT_PHRASE, false), "outside");
		// the numbered items below the title become a menu, chosen in the field of the cursor
		transform(context, repository, screen, new GXScreenAreaRowRange(2, 24, false), new GXMenuPattern(), new GXMenuDefinition());
		repository.updateElementTransaction("test", bridge.toElement(screen), false);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		GXTestServer.waitForScreen(m_connection, 28, "MAIN MENU");

		GXRuntimeScreen plain = m_connection.getRuntimeScreenNotTransformed();
		assertEquals("MainMenu", plain.getName());
		assertTrue(plain.getTransforms() == null || texts(plain).isEmpty());

		GXRuntimeScreen transformed = m_connection.getRuntimeScreenTransformed();
		assertEquals("MainMenu", transformed.getName());
		assertEquals(List.of("Start MENU", "MAIN:"), texts(transformed));
		GXMenuTransformData menu = null;
		for (Object data : transformed.getTransforms())
		{
			if (data instanceof GXMenuTransformData)
				menu = (GXMenuTransformData) data;
		}
		List<String> items = new ArrayList<String>();
		for (GXMenuItem item : menu.getMenuItems())
			items.add(item.getActionValue() + "=" + item.getText() + "@" + item.getTextPosition().getRow() + "," + item.getTextPosition().getColumn());
		assertEquals(List.of("1=1: Inquire@3,7", "2=2: Update@4,7", "3=3: Exit@5,7"), items);
		assertEquals(7, menu.getActionPosition().getRow());
		assertEquals(14, menu.getActionPosition().getColumn());
	}

	/**
	 * A line pattern switched to advanced mode after its title flag was set matches by the user's
	 * expression alone; the title flag is ignored.
	 */
	@Test
	public void advancedLinePatternIgnoresTheTitleFlag() throws Exception
	{
		m_host = new GXTestServer.LoopbackHost(menuScreen());
		m_host.start();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "lines", m_host.getPort(), (config, host) -> {
		});
		GXIApplicationContext context = appl.getApplicationContext();
		GXEntityBridge bridge = ((GXHandlerApplicationContext) context).getBridge(false);
		GXApplicationResource repository = appl.getAppResources();
		GXSingleScreenEntity screen = new GXSingleScreenEntity(context, context.getRoot().getGuid(), "MainMenu");
		GXTextIdentifier title = new GXTextIdentifier("MAIN MENU");
		title.setArea(new GXScreenAreaPosition(new GXPosition(1, 29)));
		screen.getIdentifiers().add(title);
		repository.insertElementTransaction("test", bridge.toElement(screen), false, true);
		repository.loadRepository();

		GXLinePattern line = new GXLinePattern();
		line.setContainsTitle(true);
		line.setAdvanced(true);
		line.setFreeText(textual("MA.N", GXTextualPattern.GXSearchMethod.REGULAR_EXPRESSION, true));
		line.setTextAsRegularExpression();
		transform(context, repository, screen, new GXScreenAreaRowRange(1, 1, false), line, "$(line):");
		repository.updateElementTransaction("test", bridge.toElement(screen), false);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		GXTestServer.waitForScreen(m_connection, 28, "MAIN MENU");
		assertEquals(List.of("MAIN:"), texts(m_connection.getRuntimeScreenTransformed()));
	}

	private static GXTextualPattern textual(String text, GXTextualPattern.GXSearchMethod method, boolean caseSensitive)
	{
		GXTextualPattern pattern = new GXTextualPattern();
		pattern.setText(text);
		pattern.setSearchMethod(method);
		pattern.setCaseSensitive(caseSensitive);
		pattern.setTextAsRegularExpression();
		return pattern;
	}

	/** A text product that writes the text. */
	private static void transform(GXIApplicationContext context, GXApplicationResource repository, GXSingleScreenEntity screen,
		GXIScreenArea area, GXIPattern pattern, String newText) throws Exception
	{
		GXTextDefinition product = new GXTextDefinition();
		product.setText(newText);
		transform(context, repository, screen, area, pattern, product);
	}

	/**
	 * A transformation stored as the bridge converts the designer's entity, and a region of the
	 * screen (the area, or the whole screen) that applies it.
	 */
	private static void transform(GXIApplicationContext context, GXApplicationResource repository, GXSingleScreenEntity screen,
		GXIScreenArea area, GXIPattern pattern, GXIProductDefinition product) throws Exception
	{
		GXTransformationEntity transformation = new GXTransformationEntity();
		transformation.setDescriptor(new GXEntityDescriptor(context, context.createGuid(), "T" + screen.getRegions().size(),
			GXTransformationType.instance(), context.getRoot().getGuid()));
		transformation.setDefinition(new GXTransformDefinition(pattern, product));
		repository.insertElementTransaction("test", ((GXHandlerApplicationContext) context).getBridge(false).toElement(transformation), false, true);
		// the region is added to the stored screen, which its reference finds
		screen.getRegions().add(new GXTransformationArea(area, transformation.getDescriptor(), screen.getDescriptor(), context.createGuid()));
	}

	/**
	 * Erase/write with the keyboard restored: the protected title MAIN MENU at row 1, column 29;
	 * the items "  1. Inquire" to "  3. Exit" on rows 3 to 5 (each a protected field from column
	 * 2); on row 7 the protected "OPTION ===>" and an input field at column 14 with the cursor.
	 */
	private static byte[] menuScreen() throws Exception
	{
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.write(new byte[] {(byte) 0xF5, (byte) 0xC3});
		field(data, 27, 0x60, "MAIN MENU");
		field(data, 2 * 80, 0x60, "  1. Inquire");
		field(data, 3 * 80, 0x60, "  2. Update");
		field(data, 4 * 80, 0x60, "  3. Exit");
		field(data, 5 * 80, 0x60, "");
		field(data, 6 * 80, 0x60, "OPTION ===>");
		field(data, 6 * 80 + 12, 0x40, "");
		data.write(0x13);
		field(data, 6 * 80 + 15, 0x60, "");
		data.write(new byte[] {(byte) 0xFF, (byte) 0xEF});
		return data.toByteArray();
	}

	/** A start-field order at the buffer position with the attribute, then the text. */
	private static void field(ByteArrayOutputStream data, int position, int attribute, String text) throws Exception
	{
		data.write(new byte[] {0x11, (byte) CODES[(position >> 6) & 0x3F], (byte) CODES[position & 0x3F], 0x1D, (byte) attribute});
		data.write(text.getBytes("Cp037"));
	}

	/** The 6-bit values of a 12-bit buffer address. */
	private static final int[] CODES = {0x40, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E,
		0x4F, 0x50, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0x5A, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F, 0x60, 0x61, 0xE2,
		0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0xE9, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F, 0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6,
		0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C, 0x7D, 0x7E, 0x7F};

	private static List<String> texts(GXRuntimeScreen screen)
	{
		List<String> texts = new ArrayList<String>();
		for (Object data : screen.getTransforms())
		{
			if (data instanceof GXTextTransformData)
				texts.add(((GXTextTransformData) data).getText());
		}
		return texts;
	}
}
