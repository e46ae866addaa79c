package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;

/**
 * A web operation to enter a value.
 */
public class GXEnterValueWebOperation extends GXGeneralWebOperation {

	/**
	 * Null when built with the two-argument constructor until setValue is called.
	 */
	private String m_value;

	/**
	 * Constructor.
	 * @param xpath the xpath of the web element
	 * @param elementName the element name
	 */
	public GXEnterValueWebOperation(GXXpath xpath, String elementName) {
		super(GXWebOperationType.ENTER_VALUE, xpath, elementName);
	}

	/**
	 * Constructor.
	 * @param xpath the xpath of the web element
	 * @param elementName the element name
	 * @param value the provided value
	 */
	public GXEnterValueWebOperation(GXXpath xpath, String elementName, String value) {
		this(xpath, elementName);
		setValue(value);
	}
	
	/**
	 * Set the value to enter
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.m_value = value;
	}

	/**
	 * Retrieve the value to enter
	 * @return the value
	 */
	public String getValue() {
		return m_value;
	}
}
