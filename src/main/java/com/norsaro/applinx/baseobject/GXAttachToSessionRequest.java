package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;

/**
 * Attach to an existing session request bean: names the session by its ID (and password) on the
 * server given by URL or, in the same JVM, by server context.
 */
public class GXAttachToSessionRequest extends GXAbstractSessionConnectionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * No-arg constructor lets readExternal fill in the state.
	 */
	public GXAttachToSessionRequest() {
	}

	public GXAttachToSessionRequest(String serverURL, String sessionID) {
		m_serverURL = serverURL;
		m_sessionID = sessionID;
	}

	public GXAttachToSessionRequest(String serverURL, String sessionID, String sessionPassword) {
		this(serverURL, sessionID);
		m_sessionPassword = sessionPassword;
	}

	public GXAttachToSessionRequest(GXIApplicationServerContext serverContext, String sessionID) {
		m_serverContext = serverContext;
		m_sessionID = sessionID;
	}
}
