/*
 * Adds runtime constants to those inherited from GXConsts: the version text and the configuration
 * paths, each fixed once when the class initializes.
 */
package com.norsaro.applinx.common;

import com.norsaro.util.GXSystem;
import com.norsaro.util.version.GXVersion;

import java.io.File;

/**
 * This class bundles all Runtime specific static constants.
 */
public class GXRuntimeConsts extends GXConsts{ 

	/**
	 * Text representing the server version.
	 */
	public final static String VERSION = GXVersion.current().getDetails();
	
	public final static String CONFIG_DIR_PROPERTY = "com.norsaro.config.dir";

	/**
	 * Falls back to the relative "config" directory when the property is unset. For example, with
	 * the property set to "/etc/gx" and "/" as the separator, the backup directory is
	 * "/etc/gx.bak" and the audit file is "/etc/gx/gxaudit.xml".
	 */
	public final static String CONFIG_DIR = GXSystem.getProperty(CONFIG_DIR_PROPERTY) == null ? "config" : GXSystem.getProperty(CONFIG_DIR_PROPERTY);
	public final static String BACKUP_CONFIG_DIR = CONFIG_DIR + ".bak";
	public final static String AUDITING_CONFIG_FILE = CONFIG_DIR+File.separator+"gxaudit.xml";
	
}
