/*
 * Carries the SSL connection flag for XStream persistence under the keystore alias, plus a
 * certificate count kept only in memory.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("keystore")
public class GXKeyStoreConfiguration implements GXIApplicationConfigPart{
	
	private static final long serialVersionUID = 1L;

	@XStreamAlias("useSSLConnection")
	private boolean m_useSSLConnection;
	
	/**
	 * Transient, so Java serialization skips it and it reads back as 0.
	 */
	private transient int m_numberOfCertificates;

	public int getNumberOfCertificates() {
		return m_numberOfCertificates;
	}

	public void setNumberOfCertificates(int numberOfCertificates) {
		m_numberOfCertificates = numberOfCertificates;
	}

	public boolean isUseSSLConnection() {
		return m_useSSLConnection;
	}

	public void setUseSSLConnection(boolean useSSLConnection) {
		this.m_useSSLConnection = useSSLConnection;
	}
	
}
