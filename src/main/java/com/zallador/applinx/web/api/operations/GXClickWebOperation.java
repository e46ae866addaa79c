package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;

/**
 * A web operation to perform a click on the specified element. 
 */
public class GXClickWebOperation extends GXGeneralWebOperation {
	
	/**
	 * Constructor.
	 * @param xpath The operation xpath. 
	 * @param elementName The element name
	 */
	public GXClickWebOperation(GXXpath xpath, String elementName) {
		super(GXWebOperationType.CLICK, xpath, elementName);
	}
}
