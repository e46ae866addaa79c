package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;

/**
 * A web operations to select a checkbox. 
 */
public class GXSelectCheckboxWebOperation extends GXAbstractSelectWebOperation {

	
	/**
	 * Constructor.
	 * @param checkBoxXpath check box xpath
	 * @param elementName check box element name
	 * @param setChecked whether to set or clear the checkbox
	 */
	public GXSelectCheckboxWebOperation(GXXpath checkBoxXpath, String elementName, boolean setChecked) {
		super(checkBoxXpath, elementName, GXWebElementSelectActionType.CHECKBOX, setChecked);
		// The value is always stored boxed as a Boolean, which isSetChecked relies on when it
		// unboxes with a cast.
		setSelectValueType(GXSelectionValueType.BY_VALUE);
	}
	
	/**
	 * Lookup whether set or clear the checkbox.
	 * @return true if set, false otherwise.
	 */
	public boolean isSetChecked() {
		// The cast throws if setValue has replaced the value with a non-Boolean, and unboxing
		// throws if it was set to null.
		return (Boolean) getValue();
	}

	
}
