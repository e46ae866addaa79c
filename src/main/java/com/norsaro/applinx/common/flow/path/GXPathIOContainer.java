package com.norsaro.applinx.common.flow.path;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This file handles input and gathers output so that they can be
 * represented in the report.
 */
public class GXPathIOContainer {

	/**
	 * Each name maps to a String for a single value or to a Vector for a multiple value; whichever
	 * call came last for a name decides which one is stored.
	 */
	private Hashtable m_variables = new Hashtable();
	private Hashtable m_fields = new Hashtable();


	/**
	 * Held only for the caller to read back; nothing in this class builds or parses it.
	 */
	private String m_log;

	public GXPathIOContainer() {
	}

	/**
	 * Returns the path log
	 */
	public String getLog() {
		return m_log;
	}

	/**
	 * Sets the path log
	 */
	public void setLog(String log) {
		m_log = log;
	}

	/**
	 * 	Adds or updates an input
	 */
	public void addInput(
		String name,
		String value,
		boolean isVariable,
		boolean isMultiple) {

		// The two flags pick one of four stores: variable or field, single or multiple.
		if (isVariable) {
			if (isMultiple)
				addVariableInstance(name,value);
			else
				setVariable(name,value);
		} else {
			if (isMultiple)
				addFieldInstance(name,value);
			else
				setField(name,value);
		}
	}

	/**
	 * Sets a single field
	 */
	public void setField(String name, String value) {
		// Replaces whatever the name held before, including a Vector built by addFieldInstance.
		m_fields.put(name,value);
	}

	/**
	 * Adds an indexed field
	 */
	public void addFieldInstance(String name, String value) {
		// Throws ClassCastException if the name already holds a single String value set by
		// setField.
		Vector vec = (Vector)m_fields.get(name);
		if (vec == null) {
			vec = new Vector();
			m_fields.put(name,vec);
		}

		// Values keep insertion order, and duplicates are kept; calling three times with "a" gives
		// a Vector of three "a" elements.
		vec.addElement(value);
	}

	/**
	 * Gets a single field's value.
	 * @return null if the field was not found, its String value otherwise.
	 * Multiple fields must be read with <code>getMultipleField(String name)</code>;
	 * it is possible to find if the field is multiple by using
	 * <code>isMultipleField(String name)</code>.
	 */
	public String getField(String name) {
		// Throws ClassCastException when the name holds a Vector, so check isMultipleField first.
		return (String)m_fields.get(name);
	}

	/**
	 * Gets a list of indexed fields
	 * @return null if the field was not found or is not multiple.
	 */
	public Vector getMultipleField(String name) {
		// Throws ClassCastException when the name holds a single String rather than returning
		// null.
		return (Vector)m_fields.get(name);
	}

	/**
	 * Returns all the fields names used.
	 * Each is a string. It is possible to find if the field is
	 * multiple by using <code>isMultipleField(String name)</code>.
	 */
	public Enumeration getFieldNames() {
		// Hashtable keys come back in no set order.
		return m_fields.keys();
	}

	/**
	 *  Returns true if the field is a multiple field, false otherwise.
	 *	@see #addFieldInstance(String,String)
	 */
	public boolean isMultipleField(String name) {
		Object field = m_fields.get(name);

		// The null test is redundant with instanceof but harmless; a missing name gives false.
		return (field != null && field instanceof Vector);
	}

	/**
	 * Sets a single variable
	 */
	public void setVariable(String name, String value) {
		m_variables.put(name,value);
	}

	/**
	 * Adds an indexed variable
	 */
	public void addVariableInstance(String name, String value) {
		// Same rules as addFieldInstance: fails with ClassCastException if the name already holds
		// a single String.
		Vector vec = (Vector)m_variables.get(name);
		if (vec == null) {
			vec = new Vector();
			m_variables.put(name,vec);
		}

		vec.addElement(value);
	}

	/**
	 * Gets a single variable's value.
	 * @return null if the variable was not found, its String value otherwise.
	 * Multiple variables must be read with <code>getMultipleVariable(String name)</code>;
	 * it is possible to find if the variable is multiple by using
	 * <code>isMultipleVariable(String name)</code>.
	 */
	public String getVariable(String name) {
		// Throws ClassCastException when the name holds a Vector.
		return (String)m_variables.get(name);
	}

	/**
	 * Gets a list of indexed variables
	 * @return null if the variable was not found or is not multiple.
	 */
	public Vector getMultipleVariable(String name) {
		// Throws ClassCastException when the name holds a single String.
		return (Vector)m_variables.get(name);
	}

	/**
	 * Returns all the variables names used.
	 * Each is a string. It is possible to find if the variable is
	 * multiple by using <code>isMultipleVariable(String name)</code>.
	 */
	public Enumeration getVariableNames() {
		return m_variables.keys();
	}

	/**
	 * Returns true if the variable is a multiple variable, false otherwise.
	 * @see #addVariableInstance
	 */
	public boolean isMultipleVariable(String name) {
		Object variable = m_variables.get(name);

		return (variable != null && variable instanceof Vector);
	}

}
