/*
 * Tests reading a server configuration document into the Root_Element tree and writing it back.
 * The round-trip test loads the file with GXXmlDataBindFileUtil, checks typed getters, saves the
 * tree to bytes and parses them again with the object factory, so the two trees can be compared.
 * The bridge test takes the Server part to a GXServerConfiguration and back. The last test shows
 * that property variables stay raw until expansion is switched on for the package. That switch and
 * the registered properties live on GXXmlbindFactory and are shared across tests, which is why the
 * flag is reset afterwards.
 */
package com.norsaro.core_tech.config.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXServerConfigurationBridge;
import com.norsaro.xmldatabind.GXXmlDataBindFileUtil;
import com.norsaro.xmldatabind.GXXmlbindFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A server configuration document read into the config element tree and written back.
 */
public class ServerConfigRoundTripTest
{
	/**
	 * Element package the binder builds classes from; every load and parse passes it.
	 */
	private static final String PACKAGE = "com.norsaro.core_tech.config.element";

	/**
	 * The first Acceptor's Port is a ${gx.port} variable, while the second has a literal port.
	 * Neither Acceptor has a Type attribute. The Description holds an escaped ampersand, which
	 * reads back as "Demo & test".
	 */
	private static final String CONFIG =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<Root>\n"
		+ "  <General LastUpdated=\"2026-12-01\" ServerVersion=\"9.1\" TopRevision=\"17\"/>\n"
		+ "  <Server Name=\"main\" DefaultApplication=\"InstantApp\" ArchiveLoadInterval=\"30\">\n"
		+ "    <Log Level=\"3\" History=\"5\" Filename=\"log/server.log\" SaveStatistics=\"true\"/>\n"
		+ "    <Acceptors>\n"
		+ "      <Acceptor Port=\"${gx.port}\" IsSecured=\"false\" IsEnabled=\"true\"/>\n"
		+ "      <Acceptor Port=\"2424\" IsSecured=\"true\" IsEnabled=\"false\"/>\n"
		+ "    </Acceptors>\n"
		+ "  </Server>\n"
		+ "  <Applications>\n"
		+ "    <Application Name=\"InstantApp\" Guid=\"a-1\" Revision=\"4\">\n"
		+ "      <Description>Demo &amp; test</Description>\n"
		+ "    </Application>\n"
		+ "  </Applications>\n"
		+ "  <Hosts>\n"
		+ "    <Host Name=\"demo\" Address=\"127.0.0.1\" Port=\"23\" Guid=\"h-1\"/>\n"
		+ "  </Hosts>\n"
		+ "</Root>\n";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void readsConfigurationAndWritesItBackEqual() throws Exception
	{
		File file = m_folder.newFile("gxconfig.xml");
		Files.write(file.toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));

		Root_Element root = (Root_Element)GXXmlDataBindFileUtil.load(file, PACKAGE);

		assertEquals("main", root.getServerName());
		// ArchiveLoadInterval="30" comes back as a long.
		assertEquals(30L, root.getServerArchiveLoadInterval());
		assertEquals(3, root.getServerLogLevel());
		assertTrue(root.getServerLogSaveStatistics());
		assertEquals(2, root.getServerAcceptorsAcceptorCount());
		assertEquals("2424", root.getServerAcceptorsAcceptorAt(1).getPort());
		assertFalse(root.getServerAcceptorsAcceptorAt(1).getIsEnabled());
		// No Acceptor in CONFIG carries Type, so "Socket" is the value the element gives when the
		// attribute is absent.
		assertEquals("Socket", root.getServerAcceptorsAcceptorAt(0).getType());
		assertEquals(1, root.getApplicationCount());
		assertEquals("Demo & test", root.getApplicationAt(0).getDescriptionTextData());
		assertEquals(23, root.getHostAt(0).getPort());
		// The document has no ServerSpecific element, so the getter yields null.
		assertNull(root.getServerSpecific());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GXXmlDataBindFileUtil.save(root, out);
		// The saved bytes are parsed with the factory rather than loaded from a file, giving an
		// independent second tree.
		Root_Element again = (Root_Element)GXXmlbindFactory.newObjectFactory().getRootElement(
			new ByteArrayInputStream(out.toByteArray()), PACKAGE);

		// Both equality and identical toString output must hold, so a value lost or altered by the
		// save fails one of them.
		assertEquals(root, again);
		assertEquals(root.toString(), again.toString());
	}

	/** The server part read into the server configuration and written back keeps its default application. */
	@Test
	public void serverConfigurationWrittenBackKeepsItsDefaultApplication() throws Exception
	{
		File file = m_folder.newFile("gxconfig.xml");
		// The port variable is replaced by a literal 2380 before loading, so the Server part given
		// to the bridge carries no unexpanded variable.
		Files.write(file.toPath(), CONFIG.replace("${gx.port}", "2380").getBytes(StandardCharsets.UTF_8));
		Root_Element root = (Root_Element)GXXmlDataBindFileUtil.load(file, PACKAGE);

		// The bridge converts the element to the model entity and back; DefaultApplication and
		// ArchiveLoadInterval must survive both directions.
		GXServerConfiguration server = GXServerConfigurationBridge.instance().toModelEntity(root.getServer());
		assertEquals("InstantApp", server.getDefaultApplication());
		Server_Element written = GXServerConfigurationBridge.instance().toElement(server);
		assertEquals("InstantApp", written.getDefaultApplication());
		assertEquals(30L, written.getArchiveLoadInterval());
	}

	@Test
	public void expandsPropertyVariablesOnlyWhenThePackageFlagIsOn() throws Exception
	{
		File file = m_folder.newFile("gxconfig.xml");
		Files.write(file.toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));
		Root_Element root = (Root_Element)GXXmlDataBindFileUtil.load(file, PACKAGE);
		Properties properties = new Properties();
		properties.setProperty("gx.port", "2323");
		// The properties are registered on the factory globally, but getters consult them only
		// once the package's convert flag is on.
		GXXmlbindFactory.putProperties(properties);
		try
		{
			// The flag is still off here, so the raw variable text is returned.
			assertEquals("${gx.port}", root.getServerAcceptorsAcceptorAt(0).getPort());
			GXXmlbindFactory.setConvertPropertiesFlagForPackage(PACKAGE, true);
			// With the flag on, ${gx.port} resolves to the registered 2323, while the literal 2424
			// of the second acceptor is unchanged.
			assertEquals("2323", root.getServerAcceptorsAcceptorAt(0).getPort());
			assertEquals("2424", root.getServerAcceptorsAcceptorAt(1).getPort());
		}
		finally
		{
			// Turned off in finally so later tests on this package read raw values even when an
			// assertion above failed.
			GXXmlbindFactory.setConvertPropertiesFlagForPackage(PACKAGE, false);
		}
	}
}
