package com.zallador.applinx.web.api.operations;

/**
 * Web operation to get the URL.
 */
public class GXGetCurrentUrlWebOperation extends GXAbstractWebOperation {

	/**
	 * Constructor.
	 */
	public GXGetCurrentUrlWebOperation() {
		// Carries no target element; it only tags the operation type.
		super(GXWebOperationType.GET_CURRENT_URL);
	}

}
