/*
 * Checks that an application configuration survives a round trip through its configuration element
 * and back. Each test builds a model with newConfiguration and newHost and converts it with
 * GXApplicationConfigurationBridge.toElement. It then writes the host separately into a
 * Hosts_Element through GXHostConfigBridge and reads both back with toModelEntity. The server home
 * system property is set once before any test, so path-based repository settings resolve under one
 * temporary folder.
 */
package com.norsaro.applinx.common.designtime.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXNatuxHostConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration.GXDBType;
import com.norsaro.applinx.common.designtime.model.db.GXCustomDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXDBConfigurationFactory;
import com.norsaro.applinx.common.designtime.model.db.GXRemoteDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXApplicationConfigurationBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXHostConfigBridge;
import com.norsaro.core_tech.config.element.Application_Element;
import com.norsaro.core_tech.config.element.Hosts_Element;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes an application configuration to its configuration element and reads it back through
 * the bridge.
 */
public class GXApplicationConfigurationBridgeTest {

	/**
	 * Class-level rule, so a single temporary folder is created before setHome runs and serves
	 * every test in the class.
	 */
	@ClassRule
	public static TemporaryFolder s_home = new TemporaryFolder();

	/**
	 * The repository bridge resolves repository files under the server home, here a versioned
	 * folder with dots in its name.
	 */
	@BeforeClass
	public static void setHome() throws IOException {
		// The property is set for the whole JVM before the first test, and the GXZ test reads the
		// same value back to build its repository path.
		System.setProperty("com.norsaro.gxhome", s_home.newFolder("server-10.5").getAbsolutePath());
	}

	/**
	 * Every round-trip test asserts against these fixed values: guid, name, description, revision
	 * 7, timeout 12000 and add-spaces true. The host passed in is the same object the caller later
	 * writes into the Hosts_Element.
	 */
	private GXApplicationConfiguration newConfiguration(GXMainFrameHostConfiguration host) {
		GXApplicationConfiguration config = new GXApplicationConfiguration();
		config.setGuid("app-guid-1");
		config.setName("Orders");
		config.setDescription("Order entry");
		config.setRevision(7);
		config.getApplicationHostConfig().setDisplayHostConfiguration(host);
		config.getApplicationHostConfig().setTimeout(12000);
		config.getApplicationHostConfig().setAddSpacesToField(true);
		return config;
	}

	/**
	 * The read-back host is matched by the guid "host-guid-1", which the first test asserts on.
	 */
	private GXMainFrameHostConfiguration newHost() {
		GXMainFrameHostConfiguration host = new GXMainFrameHostConfiguration();
		host.setGuid("host-guid-1");
		host.setName("MF");
		return host;
	}

	@Test
	public void writesAndReadsAnApplicationConfiguration() {
		GXMainFrameHostConfiguration host = newHost();
		GXApplicationConfiguration config = newConfiguration(host);
		// The factory picks the configuration class from the DB type. The cast holds only if DB2
		// yields a remote configuration, and a ClassCastException here would fail the test.
		GXRemoteDBConfiguration db = (GXRemoteDBConfiguration) GXDBConfigurationFactory.instance().createConfiguration(GXDBType.DB2);
		db.setAddress("dbhost");
		db.setPort(50000);
		db.setDbName("REPO");
		db.setUser("admin");
		config.getRepositoryConfig().setDb(db);

		// The application element alone is not enough to rebuild the model, because toModelEntity
		// also takes the hosts element that holds the host written through the host bridge.
		Application_Element element = GXApplicationConfigurationBridge.instance().toElement(config);
		Hosts_Element hosts = new Hosts_Element();
		hosts.addHost(GXHostConfigBridge.instance().toElement(host));
		GXApplicationConfiguration read = GXApplicationConfigurationBridge.instance().toModelEntity(element, hosts);

		assertEquals("app-guid-1", read.getGuid());
		assertEquals("Orders", read.getName());
		assertEquals("Order entry", read.getDescription());
		assertEquals(7, read.getRevision());
		assertEquals("host-guid-1", read.getApplicationHostConfig().getHostConfiguration().getGuid());
		assertEquals(12000, read.getApplicationHostConfig().getTimeout());
		assertTrue(read.getApplicationHostConfig().isAddSpacesToField());
		// Never set on the model, so this checks that the default false survives the round trip.
		assertFalse(read.getApplicationHostConfig().isReplaceNonPrintableCharsWithSpaces());
		// The host type is never set directly; it comes back as the 3270 code because the display
		// host is a mainframe host.
		assertEquals(GXIHostConfigCodes.HOST_TYPE_3270, read.getHostType());

		GXRemoteDBConfiguration readDb = (GXRemoteDBConfiguration) read.getRepositoryConfig().getDb();
		assertEquals(GXDBType.DB2, readDb.getDBType());
		// The getter name is spelled this way on the DB configuration class.
		assertEquals("dbhost", readDb.getAdress());
		assertEquals(50000, readDb.getPort());
		assertEquals("REPO", readDb.getDatabaseName());
		assertEquals("jdbc:db2://dbhost:50000/REPO", readDb.getFullURL());
	}

	/** A GXZ repository at the application's default path is read back by its bare file name. */
	@Test
	public void gxzRepositoryAtTheDefaultPathIsReadByItsFileName() {
		GXMainFrameHostConfiguration host = newHost();
		GXApplicationConfiguration config = newConfiguration(host);
		config.getRepositoryConfig().setUseGXZAsRepository(true);
		// The path is the server home, then GXZ_DEFAULT_PATH with "<application-name>" replaced by
		// "Orders", then the separator and "ApplinX.gxz". Because it sits at the application's
		// default location, only the file name "ApplinX.gxz" is expected back.
		config.getRepositoryConfig().setGxzFileName(new File(System.getProperty("com.norsaro.gxhome"),
				GXConsts.GXZ_DEFAULT_PATH.replace("<application-name>", "Orders") + File.separator + "ApplinX.gxz").getPath());

		Application_Element element = GXApplicationConfigurationBridge.instance().toElement(config);
		Hosts_Element hosts = new Hosts_Element();
		hosts.addHost(GXHostConfigBridge.instance().toElement(host));
		GXApplicationConfiguration read = GXApplicationConfigurationBridge.instance().toModelEntity(element, hosts);

		assertTrue(read.getRepositoryConfig().isUseGXZAsRepository());
		assertEquals("ApplinX.gxz", read.getRepositoryConfig().getImportFileName());
	}

	@Test
	public void customDatabaseKeepsItsDriverAndUrl() {
		GXMainFrameHostConfiguration host = newHost();
		GXApplicationConfiguration config = newConfiguration(host);
		// A custom DB has no address, port or database name; its driver and URL are kept as given,
		// and the read-back type is OTHER.
		GXCustomDBConfiguration db = new GXCustomDBConfiguration();
		db.setDriver("org.example.Driver");
		db.setURL("jdbc:example://dbhost/REPO");
		config.getRepositoryConfig().setDb(db);

		Application_Element element = GXApplicationConfigurationBridge.instance().toElement(config);
		Hosts_Element hosts = new Hosts_Element();
		hosts.addHost(GXHostConfigBridge.instance().toElement(host));
		GXApplicationConfiguration read = GXApplicationConfigurationBridge.instance().toModelEntity(element, hosts);

		GXCustomDBConfiguration readDb = (GXCustomDBConfiguration) read.getRepositoryConfig().getDb();
		assertEquals(GXDBType.OTHER, readDb.getDBType());
		assertEquals("org.example.Driver", readDb.getDriver());
		assertEquals("jdbc:example://dbhost/REPO", readDb.getFullURL());
	}

	@Test
	public void typingDirectionAndReversedVideoWindowAreReadBack() {
		GXMainFrameHostConfiguration host = newHost();
		GXApplicationConfiguration config = newConfiguration(host);
		// A custom DB is set only so the repository has a DB; nothing about it is asserted in this
		// test.
		config.getRepositoryConfig().setDb(new GXCustomDBConfiguration());
		// Of these constructor values, the asserts below check only the two read-back direction
		// flags: screen direction false and typing direction true.
		config.setLanguageConfig(new GXLanguageConfigurations(false, false, true, 9));
		GXWindowConfiguration window = new GXWindowConfiguration(GXWindowConfiguration.Type.REVERSED_VIDEO);
		window.setFrameIntensified(false);
		// Exactly one reversed-video window is added with frame intensified turned off, and the
		// test expects one window back with the same flag.
		config.getWindowConfigurations().add(window);

		Application_Element element = GXApplicationConfigurationBridge.instance().toElement(config);
		Hosts_Element hosts = new Hosts_Element();
		hosts.addHost(GXHostConfigBridge.instance().toElement(host));
		GXApplicationConfiguration read = GXApplicationConfigurationBridge.instance().toModelEntity(element, hosts);

		assertFalse(read.getLanguageConfig().getLanguageDir().isScreenDirectionRTL());
		assertTrue(read.getLanguageConfig().getLanguageDir().isTypingDirectionRTL());
		assertEquals(1, read.getWindowConfigurations().size());
		assertFalse(read.getWindowConfigurations().get(0).isFrameIntensified());
	}

	@Test
	public void naturalUnixHostKeepsItsOffsetAndFrameSettings() {
		// This test uses only the host bridge, with no application element, and checks that the
		// natux-specific flags survive.
		GXNatuxHostConfiguration host = new GXNatuxHostConfiguration();
		host.setGuid("host-guid-2");
		host.setName("NATUX");
		host.setConformToMainframe(true);
		host.setRemoveWindowFrame(true);

		// The cast also checks that the bridge rebuilds a natux host from a natux host element.
		GXNatuxHostConfiguration read = (GXNatuxHostConfiguration) GXHostConfigBridge.instance().toModelEntity(
			GXHostConfigBridge.instance().toElement(host));

		assertTrue(read.isConformToMainframe());
		assertTrue(read.isRemoveWindowFrame());
	}

	/** Host type codes as the emulation layer names them. */
	private interface GXIHostConfigCodes extends com.norsaro.emulation_common.GXIHostConfig {
	}
}
