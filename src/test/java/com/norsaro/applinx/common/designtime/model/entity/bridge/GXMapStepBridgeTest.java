/*
 * Builds a map step on a stored screen whose image was captured from a live connection to a
 * loopback 3270 host. It then checks that the step's host input keeps its screen position through
 * the step element. The test starts a loopback host and a test server on its port and stores a
 * "Login" screen identified by its title. After connecting and waiting for the title screen, it
 * records the screen image, converts a solo step with one input to a Step_Element and reads it
 * back. The order matters: the screen image is created only after the connection shows the screen,
 * and only then is the bridge used.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAbstractMapStepInputField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputHostField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepSimpleAction;
import com.norsaro.applinx.common.designtime.model.entity.map.GXSoloMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXPosition;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A map step of a stored screen, whose image was captured from a 3270 host played on a loopback
 * port, converted to the step element the map analyzer keeps and read back as a map step.
 */
public class GXMapStepBridgeTest
{
	/**
	 * A fresh folder for each test serves as the server home.
	 */
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	/**
	 * The loopback host and connection are kept in fields so tearDown can release them even if the
	 * test fails partway.
	 */
	private GXTestServer.LoopbackHost m_host;
	private GXHostConnection m_connection;

	@After
	public void tearDown() throws Exception
	{
		// The null checks cover a failure before either field was assigned. The connection is
		// stopped first, then the server, then the loopback host.
		if (m_connection != null)
			m_connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
		GXTestServer.stop();
		if (m_host != null)
			m_host.close();
	}

	/** The host input at row 3, column 11 of the 80-column screen is buffer position 171. */
	@Test
	public void hostInputKeepsItsPositionThroughTheStepElement() throws Exception
	{
		// The loopback host serves a title screen showing "SIGN ON".
		m_host = new GXTestServer.LoopbackHost(GXTestServer.LoopbackHost.titleScreen("SIGN ON"));
		m_host.start();
		// The empty callback leaves the configuration and host settings as the server builds them
		// for the application "steps" on the loopback port.
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "steps", m_host.getPort(), (config, host) -> {
		});
		GXIApplicationContext context = appl.getApplicationContext();
		GXApplicationResource repository = appl.getAppResources();
		GXSingleScreenEntity screen = new GXSingleScreenEntity(context, context.getRoot().getGuid(), "Login");
		GXTextIdentifier title = new GXTextIdentifier("SIGN ON");
		// The title text at row 1, column 29 is what identifies the stored "Login" screen.
		title.setArea(new GXScreenAreaPosition(new GXPosition(1, 29)));
		screen.getIdentifiers().add(title);
		// The screen is written to the repository as an element, and loadRepository makes it
		// visible to the application before the connection starts.
		repository.insertElementTransaction("test", ((GXHandlerApplicationContext) context).getBridge(false).toElement(screen), false, true);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		// start returns 0 on success; otherwise the connection's error message becomes the
		// assertion text.
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		GXTestServer.waitForScreen(m_connection, 28, "SIGN ON");
		((GXHandlerApplicationContext) context).createScreenImage(m_connection.getScreenImageElement(), screen.getDescriptor().getGuid());

		GXMapStepBridge bridge = new GXMapStepBridge(appl);
		// One host input "JOHN" at row 3, column 11, sent with an enter action on a step that
		// stays on the same screen.
		List<GXAbstractMapStepInputField> inputs = Collections.<GXAbstractMapStepInputField>singletonList(
			new GXMapStepInputHostField("JOHN", new GXScreenAreaPosition(new GXPosition(3, 11))));
		Step_Element element = bridge.toElement(new GXSoloMapStep(screen.getDescriptor(), screen.getDescriptor(),
			new GXMapStepSimpleAction(0, inputs, "[enter]")));
		// The action field name is the buffer position as text: (3 - 1) * 80 + 11 = 171.
		assertEquals("171", element.getActionAt(0).getActionFieldName());

		// Reading back turns buffer position 171 into row 3, column 11 again, as the final assert
		// checks.
		GXAppMapStep step = bridge.toModelEntity(element);
		List<GXAbstractMapStepInputField> read = ((GXMapStepSimpleAction) step.getAction()).getInputs();
		assertEquals(1, read.size());
		assertTrue(read.get(0) instanceof GXMapStepInputHostField);
		assertEquals("JOHN", read.get(0).getValue());
		assertEquals(new GXScreenAreaPosition(new GXPosition(3, 11)), ((GXMapStepInputHostField) read.get(0)).getArea());
	}
}
