/*
 * Drops the connector factory's cached registration states when a saved server configuration moves
 * CentraSite to another host or port, so later lookups go back to the server. Changes saved while
 * CentraSite is disabled leave the cache untouched.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.core_tech.config.GXIServerConfigurationListener;

public class GXCentrasiteConfigurationListener implements GXIServerConfigurationListener {

	@Override
	public void serverConfigurationUpdated(final GXServerConfiguration newConfiguration, final GXServerConfiguration oldConfiguration) {
		GXCentraSiteConfiguration newCentraSiteConfig = newConfiguration.getCentraSiteConfig();
		GXCentraSiteConfiguration oldCentraSiteConfig = oldConfiguration.getCentraSiteConfig();
		if (!newCentraSiteConfig.isEnabled()) {
			return;
		}
		// Host names compare case-insensitively, so changing only letter case, such as Host to
		// host, keeps the cache, while any different port clears it.
		if (newCentraSiteConfig.getPort() != oldCentraSiteConfig.getPort() ||
				!newCentraSiteConfig.getHost().equalsIgnoreCase(oldCentraSiteConfig.getHost())) {
			GXCentrasiteConnectorFactory.clearCache();
		}
	}

}
