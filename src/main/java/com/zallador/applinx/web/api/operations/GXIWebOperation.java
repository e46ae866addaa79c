package com.zallador.applinx.web.api.operations;

/**
 * Represents an operation to be performed on web page. 
 */
public interface GXIWebOperation {

	/**
	 * Return the operation type this operation related to.
	 * @return operation type
	 */
	public GXWebOperationType getWebOperationType();
}
