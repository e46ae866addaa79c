/*
 * Wraps an already prepared NT authentication token and returns that same array, not a copy, as
 * its outbound bytes.
 */
package com.norsaro.applinx.common.runtime.message.authentication;

public class GXNTAuthenticationRequest implements GXIAuthenticationRequest {

	private static final long serialVersionUID = 1L;
	private byte[] m_bytes;
	
	public GXNTAuthenticationRequest(byte[] bytes) {
		m_bytes = bytes;
	}

	public byte[] prepareOutbound() {
		return m_bytes;
	}

}
