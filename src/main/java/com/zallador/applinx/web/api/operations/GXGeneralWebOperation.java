package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;

/**
 * Web operation with some xpath and an element name.
 */
public class GXGeneralWebOperation extends GXAbstractWebOperation {

	/**
	 * Both fields are stored as given; no null check is made here.
	 */
	private final GXXpath m_xpath;
	private final String m_elementName;

	/**
	 * Constructor.
	 * @param webOperationType the operation type
	 * @param xpath the target xpath
	 * @param elementName the element name
	 */
	public GXGeneralWebOperation(GXWebOperationType webOperationType, GXXpath xpath, String elementName) {
		super(webOperationType);
		this.m_xpath = xpath;
		this.m_elementName = elementName;
	}

	/**
	 * @return the xpath
	 */
	public GXXpath getXpath() {
		return m_xpath;
	}

	/**
	 * @return the elementName
	 */
	public String getElementName() {
		return m_elementName;
	}
}
