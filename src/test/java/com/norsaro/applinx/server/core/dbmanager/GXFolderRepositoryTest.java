package com.norsaro.applinx.server.core.dbmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.db.GXFolderBasedDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXInnerDBConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.DBSynchronization_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;

import java.io.File;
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

	private File m_repository;

	@After
	public void tearDown() throws Exception
	{
		GXTestServer.stop();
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

	@Test
	public void updateKeepsTheVersionWhenTheThreadAsksNotToReplaceIt() throws Exception
	{
		GXApplicationResource repository = loadedRepository("versionapp");
		storeLoginScreen(repository);
		GXIMainLogicElement screen = repository.getEntityByGuid(repository.getScreen("LOGIN").getGuid());
		long version = screen.getVersion();
		// as while reloading a replaced application: the stored versions stay
		GXApplicationResource.shouldReplaceEntityVersion.set(false);
		try
		{
			repository.updateElementTransaction("test", screen, false);
		}
		finally
		{
			GXApplicationResource.shouldReplaceEntityVersion.remove();
		}
		assertEquals(version, repository.getEntityByGuid(screen.getGuid()).getVersion());
	}

	@Test
	public void guiElementsAreClearedFromARepositoryWithoutAny() throws Exception
	{
		GXApplicationResource repository = loadedRepository("clearapp");
		repository.startTransaction("test", true);
		try
		{
			repository.clearAllGuiElements();
		}
		finally
		{
			repository.endTransaction();
		}
	}

	/** A synchronized and loaded folder repository of a started application. */
	private GXApplicationResource loadedRepository(String name) throws Exception
	{
		File home = m_tmp.newFolder("home");
		if (System.getProperty("derby.stream.error.file") == null)
			System.setProperty("derby.stream.error.file", new File(m_tmp.getRoot(), "derby.log").getAbsolutePath());
		GXApplicationResource repository = startApplication(home, name, "repositories/" + name).getAppResources();
		m_repository = new File(home, "repositories/" + name);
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
		return repository;
	}

	/** Stores the screen LOGIN in the root folder, identified by "SIGN ON" at row 1, column 30. */
	private static int storeLoginScreen(GXApplicationResource repository) throws Exception
	{
		return repository.insertElementTransaction("test", GXTestServer.screen("LOGIN", repository.getRootFolder().getGuid(), "SIGN ON"), false, false);
	}

	/**
	 * The server's start, then the application with a folder repository is added (the folder made)
	 * and started on first call; no session connects to its host (on the default port).
	 */
	private static GXAppl startApplication(File home, String name, String folder) throws Exception
	{
		return GXTestServer.start(home, name, 23, (config, host) -> {
			GXFolderBasedDBConfiguration db = new GXFolderBasedDBConfiguration();
			db.setPath(folder);
			config.getRepositoryConfig().setDb(db);
		});
	}
}
