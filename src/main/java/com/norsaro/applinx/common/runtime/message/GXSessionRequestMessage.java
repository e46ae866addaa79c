/*
 * A session-level request that keeps the action, payload and wire format of its parent and adds no
 * fields.
 */
package com.norsaro.applinx.common.runtime.message;

public class GXSessionRequestMessage extends GXCommonRequestMessage {
	private static final long serialVersionUID = 1L;
	
	public GXSessionRequestMessage(String action, Object requestData) {
		super(action, requestData);
	}

	public GXSessionRequestMessage() {
	}

}
