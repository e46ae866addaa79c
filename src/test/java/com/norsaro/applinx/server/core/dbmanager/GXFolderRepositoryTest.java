package com.norsaro.applinx.server.core.dbmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXFolderBasedDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXInnerDBConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUsersTable;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.element.DBSynchronization_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The folder repository: an application whose repository is a folder under the server home (an
 * embedded Derby database) is added and started as the server does; the folder is made from the
 * zipped empty database and, not being the inner database, waits for its synchronization against
 * the repository schema; then a screen stored in it is read back after the repository is reloaded.
 * Reloaded by the application, a folder repository is moved into the inner one with its entities.
 * The server stands behind its licence check.
 */
public class GXFolderRepositoryTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private GXServerResources m_global;
	/** The server singleton's resources and HTTP flag as they were before the test. */
	private Object m_oldGlobal;
	private Object m_oldHttpSupported;
	/** The configuration manager's main file as it was before the test (it keeps the first one it reads). */
	private Object m_oldMainConfigFile;
	private File m_repository;

	@After
	public void tearDown() throws Exception
	{
		if (m_global != null)
		{
			m_global.applManager.stop();
			GXServerContext server = GXServerContext.instance();
			set(get(server, "m_server"), "glb", m_oldGlobal);
			set(server, "m_httpSupported", m_oldHttpSupported);
		}
		set(GXConfigManagerV2.instance(), "m_mainConfigFile", m_oldMainConfigFile);
		if (m_repository != null)
		{
			try
			{
				DriverManager.getConnection(GXFolderBasedDBConfiguration.DERBY_PREFIX + m_repository.getAbsolutePath() + ";shutdown=true");
			}
			catch (SQLException e)
			{
				// the database was shut down (or never booted)
			}
		}
	}

	@Test
	public void folderRepositoryIsCreatedSynchronizedAndKeepsAScreen() throws Exception
	{
		File home = m_tmp.newFolder("home");
		if (System.getProperty("derby.stream.error.file") == null)
			System.setProperty("derby.stream.error.file", new File(m_tmp.getRoot(), "derby.log").getAbsolutePath());
		GXAppl appl = startApplication(home, "derbyapp", "repositories/derbyapp");
		m_repository = new File(home, "repositories/derbyapp");
		// the empty database unpacked in place of the folder, its zip gone
		assertTrue(new File(m_repository, "service.properties").isFile());
		assertTrue(new File(m_repository, "seg0").isDirectory());
		assertFalse(new File(home, "repositories/derbyapp.zip").exists());
		// only the inner repository is synchronized on its own; until then the folder stays the repository
		assertEquals(GXApplicationStateManager.GXRepositoryState.NOT_SYNCHRONIZED, appl.getStateManager().getRepositoryState());
		assertTrue(appl.getConfig().getRepositoryConfig().getDb() instanceof GXFolderBasedDBConfiguration);

		GXApplicationResource repository = appl.getAppResources();
		repository.startTransaction("test", true);
		try
		{
			DBSynchronization_Element result = repository.synchronizeDatabase();
			assertTrue(result.getReport(), result.getSynchronized());
			assertTrue(result.getReport(), result.getReport().contains("Table GXScreens was added to the database."));
		}
		finally
		{
			repository.endTransaction();
		}
		// the columns as the database reports them match the schema
		repository.startReadTransaction();
		try
		{
			DBSynchronization_Element check = repository.checkDatabase();
			assertTrue(check.getReport(), check.getSynchronized());
			assertFalse(check.getReport(), check.getReport().contains("does not exist"));
			assertFalse(check.getReport(), check.getReport().contains("should be modified"));
		}
		finally
		{
			repository.endTransaction();
		}
		repository.loadRepository();
		assertEquals(GXApplicationStateManager.GXRepositoryState.LOADED, appl.getStateManager().getRepositoryState());

		String root = repository.getRootFolder().getGuid();
		int id = storeLoginScreen(repository);
		repository.loadRepository();

		Screen_Element stored = repository.getScreen("LOGIN");
		assertNotNull(stored);
		assertEquals(id, stored.getId());
		assertEquals(root, stored.getParentGuid());
		assertEquals(1, stored.getIdentifierCount());
		assertEquals("SIGN ON", stored.getIdentifierAt(0).getTextData());
		assertEquals(30, stored.getIdentifierAt(0).getStartCol());

		// the screen lies in the folder's database
		try (Connection derby = DriverManager.getConnection(GXFolderBasedDBConfiguration.DERBY_PREFIX + m_repository.getAbsolutePath()))
		{
			ResultSet rs = derby.createStatement().executeQuery("select GXName from GXGeneralEntities where GXType = 3");
			assertTrue(rs.next());
			assertEquals("LOGIN", rs.getString(1));
		}
	}

	@Test
	public void folderRepositoryMovedIntoTheInnerOneKeepsItsScreen() throws Exception
	{
		File home = m_tmp.newFolder("home");
		if (System.getProperty("derby.stream.error.file") == null)
			System.setProperty("derby.stream.error.file", new File(m_tmp.getRoot(), "derby.log").getAbsolutePath());
		GXAppl appl = startApplication(home, "moveapp", "repositories/moveapp");
		m_repository = new File(home, "repositories/moveapp");
		GXApplicationResource repository = appl.getAppResources();
		repository.startTransaction("test", true);
		try
		{
			assertTrue(repository.synchronizeDatabase().getSynchronized());
		}
		finally
		{
			repository.endTransaction();
		}
		repository.loadRepository();
		storeLoginScreen(repository);

		// the reload finds a repository other than the inner one: its entities are exported to
		// db/ApplinXBackupDb.gxz, the inner repository made from its starting file, and the backup imported
		appl.getApplicationContext().reload();
		assertTrue(appl.getConfig().getRepositoryConfig().getDb() instanceof GXInnerDBConfiguration);
		assertTrue(new File(home, "host-applications/moveapp/db/ApplinXBackupDb.gxz").isFile());
		assertTrue(new File(home, "host-applications/moveapp/db/moveapp" + GXInnerDBConfiguration.INNER_DB_FILE_SUFFIX).isFile());
		repository = appl.getAppResources();
		repository.loadRepository();
		Screen_Element stored = repository.getScreen("LOGIN");
		assertNotNull(stored);
		assertEquals(repository.getRootFolder().getGuid(), stored.getParentGuid());
		assertEquals("SIGN ON", stored.getIdentifierAt(0).getTextData());
	}

	/** Stores the screen LOGIN in the root folder, identified by "SIGN ON" at row 1, column 30. */
	private static int storeLoginScreen(GXApplicationResource repository) throws Exception
	{
		Screen_Element screen = new Screen_Element();
		screen.setName("LOGIN");
		screen.setParentIndex(0);
		screen.setParentGuid(repository.getRootFolder().getGuid());
		Identifier_Element identifier = new Identifier_Element();
		identifier.setType(0);
		identifier.setStartRow(1);
		identifier.setStartCol(30);
		identifier.setEndRow(1);
		identifier.setEndCol(36);
		identifier.setTextData("SIGN ON");
		identifier.setIsCaseSensitive(true);
		screen.addIdentifier(identifier);
		return repository.insertElementTransaction("test", new GXOldScreenEntity(screen), false, false);
	}

	/**
	 * The server's start from its configuration on, behind the licence check (the licence sizes the
	 * users table, so the resources are built here), with the HTTP side off; then the application
	 * with a folder repository is added (the folder made) and started on first call.
	 */
	private GXAppl startApplication(File home, String name, String folder) throws Exception
	{
		write(new File(home, "config/gxconfig.xml"), "<MainConfiguration><version>10.0.0.0.1</version><productCode>APX</productCode>"
				+ "<ServerConfiguration><nonSecuredPort>2380</nonSecuredPort></ServerConfiguration></MainConfiguration>");
		new File(home, "host-applications").mkdirs();
		GXSystem.setProperty("com.norsaro.gxhome", home.getAbsolutePath());
		GXSystem.setProperty(GXServer.PROPERTY_CONF_NAME, GXServer.DEFAULT_CONFNAME);
		m_oldMainConfigFile = get(GXConfigManagerV2.instance(), "m_mainConfigFile");
		set(GXConfigManagerV2.instance(), "m_mainConfigFile", null);
		GXConfigManagerV2.instance().load(GXRuntimeConsts.VERSION);

		GXServerContext server = GXServerContext.instance("ApplinX");
		m_oldHttpSupported = get(server, "m_httpSupported");
		set(server, "m_httpSupported", Boolean.FALSE);
		GXServer gxServer = (GXServer) get(server, "m_server");
		m_oldGlobal = get(gxServer, "glb");
		m_global = resources(gxServer);
		set(gxServer, "glb", m_global);

		GXApplicationConfiguration config = new GXApplicationConfiguration();
		config.setName(name);
		config.setStartupType(GXApplicationDescriptor.GXApplicationStartUpType.ON_FIRST_CALL);
		GXFolderBasedDBConfiguration db = new GXFolderBasedDBConfiguration();
		db.setPath(folder);
		config.getRepositoryConfig().setDb(db);
		GXMainFrameHostConfiguration host = new GXMainFrameHostConfiguration();
		host.setName(name + "-host");
		host.setAddress("127.0.0.1");
		config.getApplicationHostConfig().setDisplayHostConfiguration(host);
		server.addApplication(config);

		GXAppl appl = server.getGXApplication(name);
		assertNotNull(appl);
		return appl;
	}

	private static GXServerResources resources(GXServer server) throws Exception
	{
		GXServerResources global = allocate(GXServerResources.class);
		set(global, "m_applicationContexts", new java.util.HashMap<Object, Object>());
		set(global, "internalUserCount", new java.util.concurrent.atomic.AtomicInteger());
		set(global, "workerPool", new com.norsaro.util.recycle.pool.WorkerPool());
		set(global, "m_security", new com.norsaro.applinx.common.security.GXSecurityManager());
		set(global, "m_permissions", new com.norsaro.applinx.common.security.GXPermissionManager());
		set(global, "m_refLookup", new com.norsaro.applinx.common.designtime.model.entity.GXReferenceLookup());
		set(global, "m_maintenanceManager", new com.norsaro.applinx.server.core.maintenance.GXMaintenanceTaskExecuter(1));
		set(global, "m_handlerListeners", new com.norsaro.util.listeners.GXListenersContainer<com.norsaro.applinx.server.core.GXICommunicationHandlerListener>(
				com.norsaro.applinx.server.core.GXICommunicationHandlerListener.class));
		global.mServer = server;
		global.usersTable = allocate(GXUsersTable.class);
		set(global.usersTable, "m_table", new java.util.concurrent.ConcurrentHashMap<Object, Object>());
		global.acceptors = new java.util.LinkedList<com.norsaro.applinx.server.acceptors.GXIAcceptor>();
		global.hostKeys = construct(com.norsaro.applinx.server.core.GXHostKeys.class, new Class<?>[0]);
		global.emulatorReaders = new ThreadGroup("Emulator Sessions Group");
		global.applManager = construct(com.norsaro.applinx.server.core.GXApplsManager.class,
				new Class<?>[] {GXIServerResources.class}, global);
		return global;
	}

	private static <T> T construct(Class<T> type, Class<?>[] types, Object... args) throws Exception
	{
		Constructor<T> constructor = type.getDeclaredConstructor(types);
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}

	private static Field field(Object target, String name) throws Exception
	{
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void set(Object target, String name, Object value) throws Exception
	{
		field(target, name).set(target, value);
	}

	private static Object get(Object target, String name) throws Exception
	{
		return field(target, name).get(target);
	}

	@SuppressWarnings("unchecked")
	private static <T> T allocate(Class<T> type) throws Exception
	{
		Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		field.setAccessible(true);
		Object unsafe = field.get(null);
		return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	private static void write(File file, String text) throws Exception
	{
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
