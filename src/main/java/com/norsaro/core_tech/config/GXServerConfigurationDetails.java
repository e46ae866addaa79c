/*
 * Holds the main server configuration together with two flags that tell a caller whether the
 * server and its applications must be saved. Both flags start false, and the main configuration
 * starts null.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.server.GXMainConfiguration;

/**
 * Class that will hold the details regarding the server's configuration and whether it and its applications need saving.
 */
public class GXServerConfigurationDetails {
	/**
	 * The fields are package-private, so classes in this package can also set them directly.
	 */
	boolean saveApplicationsRequired = false;
	boolean saveServerRequired = false;
	
	GXMainConfiguration mainServer = null;

	public boolean isSaveApplicationsRequired() {
		return saveApplicationsRequired;
	}

	public void setSaveApplicationsRequired(boolean saveApplicationsRequired) {
		this.saveApplicationsRequired = saveApplicationsRequired;
	}

	public boolean isSaveServerRequired() {
		return saveServerRequired;
	}

	public void setSaveServerRequired(boolean saveServerRequired) {
		this.saveServerRequired = saveServerRequired;
	}

	public GXMainConfiguration getMainServer() {
		return mainServer;
	}

	public void setMainServer(GXMainConfiguration mainServer) {
		this.mainServer = mainServer;
	}
}
