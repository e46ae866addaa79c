/*
 * Holds runtime constants fixed once when the class loads: the version details and the
 * configuration paths. The config directory comes from the com.norsaro.config.dir property read
 * through GXSystem, and falls back to the relative directory "config" when that lookup returns
 * null.
 */
package com.norsaro.applinx.common;

import com.norsaro.applinx.common.version.GXVersion;
import com.norsaro.util.GXSystem;

import java.io.File;

public class GXRuntimeConsts extends GXConsts
{
	public static final String VERSION = GXVersion.current().getDetails();
	public static final String CONFIG_DIR_PROPERTY = "com.norsaro.config.dir";
	public static final String CONFIG_DIR = GXSystem.getProperty(CONFIG_DIR_PROPERTY)==null ? "config" : GXSystem.getProperty(CONFIG_DIR_PROPERTY);
	public static final String BACKUP_CONFIG_DIR = CONFIG_DIR + ".bak";
	public static final String AUDITING_CONFIG_FILE = CONFIG_DIR + File.separator +  "gxaudit.xml";

}
