package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;

/**
 * End session request bean: names the session to end by its ID (and password) on the server
 * given by URL or, in the same JVM, by server context.
 */
public class GXEndSessionRequest extends GXAbstractSessionConnectionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * No-arg constructor lets readExternal fill in the state.
	 */
	public GXEndSessionRequest() {
	}

	public GXEndSessionRequest(String serverURL) {
		m_serverURL = serverURL;
	}

	public GXEndSessionRequest(GXIApplicationServerContext serverContext) {
		m_serverContext = serverContext;
	}
}
