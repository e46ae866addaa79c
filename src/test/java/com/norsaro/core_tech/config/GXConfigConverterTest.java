/*
 * Converts a server configuration file in the old format, whose applications name their hosts,
 * into host and application models, and checks that an application naming a host with no Host
 * entry is dropped while the others are still converted. The test points the home property at a
 * temporary folder, writes the file there, and removes the property after each test.
 */
package com.norsaro.core_tech.config;

import static org.junit.Assert.assertEquals;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.util.GXSystem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A server configuration of the old format, with its hosts and applications in one file,
 * converted to the model.
 */
public class GXConfigConverterTest
{
	@Rule
	public TemporaryFolder m_home = new TemporaryFolder();

	/**
	 * Removing the property keeps later tests from taking this test's deleted folder as their
	 * home.
	 */
	@After
	public void forgetHome()
	{
		GXSystem.getProperties().remove("com.norsaro.gxhome");
	}

	@Test
	public void applicationOfAnUnknownHostDoesNotStopTheOthers() throws Exception
	{
		GXSystem.setProperty("com.norsaro.gxhome", m_home.getRoot().getAbsolutePath());
		File file = m_home.newFile("gxconfig.xml");
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<Root>\n"
			+ "  <Server Name=\"main\"/>\n"
			+ "  <Applications>\n"
			+ "    <Application Name=\"Orders\"><ConnectedHost Name=\"gone\"/><DB/><Printer/><HostKeys/></Application>\n"
			+ "    <Application Name=\"Shop\"><ConnectedHost Name=\"demo\"/><DB/><Printer/><HostKeys/></Application>\n"
			+ "  </Applications>\n"
			+ "  <Hosts>\n"
			+ "    <Host Name=\"demo\" Address=\"127.0.0.1\" Port=\"23\" Protocol=\"TN3270\"><Device Type=\"IBM-3278\"/></Host>\n"
			+ "  </Hosts>\n"
			+ "</Root>\n").getBytes(StandardCharsets.UTF_8));
		Map<String, GXIDisplayHostConfiguration> hosts = new HashMap<String, GXIDisplayHostConfiguration>();
		Map<String, GXApplicationConfiguration> applications = new HashMap<String, GXApplicationConfiguration>();

		// The converter fills the two maps passed in rather than returning them.
		new GXConfigConverter().convertServerConfig(file, hosts, applications);

		// Orders names the host "gone", which has no Host entry, so only Shop is left. With a
		// single entry, iterator().next() gets Shop whatever the map's order.
		assertEquals(1, applications.size());
		GXApplicationConfiguration shop = applications.values().iterator().next();
		assertEquals("Shop", shop.getName());
		assertEquals("demo", shop.getApplicationHostConfig().getHostConfiguration().getName());
	}
}
