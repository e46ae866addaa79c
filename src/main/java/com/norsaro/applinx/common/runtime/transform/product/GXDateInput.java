/*
 * Pairs an input field with the format string of the date it holds; the calendar transform keeps
 * an array of these.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.field.GXIField;

import java.io.Serializable;

public class GXDateInput implements Serializable {

	private static final long serialVersionUID = 1L;
	private GXIField m_field = null;
	private String m_format = null;

	public GXDateInput(GXIField field, String format) {
		m_field = field;
		m_format = format;
	}

	public GXIField getField() {
		return m_field;
	}

	public String getFormat() {
		return m_format;
	}
}
