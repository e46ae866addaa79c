package com.norsaro.core_tech.config;

import com.norsaro.util.GXSystem;

import java.io.File;

/**
 * Provides access to servers files
 */
public class GXServerFilesUtil {
    
	/**
	 * Resolved from the com.norsaro.gxhome property on each call, so a change to that property
	 * takes effect at once.
	 */
	public static File getHostAppsFolder() {
		return new File(GXSystem.getProperty("com.norsaro.gxhome"), "host-applications");
	}

	public static File getHostAppFolder(String appName) {
		return new File(getHostAppsFolder(), appName);
	}

	/**
	 * Every host application keeps its configuration in gxconfig.xml inside its own folder.
	 */
	public static File getHostAppConfig(File hostAppFolder) {
		return new File(hostAppFolder, "gxconfig.xml");
	}
	
}
