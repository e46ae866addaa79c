/*
 * Checks where and with which password the keystore is created. With a home directory set and a
 * keystore password given as a system property, getting the GXKeyStoreManager instance must write
 * ssl/keystore.jks under the home. That file must open as an empty JCEKS store with that password.
 */
package com.norsaro.applinx.common.security;

import static org.junit.Assert.assertEquals;

import com.norsaro.util.GXSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GXKeyStoreManagerTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** A site that sets its own keystore password gets its keystore made with that password. */
	@Test
	public void keyStoreIsMadeWithThePasswordOfTheSetting() throws Exception
	{
		// The home goes in GXSystem's properties and the password in System's; both are cleared in
		// finally so later tests do not see them.
		GXSystem.setProperty("com.norsaro.gxhome", home.getRoot().getAbsolutePath());
		System.setProperty("com.norsaro.keystore.password", "site-secret");
		try
		{
			GXKeyStoreManager.instance();
			// KeyStore.load fails on a wrong password, so loading the file with the configured
			// password shows which password made it.
			KeyStore keyStore = KeyStore.getInstance("JCEKS");
			try (InputStream in = new FileInputStream(new File(home.getRoot(), "ssl/keystore.jks")))
			{
				keyStore.load(in, "site-secret".toCharArray());
			}
			assertEquals(0, keyStore.size());
		}
		finally
		{
			System.clearProperty("com.norsaro.keystore.password");
			GXSystem.getProperties().remove("com.norsaro.gxhome");
		}
	}
}
