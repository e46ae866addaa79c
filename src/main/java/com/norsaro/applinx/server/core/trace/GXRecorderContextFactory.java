package com.norsaro.applinx.server.core.trace;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXRecorderConfiguration;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

import java.security.Key;

/**
 * Builds the recorder context of a session from the application's recorder configuration and the
 * server configuration (encryption key, temporary folder).
 */
public class GXRecorderContextFactory
{
	/**
	 * @param appConfig the application whose recorder configuration applies
	 * @param dynamicConfig the session's dynamic configuration, or null
	 * @param connectionId the id of the connection being recorded
	 * @param userId the user (or client address) of the connection
	 */
	public static GXIRecorderContext createRecorderContext(GXApplicationConfiguration appConfig,
		GXIDynamicConfig dynamicConfig, String connectionId, String userId)
	{
		GXRecorderConfiguration recorderConfig = appConfig.getRecorderConfig();
		GXConfigManagerV2 configManager = GXConfigManagerV2.instance();

		// The key is only loaded when this application encrypts its recordings.
		Key key = null;
		if (recorderConfig.isEnabled() && recorderConfig.isUseEncryption())
		{
			key = configManager.getEncryptionKey();
		}
		return new GXRecorderContext(recorderConfig, key, configManager.getServerTempDir());
	}
}
