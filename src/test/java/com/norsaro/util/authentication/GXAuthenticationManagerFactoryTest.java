package com.norsaro.util.authentication;

import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class GXAuthenticationManagerFactoryTest
{
	@Test
	public void defaultNtauthEntryNamesTheManagerClass() throws Exception
	{
		// The manager itself needs a Windows native library; its class must still be the one named.
		Properties names = new Properties();
		GXAuthenticationManagerFactory.load(names);

		assertTrue(GXIAuthenticationManager.class.isAssignableFrom(Class.forName(names.getProperty("NTAUTH"))));
	}
}
