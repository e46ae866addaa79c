package com.norsaro.applinx.server.screen;

import com.norsaro.applinx.common.message.session.response_element.HostWindow_Element;
import com.norsaro.applinx.server.core.GXHostWindowHandler;
import com.norsaro.applinx.server.core.GXOldHostScreen;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXPosition;

/**
 * A server side screen: the host screen image as the emulation holds it (buffers, cursor, window
 * borders) together with the screen definition it was identified as, if any.
 */
public class GXScreen {

	private GXOldHostScreen m_hostScreen;
	private Screen_Element m_definition;
	private String[] m_screenGroupNames;
	private boolean m_directionRTL;
	private boolean m_removeFrame;

	/**
	 * @param hostScreen the host screen image
	 * @param definition the identified screen definition, or null for an unidentified screen
	 * @param screenGroupNames the groups the screen was identified as a member of
	 * @param directionRTL whether the screen is displayed right to left
	 * @param removeFrame whether a window's frame is removed from its area
	 */
	public GXScreen(GXOldHostScreen hostScreen, Screen_Element definition, String[] screenGroupNames, boolean directionRTL,
			boolean removeFrame) {
		m_hostScreen = hostScreen;
		m_definition = definition;
		m_screenGroupNames = screenGroupNames == null ? new String[0] : screenGroupNames;
		m_directionRTL = directionRTL;
		m_removeFrame = removeFrame;
	}

	public GXOldHostScreen getHostScreen() {
		return m_hostScreen;
	}

	public Screen_Element getDefinition() {
		return m_definition;
	}

	/**
	 * The name of the identified definition, "UNKNOWN" for an unidentified screen.
	 */
	public String getName() {
		return m_definition == null ? "UNKNOWN" : m_definition.getName();
	}

	public String[] getScreenGroupNames() {
		return m_screenGroupNames;
	}

	public boolean isDirectionRTL() {
		return m_directionRTL;
	}

	public boolean isRemoveFrame() {
		return m_removeFrame;
	}

	public boolean isWindow() {
		return GXHostWindowHandler.isWindow(m_hostScreen.getWindowBorders());
	}

	/**
	 * The upper left corner of the window (row, column), or null when there is no window.
	 */
	public GXPosition getWindowUpperLeft() {
		if (!isWindow())
			return null;
		HostWindow_Element window = m_hostScreen.getWindowBorders();
		return new GXPosition(window.getY1(), window.getX1());
	}

	/**
	 * The lower right corner of the window (row, column), or null when there is no window.
	 */
	public GXPosition getWindowLowerRight() {
		if (!isWindow())
			return null;
		HostWindow_Element window = m_hostScreen.getWindowBorders();
		return new GXPosition(window.getY2(), window.getX2());
	}

	/**
	 * The width of the window when there is one, else of the host screen.
	 */
	public int getWidth() {
		if (!isWindow())
			return m_hostScreen.getColumnCount();
		HostWindow_Element window = m_hostScreen.getWindowBorders();
		return window.getX2() - window.getX1() + 1;
	}

	public int getColumns() {
		return getWidth();
	}

	/**
	 * Returns the text of the given length from the screen buffer, starting at the position (1
	 * based; relative to the window's upper left corner when isPosRelative and there is a window).
	 * The text is cut at the end of the buffer, optionally reversed and converted to logical order.
	 */
	public String getContentFromScreenBuffer(GXPosition leftUpper, int length, boolean isPosRelative, boolean isReverse,
			boolean isConvertToLogical) {
		int row = leftUpper.getRow();
		int column = leftUpper.getColumn();
		if (isPosRelative && isWindow()) {
			row += getWindowUpperLeft().getRow() - 1;
			column += getWindowUpperLeft().getColumn() - 1;
		}
		char[] buffer = m_hostScreen.getScreenBuffer();
		int start = (row - 1) * m_hostScreen.getColumnCount() + column - 1;
		int end = Math.min(start + length, buffer.length);
		String content = start < end ? new String(buffer, start, end - start) : "";
		if (isReverse)
			content = new StringBuffer(content).reverse().toString();
		if (isConvertToLogical)
			content = GXLangConv.convertToLogical(content, m_directionRTL);
		return content;
	}
}
