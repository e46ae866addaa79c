package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.util.version.GXVersion;

/**
 * This interface define the contract for configuration property updaters, i.e.  classes 
 * updating one or more configuration properties according to a specific task. 
 * 
 */
public interface GXIApplicationConfigurationPropertyUpdater {
	/**
	 * Have a chance to determine whether this class wishes to revise the 
	 * latest revision of the configuration's revision. 
	 *  
	 * @param version - the latest revision stored in the configuration
	 * 
	 * @return true if 'update' should be called.
	 */
	boolean shouldUpdate(GXVersion version);
	
	/**
	 * Update the specified configuration object.
	 * 
	 * @param config - the config object to possibly update
	 * 
	 * @return true if the revision of the config at hand was updated, and false otherwise
	 */
	boolean update(GXApplicationConfiguration config);
}
