/*
 * Wraps one host configuration so that it can travel as a serializable message; the configuration
 * is set once in the constructor and is only read afterwards.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;

import java.io.Serializable;

public class GXHostConfigurationMessage implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private GXIHostConfiguration m_config;

	/**
	 * @param config - host configuration
	 */
	public GXHostConfigurationMessage(GXIHostConfiguration config) {
		m_config = config;
	}

	public GXIHostConfiguration getConfig() {
		return m_config;
	}

}
