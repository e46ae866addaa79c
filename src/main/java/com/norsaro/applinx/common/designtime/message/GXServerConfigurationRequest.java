/*
 * Built empty: getServerConfiguration returns null until setServerConfiguration supplies a value,
 * and a later call replaces it.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;

import java.io.Serializable;

/**
 * <b>GXServerConfigurationRequest</b><br>
 * This class holds a server configuration to be sent to the server.<br> 
 **/

public class GXServerConfigurationRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as passed; the request does not copy it.
	 */
	private GXServerConfiguration m_serverConfiguration;

	public GXServerConfigurationRequest() {
		super();
	}

	public GXServerConfiguration getServerConfiguration() {
		return m_serverConfiguration;
	}

	public void setServerConfiguration(GXServerConfiguration config) {
		m_serverConfiguration = config;
	}	

}
