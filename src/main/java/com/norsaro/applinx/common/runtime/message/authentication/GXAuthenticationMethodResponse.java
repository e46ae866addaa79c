/*
 * Tells the client which authentication method to use, as an int that the constants name: 0 for
 * basic and 1 for NT.
 */
package com.norsaro.applinx.common.runtime.message.authentication;

import java.io.Serializable;

public class GXAuthenticationMethodResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int BASIC_AUTHENTICATION = 0;

	public static final int NT_AUTHENTICATION = 1;

	private int m_authenticationMethod;

	/**
	 * The value is stored unchecked, so numbers other than the two constants pass through.
	 */
	public GXAuthenticationMethodResponse(int method) {
		m_authenticationMethod = method;
	}

	public int getAuthenticationMethod() {
		return m_authenticationMethod;
	}
}
