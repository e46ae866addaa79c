package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;

/**
 * Web operation to select a radio option.
 */
public class GXSelectRadioWebOperation extends GXAbstractSelectWebOperation {

	
	/**
	 * Constructor.
	 * @param xpath target xpath
	 * @param elementName target element name
	 * @param selectValueType the select value type
	 * @param value the value. 
	 */
	public GXSelectRadioWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectValueType, Object value) {
		// The value type is stored as given and is not checked against RADIO's value and index
		// types.
		super(xpath, elementName, GXWebElementSelectActionType.RADIO, value);
		setSelectValueType(selectValueType);
	}

	
}
