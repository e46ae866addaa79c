package com.zallador.applinx.web.api.operations;

/**
 * Represents web operation to be performed on session. The operation is independent and doesn't need any other parameter.
 */
public class GXSessionWebOperation extends GXAbstractWebOperation {

	/**
	 * Constructor.
	 * @param webOperationType the operation type
	 */
	public GXSessionWebOperation(GXWebOperationType webOperationType) {
		// Takes any operation type without checking, but it is meant for session types such as
		// CREATE_SESSION and END_SESSION.
		super(webOperationType);
	}
}
