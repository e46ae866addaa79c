/*
 * One menu entry: its text, the action value that selects it, and the screen positions of both.
 * The menu transform holds an array of these.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;

import java.io.Serializable;

public class GXMenuItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String m_text;
	private String m_actionValue;
	private GXScreenPosition m_textPosition;
	private GXScreenPosition m_actionPosition;

	public GXMenuItem(String text, String actionValue, GXScreenPosition textPosition, GXScreenPosition actionPosition) {
		m_text = text;
		m_actionValue = actionValue;
		m_textPosition = textPosition;
		m_actionPosition = actionPosition;
	}

	public String getText() {
		return m_text;
	}

	public void setText(String text) {
		m_text = text;
	}

	public String getActionValue() {
		return m_actionValue;
	}

	public GXScreenPosition getTextPosition() {
		return m_textPosition;
	}

	public GXScreenPosition getActionPosition() {
		return m_actionPosition;
	}

	/**
	 * The length follows the current text, including changes made by setText; a null text throws
	 * NullPointerException.
	 */
	public int getLength() {
		return m_text.length();
	}

	/**
	 * Formats the entry as the action value, a period, a space and the text; for example, value
	 * "1" with text "Inquiry" gives "1. Inquiry".
	 */
	public String toString() {
		return m_actionValue + ". " + m_text;
	}
}
