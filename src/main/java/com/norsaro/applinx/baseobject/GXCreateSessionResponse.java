package com.norsaro.applinx.baseobject;

import java.io.Serializable;

/**
 * Create session response bean.
 */
public class GXCreateSessionResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String m_userId;

	/**
	 * Holds the user ID of the session user returned on session creation.
	 */
	public GXCreateSessionResponse(String userId) {
		m_userId = userId;
	}

	/**
	 * @return User ID of session user.
	 */
	public String getUserId() {
		return m_userId;
	}
	
}
