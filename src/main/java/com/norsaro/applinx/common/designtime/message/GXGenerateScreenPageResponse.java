package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXGenerateScreenPageResponse  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both file fields are public and start null, so callers can read or write them directly
	 * without the accessors.
	 */
	public GXFileMessage m_jsp;
	public GXFileMessage m_java;

	/**
	 * Holds information about generated file - "JSP".
	 * @return m_jsp field value
	 */
	public GXFileMessage getJsp() {
		return m_jsp;
	}

	/**
	 * Holds information about generated file - "JSP".
	 * @param jsp new value for m_jsp field.
	 */
	public void setJsp(GXFileMessage jsp) {
		m_jsp = jsp;
	}

	/**
	 * @return m_java field value
	 */
	public GXFileMessage getJava() {
		return m_java;
	}

	/**
	 * @param java new value for m_java field.
	 */
	public void setJava(GXFileMessage java) {
		m_java = java;
	}
}
