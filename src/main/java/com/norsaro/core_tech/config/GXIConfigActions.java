package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.exceptions.GXUnUpdatedRevisionException;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;

import java.util.List;

/**
 * 
 * Interface for modifying the configuration
 */
public interface GXIConfigActions {

	/**
	 * Actions that modify the application configuration. The connection with 
	 * the specified host cannot be altered through this action
	 *
	 * @return the updated app configuration
	 */
	public GXApplicationConfiguration updateApplication(GXApplicationConfiguration appConfig) 
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;
	
	/**
	 * Renames an application.
	 * 
	 * @param oldName
	 * @param newName
	 * @return the renamed application configuration
	 */
	public GXApplicationConfiguration renameApplication(String oldName, String newName) 
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;	

	/**
	 * Deletes an application.
	 * 
	 * @param applicationName
	 * @param deleteFiles
	 * @param removeHost
	 */
	public void deleteApplication(String applicationName, boolean deleteFiles, boolean removeHost) 
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;

	/**
	 * Actions that operate on a host configuration. 
	 *
	 * @return the updated host configuration (with a new ID)
	 */
	public GXIDisplayHostConfiguration addHost(GXIDisplayHostConfiguration host)
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;
	
	/**
	 * Update the specified host configuration. 
	 * 
	 * @return the updated host configuration
	 */
	public GXIDisplayHostConfiguration updateHost(GXIDisplayHostConfiguration host)
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;

	/**
	 * Renames a host.
	 * 
	 * @param oldName
	 * @param newName
	 * @return the renamed host configuration
	 */
	public GXIDisplayHostConfiguration renameHost(String oldName, String newName)
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;
	
	/**
	 * 
	 * Removes a GXIDisplayHostConfiguration from the configuration
	 *  
	 * @param hostName
	 */
	public void deleteHost(String hostName) 
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;

	/**
	 * Add a new application configurtion with a linked host.  
	 * 
	 * @return the updated application configuration (with a new ID)
	 */
	public GXApplicationConfiguration addApplicationAndHost(GXApplicationConfiguration appConfig)
		throws GXConfigurationStorageException, GXUnUpdatedRevisionException;

	/**
	 * Retrieve the application configurations stored in the global configuration
	 */
	public List<GXApplicationConfiguration> getApplications();

	/**
	 * Retrieve the host configurations stored in the global configuration
	 */
	public List<GXIDisplayHostConfiguration> getHosts();

	/**
	 * Retrieve the host associated with a specific name.
	 * 
	 * @param hostName
	 * 
	 * @return the host associated with the given name, or null if there is 
	 *   no host associated with this name.
	 */
	public GXIDisplayHostConfiguration getHost(String hostName);
	
	/**
	 * Retrieve the application associated with a specific name.
	 * 
	 * @param applicationName
	 * 
	 * @return the application associated with the given name, or null if there is 
	 *   no application associated with this name.
	 */
	public GXApplicationConfiguration getApplication(String applicationName);
}
