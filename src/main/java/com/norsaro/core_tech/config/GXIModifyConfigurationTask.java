package com.norsaro.core_tech.config;

import com.norsaro.util.version.GXVersion;

/**
 * Modifying the configuration.
 */
public interface GXIModifyConfigurationTask<T> {

	/**
	 * Gets the first version to which this task applies.
	 */
	public GXVersion getStartVesion();

	/**
	 * Gets the last version to which this task applies.
	 */
	public GXVersion getEndVersion();

	/**
	 * Modify the configuration.
	 * 
	 * @param appConfig the configuration that needs upgrade
	 * 
	 * @return true if the configuration was modified, false otherwise.
	 */
	public boolean modifyConfiguration(T appConfig);

}
