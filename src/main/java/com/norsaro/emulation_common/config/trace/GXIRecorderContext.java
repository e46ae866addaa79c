package com.norsaro.emulation_common.config.trace;

import java.security.Key;

/**
 * Virtual terminals which support recorder should provide an implementation for this interface
 *
 */
public interface GXIRecorderContext
{
	/**
	 * Returns the recorder configuration.
	 * 
	 * @return recorder configuration
	 */
	GXIRecorderConfig getRecorderConfig();

	/**
	 * Returns encryption key to be used by recorder if output encryption is turned on
	 * 
	 * @return encryption key to be used by recorder if output encryption is turned on
	 */
	Key getEncryptionKey();

	/**
	 * Returns the server temporary path used by recorder.
	 * 
	 * @return server temporary path used by recorder
	 */
	String getServerTempPath();
}
