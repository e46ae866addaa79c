/*
 * Checks that GXCharModeScreenBuilder, given two screens that both match the same host screen,
 * identifies the one whose name the caller passes. The two screen entities are identified only by
 * a cursor identifier at row 1, column 1, and a stub repository serves them. The builder gets a
 * blank 80x24 host screen, a bridge proxy that answers every call with null, and a
 * GXScreenRecognizer2 placed into its recognizer field by reflection before identifyScreen runs.
 */
package com.norsaro.applinx.server.screen.builders;

import static org.junit.Assert.assertSame;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.core.emubridge.GXIHostConnectionVTBridge;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXSize;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Identification of char-mode screens. */
public class GXCharModeScreenBuilderTest {

	/** Of two screens that match, the one the caller asks for is tried first and identified. */
	@Test
	public void givenScreensAreTriedFirst() throws Exception {
		final GXOldScreenEntity first = cursorScreen("FIRST");
		final GXOldScreenEntity second = cursorScreen("SECOND");
		// Any guid other than "FIRST" resolves to the second entity, and getAllScreens lists FIRST
		// ahead of SECOND, so the assertion below holds only if the requested name wins over list
		// order.
		GXStaticApplicationConfiguration repository = new GXStaticApplicationConfiguration(null) {
			public GXIMainLogicElement getEntityByGuid(String guid) { return "FIRST".equals(guid) ? first : second; }
			public List<Screen_Element> getAllScreens() { return Arrays.asList(first.getScreen(), second.getScreen()); }
		};
		GXSize size = new GXSize(80, 24);
		GXCharModeHostScreen hostScreen = new GXCharModeHostScreen(null, new GXScreenPosition(0, size), size, 1);
		GXIHostConnectionVTBridge bridge = (GXIHostConnectionVTBridge) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {GXIHostConnectionVTBridge.class}, (proxy, method, args) -> null);
		GXCharModeScreenBuilder builder = new GXCharModeScreenBuilder(repository, null, hostScreen, bridge);
		// the recognizer that execute creates
		Field recognizer = GXScreenBuilder.class.getDeclaredField("m_screenRecognizer");
		recognizer.setAccessible(true);
		recognizer.set(builder, new GXScreenRecognizer2(repository, null));

		// assertSame checks identity, so a copy of the second entity would fail.
		assertSame(second, builder.identifyScreen(hostScreen, null, new String[] {"SECOND"}));
	}

	/** A screen identified by the cursor at row 1, column 1. */
	private static GXOldScreenEntity cursorScreen(String name) {
		Screen_Element screen = new Screen_Element();
		screen.setName(name);
		screen.setGuid(name);
		Identifier_Element identifier = new Identifier_Element();
		identifier.setType(1);
		// Start and end are both row 1, column 1: a single position.
		identifier.setStartRow(1);
		identifier.setStartCol(1);
		identifier.setEndRow(1);
		identifier.setEndCol(1);
		screen.addIdentifier(identifier);
		return new GXOldScreenEntity(screen);
	}
}
