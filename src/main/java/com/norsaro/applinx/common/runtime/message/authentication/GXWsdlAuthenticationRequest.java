package com.norsaro.applinx.common.runtime.message.authentication;

/**
 * Same outbound format as the basic request.
 */
public class GXWsdlAuthenticationRequest extends GXBasicAuthenticationRequest {

	private static final long serialVersionUID = 1L;

	public GXWsdlAuthenticationRequest() {
		super();
	}

	public GXWsdlAuthenticationRequest(String user, String password) {
		// The password is stored as given, without encryption
		m_user = user;
		m_password = password;
	}

}
