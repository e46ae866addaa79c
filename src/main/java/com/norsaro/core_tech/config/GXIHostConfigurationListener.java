package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;

/**
 * Interface for listening to changes on host configurations
 *
 */
public interface GXIHostConfigurationListener {
	
	/**
	 * Notify of a newly configured host
	 */
	void newHost(GXIHostConfiguration hosts);
	
	/**
	 * Notify of an updated host configuration
	 */
	void hostConfigurationUpdated(GXIHostConfiguration hosts);
	
	/**
	 * Notify of a deleted host
	 */
	void hostDeleted(String hostName);
}
