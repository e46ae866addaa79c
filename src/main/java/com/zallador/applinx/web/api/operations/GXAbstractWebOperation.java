package com.zallador.applinx.web.api.operations;

/**
 * Abstract implementation of {@link GXIWebOperation}.
 */
public abstract class GXAbstractWebOperation implements GXIWebOperation {

	private final GXWebOperationType m_webOperationType;

	/**
	 * Constructor.
	 * @param webOperationType the operation type
	 */
	public GXAbstractWebOperation(GXWebOperationType webOperationType) {
		// Fixed at construction; executor registries look up executors by this type.
		this.m_webOperationType = webOperationType;
	}

	@Override
	public GXWebOperationType getWebOperationType() {
		return m_webOperationType;
	}

}
