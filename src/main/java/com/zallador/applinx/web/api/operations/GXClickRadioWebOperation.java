package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;

/**
 * Unlike GXSelectRadioWebOperation, this uses the CLICK_RADIO operation type with immutable
 * fields, so the two are routed to different executors.
 */
public class GXClickRadioWebOperation extends GXGeneralWebOperation
{
	private final GXSelectionValueType m_selectValueType;
	private final Object m_value;

	/**
	 * C'tor.
	 * @param xpath the xpath to the element.
	 * @param elementName element name. 
	 * @param selectValueType selectValueType
	 * @param value the value. 
	 */
	public GXClickRadioWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectValueType, Object value)
	{
		super(GXWebOperationType.CLICK_RADIO, xpath, elementName);
		m_selectValueType = selectValueType;
		m_value = value;
	}

	/**
	 * 
	 * @return the selectValueType
	 */
	public GXSelectionValueType getSelectValueType()
	{
		return m_selectValueType;
	}

	/**
	 * 
	 * @return the value
	 */
	public Object getValue()
	{
		return m_value;
	}
}
