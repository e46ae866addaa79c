/*
 * For configurations stored before version 8.2.2.0002.313, moves the
 * throw-exception-on-send-field-error flag from the application configuration into its send
 * options.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.util.version.GXVersion;

public class GXUpdateThrowExceptionOnSendFieldProperty implements GXIApplicationConfigurationPropertyUpdater {

	@Override
	public boolean shouldUpdate(GXVersion version) {
		// Only strictly older versions are updated; a configuration stored at exactly this version
		// is left alone.
		GXVersion requiredVersion = new GXVersion("8.2.2.0002.313", "APX");
		return version.compareTo(requiredVersion) < 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.core_tech.config.GXIApplicationConfigurationPropertyUpdater#update(com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration)
	 */
	@Override
	public boolean update(GXApplicationConfiguration appConfig) {
		Boolean throwExceptionOnSendFieldError = appConfig.isThrowExceptionOnSendFieldError();
		// set in sendOptionsConfig 
		appConfig.getSendOptionsConfig().setThrowExceptionOnSendFieldError(Boolean.TRUE.equals(throwExceptionOnSendFieldError));
		
		// The old property is cleared and true is returned every time, even when the legacy value
		// was already null.
		appConfig.setThrowExceptionOnSendFieldError(null);
		return true;
	}

}
