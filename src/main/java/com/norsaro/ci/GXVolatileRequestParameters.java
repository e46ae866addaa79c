/*
 * Holds the parameters of a single request. Loose values are stored under string keys in the
 * inherited Hashtable, and inputs, keys, cursor, wait conditions and print timeouts are kept in
 * typed fields. clearAll empties both at once, and the constructor calls it so every field starts
 * as null. Input lists and the wait-condition container are created on first add, so their getters
 * return null until something is added.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.message.session.request_element.Cursor_Element;
import com.norsaro.applinx.common.message.session.request_element.DisplayWaitCondition_Element;
import com.norsaro.applinx.common.message.session.request_element.DisplayWaitConditions_Element;
import com.norsaro.applinx.common.message.session.request_element.FieldInput_Element;
import com.norsaro.applinx.common.message.session.request_element.VariableInput_Element;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GXVolatileRequestParameters extends Hashtable {
	private List m_fieldInputs;
	private List m_variableInputs;
	private Integer m_keysType;
	private String m_keysString;
	private Integer m_cursorPosition;
	private Cursor_Element m_cursorElement;
	private DisplayWaitConditions_Element m_displayWaitConditions;
	private Boolean m_windowRelativePositioning;
	private Long m_endOfprintTimeout;
	private Long m_printerReadyTimeout;
	
	
	public GXVolatileRequestParameters() {
		clearAll();
	}
	
	/**
	 * Empties the inherited map as well as every typed field, so the object can be reused for the
	 * next request.
	 */
	public void clearAll() {
		clear();
		m_fieldInputs = null;
		m_variableInputs = null;
		m_keysType = null ;
		m_keysString = null;
		m_cursorPosition = null;
		m_cursorElement = null;
		m_displayWaitConditions = null;
		m_windowRelativePositioning = null;
		m_endOfprintTimeout = null;
		m_printerReadyTimeout = null;
	}
	
	public String getString(String key) {
		return (String)get(key);
	}
	
	/**
	 * The stored value must be a String; new Boolean gives true only for "true" in any letter
	 * case, so a missing key or any other text gives false.
	 */
	public boolean getBoolean(String key) {
		return (new Boolean((String)get(key))).booleanValue();
	}
	
	/**
	 * A missing key throws NullPointerException on unboxing, and a value of another type throws
	 * ClassCastException; getLong behaves the same way.
	 */
	public int getInteger(String key) {
		return((Integer)get(key)).intValue();
	}
	
	public long getLong(String key) {
		return ((Long)get(key)).longValue();
	}
	
	public List getFieldInputs() {
		return m_fieldInputs;
	}

	/**
	 * The list is created on the first call, so getFieldInputs returns null rather than an empty
	 * list until an input has been added.
	 */
	public void addFieldInput(FieldInput_Element fieldInput) {
		if (m_fieldInputs == null) {
			m_fieldInputs = new ArrayList();
		}
		m_fieldInputs.add(fieldInput);
	}

	public List getVariableInputs() {
		return m_variableInputs;
	}

	public void addVariableInput(VariableInput_Element variableInput) {
		if (m_variableInputs == null) {
			m_variableInputs = new ArrayList();
		}
		m_variableInputs.add(variableInput);
	}
	
	public void setKeysType(int keysType) {
		m_keysType = new Integer(keysType);
	}
	
	/**
	 * Unboxes the stored Integer, so calling this before setKeysType or after clearAll throws
	 * NullPointerException.
	 */
	public int getKeysType() {
		return m_keysType.intValue();
	}
	
	public String getKeysString() {
		return m_keysString;
	}
	
	public void setKeysString(String keysString) {
		m_keysString = keysString;
	}
	
	public Integer getCursorPosition() {
		return m_cursorPosition;
	}	
	
	public void setCursorPosition(Integer cursorPosition) {
		m_cursorPosition = cursorPosition;
	}

	public Cursor_Element getCursorElement() {
		return m_cursorElement;
	}
	
	public void setCursorElement(Cursor_Element cursorElement) {
		m_cursorElement = cursorElement;
	}

	public DisplayWaitConditions_Element getDisplayWaitConditions() {
		return m_displayWaitConditions;
	}
	/**
	 * The container is created on the first condition, and later conditions are appended to that
	 * same container.
	 */
	public void addWaitCondition(DisplayWaitCondition_Element waitCondition) {
		if(m_displayWaitConditions == null) {
			m_displayWaitConditions = new DisplayWaitConditions_Element();
		}
		m_displayWaitConditions.addDisplayWaitCondition(waitCondition);
	}
	
	public Boolean getWindowRelativePositioning() {
		return m_windowRelativePositioning;
	}
	
	public void setWindowRelativePositioning(Boolean windowRelativePositioning) {
		m_windowRelativePositioning = windowRelativePositioning;
	}
	
	public Long getEndOfprintTimeout() {
		return m_endOfprintTimeout;
	}
	
	public void setEndOfprintTimeout(Long endOfprintTimeout) {
		m_endOfprintTimeout = endOfprintTimeout;
	}
	
	public Long getPrinterReadyTimeout() {
		return m_printerReadyTimeout;
	}
	
	public void setPrinterReadyTimeout(Long printerReadyTimeout) {
		m_printerReadyTimeout = printerReadyTimeout;
	}
}
