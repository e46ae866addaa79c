package com.norsaro.applinx.common.designtime.model.config.server;

import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The registry the server publishes its applications' services to: whether it is used, where it
 * runs and the account. The password is kept Base64-encoded.
 */
@XStreamAlias("CentraSiteConfiguration")
public class GXCentraSiteConfiguration implements GXIServerConfigPart {

	protected static final long serialVersionUID = 1L;

	@XStreamAlias("enabled")
	private boolean m_enabled = false;

	@XStreamAlias("host")
	private String m_host = "localhost";

	@XStreamAlias("port")
	private int m_port = 53307;

	@XStreamAlias("user")
	private String m_user = "";

	@XStreamAlias("password")
	private String m_password = "";

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public String getHost() {
		return m_host == null ? "" : m_host;
	}

	public void setHost(String host) {
		m_host = host;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int port) {
		m_port = port;
	}

	public String getUser() {
		return m_user;
	}

	public void setUser(String user) {
		m_user = user;
	}

	/**
	 * Sets the password as it is to be stored (encoded).
	 */
	public void setPassword(String password) {
		m_password = password;
	}

	/**
	 * @return The stored password encoded, as it is written to the configuration.
	 */
	public String getEncodedPassword() {
		return GXEncryptionStringUtil.encodeBase64(m_password == null ? "" : m_password);
	}

	/**
	 * @return The stored (encoded) password in clear.
	 */
	public String getDecodedPassword() {
		return (m_password == null || m_password.length() == 0) ? "" : GXEncryptionStringUtil.decodeBase64(m_password);
	}
}
