/*
 * Builds a display host configuration from a config factory and checks that its keystore password
 * and key password are taken from the two keystore system properties. A mainframe host
 * configuration is attached to a new application configuration. The factory is made from that
 * application, its host config, a dynamic config over the same host, and a temporary home folder,
 * and the built config is read back. The properties are cleared in finally so that no later test
 * in the same JVM sees them.
 */
package com.norsaro.applinx.server.core.emubridge;

import static org.junit.Assert.assertEquals;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.server.core.config.GXConfigFactory;
import com.norsaro.applinx.server.core.config.GXDynamicConfigImpl;
import com.norsaro.emulation.display.GXIDisplayHostConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GXEmuBridgeUtilTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** An SSL host session opens the shared keystore with the passwords the site set for it. */
	@Test
	public void hostSessionTakesTheKeyStorePasswordsOfTheSettings() throws Exception
	{
		// Both properties are set before the factory and the display config are built, because the
		// builder is expected to read them during newDisplayConfig.
		System.setProperty("com.norsaro.keystore.password", "site-secret");
		System.setProperty("com.norsaro.keystore.keypassword", "site-key-secret");
		try
		{
			GXApplicationConfiguration appl = new GXApplicationConfiguration();
			GXMainFrameHostConfiguration host = new GXMainFrameHostConfiguration();
			appl.getApplicationHostConfig().setDisplayHostConfiguration(host);
			GXConfigFactory factory = new GXConfigFactory(appl, appl.getApplicationHostConfig(),
				new GXDynamicConfigImpl(appl, host, 0), home.getRoot(), "c1");

			GXIDisplayHostConfig config = GXEmuBridgeUtil.newDisplayConfig(factory);
			assertEquals("site-secret", config.getKeyStorePassword());
			assertEquals("site-key-secret", config.getKeyPassword());
		}
		finally
		{
			System.clearProperty("com.norsaro.keystore.password");
			System.clearProperty("com.norsaro.keystore.keypassword");
		}
	}
}
