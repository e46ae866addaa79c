package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;

/**
 * A web operation to perform select action.
 */
public class GXSelectComboboxWebOperation extends GXAbstractSelectWebOperation {

	
	/**
	 * Constructor.
	 * @param xpath the xpath of select element.
	 * @param elementName the element name
	 * @param selectValueType the select value type
	 * @param selectValue the select value.
	 */
	public GXSelectComboboxWebOperation(GXXpath xpath, String elementName, GXSelectionValueType selectValueType, Object selectValue) {
		// The value type is stored as given and is not checked against COMBOBOX's available types.
		super(xpath, elementName, GXWebElementSelectActionType.COMBOBOX, selectValue);
		setSelectValueType(selectValueType);
	}

}
