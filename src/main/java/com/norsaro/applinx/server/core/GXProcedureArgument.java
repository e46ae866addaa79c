package com.norsaro.applinx.server.core;

/**
 * One argument value passed to or returned from a procedure: its name and its value (a String, a
 * String[], a byte[] or an array of a primitive type, as GXProcedureArgumentDefinition builds it).
 */
public class GXProcedureArgument {
	private String m_name;
	private Object m_value;

	public GXProcedureArgument(String name, Object value) {
		m_name = name;
		m_value = value;
	}

	public String getName() {
		return m_name;
	}

	public Object getValue() {
		return m_value;
	}

	public void setValue(Object value) {
		m_value = value;
	}

	public String toString() {
		return m_name + "=" + m_value;
	}
}
