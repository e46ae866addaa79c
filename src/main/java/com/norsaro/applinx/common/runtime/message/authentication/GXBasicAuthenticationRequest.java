/*
 * Holds a user name and a password for basic authentication and joins them into the bytes sent to
 * the server.
 */
package com.norsaro.applinx.common.runtime.message.authentication;

import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.norsaro.util.security.GXEncryption;

public class GXBasicAuthenticationRequest implements GXIAuthenticationRequest, Cloneable {

	private static final long serialVersionUID = 1L;
	private static final String SEPERATOR = ";";

	protected String m_user;
	protected String m_password;

	public GXBasicAuthenticationRequest() {
		m_user = "";
		m_password = null;
	}

	/**
	 * The password is encrypted with GXEncryption and then Base64-encoded, so getPassword returns
	 * that encoded form.
	 */
	public GXBasicAuthenticationRequest(String user, String password) {
		m_user = user;
		m_password = GXEncryptionStringUtil.encodeBase64(GXEncryption.encrypt(password));
	}

	public String getUser() {
		return m_user;
	}

	public String getPassword() {
		return m_password;
	}

	public void resetPassword() {
		m_password = null;
	}

	/**
	 * Stores the string as given, with no encoding, unlike the two-argument constructor.
	 */
	public void setPassword(String password) {
		m_password = password;
	}

	/**
	 * Joins user and password with a semicolon in the platform default charset; user "u1" with a
	 * null password gives "u1;null".
	 */
	public byte[] prepareOutbound() {
		return (m_user + SEPERATOR + m_password).getBytes();
	}

	/**
	 * Returns a shallow copy, or null if cloning is refused.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
			return null;
		}

	}

}
