package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.baseobject.GXIWaitCondition;
import com.norsaro.applinx.baseobject.GXWaitForCursor;
import com.norsaro.applinx.baseobject.GXWaitForScreen;
import com.norsaro.applinx.baseobject.GXWaitForString;
import com.norsaro.applinx.baseobject.GXWaitHostQuiet;
import com.norsaro.applinx.baseobject.GXWaitWhileCursor;
import com.norsaro.applinx.baseobject.GXWaitWhileScreen;
import com.norsaro.applinx.baseobject.GXWaitWhileString;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCursor;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitScreen;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitText;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation.GXIHostConnection;
import com.norsaro.emulation.GXIOIA;
import com.norsaro.emulation.display.GXIPresentationSpace;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Each wait condition of the client API, turned into the server's condition by the request bridge
 * and evaluated by the screen listener (and the OIA listener for host quiet) the way the host
 * connection's wait does, against an 80x24 presentation space that matches it and one that does
 * not.
 */
public class GXWaitConditionsTest {

	private static final int WIDTH = 80;
	private static final long TIMEOUT = 150;

	/** Screen id 7 "LOGIN" is identified by the text "SIGN ON" at row 1, column 30. */
	private static final int LOGIN_ID = 7;

	@Test
	public void eachClientWaitConditionMatchesItsScreenOnly() throws Exception {
		GXAppl appl = application();
		Screen login = new Screen(1, 30, "SIGN ON", 7 * WIDTH + 19); // cursor at row 8, column 20
		Screen other = new Screen(1, 30, "MAIN MENU", 0);

		GXServerWaitCondition[] waits = serverConditions(appl,
				new GXWaitForCursor(new GXPosition(8, 20), TIMEOUT, 10),
				new GXWaitForCursor(new GXPosition(7, 15), new GXPosition(9, 25), TIMEOUT, 10),
				new GXWaitWhileCursor(new GXPosition(1, 1), TIMEOUT, 10),
				new GXWaitWhileCursor(new GXPosition(1, 1), new GXPosition(2, 80), TIMEOUT, 10),
				new GXWaitForString("sign on", new GXPosition(1, 30), false, TIMEOUT, 10),
				new GXWaitForString("SIGN ON", new GXPosition(1, 1), new GXPosition(3, 80), true, TIMEOUT, 10),
				new GXWaitWhileString("MAIN MENU", new GXPosition(1, 30), true, TIMEOUT, 10),
				new GXWaitWhileString("MAIN", new GXPosition(1, 1), new GXPosition(2, 80), true, TIMEOUT, 10),
				new GXWaitForString("SIGN ON", null, true, TIMEOUT, 10), // the whole screen
				new GXWaitWhileString("MENU", null, true, TIMEOUT, 10),
				new GXWaitForScreen("LOGIN", TIMEOUT, 10),
				new GXWaitForScreen("*", TIMEOUT, 10),
				new GXWaitWhileScreen("UNKNOWN", TIMEOUT, 10));
		for (int i = 0; i < waits.length; i++) {
			assertTrue("met on the login screen: " + waits[i], evaluate(appl, waits[i], login));
			assertFalse("not met on the other screen: " + waits[i], evaluate(appl, waits[i], other));
		}

		// while the login screen: met once it is gone
		GXServerWaitCondition whileLogin = serverConditions(appl, new GXWaitWhileScreen("LOGIN", TIMEOUT, 10))[0];
		assertTrue(evaluate(appl, whileLogin, other));
		assertFalse(evaluate(appl, whileLogin, login));
		// case sensitivity is kept from the client condition
		assertFalse(evaluate(appl, serverConditions(appl,
				new GXWaitForString("sign on", new GXPosition(1, 30), true, TIMEOUT, 10))[0], login));

		// host quiet: the keyboard unlocked is quiet, a locked one times out
		GXServerWaitHostQuiet quiet = (GXServerWaitHostQuiet) serverConditions(appl, new GXWaitHostQuiet(TIMEOUT, 20))[0];
		assertEquals(0, waitHostQuiet(quiet, login, true));
		assertEquals(3001, waitHostQuiet(quiet, login, false));
	}

	/** A text searched in an area of several rows is found on a row below the first. */
	@Test
	public void textInAreaIsFoundOnLaterRow() {
		GXSize size = new GXSize(WIDTH, 24);
		char[] buffer = new Screen(2, 30, "SIGN ON", 0).m_buffer;
		assertTrue(GXScreenRecognizer.isStringInRect(buffer, WIDTH, "SIGN ON", new GXScreenPosition(1, 1, size),
				new GXScreenPosition(3, 80, size), true, GXLanguages.ENGLISH));
	}

	/** The bridge turns the client's conditions of a get screen request into the server's. */
	private static GXServerWaitCondition[] serverConditions(GXAppl appl, GXIWaitCondition... conditions) throws Exception {
		GXGetScreenRequest request = new GXGetScreenRequest();
		for (int i = 0; i < conditions.length; i++)
			request.addWaitCondition(conditions[i]);
		return GXSessionRequestBridge.getWaitConditions(request, appl.getAppResources());
	}

	/**
	 * Picks the screen listener's wait as the host connection's wait does, waiting on the OIA too
	 * (the keyboard is unlocked).
	 */
	private static boolean evaluate(GXAppl appl, GXServerWaitCondition wait, Screen screen) throws Exception {
		GXScreenRecognizer recognizer = new GXScreenRecognizer(appl);
		GXHostWindowHandler windows = new GXHostWindowHandler("app", 0, 0, new ArrayList<>());
		GXScreenListener listener = new GXScreenListener(oiaListener(screen, true), appl, 0, false, 0, recognizer, windows, () -> "/");
		listener.setPresentationSpace(screen.ps());
		if (wait instanceof GXServerWaitScreen) {
			GXServerWaitScreen screenWait = (GXServerWaitScreen) wait;
			if (wait.getMode() == GXServerWaitCondition.WAIT_FOR)
				return listener.waitForScreen(screenWait.getScreenIds(), wait.getTimeout(), wait.getFlicker(), true);
			return listener.waitWhileScreen(screenWait.getScreenIds()[0], wait.getTimeout(), wait.getFlicker(), true);
		}
		if (wait instanceof GXServerWaitCursor) {
			GXServerWaitCursor cursor = (GXServerWaitCursor) wait;
			if (wait.getMode() == GXServerWaitCondition.WAIT_FOR)
				return cursor.getLowerRight() == null ? listener.waitForCursor(cursor, WIDTH, true)
						: listener.waitForCursorInRect(cursor, WIDTH, true);
			return cursor.getLowerRight() == null ? listener.waitWhileCursor(cursor, WIDTH, true)
					: listener.waitWhileCursorInRect(cursor, WIDTH, true);
		}
		GXServerWaitText text = (GXServerWaitText) wait;
		if (text.getUpperLeft() == null)
			return wait.getMode() == GXServerWaitCondition.WAIT_FOR ? listener.waitForString(text, true)
					: listener.waitWhileString(text, true);
		if (wait.getMode() == GXServerWaitCondition.WAIT_FOR)
			return text.getLowerRight() == null ? listener.waitForString(text, WIDTH, true)
					: listener.waitForStringInRect(text, WIDTH, true);
		return text.getLowerRight() == null ? listener.waitWhileString(text, WIDTH, true)
				: listener.waitWhileStringInRect(text, WIDTH, true);
	}

	/** The OIA listener's host quiet wait, as the host connection's wait calls it. */
	private static int waitHostQuiet(GXServerWaitHostQuiet wait, Screen screen, boolean unlocked) {
		return oiaListener(screen, unlocked).waitHostQuiet(wait.getFlicker(), wait.getTimeout(), 0, wait.isReturnLockedScreen());
	}

	/** The OIA listener on a host connection whose last screen came a second ago. */
	private static GXOIAListener oiaListener(Screen screen, final boolean unlocked) {
		final GXIOIA oia = (GXIOIA) proxy(GXIOIA.class, (p, m, a) -> m.getName().equals("isHostQuiet") ? unlocked : null);
		final long tick = System.currentTimeMillis() - 1000;
		GXIHostConnection connection = (GXIHostConnection) proxy(GXIHostConnection.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getOIA": return oia;
			case "getSeqScreenNumber": return 1;
			case "getSeqScreenNumberTick": return tick;
			case "getConnectionStatus": return 1;
			default: return null;
			}
		});
		GXOIAListener listener = new GXOIAListener(null, null);
		listener.setHostConnection(connection);
		listener.setPresentationSpace(screen.ps());
		return listener;
	}

	/** An 80x24 presentation space with a text and the cursor; the host sends nothing more. */
	private static class Screen {
		private final char[] m_buffer = new char[24 * WIDTH];
		private final int m_cursor;
		private final Object m_lock = new Object();

		Screen(int row, int column, String text, int cursor) {
			Arrays.fill(m_buffer, ' ');
			text.getChars(0, text.length(), m_buffer, (row - 1) * WIDTH + column - 1);
			m_cursor = cursor;
		}

		GXIPresentationSpace ps() {
			return (GXIPresentationSpace) proxy(GXIPresentationSpace.class, (p, m, a) -> {
				switch (m.getName()) {
				case "getRowCount": return 24;
				case "getColumnCount": return WIDTH;
				case "getCursorPosition": return m_cursor;
				case "getScreenBuffer": return m_buffer;
				case "getFieldAttrBuffer": case "getEAB": case "getEabColor": return new byte[m_buffer.length];
				case "getSynchronizationObject": return m_lock;
				case "getDisplayChanged": case "isLastKeyAttn": case "inputIsEmptyScreen": return false;
				default: return null;
				}
			});
		}
	}

	private static Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(GXWaitConditionsTest.class.getClassLoader(), new Class<?>[] {type}, handler);
	}

	/**
	 * An application whose screen table holds the login screen, without a repository behind it: the
	 * application and its resources are allocated without their constructors, which load one.
	 */
	private static GXAppl application() throws Exception {
		final Screen_Element login = GXTestServer.identifiedScreen("LOGIN", "SIGN ON");
		login.setId(LOGIN_ID);

		GXTestServer.ScreenResources resources = GXTestServer.allocate(GXTestServer.ScreenResources.class);
		resources.m_screen = login;
		Appl appl = GXTestServer.allocate(Appl.class);
		appl.m_resources = resources;
		return appl;
	}

	static class Appl extends GXTestServer.Application {
		@Override
		public int getLanguage() {
			return 0;
		}
	}
}
