package com.norsaro.applinx.server.screen;

/**
 * One row of screen text, as parsed by the host key recognizers: the text, where it starts in the
 * screen buffer, and whether it lies inside the screen's window.
 */
public class GXScreenRow {

	private int m_offsetInScreenBuffer;
	private String m_text;
	private boolean m_insideWindow;

	/**
	 * @param offsetInScreenBuffer the position of the row's first character in the screen buffer
	 * @param text the row's text
	 * @param insideWindow whether the row is part of the window area
	 */
	public GXScreenRow(int offsetInScreenBuffer, String text, boolean insideWindow) {
		m_offsetInScreenBuffer = offsetInScreenBuffer;
		m_text = text;
		m_insideWindow = insideWindow;
	}

	public int getOffsetInScreenBuffer() {
		return m_offsetInScreenBuffer;
	}

	public String getText() {
		return m_text;
	}

	public boolean isInsideWindow() {
		return m_insideWindow;
	}

	public String toString() {
		return m_offsetInScreenBuffer + (m_insideWindow ? " (window): " : ": ") + m_text;
	}
}
