/*
 * Server-side basic authentication manager: it holds the server resources and hands out a new
 * authentication server per call, which reaches those resources back through glb(); creating a
 * client is refused.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.security.GXBasicAuthenticationMananger;
import com.norsaro.util.authentication.GXIAuthenticationClient;
import com.norsaro.util.authentication.GXIAuthenticationServer;

public class GXBasicAuthenticationManangerServerImpl extends
		GXBasicAuthenticationMananger {

	private GXServerResources m_glb;

	public GXBasicAuthenticationManangerServerImpl(GXServerResources glb) {
		m_glb = glb;
	}

	/**
	 * Get the server resources object.
	 * 
	 * @return server resources object.
	 */
	protected GXServerResources glb() {
		return m_glb;
	}

	public GXIAuthenticationServer newServer() throws Exception {
		return new GXBasicAuthenticationServer(this);
	}

	public GXIAuthenticationClient newClient() {
		// Always throws, so callers on this side must use newServer only.
		throw new RuntimeException("newClient is not supported in server side.");
	}

}
