/*
 * Locates the cursor either by screen position or by field name plus index, and toString prints
 * whichever one is set, giving the field name priority.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * Holds cursor position/field reference (one or the other) data bean.
 */
public class GXCursor implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private GXPosition m_position;
	private String m_fieldName;
	/**
	 * The index defaults to 0, and toString treats 0 or less as no index.
	 */
	private int m_fieldIndex;

	public GXCursor() {}

	public GXCursor(GXPosition pos) {
		m_position = pos;
	}
	
	public GXCursor(String fieldName) {
		m_fieldName = fieldName;
	}
	
	public GXCursor(String fieldName, int index) {
		m_fieldName = fieldName;
		m_fieldIndex = index;
	}

	public void setPosition(GXPosition pos) {
		m_position = pos;
	}

	public GXPosition getPosition() {
		return m_position;
	}

	public void setFieldName(String fieldName) {
		m_fieldName = fieldName;
	}
	/**
	 * @return field name associated with this position.
	 */
	public String getFieldName() {
		return m_fieldName;
	}
	
	public void setFieldIndex(int index) {
		m_fieldIndex = index;
	}
	
	/**
	 * @return Index of field with duplicate names.
	 */
	public int getFieldIndex() {
		return m_fieldIndex;
	}
	
	@Override
	public String toString() {
		if (m_fieldName != null) {
			// The index is printed only when it is above 0. For example, name "ACCT" with index 2
			// gives "Field=ACCT[2]", and with index 0 gives "Field=ACCT".
			if (m_fieldIndex > 0) {
				return MessageFormat.format("Field={0}[{1}]", (Object[]) new String[] {m_fieldName, String.valueOf(m_fieldIndex)});
			} else {
				return MessageFormat.format("Field={0}", (Object[]) new String[] {m_fieldName});
			}
		}
		// Reached only when no field name is set, so a position must be set first, or calling
		// toString on a null m_position throws NullPointerException.
		return m_position.toString();
	}
}
