package com.norsaro.applinx.server.core.dbmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXInnerDBConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplDb;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXDBManagerSynchronization;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.GXSystem;
import com.norsaro.util.jdbc.GXTableManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The repository table schema (dbmigration.xml) applied by the synchronization to an empty inner
 * (H2) repository in a temp home, the way the server synchronizes a new application's repository:
 * every table is created, the starting entities are written, and a later check reports a column
 * that went missing.
 */
public class GXRepositorySynchronizationTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private GXApplDbConn m_conn;

	@After
	public void close() throws Exception
	{
		if (m_conn != null)
			m_conn.close();
		applications().remove("guid-app");
	}

	@Test
	public void emptyInnerRepositoryIsCreatedAndCheckedAgainstTheSchema() throws Exception
	{
		GXAppl appl = openRepository(this, m_tmp.newFolder("home"), "app");
		m_conn = connection(appl);

		GXDBManagerSynchronization synchronization = new GXDBManagerSynchronization();
		// an empty database has no stored version: it reads as 10.0
		boolean synchronized_ = synchronization.synchronizeDatabases(m_conn, appl, true,
				GXDBManagerFactory.EMPTY_DB_VERSION, false);
		assertTrue(synchronization.getReport(), synchronized_);
		assertTrue(synchronization.isDatabaseUpdated());
		String report = synchronization.getReport();
		assertTrue(report, report.contains("Table GXGeneralEntities was added to the database."));
		assertTrue(report, report.contains("Database synchronization has been completed successfully."));

		GXTableManager tables = new GXTableManager(m_conn.getConnection());
		for (String table : new String[] {"GXGeneralEntities", "GXFolders", "GXScreens", "GXScreenIdentifications",
				"GXMappings", "GXPaths", "GXNavigationSteps", "GXNavigationStepActions", "GXNavigationStepWaits",
				"GXProcedures", "GXVersions", "GXBusinessEntityAttrValues"})
			assertTrue(table, tables.tableExists(table));

		// the starting entities: the root folder (type 1) and the SessionData structure (type 14)
		Statement st = m_conn.getConnection().createStatement();
		ResultSet rs = st.executeQuery("select GXType, GXName from GXGeneralEntities order by GXId");
		StringBuilder entities = new StringBuilder();
		while (rs.next())
			entities.append(rs.getInt(1)).append(':').append(rs.getString(2)).append(' ');
		assertTrue(entities.toString(), entities.toString().startsWith("1:"));
		assertTrue(entities.toString(), entities.toString().contains("14:SessionData"));

		// a second check finds nothing to change
		assertTrue(synchronization.compareDatabases(m_conn, appl));
		assertFalse(synchronization.getReport(), synchronization.getReport().contains("does not exist"));
		assertFalse(synchronization.getReport(), synchronization.getReport().contains("should be modified"));

		// a column gone from the database is reported, and put back by the next synchronization
		st.executeUpdate("alter table GXNavigationSteps drop column GXHostKey");
		assertTrue(synchronization.compareDatabases(m_conn, appl));
		assertTrue(synchronization.getReport(),
				synchronization.getReport().contains("Column GXHostKey does not exist in the database."));
		boolean again = synchronization.synchronizeDatabases(m_conn, appl, false, 7.56f, false);
		assertTrue(synchronization.getReport(), again);
		assertTrue(synchronization.getReport(), synchronization.getReport().contains("Column GXHostKey was added."));
		assertEquals(1, countColumns("GXNAVIGATIONSTEPS", "GXHOSTKEY"));
		st.close();
	}

	private int countColumns(String table, String column) throws Exception
	{
		ResultSet rs = m_conn.getConnection().getMetaData().getColumns(null, null, table, column);
		int n = 0;
		while (rs.next())
			n++;
		rs.close();
		return n;
	}

	/**
	 * An application named {@code name} whose inner repository lies under {@code home}: its
	 * configuration is registered with the configuration manager, as the server does on loading
	 * host-applications/name/gxconfig.xml; the server stands behind the licence check.
	 */
	static GXAppl openRepository(Object test, File home, String name) throws Exception
	{
		GXSystem.getProperties().put("com.norsaro.gxhome", home.getAbsolutePath());
		// the repository's home is read through the server context
		GXServerContext.instance("ApplinX");

		final GXApplicationConfiguration config = new GXApplicationConfiguration();
		config.setGuid("guid-" + name);
		config.setName(name);
		((GXInnerDBConfiguration) config.getRepositoryConfig().getDb()).setApplicationName(name);
		applications().put(config.getGuid(), config);

		final GXIApplicationContext context = (GXIApplicationContext) Proxy.newProxyInstance(
				test.getClass().getClassLoader(), new Class<?>[] {GXIApplicationContext.class},
				(p, m, a) -> m.getName().equals("getConfiguration") ? config : null);
		Appl appl = allocate(Appl.class);
		appl.m_config = config;
		appl.m_context = context;
		appl.m_db = new GXApplDb(config.getRepositoryConfig());
		return appl;
	}

	static GXApplDbConn connection(GXAppl appl) throws Exception
	{
		GXApplDbConn conn = new GXApplDbConn(((Appl) appl).m_db, 0);
		conn.open();
		assertTrue(conn.isConnectionOpened());
		return conn;
	}

	@SuppressWarnings("unchecked")
	static Map<String, GXApplicationConfiguration> applications() throws Exception
	{
		Field field = GXConfigManagerV2.class.getDeclaredField("m_applications");
		field.setAccessible(true);
		return (Map<String, GXApplicationConfiguration>) field.get(GXConfigManagerV2.instance());
	}

	static class Appl extends GXAppl
	{
		GXApplicationConfiguration m_config;
		GXIApplicationContext m_context;
		GXApplDb m_db;

		Appl()
		{
			super(null, null, null);
		}

		@Override
		public GXIApplicationContext getApplicationContext()
		{
			return m_context;
		}

		@Override
		public GXApplicationConfiguration getConfig()
		{
			return m_config;
		}

		@Override
		public String getGuid()
		{
			return m_config.getGuid();
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T allocate(Class<T> type) throws Exception
	{
		Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		field.setAccessible(true);
		Object unsafe = field.get(null);
		Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
		return (T) allocate.invoke(unsafe, type);
	}
}
