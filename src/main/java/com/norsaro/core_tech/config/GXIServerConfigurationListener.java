package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;

/**
 * Interface for listening to changes on the server configuration
 *
 */
public interface GXIServerConfigurationListener {
	
	/**
	 * Regular update when the global server configuration is updated
	 */
	void serverConfigurationUpdated(GXServerConfiguration oldCfg, GXServerConfiguration newCfg);
}
