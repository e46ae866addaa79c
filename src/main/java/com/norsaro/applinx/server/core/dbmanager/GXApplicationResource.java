package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXFilePathsUtil;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXCantDeleteReferencedEntityException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXDescriptorBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXFieldBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXMapStepBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXScreenGroupBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.map.GXSoloMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.flow.path.GXWaitExpression;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.GXApplResourceException;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXCopyEntitiesContext;
import com.norsaro.applinx.server.core.GXExportHandler;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXIRepositoryStateListener;
import com.norsaro.applinx.server.core.GXImportExportHandler;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXDBManagerSynchronization;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.GXArgumentsToAttributesMapper;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXIProcedureGroupMember;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntities_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.DBSynchronization_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.MappedScreen_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Paths_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroups_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.Services_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.listeners.GXListenersContainer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents an application in the server context. Manages server-side manipulation of the
 * application's entities.
 */
public class GXApplicationResource extends GXAbstractServerObject
		implements
			GXIDBValidator,
			GXIApplicationElementProvider,
			GXITransactionListener {

	/**
	 * Per-thread flag telling whether the entity version should be replaced on update. An unset
	 * value is treated as true.
	 */
	public static final ThreadLocal<Boolean> shouldReplaceEntityVersion = new ThreadLocal<Boolean>() {
		@Override
		public void set(Boolean value) {
			super.set(value);
		}

		@Override
		public Boolean get() {
			return super.get();
		}

	};

	/** Flag for override entity version on update */
	private boolean shouldReplaceEntityVersion() {
		// An unset per-thread flag means true, so versions are replaced unless a thread explicitly
		// sets false.
		final Boolean should = shouldReplaceEntityVersion.get();
		return (should == null) ? true : should;
	}

	/**
	 * An entry point constant for paths used when waiting for any identified screen.
	 */
	public static final Core_Element ANY_SCREEN_CORE;

	static {
		ANY_SCREEN_CORE = new Core_Element();
		ANY_SCREEN_CORE.setId(-1);
		ANY_SCREEN_CORE.setName("<Any screen>");
		ANY_SCREEN_CORE.setType(Core_Element.ATT_Type_SCREEN);
		ANY_SCREEN_CORE.setGuid(GXWaitExpression.GUID_ANY_IDENTIFIED_SCREEN);
	}

	/**
	 * The top map entry point when searching for actions throughout a map searching for a view they
	 * should lead to.
	 */
	public static final Path_Element DUMMY_APPLICATION_MAP;

	static {
		DUMMY_APPLICATION_MAP = new Path_Element();
		DUMMY_APPLICATION_MAP.setId(0);
		DUMMY_APPLICATION_MAP.setName("Application Map");
		DUMMY_APPLICATION_MAP.setType(Core_Element.ATT_Type_PATH);
		DUMMY_APPLICATION_MAP.setRecordType(2);
		DUMMY_APPLICATION_MAP.setGuid("Dummy Map Guid");
	}

	private static final String POOL_NAME_SUFFIX = "_pool";

	/** The entities in memory */
	private GXTables m_tables;

	private GXIEntityDBManager m_dbFolders = null;
	private GXIEntityDBManager m_dbFields = null;
	private GXIScreenDBManager m_dbScreens = null;
	private GXIEntityDBManager m_dbPaths = null;
	private GXIEntityDBManager m_dbServices = null;
	private GXIEntityDBManager m_dbPools = null;
	private GXIEntityDBManager m_dbConnInfo = null;
	private GXIEntityDBManager m_dbGuiElements = null;
	private GXIEntityDBManager m_dbRPCs = null;
	private GXIEntityDBManager m_dbProcedureGroups = null;
	private GXProceduresDBManager m_dbProcedures = null;
	private GXIEntityDBManager m_dbBusinessEntities = null;
	private GXIEntityDBManager m_dbHostTables = null;
	private GXIEntityDBManager m_dbDatabases = null;
	private GXIEntityDBManager m_dbTransforms = null;
	private GXIEntityDBManager m_dbPatterns = null;
	private GXIEntityDBManager m_dbExternalWS = null;
	private GXIEntityDBManager m_dbBusinessActivities = null;
	private GXDBManagerFactory m_dbManagerFactory = null;
	private GXMapPathsAnalyzer m_mapAnalyzer = null;

	private GXAppl m_appl = null;
	private GXTableSynchronization m_tableSynchronization = null;
	private GXScreenGroupsSorter m_screenGroupSorter = null;

	/**
	 * A set of listeners who are interested in listening to changes to the design time elements.
	 */
	private final GXListenersContainer<GXIDBListener> m_dbListeners = new GXListenersContainer<GXIDBListener>(
			GXIDBListener.class);

	/** A container for all the DB validators of this context. */
	private final GXListenersContainer<GXIDBValidator> m_validators = new GXListenersContainer<GXIDBValidator>(
			GXIDBValidator.class);

	/** Application state listeners */
	private final GXListenersContainer<GXIRepositoryStateListener> m_stateListeners = new GXListenersContainer<GXIRepositoryStateListener>(
			GXIRepositoryStateListener.class);

	/**
	 * Saves events during transaction, fired to listeners on end of transaction if successful.
	 */
	private final List<GXDBEvent> m_dbEvents = new LinkedList<GXDBEvent>();

	/** a flag to say that the database we use in this context is a file */
	private boolean m_isDbImportFile = false;

	private int m_importFileTableVersion = 1;

	/** Used to get previous procedure path */
	private Procedure_Element m_previousExceptionProcedure = null;

	private final GXApplicationRuntimeResource m_runtimeResource;

	/**
	 * Constructor
	 * 
	 * @param appl
	 */
	public GXApplicationResource(GXAppl appl) {
		super(appl.getServerContext());
		m_appl = appl;
		addRepositoryStateListener(m_appl.getStateManager());

		// The factory is given m_tables before it is assigned on the next line, so it receives
		// null; loadRepository replaces the factory before it is used.
		m_dbManagerFactory = new GXDBManagerFactory(GXConfigManagerV2.instance().getApplication(appl.getGuid()), m_tables);

		m_tables = new GXTables();
		m_runtimeResource = new GXApplicationRuntimeResource(appl);

		// set your self to be the first validator of this application.
		addValidator(this);
		// The resource listens to its own transaction so queued record events are cleared at start
		// and rollback and dispatched at the end of the root transaction.
		m_transactionState.addTransactionListener(this);
	}

	/**
	 * Gets the root folder in the application
	 * 
	 * @return the root folder in the application
	 */
	public Folder_Element getRootFolder() {
		// The root folder is expected under id 0 with type 1.
		return (Folder_Element) m_tables.getElement(0, Core_Element.ATT_Type_FOLDER);
	}

	/**
	 * The transaction state of this resource.
	 * 
	 * <p>
	 * All consequent calls of startTransaction increment the nesting counter. Each endTransaction
	 * decrements it. Only when the counter value becomes zero the real end of transaction occurs.
	 */
	private final GXTransactionState m_transactionState = new GXTransactionState();

	/**
	 * A class to help locate problems with transaction locks
	 */
	class GXTransactionState {

		/** Holds the current transaction connection (if any) */
		private GXApplDbConn m_conn;

		/** The current active thread (all transactions are nested in 1 and same thread) */
		private Thread m_thread = null;

		/** The name of the user who activated the transaction */
		private String m_currentUser;

		/** A monitor on which the current thread waits for a transaction to be released */
		private final Object m_monitor = new Object();

		/** for nesting threads, when not 0, transaction is in progress */
		private int m_nestingCounter = 0;

		/** Indicates that this transaction is currently synchronizing the database */
		private boolean m_isSynchronizingDatabase = false;

		/** Folders affected by any upper-level entity updates */
		private final Set<Folder_Element> m_folders = new HashSet<Folder_Element>();

		/** Holds incremental revision for date comparison of elements. may change on the fly */
		private long m_currentRevision = 0;

		private boolean m_isMassUpdate;

		/** true while a transaction is in progress */
		private boolean m_inTransaction = false;

		/** A container for all transaction listeners of this context. */
		private final GXListenersContainer<GXITransactionListener> m_transactionListeners = new GXListenersContainer<GXITransactionListener>(
				GXITransactionListener.class);

		public void addTransactionListener(GXITransactionListener listener) {
			m_transactionListeners.addListener(listener);
		}

		/**
		 * Assigns the current transaction revision as the element's version, unless the current
		 * thread asked not to replace entity versions.
		 */
		void prepareElementForUpdate(GXIMainLogicElement element) {
			if (shouldReplaceEntityVersion()) {
				element.getInfo().setVersion(getRevision());
			}
		}

		/**
		 * Returns the user who started the transaction.
		 * 
		 * @return the user who started the transaction.
		 */
		String getUser() {
			return m_currentUser;
		}

		/**
		 * Returns a unique revision number for each specific transaction (mass update)
		 * 
		 * @return unique revision for each specific transaction
		 */
		private long getRevision() {
			return m_currentRevision;
		}

		/**
		 * Indicates that this transaction is a mass update.<br>
		 * Elements inserted/updated in mass updates will be memory-cached and not loaded to memory
		 * immediately.
		 */
		boolean isMassUpdate() {
			return m_isMassUpdate;
		}

		private boolean isLockedByAnotherThread() {
			return m_thread != null && !m_thread.equals(Thread.currentThread());
		}

		void clearDbConnection() {
			m_conn = null;
		}

		/**
		 * @return the DB connection enlisted to the current transaction. Throw an exception if no
		 *         transaction is currently in progress.
		 */
		GXApplDbConn getDbConnection() {
			assertTransaction();
			return getDbConn();
		}

		/**
		 * Actually obtains a database connection, without checking transaction state
		 */
		private GXApplDbConn getDbConn() {
			if (m_conn == null) {
				m_conn = new GXApplDbConn(m_appl.getDB(), m_appl.getLanguage());
			}
			return m_conn;
		}

		/**
		 * Drops out transaction state.
		 */
		private void resetState() {
			m_currentUser = null;
			m_isMassUpdate = false;
			m_folders.clear();
			m_currentRevision = 0;
			m_thread = null;
		}

		/**
		 * Starts new transaction
		 * 
		 * @param user
		 * @param isMassUpdate
		 *            Mass Update mode, nested updates will be lazy loaded from database
		 */
		void start(String user, boolean isMassUpdate) throws GXDBManagerException {
			GXLog.debug(this, "Start transaction...");
			synchronized (m_monitor) {
				boolean inWait = false;
				while (isLockedByAnotherThread()) {
					if (inWait) {
						GXLog.info(this, "Waiting to start transaction, repository is locked by thread "
								+ m_thread.getName());
					}
					try {
						inWait = true;
						m_monitor.wait(30000);
					} catch (InterruptedException ie) {
						GXLog.warning(this, "Interrupted while waiting to start transaction");
					}
				}
				// Only the outermost start on the owning thread records the user and revision;
				// nested starts keep the root transaction's user and mass-update flag, even when
				// they pass different values.
				if (null == m_thread) {
					m_thread = Thread.currentThread();
					startRootTransactionImpl(user, isMassUpdate);
				}

				// Listeners hear transactionStart once per root transaction, so this resource
				// clears the queued events only at the outermost scope.
				if (m_nestingCounter == 0) {
					// Push events
					m_inTransaction = true;
					m_transactionListeners.getProxy().transactionStart();
				}

				m_nestingCounter++;
				GXLog.debug(this, "Starting transaction scope #" + m_nestingCounter);

				// Here we know transaction in progress in the current thread. The scope is counted
				// before the connection is opened, so the caller's end() balances a failed open.
				verifyDbTransactionOpen();
			}
		}

		/**
		 * Rolls back the database transaction, closes the connection and discards the marked
		 * folders.
		 */
		void rollback() throws IllegalStateException {
			synchronized (m_monitor) {
				assertTransaction();
				GXLog.debug(this, "Rollback, transaction scope #" + m_nestingCounter);

				// Rollback does not change the nesting counter or the owning thread; callers still
				// have to call end() (usually from finally) so the thread releases the lock.
				getDbConn().rollback();
				getDbConn().close();
				m_folders.clear();
				m_transactionListeners.getProxy().transactionRollback();
			}
		}

		void end() throws IllegalStateException {
			GXLog.debug(this, "End transaction...");
			synchronized (m_monitor) {
				assertTransaction();

				GXLog.debug(this, "Ending transaction scope #" + m_nestingCounter);

				// Each end() must pair with one start(); the root work (folder updates, commit,
				// close, reset) runs only when the counter returns to zero.
				m_nestingCounter--;
				if (m_nestingCounter == 0) {
					try {
						// A failure while ending is logged and rethrown to the caller of
						// endTransaction, and the queued events are discarded.
						endRootTransactionImpl();
						// Dispatch events
						m_inTransaction = false;
						m_transactionListeners.getProxy().transactionEnd();
					} catch (GXDBManagerException ex) {
						GXLog.exception(this, ex, "Failed to end the transaction for revision " + m_currentRevision);
						throw new IllegalStateException("Failed to end the transaction", ex);
					} finally {
						// notify() wakes a single waiter; the others rely on their 30-second timed
						// wait to re-check the lock.
						m_monitor.notify();
						if (m_inTransaction) {
							m_inTransaction = false;
							m_transactionListeners.getProxy().transactionRollback();
						}
					}
				}
			}
		}

		/**
		 * Adds this folder and its ancestors to the transaction folders that were changed in one
		 * way or another during transaction
		 */
		void markTransactionFolders(String folderGuid) throws GXDBManagerException {
			// Walks from the given folder up toward the root, stopping at an empty parent guid or
			// at a folder already marked, since its ancestors were marked with it. An unknown guid
			// aborts the walk with an exception.
			Folder_Element folder;
			while (!GXStringUtil.isStringEmpty(folderGuid)) {
				folder = (Folder_Element) m_tables.getElementByGuid(folderGuid);
				if (folder == null) {
					GXLog.error(this, "Transaction folder not found, guid: " + folderGuid);
					throw new GXDBManagerException("Transaction folder not found, guid: " + folderGuid, null);
				} else if (m_folders.contains(folder)) {
					break;
				}
				m_folders.add(folder);
				GXLog.debug(this, "Transaction folder marked: " + folder.getName());
				folderGuid = folder.getParentGuid();
			}
		}

		void setSyncronizationState(boolean isSynchronizing) {
			m_isSynchronizingDatabase = isSynchronizing;
		}

		private void assertTransaction() {
			synchronized (m_monitor) {
				if (null == m_thread) {
					throw new IllegalStateException("Transaction not started");
				}
				if (isLockedByAnotherThread()) {
					throw new IllegalStateException("Transaction is locked by another thread: " + m_thread.getName());
				}
			}
		}

		private boolean isReadOnly() {
			// A transaction started with a null user is a read transaction: no database
			// transaction is begun, no revision is taken and nothing is committed.
			return m_thread != null && m_currentUser == null;
		}

		/**
		 * The connection is opened lazily on the first start and stays open across nested scopes
		 * until the root end closes it.
		 */
		private void verifyDbTransactionOpen() throws GXDBManagerException {
			// open db transaction if not yet opened...
			if (!getDbConn().isConnectionOpened()) {
				getDbConn().open();
				if (!isReadOnly()) {
					getDbConn().beginTrans();
				}
			}
		}

		private void startRootTransactionImpl(String user, boolean isMassUpdate) {
			m_currentUser = user;
			m_isMassUpdate = isMassUpdate;

			if (!isReadOnly()) {
				// Every write transaction gets one revision, one above the highest revision in
				// memory, and all elements it writes carry that version.
				m_currentRevision = m_tables.getTopRevision() + 1;
				GXLog.debug(this, "** Starting revision " + m_currentRevision);
			}

		}

		private void endRootTransactionImpl() throws GXDBManagerException {

			try {
				if (!isReadOnly()) {
					// Marked folders are rewritten so their version follows the revision; folders
					// deleted during the transaction are skipped. This calls updateElement, which
					// raises events and may mark more folders while m_folders is being iterated.
					for (Folder_Element folder : m_folders) {
						if (null != getEntityByGuid(folder.getGuid())) {
							updateElement(folder);
						}
					}

					// A commit failure is logged, the connection is closed and the failure is
					// rethrown.
					try {
						getDbConnection().commitTrans();
					} catch (GXDBManagerException ex) {
						GXLog.exception(this, ex, "Failed to commit the transaction for revision "
								+ m_currentRevision);
						getDbConnection().close();
						throw ex;
					}

					GXLog.debug(this, "** Ending revision " + m_currentRevision);
				}
				getDbConnection().close();
			} finally {
				// State is reset even when ending fails, so the lock is always released by the
				// last end().
				resetState();
			}
		}

		/**
		 * Indicates that this transaction is currently synchronizing the database.
		 */
		private boolean isSynchronizingDatabase() {
			return m_isSynchronizingDatabase;
		}

		public boolean isInTransaction() {
			return m_inTransaction;
		}

	}

	private GXTransactionState getTransactionState() {
		return m_transactionState;
	}

	public void startTransaction(String user, boolean isMassUpdate) throws GXDBManagerException {
		getTransactionState().start(user, isMassUpdate);
	}

	/**
	 * Starts repository transaction for read. When starting transaction for read, no database
	 * transaction is begun.
	 */
	public void startReadTransaction() throws GXDBManagerException {
		getTransactionState().start(null, false);
	}

	/**
	 * Commits transaction from the scope represented by the last startTransaction() call.
	 * 
	 * @throws IllegalStateException
	 *             if there if no active transaction
	 */
	public void endTransaction() throws IllegalStateException {
		getTransactionState().end();
	}

	/**
	 * Rolls back the current transaction.
	 */
	public void rollbackTransaction() {
		getTransactionState().rollback();
	}

	/**
	 * Identify if the repository is a file (export file)
	 * 
	 * @return true if the repository is a file
	 */
	public boolean isRepositoryImportFile() {
		return getTransactionState().getDbConn().getDB().getDbConfig().isUseGXZAsRepository();
	}

	/**
	 * Returns true if repository available for work, false if it should be reloaded/re-imported
	 * etc.
	 * 
	 * @return
	 */
	public boolean isRepositoryActive() {
		if (isRepositoryImportFile()) {
			return true;
		}

		final GXApplDbConn dbConn = getTransactionState().getDbConn();
		if (dbConn.isConnectionOpened()) {
			return true;
		}

		return GXInnerDataBaseHandler.isDBFileExists(getAppl());
	}

	/**
	 * Loads into a fresh GXTables and switches m_tables only at the end, so readers see the old
	 * tables until loading succeeds. In the import-file branch the switch happens early because
	 * the importer writes through m_tables.
	 */
	public void loadRepository() throws GXDBManagerException {
		try {
			startReadTransaction();
			fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.LOADING);
			final GXTables newTables = new GXTables();
			GXScreenGroupsSorter screenGroupsSorter = new GXScreenGroupsSorter();
			if (getDbConnection().getDB().getDbConfig().isUseGXZAsRepository()) {
				m_isDbImportFile = true;
			} else {
				m_isDbImportFile = false;
			}

			// add the dummy entry to the tables
			newTables.addGeneralElement(DUMMY_APPLICATION_MAP);

			if (!m_isDbImportFile) {

				GXDBManagerFactory newDBManagerFactory = new GXDBManagerFactory(GXConfigManagerV2.instance()
						.getApplication(m_appl.getGuid()), newTables);

				// Read the database version only.
				newDBManagerFactory.readDatabaseVersion(getDbConnection());

				// When the stored version differs from the product version, loading stops and the
				// resource stays on the old tables. Only the factory is kept, so checkDatabase and
				// synchronizeDatabase can read the version.
				if (newDBManagerFactory.getCurrentVersion() != newDBManagerFactory.getDbElementVersion()) {
					// the repository is not synchronized with the current product version
					fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.NOT_SYNCHRONIZED);

					// need to set the manager factory here, otherwise checkDataBase won't be called
					m_dbManagerFactory = newDBManagerFactory;

					return;
				}

				GXIEntityDBManager newGuiDBManager = newDBManagerFactory.getEntityDBManager(6);
				GXIEntityDBManager newFoldersDBManager = newDBManagerFactory
						.getEntityDBManager(1);
				GXIEntityDBManager newFieldsDBManager = newDBManagerFactory
						.getEntityDBManager(2);
				GXIScreenDBManager newScreensDBManager = (GXIScreenDBManager) newDBManagerFactory
						.getEntityDBManager(3);
				GXIEntityDBManager newPathsDBManager = newDBManagerFactory.getEntityDBManager(4);
				GXIEntityDBManager newPoolsDBManager = newDBManagerFactory
						.getEntityDBManager(11);
				GXIEntityDBManager newServicesDBManager = newDBManagerFactory
						.getEntityDBManager(5);
				GXIEntityDBManager newConnectionInfoDBManager = newDBManagerFactory
						.getEntityDBManager(7);
				GXIEntityDBManager newRPCDBManager = newDBManagerFactory.getEntityDBManager(8);
				GXIEntityDBManager newProcedureGroupsDBManager = newDBManagerFactory
						.getEntityDBManager(10);
				GXProceduresDBManager newProceduresDBManager = (GXProceduresDBManager) newDBManagerFactory
						.getEntityDBManager(9);
				GXIEntityDBManager newHostTablesDBManager = newDBManagerFactory
						.getEntityDBManager(13);
				GXIEntityDBManager newDatabasesDBManager = newDBManagerFactory
						.getEntityDBManager(16);
				GXIEntityDBManager newBusinessEntitiesDBManager = newDBManagerFactory
						.getEntityDBManager(14);
				GXIEntityDBManager newTransformsDBManager = newDBManagerFactory
						.getEntityDBManager(19);
				GXIEntityDBManager newPatternDBManager = newDBManagerFactory
						.getEntityDBManager(21);
				GXIEntityDBManager newExternalWebServiceDBManager = newDBManagerFactory
						.getEntityDBManager(20);
				GXIEntityDBManager newBusinessActivityDBManager = newDBManagerFactory
						.getEntityDBManager(22);

				// load data
				newGuiDBManager.load(getDbConnection(), null);
				newFoldersDBManager.load(getDbConnection(), null);
				newFieldsDBManager.load(getDbConnection(), null);

				newScreensDBManager.load(getDbConnection(), null);
				newScreensDBManager.loadScreenImagesNames(getDbConnection());

				newExternalWebServiceDBManager.load(getDbConnection(), null);
				newProcedureGroupsDBManager.load(getDbConnection(), null);

				newProceduresDBManager.load(getDbConnection(), null);

				newPathsDBManager.load(getDbConnection(), null);

				newConnectionInfoDBManager.load(getDbConnection(), null);
				newPoolsDBManager.load(getDbConnection(), null);
				newServicesDBManager.load(getDbConnection(), null);

				newRPCDBManager.load(getDbConnection(), null);
				// Procedures are loaded a second time, after RPCs and business entities, which
				// they may refer to.
				newProceduresDBManager.load(getDbConnection(), null);
				newBusinessEntitiesDBManager.load(getDbConnection(), null);
				newHostTablesDBManager.load(getDbConnection(), null);
				newDatabasesDBManager.load(getDbConnection(), null);
				newTransformsDBManager.load(getDbConnection(), null);
				newPatternDBManager.load(getDbConnection(), null);
				// Extended screen data is loaded only after every other manager, so the entities
				// it refers to are already in the tables.
				newScreensDBManager.loadExtendedData(getDbConnection(), null);
				newBusinessActivityDBManager.load(getDbConnection(), null);

				m_dbFolders = newFoldersDBManager;
				m_dbFields = newFieldsDBManager;
				m_dbPaths = newPathsDBManager;
				m_dbServices = newServicesDBManager;
				m_dbPools = newPoolsDBManager;
				m_dbConnInfo = newConnectionInfoDBManager;
				m_dbGuiElements = newGuiDBManager;
				m_dbRPCs = newRPCDBManager;
				m_dbProcedureGroups = newProcedureGroupsDBManager;
				m_dbProcedures = newProceduresDBManager;
				m_dbBusinessEntities = newBusinessEntitiesDBManager;
				m_dbHostTables = newHostTablesDBManager;
				m_dbDatabases = newDatabasesDBManager;
				m_dbScreens = newScreensDBManager;
				m_dbTransforms = newTransformsDBManager;
				m_dbPatterns = newPatternDBManager;
				m_dbExternalWS = newExternalWebServiceDBManager;
				m_dbBusinessActivities = newBusinessActivityDBManager;
				m_dbManagerFactory = newDBManagerFactory;

			} else {
				final GXImportExportHandler importHandler = new GXImportExportHandler(null, m_appl);
				m_tables = newTables;

				m_tables.addGeneralElement(GXImportExportHandler.getDummyRoot());

				// load the repository
				try {
					getAppl().getStateManager().setApplicationState(GXIApplicationContext.GXState.IMPORTING);
					String gxzFullPath = GXFilePathsUtil.resolveFilePath(m_appl.getHomeDir().getAbsolutePath(),
							getDbConnection().getDB().getURLDsn(), "db", true);

					final File gxzFile = new File(gxzFullPath);
					if (!gxzFile.exists()) {
						String path = m_appl.getHomeDir().getAbsolutePath() + File.separator + "db" + File.separator
								+ gxzFullPath;
						final File gxz = new File(path);
						boolean isRootFolderCreated = gxz.getParentFile().mkdirs();
						if (!isRootFolderCreated) {
							if (!gxz.getParentFile().exists()) {
								throw new RuntimeException("the folder " + gxz.getParentFile().getAbsolutePath()
										+ " cannot be created");
							}
						}
						// A missing import file is created empty (with its parent folders), so a
						// new application starts from an empty repository instead of failing.
						GXExportHandler.createEmptyGxzFile(gxz);
						gxzFullPath = path;

					}
					importHandler.importEntities(gxzFullPath, false, false);
					importHandler.createSynchronizationTasksExecuter().execute();

					// A pseudo version built from the current time in tenths of a second within
					// the week. For example, Monday (2) 10:30:15.7 gives
					// ((((2*24+10)*60+30)*60+15)*10+7 = 2,106,157.
					Calendar cal = Calendar.getInstance();
					m_importFileTableVersion = cal.get(Calendar.DAY_OF_WEEK);
					m_importFileTableVersion = m_importFileTableVersion * 24 + cal.get(Calendar.HOUR_OF_DAY);
					m_importFileTableVersion = m_importFileTableVersion * 60 + cal.get(Calendar.MINUTE);
					m_importFileTableVersion = m_importFileTableVersion * 60 + cal.get(Calendar.SECOND);
					m_importFileTableVersion = m_importFileTableVersion * 10 + (cal.get(Calendar.MILLISECOND) / 100);
				} catch (Throwable e) {
					GXLog.exception(this, e, "While loading entities");
					// Marks the database inactive, so isRepositoryActive and reloads do not keep
					// retrying a broken import file.
					getDbConnection().getDB().setActive(false);

					throw new GXDBManagerException("An error occurred during loading entities from Import file:\n"
							+ e.getMessage(), e);
				}

				m_dbFolders = null;
				m_dbFields = null;
				m_dbPaths = null;
				m_dbServices = null;
				m_dbPools = null;
				m_dbConnInfo = null;
				m_dbGuiElements = null;
				m_dbRPCs = null;
				m_dbProcedureGroups = null;
				m_dbProcedures = null;
				m_dbBusinessEntities = null;
				m_dbHostTables = null;
				m_dbDatabases = null;
				m_dbManagerFactory = null;
				m_dbScreens = null;
				m_dbTransforms = null;
				m_dbPatterns = null;
				m_dbExternalWS = null;

			}

			// remove the listeners bound to the previous tables
			removeDBListener(m_mapAnalyzer);
			removeDBListener(m_tableSynchronization);
			removeDBListener(m_screenGroupSorter);

			addDBListener(screenGroupsSorter);
			m_tables = newTables;

			// init the tables manipulator
			m_tableSynchronization = new GXTableSynchronization(this, newTables);

			// initiate the screen sorter tool
			m_screenGroupSorter = screenGroupsSorter;

			// clear procedure cache
			m_runtimeResource.clearFromCache(Core_Element.ATT_Type_PROCEDURE);

			// Init the map analyzer that caches the paths, thus, we dont go to the db each time we
			// need it
			m_mapAnalyzer = new GXMapPathsAnalyzer(this);
			m_mapAnalyzer.init(createApprovedApplicationMapStepList());

			// The mapper is detached while the arguments are remapped, so the remapping does not
			// trigger its own validation, and it is re-added afterwards.
			removeValidator(GXArgumentsToAttributesMapper.getInstance());
			for (int i = 0; i < m_tables.getProcedures().getProcedureCount(); i++) {
				Procedure_Element procedure = m_tables.getProcedures().getProcedureAt(i);
				GXArgumentsToAttributesMapper.getInstance().mapArgumentsToAttributes(procedure);
			}
			addValidator(GXArgumentsToAttributesMapper.getInstance());

			finalizeLoad();

			fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.LOADED);

		} catch (Throwable t) {
			GXLog.exception(this, t, t.getMessage());
			rollbackTransaction();
			fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.NOT_AVAILABLE);
			throw new GXDBManagerException("Failed to load repository", t);
		} finally {
			endTransaction();
		}
	}

	/**
	 * Steps that fail to convert are logged and left out, so the map analyzer starts with a
	 * partial map rather than failing the load.
	 */
	private Hashtable<String, Step_Element> createApprovedApplicationMapStepList() {

		Hashtable<String, Step_Element> steps = new Hashtable<String, Step_Element>();
		GXMapStepBridge bridge = new GXMapStepBridge(m_appl);

		Set<GXSingleScreenEntity> screens = getSingleScreenEntities();
		for (GXSingleScreenEntity screen : screens) {
			for (GXSoloMapStep step : screen.getApprovedSteps()) {
				try {
					steps.put(step.getGuid(), bridge.toElement(step));
				} catch (Throwable t) {
					GXLog.exception(this, t, "While converting a step element to entity to insert into map analyzer");
				}
			}
		}
		return steps;

	}

	private Set<GXSingleScreenEntity> getSingleScreenEntities() {
		Set<GXSingleScreenEntity> screenEnts = new HashSet<GXSingleScreenEntity>();
		List<Screen_Element> screenElems = getScreens();
		for (Screen_Element screenElem : screenElems) {
			// Subtype 30 marks screen groups, which have no approved steps of their own.
			if (screenElem.getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP) {
				// skip screen groups
				continue;
			}

			try {
				screenEnts.add((GXSingleScreenEntity) GXServerContext.instance()
						.getApplication(m_appl.getGuid()).getEntity(screenElem.getGuid()));
			} catch (Throwable e) {
				GXLog.exception(this, e, "while fetching screen");
			}
		}
		return screenEnts;
	}

	/**
	 * The mapPath argument is not used; the search always runs over the whole cached map.
	 */
	public List<Step_Element> getShortestPath(String sourceGUID, String destinationGUID, String mapPath) {
		return m_mapAnalyzer.getShortestPath(sourceGUID, destinationGUID);
	}

	public List<String> getShortestScreenSequence(String sourceGUID, String destinationGUID) {
		return m_mapAnalyzer.getShortestScreenSequence(sourceGUID, destinationGUID);
	}

	public boolean doesPathExist(final String sourceGuid, final String destinationGuid, final String mapPath,
			final int pathType) throws GXApplResourceException {
		final String sourceName = (getElementByGuid(sourceGuid) != null) ? getElementByGuid(sourceGuid).getName() : null;
		final String destinationName = (getElementByGuid(destinationGuid) != null) ? getElementByGuid(destinationGuid)
				.getName() : null;
		return m_mapAnalyzer.doesPathExist(sourceGuid, destinationGuid, sourceName, destinationName, mapPath, pathType);
	}

	public void reloadApplication() throws GXDBManagerException {
		if (!isRepositoryActive()) {
			fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.NOT_AVAILABLE);
		} else {
			loadRepository();
		}
	}

	private void fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState state) {
		m_stateListeners.getProxy().repositoryStateChanged(state);
	}

	/**
	 * Gets the DB manager by type
	 * 
	 * @param type
	 * @return the DB manager, or null for an unknown type
	 */
	private GXIEntityDBManager getDBManagerByType(int type) {
		GXIEntityDBManager dbm = null;
		switch (type) {
			case Core_Element.ATT_Type_FOLDER :
				dbm = m_dbFolders;
				break;
			case Core_Element.ATT_Type_FIELD :
				dbm = m_dbFields;
				break;
			case Core_Element.ATT_Type_SCREEN :
				dbm = m_dbScreens;
				break;
			case Core_Element.ATT_Type_PATH :
				dbm = m_dbPaths;
				break;
			case Core_Element.ATT_Type_SERVICE :
				dbm = m_dbServices;
				break;
			case Core_Element.ATT_Type_GUI_ELEMENT :
				dbm = m_dbGuiElements;
				break;
			case Core_Element.ATT_Type_CONNECTION_INFO_SET :
				dbm = m_dbConnInfo;
				break;
			case Core_Element.ATT_Type_RPC :
				dbm = m_dbRPCs;
				break;
			case Core_Element.ATT_Type_PROCEDURE :
				dbm = m_dbProcedures;
				break;
			case Core_Element.ATT_Type_PROCEDURE_GROUP :
				dbm = m_dbProcedureGroups;
				break;
			case Core_Element.ATT_Type_POOL :
				dbm = m_dbPools;
				break;
			case Core_Element.ATT_Type_HOST_TABLE :
				dbm = m_dbHostTables;
				break;
			case Core_Element.ATT_Type_DATABASE :
				dbm = m_dbDatabases;
				break;
			case Core_Element.ATT_Type_BUSINESS_ENTITY :
				dbm = m_dbBusinessEntities;
				break;
			case Core_Element.ATT_Type_TRANSFORM :
				dbm = m_dbTransforms;
				break;
			case Core_Element.ATT_Type_PATTERN :
				dbm = m_dbPatterns;
				break;
			case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE :
				dbm = m_dbExternalWS;
				break;
			case Core_Element.ATT_Type_BUSINESS_ACTIVITY :
				dbm = m_dbBusinessActivities;
				break;
		}
		return dbm;

	}

	public boolean reloadSpecificItems(FolderItems_Element items) throws GXDBManagerException {
		int count = items.getInfoCount();
		for (int i = 0; i < count; i++) {
			Info_Element info = items.getInfoAt(i);

			int type = info.getType();

			// A service's pool is stored separately and is reloaded with it. This assumes the
			// service is already in memory; otherwise the cast result is null.
			if (type == Core_Element.ATT_Type_SERVICE) {
				Service_Element service = (Service_Element) getElementByGuid(info.getGuid());
				m_dbPools.load(getDbConnection(), service.getPoolGuid());
			}

			GXIEntityDBManager dbm = getDBManagerByType(type);
			dbm.load(getDbConnection(), info.getGuid());
		}
		return true;
	}

	public DBSynchronization_Element checkDatabase() throws GXDBManagerException {
		if (getTransactionState().isSynchronizingDatabase()) {
			throw new GXDBManagerException("The database is already being synchronized by another process.", null);
		}

		GXDBManagerSynchronization synchManager = new GXDBManagerSynchronization();
		synchManager.compareDatabases(getDbConnection(), m_appl);

		DBSynchronization_Element result = new DBSynchronization_Element();
		String report = synchManager.getReport() + "\nChecking the database version:";

		m_dbManagerFactory.readDatabaseVersion(getDbConnection(), "GXVersion");

		boolean isLatest = GXConsts.isDatabaseSynchronized(m_dbManagerFactory.getDbFeatures());
		if (isLatest) {
			result.setSynchronized(true);
			report += " - OK\n";
		} else {
			result.setSynchronized(false);
			report += " - FAIL\n";
		}
		result.setReport(report);

		result.setLatestVersion(synchManager.isDatabaseUpdated() && isLatest);
		return result;
	}

	public void synchronizeDatabaseProductVersion() throws GXDBManagerException {
		startTransaction(GXServerResources.getCurrentDesignTimeUser(), true);
		try {
			m_dbManagerFactory.setDatabaseToCurrentVersion(getDbConnection());
		} finally {
			endTransaction();
		}
	}

	public DBSynchronization_Element synchronizeDatabase() throws GXDBManagerException {
		fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.SYNCHRONIZING);

		assertTransaction();

		try {
			getTransactionState().setSyncronizationState(true);

			boolean isConvertRPC = false;
			GXDBManagerSynchronization synchManager = new GXDBManagerSynchronization();
			m_dbManagerFactory.readDatabaseVersion(getDbConnection());
			// A version string of all zeros is taken to mean the database has never been indexed.
			boolean isIndexing = m_dbManagerFactory.getElementVersionAsString("GXVersion").equals("0.0.0.0.0");
			float version = m_dbManagerFactory.getElementVersionAsNumber("GXVersion");
			// RPC conversion is needed only when RPCs exist and the stored GX version is older
			// than 5.8.
			isConvertRPC = (m_dbManagerFactory.getElementVersionAsNumber("GXRPCs") > 0)
					&& (version < 5.8f);
			boolean isSuccessful = synchManager
					.synchronizeDatabases(getDbConnection(), m_appl, isIndexing, version, isConvertRPC);
			String report = synchManager.getReport();

			if (isSuccessful) {
				try {
					m_dbManagerFactory.setDatabaseToCurrentVersion(getDbConnection());

				} catch (GXDBManagerException e) {
					report += "\n" + e.getMessage();
				}
			}

			DBSynchronization_Element result = new DBSynchronization_Element();
			result.setSynchronized(isSuccessful);
			result.setReport(report);
			result.setLatestVersion(synchManager.isDatabaseUpdated()
					&& GXConsts.isDatabaseSynchronized(m_dbManagerFactory.getDbFeatures()));

			return result;
		} finally {
			getTransactionState().setSyncronizationState(false);
		}
	}

	public int getDbFeatures() {
		// -1 reports that there are no database features when the repository is an import file.
		if (m_isDbImportFile) {
			return -1;
		}
		return m_dbManagerFactory.getDbFeatures();
	}

	public float getDbVesion() {
		return m_dbManagerFactory.getDbElementVersion();
	}

	public String getProductVesion() {
		return m_dbManagerFactory.getElementVersionAsString("ApplinX");
	}

	// =========================================================================
	// Accessors
	// =========================================================================

	@Override
	public GXIMainLogicElement getElementByGuid(String guid) {
		return m_tables.getElementByGuid(guid);
	}

	public GXIMainLogicElement getElement(int id, int type) {
		return m_tables.getElement(id, type);
	}

	public String getGuidById(int type, int id) {
		return m_tables.getUniqueIdById(type, id);
	}

	/**
	 * An unknown parent id falls back to the root folder instead of failing.
	 */
	public GXIMainLogicElement getElementByName(int parentId, int type, String name) {
		Folder_Element folder = getFolder(parentId);
		if (folder == null) {
			folder = getRootFolder();
		}

		GXIMainLogicElement elem = m_tables.getElementByName(name, folder.getGuid(), type);
		return elem;
	}

	/**
	 * Returns the info of the element with the given name and type under the given parent folder
	 * 
	 * @param parentGuid
	 * @param type
	 * @param name
	 * @return the element's info
	 */
	public Info_Element getElementInfoByName(String parentGuid, int type, String name) {
		return m_tables.getElementInfoByName(parentGuid, type, name);
	}

	/** returns folder name without the actual name */
	public static String parseFolderName(String fullName) {
		String reply = null;
		if ((fullName != null) && (fullName.length() > 0)) {

			int lastPos = fullName.lastIndexOf("/");
			if (lastPos >= 0) {
				reply = fullName.substring(0, lastPos + 1);
				if (!reply.startsWith("/")) {
					reply = "/" + reply;
				}
			}

		}
		return reply;
	}

	/**
	 * Gets an element full path including the folder path and it's element name.
	 * 
	 * @param id
	 *            the element id
	 * @param type
	 *            the element type
	 * 
	 * @return the element full path
	 */
	public String getElementFullPathById(int id, int type) {
		return m_tables.getElementFullPathById(id, type);
	}

	public String getElementFullPath(GXIMainLogicElement elem) {
		return m_tables.getElementFullPath(elem);
	}

	@Override
	public String getEntityFullName(String guid) {
		return m_tables.getEntityFullName(guid);
	}

	/**
	 * Creates the full display name for the specific element
	 * 
	 * @param name
	 * @param parentId
	 * @param id
	 * @return full name, with folder path if not already given with the name, and the id if
	 *         supplied
	 */
	public String getElementFormattedName(String name, int parentId, int id) {

		if (name.indexOf("/") < 0) {
			name = GXElementHandler.formatFolderPath(getFolderAsString(parentId)) + name;
		}

		if (id >= 0) {
			name = name + " (id: " + id + ")";
		}
		return name;
	}

	public String getElementFormattedName(GXIMainLogicElement elem, boolean includeID) {
		return getElementFormattedName(elem.getName(), elem.getParentIndex(), (includeID ? elem.getId() : -1));
	}

	public GXIMainLogicElement findElementByName(String name, int type, String workingFolder) {
		GXIMainLogicElement reply = null;
		if ((name != null) && (name.length() != 0)) {

			// look for / that would mean that the entity is held in a package
			String folderPath = parseFolderName(name);
			int separatorPos = name.lastIndexOf("/");
			// The second condition is always true when separatorPos is -1, so a name without a
			// slash is used unchanged; otherwise the text after the last slash is used.
			String nameOnly = ((separatorPos < 0) && ((separatorPos + 1) < name.length())) ? name : name.substring(separatorPos + 1);

			if (folderPath == null) {
				// no full path specified, check first under current folder name
				if (GXStringUtil.isStringEmpty(workingFolder)) {
					workingFolder = "/";
				}
				reply = m_tables.getElementWithSubfolders(nameOnly, m_tables.getFolderByPath(workingFolder).getGuid(),
						type);

				if (reply == null) {
					// not found - check if name specific,
					reply = m_tables.getElementIfNameIsUnique(nameOnly, type);
				}

			} else {
				// received package information, look for specific path
				reply = findElementByNameInFolder(nameOnly, type, folderPath);
			}
		}
		return reply;
	}

	public GXIMainLogicElement findElementByNameInFolder(String nameOnly, int type, String folderPath) {
		if (folderPath == null) {
			return null;
		}

		final Folder_Element folder = m_tables.getFolderByPath(folderPath);
		if (folder == null) {
			return null;
		}

		final GXIMainLogicElement elem = m_tables.getElementByName(nameOnly, folder.getGuid(), type);
		return elem;
	}

	private static Class<?>[] CLONE_METHOD_ARGS = new Class[]{boolean.class};
	private static Object[] CLONE_ARGUMENT_FALSE = new Object[]{Boolean.valueOf("false")};
	private static Object[] CLONE_ARGUMENT_TRUE = new Object[]{Boolean.valueOf("true")};

	/**
	 * GXICloneable elements are always deep-cloned, whatever `deep` says; other types are cloned
	 * through a public clone(boolean) found by reflection. Any failure is logged and returns null.
	 */
	public GXIMainLogicElement cloneElement(GXIMainLogicElement elem, boolean deep) {
		try {
			if (elem instanceof GXICloneable) {
				GXICloneable cl = (GXICloneable) elem;
				return (GXIMainLogicElement) cl.clone(true);
			} else {
				Class<?> entityClass = elem.getClass();
				Method cloneEntityMethod = entityClass.getMethod("clone", CLONE_METHOD_ARGS);
				return (GXIMainLogicElement) cloneEntityMethod.invoke(elem, deep ? CLONE_ARGUMENT_TRUE
						: CLONE_ARGUMENT_FALSE);
			}
		} catch (Exception e) {
			GXLog.exception(this, e, "Error cloning " + elem.getName() + ", error: " + e.getMessage());
		}
		return null;
	}

	// update
	public int insertElementTransaction(String currentUser, GXIMainLogicElement elem, boolean isMassUpdate,
			boolean copyIds) throws GXDBManagerException {

		try {
			startTransaction(currentUser, isMassUpdate);
			return insertElement(elem, copyIds);
		} catch (Throwable t) {
			GXLog.exception(this, t, t.getMessage());
			rollbackTransaction();
			throw new GXDBManagerException("Failed to insert " + GXElementsUtil.elementTypedName(elem), t);
		} finally {
			endTransaction();
		}
	}

	public int insertElement(GXIMainLogicElement elem) throws GXDBManagerException {
		return insertElement(elem, false);
	}

	/**
	 * Requires an open transaction. Outside import-file mode the id is reset to 0 so the database
	 * assigns it. An import file keeps the element's own ids.
	 */
	public int insertElement(GXIMainLogicElement elem, boolean copyIds) throws GXDBManagerException {
		assertTransaction();

		// a file repository keeps the element ids
		if (!m_isDbImportFile) {
			elem.setId(0); // make sure id is zero
		}
		int type = elem.getType();

		// look for element with such name within the same parent and check id
		if (GXElementsUtil.checkElementAlreadyExists(elem, this)) {
			String elementTypeAsString = GXElementsUtil.getElementTypeAsString(type);
			throw new GXDBManagerException("A " + elementTypeAsString + " with the name '" + elem.getName()
					+ "' already exists, choose another name.", null);
		}
		int id = -1;

		prepareForInsert(elem, copyIds);
		if (elem instanceof Service_Element) {
			// A service's pool is inserted before the service itself, so it already exists when
			// the service row refers to it.
			insertElement(((Service_Element) elem).getPool(), copyIds);
		}

		// mode of work depends on if the application is a working on a db or a file
		if (!m_isDbImportFile) {
			getTransactionState().prepareElementForUpdate(elem);
			// insert to db
			getDBManagerByType(type).insert(getDbConnection(), elem, copyIds);

			// In mass update, only fields and screens are put straight into memory; everything
			// else is reloaded from the database so memory matches what was stored.
			if (isMassInsertAvailable(type) && getTransactionState().isMassUpdate()) {
				m_tables.addGeneralElement(elem);
			} else {
				refreshEntityInMemory(elem);
			}
			// Replaces elem with the in-memory instance, so the event and the returned id refer to
			// the stored copy.
			elem = m_tables.getElement(elem.getInfo());

			// raise change event
			raiseRecordChangeEvent(elem, null, elem.getParentIndex(), GXDBEvent.getInsertEvent(type),
					isMassUpdateEvent(type) && getTransactionState().isMassUpdate());

		} else {
			// we need the elements only in memory
			m_tables.addGeneralElement(elem);
		}

		id = elem.getId();

		id = finalizeInsert(id, elem);
		return id;
	}

	/**
	 * Finalizes the load of all data: applies group inheritance to all screens and clears their
	 * cached entities.
	 */
	private void finalizeLoad() {
		for (Screen_Element element : m_tables.getScreens()) {

			if (element.getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP) {
				continue; // skip screen groups
			}

			final GXOldScreenEntity screen = (GXOldScreenEntity) getEntityByGuid(element.getGuid());
			screen.applyGroupInheritance(this);
			screen.clearCachedEntity();
		}

	}

	/**
	 * For fields and paths the insert may not return an id, so the id is looked up by name and
	 * parent; -1 means it was not found.
	 */
	private int finalizeInsert(int id, GXIMainLogicElement elem) throws GXDBManagerException {
		switch (elem.getType()) {
			case Core_Element.ATT_Type_FIELD :
			case Core_Element.ATT_Type_PATH : { // look up the id of the inserted element if it was not returned
				if (id <= 0) {
					final GXIMainLogicElement temp = m_tables.getElementByName(elem.getName(), elem.getParentGuid(),
							elem.getType());
					id = (temp != null) ? temp.getId() : -1;
				}
				break;
			}
			case Core_Element.ATT_Type_PROCEDURE :
			case Core_Element.ATT_Type_RPC : {
				checkProcedureForProcedureGroupEvents(null, (GXIProcedureGroupMember) elem);
				break;
			}
			case Core_Element.ATT_Type_SCREEN : {// some element groups might be inherited, so we have to refresh them too
				if (elem instanceof GXOldScreenEntity) {
					((GXOldScreenEntity) elem).applyGroupInheritance(m_tables);
				}
				break;
			}
		}
		elem.clearCachedEntity();
		return id;
	}

	/**
	 * Prepares the element for later insert if needed.
	 * 
	 * @param elem
	 *            to be inserted
	 * @param copyIds
	 *            true if copying
	 * @throws GXDBManagerException
	 *             if needed to stop insertion
	 */
	private void prepareForInsert(GXIMainLogicElement elem, boolean copyIds) throws GXDBManagerException {
		GXOldAbstractScreenEntity oldScreenEntity = null;
		Screen_Element screenElement = null;
		switch (elem.getType()) {

			case Core_Element.ATT_Type_SCREEN :
				oldScreenEntity = (GXOldAbstractScreenEntity) elem;
				screenElement = oldScreenEntity.getScreen();
				// Inserted screens are always flagged with the new reversed-window setting.
				GXElementHandler.setScreenNewReveresedWindow(screenElement, true);
				createAssignField(oldScreenEntity);

				break;
			case Core_Element.ATT_Type_SERVICE :
				((Service_Element) elem).setIsDefault(elem.getName().equals("Default"));
				((Service_Element) elem).setPoolName(elem.getName() + POOL_NAME_SUFFIX);
				break;
			case Core_Element.ATT_Type_HOST_TABLE :
				verifyInvokedObjectExists((HostTable_Element) elem);
				break;
			case Core_Element.ATT_Type_BUSINESS_ENTITY :
				// Throws GXGeneralRuntimeException, not GXDBManagerException, if the entity
				// reaches itself through its data-structure attributes.
				checkForRecursiveReference(true, elem.getInfoCore(), null,
						((BusinessEntity_Element) elem).getBusinessCoreAttributesAttribute_List());
				break;
			case Core_Element.ATT_Type_FOLDER :
			case Core_Element.ATT_Type_FIELD :
			case Core_Element.ATT_Type_PATH :
			case Core_Element.ATT_Type_GUI_ELEMENT :
			case Core_Element.ATT_Type_CONNECTION_INFO_SET :
			case Core_Element.ATT_Type_RPC :
			case Core_Element.ATT_Type_PROCEDURE :
			case Core_Element.ATT_Type_PROCEDURE_GROUP :
			case Core_Element.ATT_Type_POOL :
			case Core_Element.ATT_Type_DATABASE :
			case Core_Element.ATT_Type_TRANSFORM :
			case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE :
			case Core_Element.ATT_Type_PATTERN :
			case Core_Element.ATT_Type_BUSINESS_ACTIVITY :
				// no preparation needed
				break;

			default : { // we do not allow other types for insert
				throw new GXDBManagerException(GXElementHandler.getCoreTypeAsString(elem.getType()) + "s cannot be inserted.",
						null);
			}
		}
	}

	private void prepareForUpdate(GXIMainLogicElement newElem, GXIMainLogicElement oldElem)
			throws GXDBManagerException {

		switch (newElem.getType()) {
			case Core_Element.ATT_Type_SCREEN : {
				final GXOldAbstractScreenEntity oldScreenEntity = (GXOldAbstractScreenEntity) newElem;
				final Screen_Element screenElement = oldScreenEntity.getScreen();
				GXElementHandler.setScreenConverted(screenElement, false);
				createAssignField(oldScreenEntity);

				break;
			}
			case Core_Element.ATT_Type_FOLDER :
			case Core_Element.ATT_Type_FIELD :
			case Core_Element.ATT_Type_GUI_ELEMENT :
			case Core_Element.ATT_Type_CONNECTION_INFO_SET :
			case Core_Element.ATT_Type_RPC :
			case Core_Element.ATT_Type_POOL :
			case Core_Element.ATT_Type_HOST_TABLE :
			case Core_Element.ATT_Type_DATABASE :
			case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE :
			case Core_Element.ATT_Type_PATTERN :
			case Core_Element.ATT_Type_BUSINESS_ACTIVITY :
				break;
			case Core_Element.ATT_Type_PATH : {
				onlyRenameElement(oldElem, newElem);
				break;
			}
			case Core_Element.ATT_Type_SERVICE :
				Service_Element service = (Service_Element) newElem;
				service.setIsDefault(newElem.getName().equals("Default"));
				Pool_Element newPool = service.getPool();
				Pool_Element oldPool = (((Service_Element) oldElem).getPool());
				newPool.setName(service.getName() + POOL_NAME_SUFFIX);
				// update the pool so the service will synchronize with it
				newPool.setId(oldPool.getId());
				newPool.setGuid(oldPool.getGuid());
				updateElement(newPool);
				break;
			case Core_Element.ATT_Type_PROCEDURE_GROUP :
				break;
			case Core_Element.ATT_Type_PROCEDURE : {
				// Procedures of subtype 21 and paths only rename: the old content is copied over
				// and only the new info (name, parent, version) is kept.
				if (newElem.getSubType() == Info_Element.ATT_SubType_PROCEDURE_PATH) {
					onlyRenameElement(oldElem, newElem);
				} else {
					Procedure_Element newP = (Procedure_Element) newElem;
					checkAndRemoveDuplicateProcedureGroups(newP);
				}
				break;

			}
			case Core_Element.ATT_Type_BUSINESS_ENTITY :
				checkForRecursiveReference(true, newElem.getInfoCore(), null,
						((BusinessEntity_Element) newElem).getBusinessCoreAttributesAttribute_List());
				break;
			case Core_Element.ATT_Type_TRANSFORM :
				// keep the guid of the old element
				newElem.setGuid(oldElem.getGuid());
				break;
			default : { // we do not allow other types for update
				throw new GXDBManagerException(GXElementHandler.getCoreTypeAsString(newElem.getType()) + "s cannot be updated.",
						null);
			}
		}
	}

	private void onlyRenameElement(GXIMainLogicElement oldElem, GXIMainLogicElement newElem) {
		Info_Element newInfo = newElem.getInfo();
		oldElem.copyInto(newElem);
		// keep the info of the new element
		newElem.setInfo(newInfo);
	}

	/**
	 * Assigns the fields mapped to this screen, either getting them from the repository by their
	 * name or creating new fields if none matches
	 * 
	 * @param screenEntity
	 *            to be assigned new mappings
	 * @throws GXDBManagerException
	 */
	private void createAssignField(GXOldAbstractScreenEntity screenEntity) throws GXDBManagerException {
		final GXIApplicationContext appContext = getAppl().getApplicationContext();
		final GXFieldBridge fieldBridge = new GXFieldBridge(appContext);

		if (screenEntity.getStaticMappings() != null) {
			Enumeration<Mapping_Element> mappings = screenEntity.getStaticMappings().getMapping_List();
			while (mappings.hasMoreElements()) {
				Mapping_Element mapping = mappings.nextElement();
				// No field was assigned yet
				if (mapping.getFieldGuid() == null || mapping.getFieldGuid().length() == 0) {
					// try to find it first
					Field_Element existingField = (Field_Element) getElementByName(mapping.getFieldParentIndex(),
							mapping.getFieldInfo());
					if (existingField != null) {
						mapping.setField(existingField);
					} else {
						// mapping for new field we have to create it too
						Field_Element newField = new Field_Element();
						newField.setName(mapping.getFieldName());
						newField.setLength(mapping.getLength());
						newField.setParentGuid(mapping.getFieldParentGuid());
						newField.setParentIndex(mapping.getFieldParentIndex());
						int id = insertElement(newField);
						// create the mapping to a field
						mapping.setField((Field_Element) getElement(id, Core_Element.ATT_Type_FIELD));
					}
				}
			}
		}

		// dynamic field mappings
		if (screenEntity.getDynamicFieldMappings() != null) {
			for (GXAbstractFieldMapping mapping : screenEntity.getDynamicFieldMappings()) {
				GXIEntityDescriptor descriptor = mapping.getField();
				GXIMainLogicElement element = null;

				if (descriptor != null) {

					if (descriptor.getGuid() != null) {
						element = getEntityByGuid(descriptor.getGuid());
					} else {// get by name
						// A descriptor without a guid is looked up by name in its folder; this
						// throws if the folder guid is not in memory.
						element = getElementByName(
								getElementByGuid(descriptor.getFolder().getGuid()).getId(),
								2, descriptor.getName());

					}

					// found the element in the repository
					if (element != null) {
						// returns a detached model entity, we need only the descriptor
						GXFieldEntity entity = fieldBridge.toModelEntity(element);
						mapping.setField(entity.getDescriptor());
					}
				}
				// create new field
				if (element == null) {
					Field_Element newField = new Field_Element();
					newField.setName(mapping.getField().getName());
					newField.setLength(mapping.getLength());

					String parentGuid = null;
					if (mapping.getField().getParent() != null) {
						parentGuid = mapping.getField().getParent().getGuid();
						newField.setParentGuid(parentGuid);
						newField.setParentIndex(GXDescriptorBridge.getId(parentGuid, appContext));
					}
					insertElement(newField);
					GXFieldEntity entity = fieldBridge.toModelEntity(newField);
					mapping.setField(entity.getDescriptor());
				}
			}
		}

	}

	private GXApplDbConn getDbConnection() throws GXDBManagerException {
		try {
			GXApplDbConn conn = getTransactionState().getDbConnection();
			return conn;
		} catch (Throwable th) {
			throw new GXDBManagerException("Can't get DB connection, " + th.getMessage(), th);
		}
	}

	public void updateElementTransaction(String currentUser, GXIMainLogicElement newElem, boolean isMassUpdate)
			throws GXDBManagerException {
		try {
			startTransaction(currentUser, isMassUpdate);
			updateElement(newElem);
		} catch (Throwable t) {
			rollbackTransaction();
			throw new GXDBManagerException("Failed to update " + GXElementsUtil.elementTypedName(newElem), t);
		} finally {
			endTransaction();
		}

	}

	public void updateElement(GXIMainLogicElement newElem) throws GXDBManagerException {
		assertTransaction();

		int type = newElem.getType();
		// The element must already exist; a null here fails in validateElementName, or in the
		// clone below when the element is hidden (visibility 1).
		GXIMainLogicElement oldElem = getEntityByGuid(newElem.getGuid());

		// validate unique name
		if (newElem.getVisibility() != Core_Element.ATT_Visibility_PRIVATE) {
			validateElementName(newElem, oldElem);
		}
		// clone old elem
		oldElem = (GXIMainLogicElement) oldElem.clone(true);
		prepareForUpdate(newElem, oldElem);

		// permanent update
		getTransactionState().prepareElementForUpdate(newElem);
		getDBManagerByType(type).update(getDbConnection(), newElem);

		finalizeUpdateBeforeRefresh(newElem, oldElem, getTransactionState().isMassUpdate());

		if (!getTransactionState().isMassUpdate()) {
			refreshEntityInMemory(newElem);
		} else {
			// In mass update the element is swapped in memory instead of being reloaded from the
			// database.
			m_tables.removeGeneralElement(oldElem.getGuid());
			m_tables.addGeneralElement(newElem);
		}

		// clear element from runtime cache
		m_runtimeResource.clearFromCache(type, newElem.getGuid());
		raiseRecordChangeEvent(newElem, oldElem, newElem.getParentIndex(), GXDBEvent.getUpdateEvent(type),
				isMassUpdateEvent(type) && getTransactionState().isMassUpdate());

		finalizeUpdate(newElem.getGuid(), oldElem);
	}

	/**
	 * Deletes the element from the repository and from memory and raises the delete event.
	 * 
	 * @param elem
	 * @param isMassUpdate
	 * @throws GXDBManagerException
	 */
	public void deleteElement(GXIMainLogicElement elem, boolean isMassUpdate) throws GXDBManagerException {
		assertTransaction();
		try {
			int type = elem.getType();

			// call appropriate DB manager
			getDBManagerByType(type).delete(getDbConnection(), elem);
			// remove entity from memory, note that some internal manipulations are
			// needed for some items
			int id = elem.getId();
			String guid = elem.getGuid();

			// clear element from runtime cache
			m_runtimeResource.clearFromCache(type, guid);

			switch (type) {
				case Core_Element.ATT_Type_FOLDER : {
					break;
				}
				case Core_Element.ATT_Type_FIELD : {
					// Deleting a field also removes every screen mapping to it, after the field
					// row itself is deleted.
					m_dbScreens.deleteAllFieldMappings(getDbConnection(), (Field_Element) elem);
					break;
				}
				case Core_Element.ATT_Type_SCREEN : {
					try {
						// A screen may have no stored image, so a failure to delete one is
						// ignored.
						m_dbScreens.deleteScreenImage(getDbConnection(), id);
					} catch (GXDBManagerException e) {
						// no images in db
					}
					break;

				}
				case Core_Element.ATT_Type_PATH : {
					break;
				}
				case Core_Element.ATT_Type_SERVICE : {
					Pool_Element poolElem = ((Service_Element) elem).getPool();
					// The service's pool is deleted by the same call, so it is removed from memory
					// and raises its own delete event.
					deleteElement(poolElem, isMassUpdate);
					break;
				}
				case Core_Element.ATT_Type_GUI_ELEMENT :
				case Core_Element.ATT_Type_CONNECTION_INFO_SET :
				case Core_Element.ATT_Type_PROCEDURE_GROUP :
				case Core_Element.ATT_Type_PROCEDURE :
				case Core_Element.ATT_Type_RPC :
				case Core_Element.ATT_Type_POOL :
				case Core_Element.ATT_Type_HOST_TABLE :
				case Core_Element.ATT_Type_BUSINESS_ENTITY :
				case Core_Element.ATT_Type_DATABASE :
				case Core_Element.ATT_Type_TRANSFORM :
				case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE :
				case Core_Element.ATT_Type_PATTERN :
				case Core_Element.ATT_Type_BUSINESS_ACTIVITY :
					break;
				default : {
					throw new GXDBManagerException(GXElementHandler.getCoreTypeAsString(type) + "s cannot be deleted.", null);
				}
			}
			m_tables.removeGeneralElement(elem.getInfo());

			// update revision counter
			m_tables.updateRevision();

			raiseRecordChangeEvent(elem, null, elem.getParentIndex(), GXDBEvent.getDeleteEvent(type), false);

			// Remove procedure or group from procedure groups when deleted
			if (elem instanceof GXIProcedureGroupMember) {
				checkProcedureForProcedureGroupEvents((GXIProcedureGroupMember) elem, null);
			}
		} catch (Throwable t) {
			GXLog.exception(this, t, "While trying to delete \"" + elem + "\"");
			throw new GXDBManagerException("Failed to delete " + GXElementsUtil.elementTypedName(elem), t);
		}

	}

	/**
	 * Index 1 gives "Copy_of_name"; index n > 1 gives "Copy_n_of_name".
	 */
	private String getPasteSuggestedName(String name, int index) {
		return index == 1 ? "Copy_of_" + name : "Copy_" + index + "_of_" + name;
	}

	public List<GXIMainLogicElement> moveFolderItems(String currentUser, int newParentId, FolderItems_Element sourceItems,
			Folders_Element newFoldersInfo, FolderItems_Element o_newObjects) throws GXDBManagerException {
		assertTransaction();
		List<GXIMainLogicElement> list = new ArrayList<GXIMainLogicElement>();
		try {

			GXIMainLogicElement elem = null;
			Info_Element info = null;
			int total = sourceItems.getInfoCount();

			if (total > 0) {
				String newFolderAsString = getFolderAsString(newParentId);

				for (int i = 0; i < total; i++) {
					info = sourceItems.getInfoAt(i);
					elem = m_tables.getEntityByGuid(info.getGuid());
					if (elem != null) {
						GXIMainLogicElement temp = moveOneElement(newFolderAsString, elem);
						if (temp != null) {
							list.add(temp);
							if (elem.getType() == Core_Element.ATT_Type_FOLDER) {
								newFoldersInfo.addFolder(this.getFolder(elem.getId()));
							}
							o_newObjects.addInfo(elem.getInfo());
						}
					} else {
						GXLog.error(this,
								GXElementHandler.getCoreTypeAsString(info.getType()) + " "
										+ getElementFormattedName(info.getName(), info.getParentIndex(), info.getId())
										+ " was not found.");
					}
				}
			}
		} catch (Throwable t) {
			throw new GXDBManagerException("Failed to move Folder Items", t);
		}
		return list;
	}

	private GXIMainLogicElement moveOneElement(String newFolderAsString, GXIMainLogicElement elem)
			throws GXDBManagerException {
		assert (elem != null);
		assertTransaction();

		Folder_Element newParent = m_tables.getFolderByPath(newFolderAsString);
		if (elem.getParentIndex() == newParent.getId()) {
			throw new GXDBManagerException("Cannot move " + elem.getName()
					+ ": the destination folder is the same as the source folder.", null);
		}
		int type = -1;
		GXIMainLogicElement movedElement = null;
		try {
			type = elem.getType();

			String oldFullName = elem.getName();
			String newFullName = oldFullName;
			// Starts at 0 and increments before naming, so the first rename is "Copy_of_x", as in
			// copyOneElement.
			int counter = 0;
			while (m_tables.getElementInfoByName(newParent.getGuid(), type, newFullName) != null) {
				counter++;
				newFullName = getPasteSuggestedName(oldFullName, counter);
			}

			String elemFullName = GXElementHandler.getCoreTypeAsString(elem.getType()) + " "
					+ getElementFormattedName(elem.getName(), elem.getParentIndex(), elem.getId());
			GXIMainLogicElement clonedElement = (GXIMainLogicElement) elem.clone(true);
			clonedElement.setName(newFullName);
			clonedElement.setParentIndex(newParent.getId());
			clonedElement.setParentGuid(newParent.getGuid());

			// A move is an update of a clone with a new parent; the same guid and id are kept.
			updateElement(clonedElement);

			String message = "moved " + elemFullName + " to " + newFolderAsString;
			GXLog.info(this, message);

			movedElement = clonedElement;
		} catch (GXDBManagerException e) {
			throw e;
		}

		return movedElement;
	}

	private void concatLists(List<GXIMainLogicElement> source, List<GXIMainLogicElement> newItems) {
		for (GXIMainLogicElement temp : newItems) {
			source.add(temp);
		}
	}

	/**
	 * Types are copied in dependency order, so by the time an element is cloned, the entities it
	 * refers to are already copied and can be mapped to their copies by copyContext. Reordering
	 * these calls would leave copies pointing at the originals.
	 */
	public List<GXIMainLogicElement> copyFolderItems(int newParentId, FolderItems_Element requestInfo,
			Folders_Element o_newFoldersInfo, FolderItems_Element o_newObjects) throws GXDBManagerException {
		assertTransaction();

		List<GXIMainLogicElement> list = new ArrayList<GXIMainLogicElement>();
		try {
			// 0. Get new folder Path
			String newFolderAsString = getFolderAsString(newParentId);

			// 1. entities lookup table: Key is Old Id, Value is new Entity
			GXCopyEntitiesContext copyContext = new GXCopyEntitiesContext(this);

			// 2. copy folders, external web services and fields
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 1, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 20, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 2, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// 3. Copy entities, each type after the types it depends on

			// copy screens
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 3, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy maps
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 4, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy connection services and pools
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 5, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy connection information sets
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 7,
					-1, copyContext, o_newFoldersInfo, o_newObjects));

			// copy tables
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 13, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy databases
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 16, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy procedure groups
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 10, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy procedures of subtype 21
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 9,
					21, copyContext, o_newFoldersInfo, o_newObjects));

			// copy RPCs
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 8,
					-1, copyContext, o_newFoldersInfo, o_newObjects));

			// copy business entities
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 14, -1,
					copyContext, o_newFoldersInfo, o_newObjects));

			// copy the other procedures, which may depend on business entities
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 9,
					22, copyContext, o_newFoldersInfo, o_newObjects));

			// Procedure subtypes 22, 23, 25, 26 and 27 are copied after business entities; a
			// procedure of any other subtype except 21 is never copied by this method.
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 9,
					23, copyContext, o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 9,
					25, copyContext, o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 9,
					26, copyContext, o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 9,
					27, copyContext, o_newFoldersInfo, o_newObjects));

			// copy transforms, patterns and business activities
			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 19, -1, copyContext,
					o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 21, -1, copyContext,
					o_newFoldersInfo, o_newObjects));

			concatLists(list, copyFolderItemsByType(newFolderAsString, requestInfo, 22, -1, copyContext,
					o_newFoldersInfo, o_newObjects));

			return list;
		} catch (Throwable t) {
			throw new GXDBManagerException("Failed to copy Folder Items", t);
		}
	}

	private List<GXIMainLogicElement> copyFolderItemsByType(String newFolderAsString, FolderItems_Element requestInfo, int elementType,
			int subType, GXCopyEntitiesContext copyContext, Folders_Element o_newFoldersInfo, FolderItems_Element o_newObjects)
			throws GXDBManagerException {
		List<GXIMainLogicElement> list = new ArrayList<GXIMainLogicElement>();

		GXIMainLogicElement elem = null;
		int total = requestInfo.getInfoCount();
		Info_Element info = null;
		String folderPathName = null;
		int newFolderId = -1;

		String copiedEntityName = null;
		for (int i = 0; i < total; i++) {

			info = requestInfo.getInfoAt(i);
			copiedEntityName = GXElementHandler.getCoreTypeAsString(elementType) + " " + info.getName();

			if ((info.getType() == elementType) && ((subType < 0) || (subType == info.getSubType()))) {
				elem = m_tables.getElement(info);
				if (elem != null) {

					String copiedElmentGuid = copyOneElement(newFolderAsString, elem, copyContext, o_newObjects);
					if (copiedElmentGuid != null) {
						list.add(getElementByGuid(copiedElmentGuid));
					}
				} else {
					GXLog.error(this, copiedEntityName + " was not found.");
				}
			}

			// Every pass over the request walks into selected folders. Folders are copied only in
			// the first pass (type 1), and later passes find the folder copy through copyContext.
			if (info.getType() == Core_Element.ATT_Type_FOLDER) {
				// if folder was not copied then keep it "as is"
				newFolderId = info.getId();
				GXIMainLogicElement folderElem = copyContext.getNewEntity(info);

				if (folderElem != null) {
					newFolderId = folderElem.getId();
					o_newFoldersInfo.addFolder((Folder_Element) getElement(newFolderId, Core_Element.ATT_Type_FOLDER));
				}
				folderPathName = getFolderAsString(newFolderId);

				// now, handle the case of sub folders
				FolderItems_Element newRequestInfo = m_tables.getFolderItems(info.getGuid(), 0);
				concatLists(list, copyFolderItemsByType(folderPathName, newRequestInfo, elementType, subType, copyContext,
						o_newFoldersInfo, o_newObjects));

			}
		}
		return list;
	}

	private String copyOneElement(String newFolderAsString, GXIMainLogicElement elem, GXCopyEntitiesContext copyContext,
			FolderItems_Element o_newObjects) throws GXDBManagerException {
		int newId = -1;
		GXIMainLogicElement clonedElement = null;
		int type = elem.getType();

		try {
			// in both copy and move we want to prevent duplicate items in the
			// destination
			String oldFullName = elem.getName();
			String newFullName = oldFullName;
			int counter = 1;
			// get destination folder object
			Folder_Element newParent = m_tables.getFolderByPath(newFolderAsString);

			while (m_tables.getElementInfoByName(newParent.getGuid(), type, newFullName) != null) {
				newFullName = getPasteSuggestedName(oldFullName, counter);
				counter++;
			}

			String elemFullName = GXElementHandler.getCoreTypeAsString(elem.getType()) + " "
					+ getElementFormattedName(elem.getName(), elem.getParentIndex(), elem.getId());
			String oldUniqueId = elem.getGuid();

			// create a clone of the old elem
			clonedElement = cloneElement(elem, true);

			// set new id, name and parent
			clonedElement.setGuid(new GXGuidGen().toString());
			clonedElement.setId(0);
			clonedElement.setName(newFullName);
			clonedElement.setParentIndex(newParent.getId());
			clonedElement.setParentGuid(newParent.getGuid());

			// update references of the clonedElement to already copied entities
			switch (type) {
				case Core_Element.ATT_Type_SCREEN : {

					GXOldAbstractScreenEntity screenEntity = (GXOldAbstractScreenEntity) clonedElement;
					Mappings_Element staticMappings = screenEntity.getStaticMappings();
					int mappingsCount = (staticMappings != null) ? staticMappings.getMappingCount() : 0;
					for (int mappingIndex = 0; mappingIndex < mappingsCount; mappingIndex++) {
						Mapping_Element mapping = staticMappings.getMappingAt(mappingIndex);
						Core_Element newCore = copyContext.getEntityCore(mapping.getFieldInfoCore());
						// set the new core
						mapping.setFieldInfoCore(newCore);
					}
					break;
				}

				case Core_Element.ATT_Type_PATH : {
					Path_Element path = (Path_Element) clonedElement;
					for (int stepsIndex = 0; stepsIndex < path.getStepCount(); stepsIndex++) {
						Step_Element step = path.getStepAt(stepsIndex);
						Core_Element[] fromScreens = GXElementHandler.getStepFromScreensAsCoreArray(step);
						int tableIndex = 0;
						for (tableIndex = 0; tableIndex < fromScreens.length; tableIndex++) {

							fromScreens[tableIndex] = copyContext.getEntityCore(fromScreens[tableIndex]);
						}
						GXElementHandler.setFromScreens(step, fromScreens);
						// now, to screen
						ToScreen_Element toScreen;
						for (tableIndex = 0; tableIndex < step.getToScreenCount(); tableIndex++) {
							toScreen = step.getToScreenAt(tableIndex);
							Core_Element newCore = copyContext.getEntityCore(toScreen.getCore());
							toScreen.setCore(newCore);
						}
						// now, point the action fields to their new destinations
						Action_Element action;
						for (int j = 0; j < step.getActionCount(); j++) {
							action = step.getActionAt(j);
							// the new action field core
							Core_Element newCore = copyContext.getEntityCore(action.getActionFieldCore());
							action.setActionFieldCore(newCore);
						}
					}
					break;
				}
				case Core_Element.ATT_Type_SERVICE : {
					Service_Element service = (Service_Element) clonedElement;

					// store name and type of pool for later use
					int poolType = service.getPool().getType();
					String poolName = service.getPool().getName();
					String suggestedPoolName = null;

					// The pool name is checked first as the service's own name, then as
					// "Copy_n_of_" plus the old pool name, until it is free in the destination
					// folder.
					counter = 1;
					suggestedPoolName = elem.getName();
					while (m_tables.getElementInfoByName(newParent.getGuid(), poolType, suggestedPoolName) != null) {
						suggestedPoolName = getPasteSuggestedName(poolName, counter);
						counter++;
					}

					// set pool new data
					service.getPool().setGuid(new GXGuidGen().toString());
					service.getPool().setId(0);
					service.getPool().setName(suggestedPoolName);

					// update all paths held by this service (TypedPaths_Element objects)
					TypedPaths_Element typedPathsElement;
					ScreenId_Element screenId;
					Core_Element oldPathCore;
					Core_Element newPathCore;
					for (int i = 0; i < service.getPoolTypedPathsCount(); i++) {
						typedPathsElement = service.getPoolTypedPathsAt(i);
						// handle screen IDs
						for (int tableIndex = 0; tableIndex < typedPathsElement.getScreenIdCount(); tableIndex++) {
							screenId = typedPathsElement.getScreenIdAt(tableIndex);
							screenId.setCore(copyContext.getEntityCore(screenId.getCore()));
						}

						// handle paths
						for (int tableIndex = 0; tableIndex < typedPathsElement.getPathsHolderCoreCount(); tableIndex++) {

							oldPathCore = typedPathsElement.getPathsHolderCoreAt(tableIndex);
							newPathCore = copyContext.getEntityCore(oldPathCore);
							typedPathsElement.setPathsHolderCoreAt(tableIndex, newPathCore);
						}
					}
					break;
				}

				// give the RPC parameters new guids
				case Core_Element.ATT_Type_RPC : {

					RPC_Element rpc = (RPC_Element) clonedElement;
					for (int stepsIndex = 0; stepsIndex < rpc.getParameterCount(); stepsIndex++) {
						// get parameter
						Parameter_Element parameter = rpc.getParameterAt(stepsIndex);
						parameter.setGuid(new GXGuidGen().toString());
					}

					break;

				}
				case Core_Element.ATT_Type_PROCEDURE : {

					Procedure_Element procedure = (Procedure_Element) clonedElement;
					procedure.setHostServiceCore(copyContext.getEntityCore(procedure.getHostServiceCore()));
					procedure.setInvokedObjectCore(copyContext.getEntityCore(procedure.getInvokedObjectCore()));

					// update the argument cores
					for (int stepsIndex = 0; stepsIndex < procedure.getProcedureInputArgumentsProcedureArgumentCount(); stepsIndex++) {

						ProcedureArgument_Element argument = procedure.getProcedureInputArgumentsProcedureArgumentAt(stepsIndex);
						Core_Element newCore = copyContext.getEntityCore(argument.getMappedObjectCore());

						// update the mapped core
						argument.setMappedObjectCore(newCore);

						newCore = copyContext.getEntityCore(argument.getMappedScreenCore());
						argument.setMappedScreenCore(newCore);
					}
					for (int stepsIndex = 0; stepsIndex < procedure.getProcedureOutputArgumentsProcedureArgumentCount(); stepsIndex++) {

						ProcedureArgument_Element argument = procedure.getProcedureOutputArgumentsProcedureArgumentAt(stepsIndex);
						Core_Element newCore = copyContext.getEntityCore(argument.getMappedObjectCore());

						// update the mapped core
						argument.setMappedObjectCore(newCore);

						newCore = copyContext.getEntityCore(argument.getMappedScreenCore());
						argument.setMappedScreenCore(newCore);
					}
					// this goes backwards because we remove groups on the way...
					for (int tableIndex = (procedure.getMemberOfGroupCount() - 1); tableIndex >= 0; tableIndex--) {
						Core_Element oldGroupCore = procedure.getMemberOfGroupAt(tableIndex).getCore();

						// If the group was copied, remove the procedure from the copied group.
						// Otherwise, we leave it.
						if (copyContext.isElementAlreadyCopied(oldGroupCore)) {
							GXIMainLogicElement newGroupCore = copyContext.getNewEntity(oldGroupCore);
							// A copy whose group was also copied is removed from that group's
							// copy, in the database and by events, so only copies of the original
							// members remain in it.
							m_dbProcedures.removeProcedureFromGroup(getDbConnection(), elem, newGroupCore);

							GXDBEvent dbEvent = new GXDBEvent(elem, GXDBEvent.PROCEDURE_REMOVE_GROUP, newGroupCore);
							// order aware event...
							raiseRecordChangeEvent(dbEvent);
							dbEvent = new GXDBEvent(newGroupCore, GXDBEvent.PROCEDURE_REMOVE_GROUP, elem);
							// order aware event...
							raiseRecordChangeEvent(dbEvent);

							// remove the group membership without raising another event
							procedure.removeMemberOfGroupAt(tableIndex);

						}
					}

					// create new attributes id for reference path
					if ((procedure.getInputAttributesId() != null) && (procedure.getInputAttributesId().length() > 0)) {
						procedure.setInputAttributesId(new GXGuidGen().toString());
					}
					if ((procedure.getOutputAttributesId() != null) && (procedure.getOutputAttributesId().length() > 0)) {
						procedure.setOutputAttributesId(new GXGuidGen().toString());
					}

					break;
				}
				case Core_Element.ATT_Type_HOST_TABLE :
					HostTable_Element table = (HostTable_Element) clonedElement;
					table.setInvokedObjectCore(copyContext.getEntityCore(table.getInvokedObjectCore()));
					table.setMasterScreenCore(copyContext.getEntityCore(table.getMasterScreenCore()));

					for (final Enumeration<TableColumn_Element> oTemp = table.getTableColumn_List(); oTemp.hasMoreElements();) {
						TableColumn_Element column = oTemp.nextElement();
						column.setColumnMappingCore(copyContext.getEntityCore(column.getColumnMappingCore()));

						for (final Enumeration<MappedScreen_Element> columnMappedScreensEnum = column
								.getColumnMappingMappedScreensMappedScreen_List(); columnMappedScreensEnum.hasMoreElements();) {
							MappedScreen_Element mappedScreen = columnMappedScreensEnum.nextElement();
							mappedScreen.setCore(copyContext.getEntityCore(mappedScreen.getCore()));
						}
					}
					break;
			}

			// keep old core for map new core
			if ((oldUniqueId != null) && (oldUniqueId.length() > 0)) {
				copyContext.putNewCore(oldUniqueId, clonedElement.getCoreElement());
			}

			// convert all references...
			copyContext.convertEntityReferences(clonedElement);

			// perform main insert
			newId = insertElement(clonedElement, true);
			// insert the new id to the newly created clonedElement
			clonedElement.setId(newId);
			if (type == Core_Element.ATT_Type_SCREEN) {
				copyScreenImage(((GXOldAbstractScreenEntity) elem).getScreen(), ((GXOldAbstractScreenEntity) clonedElement)
						.getScreen());
			}

			// Runs after the screen image copy, so a failed insert can still leave an attempted
			// image copy behind.
			if (newId <= 0) {
				throw new GXDBManagerException(GXElementHandler.getCoreTypeAsString(type) + elem.getName() + " was not copied.",
						null);
			}
			// map the old entity to the new one
			copyContext.putEntity(elem.getId(), clonedElement);

			String message = "copied " + elemFullName + " to " + newFolderAsString;
			if (!newFullName.equals(oldFullName)) {
				message += " and renamed to " + newFullName;
			}
			message += ".";
			GXLog.info(this, message);

			o_newObjects.addInfo(getElement(newId, type).getInfo());
		} catch (GXDBManagerException e) {
			// log the error and go on with the next items
			GXLog.error(this, e.getMessage());
		}

		return getGuidById(type, newId);
	}

	public FolderItems_Element getFolderContent(int folderId, int flags) {
		return getFolderContent(folderId, flags, false);
	}

	/**
	 * Returns list of element infos under specified folder
	 * 
	 * @param folderId
	 *            folder id to use as parent to find elements in
	 * @param flags
	 *            specific type of element to include only, or 0 for all types
	 * @param recursive
	 *            true to include the contents of sub folders
	 * 
	 * @return the folder content
	 */
	public FolderItems_Element getFolderContent(int folderId, int flags, boolean recursive) {
		Folder_Element folder = m_tables.getFolderByIndex(folderId);
		return m_tables.getFolderItems(folder.getGuid(), flags, recursive);
	}

	public Folder_Element getFolder(int folderId) {
		return m_tables.getFolderByIndex(folderId);
	}

	/**
	 * Returns list of all folders for the whole application
	 */
	public Folders_Element getFolders() {
		return m_tables.getFolders();
	}

	public String getFolderAsString(int folderId) {
		return m_tables.getFolderAsString(folderId);
	}

	public String getFolderAsString(String folderId) {
		int id = -1;
		if (getElementByGuid(folderId) != null) {
			id = getElementByGuid(folderId).getId();
		}
		return getFolderAsString(id);
	}

	/**
	 * Reloads the element from the database into memory.
	 * 
	 * @param elem
	 * @throws GXDBManagerException
	 */
	private void refreshEntityInMemory(GXICoreElement elem) throws GXDBManagerException {
		int type = elem.getType();
		// Screens also need their extended data reloaded; changed fields cascade into dependent
		// screens and paths.
		getDBManagerByType(type).load(getDbConnection(), elem.getGuid());
		if (type == Core_Element.ATT_Type_SCREEN) {

			((GXIScreenDBManager) getDBManagerByType(type)).loadExtendedData(getDbConnection(), elem.getGuid());
		}
		// we need to update all the entities that are currently referring to this field
		if (type == Core_Element.ATT_Type_FIELD) {

			fixEntitiesOnFieldChange(elem.getCoreElement());
		}
	}

	public int getFolderId(String fullFolderPath) {
		return m_tables.getFolderByPath(fullFolderPath).getId();
	}

	public Field_Element getField(int fieldIndex) {
		return m_tables.getFieldByIndex(fieldIndex);
	}

	public Field_Element getField(int folderIndex, String fieldName) {
		return m_tables.getField(folderIndex, fieldName);
	}

	private void fixEntitiesOnFieldChange(Core_Element elementCore) throws GXDBManagerException {
		// keep all the entities that contain the changed field
		FolderItems_Element items = getReferringElements(elementCore);
		for (int i = 0; i < items.getInfoCount(); i++) {
			Core_Element curr = items.getInfoAt(i).getCore();
			Path_Element path;
			Action_Element action;
			switch (curr.getType()) {
				case Core_Element.ATT_Type_SCREEN :
					refreshEntityInMemory(curr);
					break;
				case Core_Element.ATT_Type_PATH :
					path = getPath(curr.getId());
					for (int j = 0; j < path.getStepCount(); j++) {
						Step_Element step = path.getStepAt(j);
						// Sorting is repeated for every step that uses the field; sorting once
						// would be enough, but the result is the same.
						action = step.getActionByActionFieldId(elementCore.getId());
						if (action != null) {
							// re-sort the actions of the path
							sortPathActions(curr.getId());
						}
					}
					break;
			}
		}

	}

	/**
	 * Convert list of field mappings to hashtable by field guid as key
	 * 
	 * @param fieldMappings
	 * @return
	 */
	public static GXNumericHashtable getTableOfMappingsByFieldId(List<GXAbstractFieldMapping> fieldMappings) {
		GXNumericHashtable reply = new GXNumericHashtable();
		for (GXAbstractFieldMapping mapping : fieldMappings) {
			reply.put(mapping.getField().getGuid(), mapping);
		}
		return reply;
	}

	/**
	 * When updating a screen entity this method detect what changes have been done and generate
	 * events for those changes
	 * 
	 * @param oldScreenEntity
	 * @param screenEntity
	 * @param isMassUpdate
	 */
	private void detectMappingChanges(GXIMainLogicElement oldScreenEntity, GXIMainLogicElement screenEntity, boolean isMassUpdate)
			throws GXDBManagerException {

		final GXIApplicationContext appContext = getAppl().getApplicationContext();
		final GXFieldBridge fieldBridge = new GXFieldBridge(appContext);
		final GXScreenGroupBridge screenBridge = new GXScreenGroupBridge(appContext, fieldBridge);

		// "oldMappings" comes from the previous entity and "newMappings" from the updated one.
		List<GXAbstractFieldMapping> oldMappings = ((GXOldAbstractScreenEntity) oldScreenEntity).getAllMappings(screenBridge);
		List<GXAbstractFieldMapping> newMappings = ((GXOldAbstractScreenEntity) screenEntity).getAllMappings(screenBridge);
		// convert to hashtables by field guid
		GXNumericHashtable oldMappingsHash = getTableOfMappingsByFieldId(oldMappings);
		GXNumericHashtable newMappingsHash = getTableOfMappingsByFieldId(newMappings);
		// check old mapping
		String fieldId;
		GXAbstractFieldMapping newMapping;
		for (GXAbstractFieldMapping oldMapping : oldMappings) {
			fieldId = oldMapping.getField().getGuid();

			// no new mapping for this field
			if (!newMappingsHash.containsKey(fieldId)) {
				GXDBEvent delEvent = new GXDBEvent(screenEntity, null, screenEntity.getParentIndex(),
						GXDBEvent.MAPPING_DELETE, isMassUpdate);
				delEvent.setOldMappingName(oldMapping.getField().getName());
				raiseRecordChangeEvent(delEvent);
			} else {
				// check for update
				newMapping = (GXAbstractFieldMapping) newMappingsHash.get(fieldId);
				if (!oldMapping.equals(newMapping)) {
					GXDBEvent updateEvent = new GXDBEvent(screenEntity, oldScreenEntity, screenEntity.getParentIndex(),
							GXDBEvent.MAPPING_UPDATE, isMassUpdate);
					updateEvent.setOldMappingName(oldMapping.getField().getName());
					updateEvent.setNewMappingName(newMapping.getField().getName());
					raiseRecordChangeEvent(updateEvent);
				}
			}
		}

		// check new mapping for insert
		String newFieldId;
		for (GXAbstractFieldMapping insertMapping : newMappings) {
			newFieldId = insertMapping.getField().getGuid();

			// no old mapping for this field
			if (!oldMappingsHash.containsKey(newFieldId)) {
				GXDBEvent insertEvent = new GXDBEvent(screenEntity, null, screenEntity.getParentIndex(),
						GXDBEvent.MAPPING_INSERT, isMassUpdate);
				insertEvent.setNewMappingName(insertMapping.getField().getName());
				raiseRecordChangeEvent(insertEvent);
			}
		}
	}

	@Override
	public GXIMainLogicElement getEntityByGuid(String guid) {
		return m_tables.getEntityByGuid(guid);
	}

	public Screen_Element getScreen(int screenIndex) {
		return m_tables.getScreenByIndex(screenIndex);
	}

	/**
	 * Gets a screen by its name, starting the search from the root folder
	 * 
	 * @param screenName
	 * @return a corresponding Screen_Element
	 */
	public Screen_Element getScreen(String screenName) {
		return getScreen(screenName, "/");
	}

	public Screen_Element getScreen(String screenName, String workingFolder) {
		return (Screen_Element) findElementByName(screenName, 3, workingFolder);
	}

	public Screen_Element getScreen(int folderId, String screenName) {
		return m_tables.getScreen(folderId, screenName);
	}

	public List<Screen_Element> getScreens() {
		return m_tables.getScreens();
	}

	/**
	 * Returns the lists of screen groups defined for the application
	 * 
	 * @return the list
	 */
	public List<GXOldScreenGroupEntity> getScreenGroups() {
		return m_tables.getScreenGroups();
	}

	// =========================================================================
	// Clear Elements (Mass Delete)
	// =========================================================================

	/**
	 * Deletes all the GUI elements from the application
	 * 
	 * @throws GXDBManagerException
	 */
	public void clearAllGuiElements() throws GXDBManagerException {
		assertTransaction();
		try {
			m_dbGuiElements.clearAll(getDbConnection());

			m_tables.removeAllGuiElements();

			// A single mass event, with no entity, stands for the removal of all GUI elements.
			raiseRecordChangeEvent(null, null, 0, GXDBEvent.GUI_ELEMENT_DELETE, true);

		} catch (Throwable t) {
			throw new GXDBManagerException("Failed to clear all GUI Elements", t);
		}
	}

	// =========================================================================
	// General Utilities
	// =========================================================================

	private void assertTransaction() {
		getTransactionState().assertTransaction();
	}

	// =========================================================================
	// Screen Image Manipulation
	// =========================================================================

	/**
	 * inserts a screen image
	 * 
	 * @param screenImage
	 *            the screen image object
	 */
	public void insertScreenImage(ScreenImage_Element screenImage) throws GXDBManagerException {
		assertTransaction();
		try {
			if (!m_isDbImportFile) {
				m_dbScreens.insertScreenImage(getDbConnection(), screenImage, false, null, null);
			} else {
				int screenIndex = GXStringUtil.toInt(screenImage.getScreenID());
				Screen_Element screenElement = m_tables.getScreenByIndex(screenIndex);
				if (screenElement != null) {
					screenElement.setImageAvailable(true);
				}
			}
		} catch (Throwable t) {
			GXLog.exception(this, t, t.getMessage());
			throw new GXDBManagerException("Failed to insert Screen Image", t);
		}
	}

	/**
	 * copy a screen image from one screen to another, if the old screen has an image.
	 * 
	 * @param oldScreen
	 * @param newScreen
	 */
	public void copyScreenImage(Screen_Element oldScreen, Screen_Element newScreen) throws GXDBManagerException {
		assertTransaction();
		try {
			// get the old screen image
			ScreenImage_Element image = getScreenImage(oldScreen.getParentIndex(), oldScreen.getName());
			// insert only if image is available
			if (image != null) {
				// copy image modification time to copied image
				String modified = m_dbScreens.getScreenImageModificationTime(getDbConnection(), oldScreen.getId(), true);
				image.setScreenID(String.valueOf(newScreen.getId()));
				m_dbScreens.insertScreenImage(getDbConnection(), image, true, null, modified);
			}
		} catch (Throwable t) {
			GXLog.exception(this, t, t.getMessage());
			throw new GXDBManagerException("Failed to copy Screen Image", t);
		}
	}

	public void updateScreenImage(ScreenImage_Element image) throws GXDBManagerException {
		assertTransaction();

		try {
			m_dbScreens.updateScreenImage(getDbConnection(), image);
		} catch (Throwable ex) {
			throw new GXDBManagerException("Failed to update screen image", ex);
		}

	}

	public ScreenImage_Element getScreenImage(String guid) {
		Screen_Element screen = (Screen_Element) getElementByGuid(guid);

		return (screen == null) ? null : getScreenImageInternal(screen.getId());

	}

	/**
	 * Gets all images
	 * 
	 * @return
	 */
	public List<ScreenImage_Element> getAllScreenImages() {
		return getAllScreenImagesInternal();

	}

	/**
	 * returns the screen image for the specified screen ID
	 * 
	 * @param screenID
	 *            index
	 * @return image object
	 */
	private ScreenImage_Element getScreenImageInternal(int screenID) {
		ScreenImage_Element userScreenImage = null;
		try {
			startReadTransaction();
			userScreenImage = getScreenImage(screenID);
		} catch (Throwable t) {
			GXLog.exception(this, t, t.getMessage());

		} finally {
			endTransaction();
		}
		return userScreenImage;
	}

	/**
	 * Gets all screen images
	 * 
	 * @return the images, or null on failure
	 */
	private List<ScreenImage_Element> getAllScreenImagesInternal() {
		List<ScreenImage_Element> userScreenImages = null;

		try {
			startReadTransaction();
			userScreenImages = new ArrayList<ScreenImage_Element>();
			if (getDbConnection().getDB().getDbConfig().isUseGXZAsRepository()) {
				for (final Screen_Element screen : getScreens()) {
					final Screen_Element screenElement = m_tables.getScreenByIndex(screen.getId());
					if ((screenElement != null) && (screenElement.getImageAvailable())) {
						ScreenImage_Element image = screenElement.getScreenImage();
						if (image != null) {
							userScreenImages.add(image);
						}
					}
				}
			} else {
				userScreenImages.addAll(m_dbScreens.getAllScreenImages(getDbConnection()));
			}
		} catch (Throwable t) {
			GXLog.exception(this, t, t.getMessage());
			userScreenImages = null;
		} finally {
			endTransaction();
		}
		return userScreenImages;
	}

	/**
	 * returns the screen image for the specified screen - based on name of screen and folder
	 * 
	 * @param folderIndex
	 *            index of folder having the screen
	 * @param screenName
	 *            name of the screen
	 * @return image object or null if image not found
	 */
	public ScreenImage_Element getScreenImage(int folderIndex, String screenName) throws GXDBManagerException {
		ScreenImage_Element image = null;

		// Nested scopes are allowed, so this works inside a caller's transaction as well as on its
		// own. A nested call leaves the caller's transaction to the caller.
		final boolean isNested = getTransactionState().isInTransaction();
		startReadTransaction();

		try {
			Screen_Element screen = m_tables.getScreen(folderIndex, screenName);
			// An unknown screen name is looked up as screen id 0.
			int screenId = (screen != null) ? screen.getId() : 0;

			// get image of screen
			image = getScreenImage(screenId);

		} catch (Throwable t) {
			if (!isNested) {
				rollbackTransaction();
			}
			throw new GXDBManagerException("Failed to get screen image", t);
		} finally {
			endTransaction();
		}

		return image;
	}

	/**
	 * returns the screen image for the specified screen - based on id of screen
	 * 
	 * @param screenId
	 *            index
	 * @return image object
	 */
	public ScreenImage_Element getScreenImage(int screenId) throws GXDBManagerException {
		ScreenImage_Element image;

		if (getDbConnection().getDB().getDbConfig().isUseGXZAsRepository()) {

			Screen_Element screenElement = m_tables.getScreenByIndex(screenId);
			if ((screenElement != null) && (screenElement.getImageAvailable())) {
				ScreenImage_Element screenImage = screenElement.getScreenImage();
				if (screenImage != null) {
					image = screenImage;
				} else {
					image = null;
				}
			} else {
				image = null;
			}
		} else {
			image = m_dbScreens.getScreenImage(getDbConnection(), screenId);
		}
		return image;
	}

	// =========================================================================
	// Path Manipulations
	// =========================================================================

	/**
	 * returns the path object based on its index
	 * 
	 * @param pathIndex
	 *            the path object index
	 * @return the path object
	 */
	public Path_Element getPath(int pathIndex) {
		return m_tables.getPathByIndex(pathIndex);
	}

	public Paths_Element getPaths() {
		return m_tables.getPaths();
	}

	/**
	 * Returns the element of the exception path configured for the application.<br>
	 * Can be null if non-defined for the application. <br>
	 * 
	 * @return the exception path
	 */
	public GXIMainLogicElement getExceptionPath() {
		// If the configuration cannot be read, the lookup uses an empty guid.
		String exceptionPathGuid = "";
		try {
			exceptionPathGuid = getAppl().getApplicationContext().getConfiguration().getExceptionPathGuid();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex);
		}
		final GXIMainLogicElement exp = getElementByGuid(exceptionPathGuid);
		return exp;
	}

	// =========================================================================
	// Path Steps Manipulations
	// =========================================================================

	/**
	 * returns a pointer to the step object
	 * 
	 * @param stepId
	 *            id of step inside the path
	 * @param pathId
	 *            object identifier
	 * @return the step object
	 */
	public Step_Element getStep(int stepId, int pathId) {
		Path_Element path = m_tables.getPathByIndex(pathId);
		return path.getStepById(stepId);
	}

	// =========================================================================
	// Underlying Connections Management (Services + Pools)
	// =========================================================================

	public String getServiceGuid(String folder, String serviceName, String applName) {
		// A bare service name is joined with the folder, adding a slash when needed. A null folder
		// gives a name starting with "null/".
		if (serviceName.indexOf("/") < 0) {
			if ((folder != null) && !folder.endsWith("/")) {
				folder += "/";
			}
			serviceName = folder + serviceName;
		}

		Service_Element service = getService(serviceName, "");
		if (service != null) {
			return service.getGuid();
		} else {
			return null;
		}
	}

	public Service_Element getServiceByGuid(String guid) {
		return ((Service_Element) getElementByGuid(guid));
	}

	/**
	 * Returns the service based on it's folder and name
	 * 
	 * @param fullPath
	 *            the full service path name
	 * @return the service object
	 */
	public Service_Element getService(String fullPath, String currentFolder) {
		return ((Service_Element) findElementByName(fullPath, 5, currentFolder));
	}

	public Services_Element getServices() { // no need to return folders
		return m_tables.getServices();
	}

	/**
	 * Looks for a connection information set by it's guid
	 * 
	 * @param uniqueId
	 *            the guid of the connection info set
	 * @return a connection info set
	 */
	public ConnectionInfoSet_Element getConnectionInformationSet(String uniqueId) {
		return (ConnectionInfoSet_Element) m_tables.getEntityByGuid(uniqueId);
	}

	public ConnectionInfoSet_Element getConnectionInformationSetByName(String setName) {
		return m_tables.getConnectionInformationSetByName(setName);
	}

	public RPC_Element getRPC(int rpcIndex) {
		return m_tables.getRPCByIndex(rpcIndex);
	}

	public RPC_Element getRPC(int folderId, String rpcName) {
		return m_tables.getRPC(folderId, rpcName);
	}

	/**
	 * Returns the previous exception procedure, if any, and clears it
	 * 
	 * @return the procedure element
	 */
	public Procedure_Element getPreviousExceptionProcedure() {
		Procedure_Element reply = null;
		if (m_previousExceptionProcedure != null) {
			reply = m_previousExceptionProcedure;
			m_previousExceptionProcedure = null;
		}
		return reply;
	}

	public Procedure_Element getProcedure(String procedureName) {
		return ((Procedure_Element) findElementByName(procedureName, 9, "/"));
	}

	/**
	 * make sure that a procedure is not listed as a member of the same group twice
	 * 
	 * @param procedure
	 * @throws GXDBManagerException
	 */
	private void checkAndRemoveDuplicateProcedureGroups(Procedure_Element procedure) throws GXDBManagerException {
		// get non-duplicated list
		Collection<MemberOfGroup_Element> list = removeDuplicatedProcedureGroups(procedure);

		// first clear the "group member" list of this procedure and then add non-duplicated only
		procedure.removeAllMemberOfGroup();
		for (MemberOfGroup_Element procedureMember : list) {
			procedure.addMemberOfGroup(procedureMember);
		}
	}

	/**
	 * Returns the group memberships of the procedure without duplicated group ids
	 * 
	 * @param procedure
	 * @return a filtered list of original MemberOfGroup_Element procedures
	 */
	protected Collection<MemberOfGroup_Element> removeDuplicatedProcedureGroups(Procedure_Element procedure) {
		// memberships by group id
		Map<Integer, MemberOfGroup_Element> procedureGroupsWithNoDuplications = new HashMap<Integer, MemberOfGroup_Element>();
		MemberOfGroup_Element currentMemberOfGroup = null;
		for (int i = 0, length = procedure.getMemberOfGroupCount(); i < length; i++) {
			currentMemberOfGroup = procedure.getMemberOfGroupAt(i);
			// The first membership with a given group id is kept; later duplicates are dropped.
			// HashMap values do not keep the original order.
			if (!procedureGroupsWithNoDuplications.containsKey(currentMemberOfGroup.getId())) {
				procedureGroupsWithNoDuplications.put(currentMemberOfGroup.getId(), currentMemberOfGroup);
			}
		}
		return procedureGroupsWithNoDuplications.values();
	}

	/**
	 * Fires the appropriate event for update of a procedure which is in a procedure group. The
	 * operations done are:
	 * <ul>
	 * <li>calculate membership difference between the two procedures</li>
	 * <li>For all groups added fire an "add procedure to group" event</li>
	 * <li>For all groups removed fire a "remove procedure from group" event</li>
	 * </ul>
	 * 
	 * @param oldProc
	 *            the version of the procedure before it was updated
	 * @param newProc
	 *            the updated element
	 */
	private void checkProcedureForProcedureGroupEvents(GXIProcedureGroupMember oldProc, GXIProcedureGroupMember newProc)
			throws GXDBManagerException {
		List<ProcedureGroup_Element> addGroups = null;
		List<ProcedureGroup_Element> delGroups = null;
		final boolean isAddAll = (oldProc == null);
		final boolean isRemoveAll = (newProc == null);

		if (!isRemoveAll) {
			// search for added
			addGroups = new ArrayList<ProcedureGroup_Element>();

			for (Enumeration<MemberOfGroup_Element> newEn = newProc.getMemberOfGroup_List(); newEn.hasMoreElements();) {
				int id = newEn.nextElement().getId();
				final ProcedureGroup_Element addGroup = m_tables.getProcedureGroup(id);

				// event fired if is adding all or group was in new proc and was not in old proc
				if ((addGroup != null) && (isAddAll || (oldProc.getMemberOfGroupById(id) == null))) {
					addGroups.add(addGroup);
				}
			}
		}
		if (!isAddAll) {
			// search for deleted
			delGroups = new ArrayList<ProcedureGroup_Element>();

			for (Enumeration<MemberOfGroup_Element> oldEn = oldProc.getMemberOfGroup_List(); oldEn.hasMoreElements();) {
				int id = oldEn.nextElement().getId();
				final ProcedureGroup_Element delGroup = m_tables.getProcedureGroup(id);

				// event fired if is removing all or group was in old proc and was not in new proc
				if (delGroup != null && (isRemoveAll || (newProc.getMemberOfGroupById(id) == null))) {
					delGroups.add(delGroup);
				}
			}
		}
		// fire up
		GXDBEvent addEv;
		if (addGroups != null) {
			for (final ProcedureGroup_Element group : addGroups) {
				addEv = new GXDBEvent(group, GXDBEvent.PROCEDURE_GROUP_ADD_PROC, newProc);
				raiseRecordChangeEvent(addEv);

				// remove the group from the cache so it will be reloaded
				m_runtimeResource.clearFromCache(Core_Element.ATT_Type_PROCEDURE_GROUP, group.getGuid());

				// With an import file there is no database table of members, so the membership is
				// also added to the in-memory group, once per procedure.
				if (m_isDbImportFile) {
					MemberProcedure_Element addedProc = new MemberProcedure_Element();
					addedProc.setCore(newProc.getCoreElement());
					addedProc.setGuid(newProc.getGuid());
					addedProc.setId(newProc.getId());
					addedProc.setName(newProc.getName());
					addedProc.setParentIndex(newProc.getParentIndex());
					addedProc.setProcedureType(newProc.getProcedureType());
					addedProc.setType(newProc.getType());
					if (!GXElementsUtil.isProcedureAlreadyInGroup(group, m_tables.getElementByGuid(addedProc.getGuid()))) {
						group.addMemberProcedure(addedProc);
					}
				}
			}
		}
		GXDBEvent delEv;
		if (delGroups != null) {
			for (final ProcedureGroup_Element group : delGroups) {
				delEv = new GXDBEvent(group, GXDBEvent.PROCEDURE_GROUP_REMOVE_PROC, oldProc);
				raiseRecordChangeEvent(delEv);

				// Update cache
				m_runtimeResource.clearFromCache(Core_Element.ATT_Type_PROCEDURE_GROUP, group.getGuid());
			}
		}
	}

	/**
	 * Fires the appropriate event for update of a procedure group which holds some procedure. The
	 * operations done are:
	 * <ul>
	 * <li>calculate membership difference between the two groups</li>
	 * <li>For all procedures added fire an "add group to procedure" event</li>
	 * <li>For all procedures removed fire a "remove procedure from group" event</li>
	 * </ul>
	 * 
	 * @param oldGroup
	 *            the version of the group before it was updated
	 * @param newGroup
	 *            the updated element
	 */
	private void checkProcedureGroupForProcedureEvents(ProcedureGroup_Element oldGroup, ProcedureGroup_Element newGroup)
			throws GXDBManagerException {
		List<GXIProcedureGroupMember> addProcs = null;
		List<GXIProcedureGroupMember> delProcs = null;
		final boolean isAddAll = (oldGroup == null);
		final boolean isRemoveAll = (newGroup == null);

		if (!isRemoveAll) {
			// search for added
			addProcs = new ArrayList<GXIProcedureGroupMember>();

			String uniqueId;
			GXIProcedureGroupMember addProc;
			for (Enumeration<MemberProcedure_Element> newEn = newGroup.getMemberProcedure_List(); newEn.hasMoreElements();) {
				uniqueId = (newEn.nextElement()).getGuid();
				addProc = (GXIProcedureGroupMember) getElementByGuid(uniqueId);

				// event fired if is adding all or procedure was in new group and was not in old group
				if (isAddAll || (oldGroup.getMemberProcedureByGuid(uniqueId) == null)) {
					addProcs.add(addProc);
				}
			}
		}
		if (!isAddAll) {
			// search for deleted
			delProcs = new ArrayList<GXIProcedureGroupMember>();

			String uniqueId;
			GXIProcedureGroupMember delProc;
			for (Enumeration<MemberProcedure_Element> oldEn = oldGroup.getMemberProcedure_List(); oldEn.hasMoreElements();) {
				uniqueId = (oldEn.nextElement()).getGuid();
				delProc = (GXIProcedureGroupMember) getElementByGuid(uniqueId);

				// event fired if is removing all or procedure was in old group and was not in new group
				if (isRemoveAll || (newGroup.getMemberProcedureByGuid(uniqueId) == null)) {
					delProcs.add(delProc);
				}
			}
		}
		// fire up
		GXDBEvent addEv;
		if (addProcs != null) {
			for (final GXIProcedureGroupMember proc : addProcs) {
				addEv = new GXDBEvent(proc, GXDBEvent.PROCEDURE_ADD_GROUP, newGroup);
				raiseRecordChangeEvent(addEv);
			}
		}
		GXDBEvent delEv;
		if (delProcs != null) {
			for (final GXIProcedureGroupMember proc : delProcs) {
				delEv = new GXDBEvent(proc, GXDBEvent.PROCEDURE_REMOVE_GROUP, oldGroup);
				raiseRecordChangeEvent(delEv);
			}
		}
	}

	public ProcedureGroup_Element getProcedureGroup(String procedureGroupName) {
		return getProcedureGroup(procedureGroupName, "/");
	}

	public ProcedureGroup_Element getProcedureGroup(String procedureGroupName, String workingFolder) {
		return ((ProcedureGroup_Element) findElementByName(procedureGroupName, 10,
				workingFolder));
	}

	public ProcedureGroups_Element getProcedureGroups() {
		return m_tables.getProcedureGroups();
	}

	public BusinessEntities_Element getBusinessEntities() {
		return m_tables.getBusinessEntities();
	}

	/**
	 * Check for recursive loop calls when updating business entities
	 */
	private void checkForRecursiveReference(boolean isInitialCall, Core_Element originalBusinessEntity, Core_Element child,
			Enumeration<Object> attributes) {

		// Throws with a null message when a referenced entity is the original one. The outermost
		// call wraps it with a message naming the data structure that closes the loop.
		if ((originalBusinessEntity != null) && (child != null) && (originalBusinessEntity.getType() == child.getType())
				&& (originalBusinessEntity.getGuid().equals(child.getGuid()))) {
			throw new GXGeneralRuntimeException(null);
		} else if ((originalBusinessEntity != null) && (attributes != null)) {
			Object currAttribute;
			String businessRefGuid = "";
			GXIMainLogicElement recursiveElem;
			BusinessEntity_Element currEntity;
			while (attributes.hasMoreElements()) {
				currAttribute = attributes.nextElement();
				if ((currAttribute != null) && (currAttribute instanceof Attribute_Element)
						&& (((Attribute_Element) currAttribute).getType() == 5)) {
					businessRefGuid = ((Attribute_Element) currAttribute).getBusinessEntityGuid();
					recursiveElem = null;
					if (businessRefGuid != null) {
						recursiveElem = getElementByGuid(businessRefGuid);
					}
					if ((recursiveElem != null) && (recursiveElem instanceof BusinessEntity_Element)) {
						currEntity = (BusinessEntity_Element) recursiveElem;
						try {
							// recursive call to the child
							checkForRecursiveReference(false, originalBusinessEntity, recursiveElem.getInfoCore(), currEntity
									.getBusinessCoreAttributesAttribute_List());
						} catch (GXGeneralRuntimeException rte) {
							if (isInitialCall) {
								throw new GXGeneralRuntimeException(
										"This Data Structure cannot be updated as you have created a recursive reference.\n"
												+ "Define the entity without using the Data Structure: " + recursiveElem.getName()
												+ ".", rte);
							}
							throw rte;
						}
					}
				}
			}
		}
	}

	public HostTable_Element getHostTable(int tableId) {
		return m_tables.getHostTable(tableId);
	}

	public HostTable_Element getHostTable(String hostTableName, String workingFolder) {
		return (HostTable_Element) findElementByName(hostTableName, 13, workingFolder);
	}

	public HostTables_Element getHostTables() {
		return m_tables.getHostTables();
	}

	public HostTables_Element getHostTablesByInvokedScreenGuid(String screenGuid) {
		Screen_Element screen = (Screen_Element) getElementByGuid(screenGuid);
		if (screen != null) {
			return getHostTablesByInvokedScreen(screen);
		}
		return null;
	}

	public HostTables_Element getHostTablesByInvokedScreen(String screenName) {
		Screen_Element screen = getScreen(screenName);
		return getHostTablesByInvokedScreen(screen);

	}

	public HostTables_Element getHostTablesByInvokedScreen(Screen_Element screen) {

		FolderItems_Element items = getReferringElements((GXICoreElement) screen);
		HostTables_Element screenTables = new HostTables_Element();

		for (int i = 0; i < items.getInfoCount(); i++) {
			Info_Element item = items.getInfoAt(i);

			if (item.getType() == Core_Element.ATT_Type_HOST_TABLE) {

				HostTable_Element hostTable = getHostTable(item.getId());
				// Among the referrers, only tables whose invoked object is this screen are kept.
				if ((hostTable.getInvokedObject()).getCore().equals(screen.getCoreElement())) {
					screenTables.addHostTable(hostTable);
				}
			}
		}
		return screenTables;
	}

	// =========================================================================
	// Listener Related Facilities
	// =========================================================================

	/**
	 * Adds an GXIRepositoryStateListener.
	 * 
	 * @param listener
	 */
	public void addRepositoryStateListener(GXIRepositoryStateListener listener) {
		m_stateListeners.addListener(listener);
	}

	/**
	 * Removes an GXIRepositoryStateListener.
	 * 
	 * @param listener
	 */
	public void removeRepositoryStateListener(GXIRepositoryStateListener listener) {
		m_stateListeners.removeListener(listener);
	}

	/**
	 * Adds an GXIDBListener.
	 * 
	 * @param listener
	 */
	public void addDBListener(GXIDBListener listener) {
		m_dbListeners.addListener(listener);
	}

	/**
	 * Removes a GXIDBListener
	 * 
	 * @param listener
	 *            may be null
	 */
	public void removeDBListener(GXIDBListener listener) {
		if (null != listener) {
			m_dbListeners.removeListener(listener);
		}
	}

	/**
	 * Adds an GXIDBValidator.
	 * 
	 * @param validator
	 */
	public void addValidator(GXIDBValidator validator) {
		m_validators.addListener(validator);
	}

	/**
	 * Removes an GXIDBValidator.
	 * 
	 * @param validator
	 *            may be null
	 */
	public void removeValidator(GXIDBValidator validator) {
		if (null != validator) {
			m_validators.removeListener(validator);
		}
	}

	private void raiseRecordChangeEvent(GXIMainLogicElement newElem, GXIMainLogicElement oldElem, int parentId, int type,
			boolean isMassUpdate) throws GXDBManagerException {
		// fire up
		GXDBEvent ev = new GXDBEvent(newElem, oldElem, parentId, type, isMassUpdate);
		raiseRecordChangeEvent(ev);
	}

	/**
	 * Validate and fire the event; during a transaction the event is queued until its end
	 * 
	 * @param ev
	 * @throws GXDBManagerException
	 */
	private void raiseRecordChangeEvent(GXDBEvent ev) throws GXDBManagerException {
		// Validators run first and may throw, which stops the event. During a transaction the
		// event is queued and sent only when the outermost scope ends successfully; a rollback
		// discards it.
		m_validators.getProxy().validateRecord(ev);
		if (m_transactionState.isInTransaction()) {
			// Queue events to dispatch at end transaction
			m_dbEvents.add(ev);

		} else {
			m_dbListeners.getProxy().recordsChanged(this, Arrays.asList(ev));
		}
	}

	/**
	 * Returns the infos of the entities referring (recursively) to the given element
	 * 
	 * @param elem
	 *            the referenced element
	 * 
	 * @return the referring entities' infos
	 */
	public FolderItems_Element getReferringElements(GXICoreElement elem) {
		final FolderItems_Element reply = new FolderItems_Element();
		GXIDescriptor descriptor = ((GXHandlerApplicationContext) getAppl().getApplicationContext()).getDescriptor(elem
				.getGuid());
		Set<GXEntityByGuidReference<GXIEntity>> refs = getServerContext().getReferenceLookup().getReferringEntitiesRecursive(
				descriptor);

		for (GXIReference ref : refs) {

			GXIDescriptor desc = ref.getTarget();
			// getElementByGuid may return null for a referrer that is not in memory, which makes
			// this throw.
			if (desc instanceof GXIEntityDescriptor) {
				// Must get full element, can't create it out of core.
				reply.addInfo(getElementByGuid(desc.getGuid()).getInfo());
			}
		}
		return reply;
	}

	public GXApplicationRuntimeResource getRuntimeResource() {
		return m_runtimeResource;
	}

	public GXIMainLogicElement getElementByName(int folderIndex, GXICoreElement elem) {
		String elemName = elem.getName();
		// check if a specific folder should be located
		int separatorIndex = elemName.lastIndexOf("/");
		if (separatorIndex >= 0) {
			String folderPath = elemName.substring(0, separatorIndex + 1);
			elemName = elemName.substring(separatorIndex + 1);
			// A name containing a path overrides the given folder index.
			folderIndex = GXElementHandler.getFolderIdFromPath(getFolders(), folderPath);
		}

		GXIMainLogicElement foundElement = getElementByName(folderIndex, elem.getType(), elemName);

		if (foundElement != null) {
			// Writes the found id back into the caller's core.
			elem.setId(foundElement.getId());
		}

		return foundElement;
	}

	/** sort the path actions in memory */
	public void sortPathActions(int pathId) {
		GXPathDBManagerUtil.sortActions(pathId, m_tables, m_appl.getConfig());
	}

	/**
	 * Called if one of the records has changed.
	 * 
	 * @param ev
	 *            the event object
	 * @throws GXDBManagerException
	 */
	@Override
	public void validateRecord(GXDBEvent ev) throws GXDBManagerException {
		// Before we do any thing else, mark applicable transaction folders...
		if (null != ev.getOldEntity()) {
			// Both the old and the new parent folder are marked, so a move updates both folders at
			// the end of the transaction.
			getTransactionState().markTransactionFolders(ev.getOldEntity().getParentGuid());
		}
		if (null != ev.getNewEntity()) {
			getTransactionState().markTransactionFolders(ev.getNewEntity().getParentGuid());
		}

		switch (ev.getType()) {

		// If a field mapping of a screen group was changed, check for contradictions
			case GXDBEvent.MAPPING_INSERT :
			case GXDBEvent.MAPPING_UPDATE : {

				GXIMainLogicElement screenGroup = ev.getNewEntity();

				// Only screen groups (subtype 30) are checked; a contradiction is logged as a
				// warning and does not block the change.
				if (screenGroup.getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP) {

					List<GXOldScreenGroupEntity> allGroups = getScreenGroups();
					int otherGroupsCount = allGroups.size() - 1;
					if (otherGroupsCount == 0) {
						return;
					}

					// Get all the screens referencing the group
					FolderItems_Element items = getReferringElements(screenGroup);

					int count = items.getInfoCount();
					Map<String, GXIMainLogicElement> groups = new HashMap<String, GXIMainLogicElement>();
					for (int i = 0; i < count; i++) {
						Info_Element info = items.getInfoAt(i);
						// Only plain screens (type 3, subtype 0) contribute other groups, and
						// scanning stops once every other group is found.
						if (info.getType() == Core_Element.ATT_Type_SCREEN && info.getSubType() == Info_Element.ATT_SubType_NONE) {
							GXIMainLogicElement element = getEntityByGuid(info.getGuid());
							GXOldAbstractScreenEntity screenEntity = (GXOldAbstractScreenEntity) element;
							Screen_Element screen = screenEntity.getScreen();

							int groupCount = screen.getExplicitGroupCount();
							for (int j = 0; j < groupCount; j++) {
								String currGuid = screen.getExplicitGroupAt(j).getGuid();
								if (!currGuid.equals(screenGroup.getGuid())) {
									if (!groups.containsKey(currGuid)) {
										groups.put(currGuid, getEntityByGuid(currGuid));
									}
								}
							}

							// all the other groups were found, no need for anything else
							if (groups.size() == otherGroupsCount) {
								break;
							}
						}
					}

					if (groups.size() > 0) {
						GXOldScreenGroupEntity[] groupArr = new GXOldScreenGroupEntity[groups.size() + 1];
						int tempGroupsCount = 0;
						groupArr[tempGroupsCount++] = (GXOldScreenGroupEntity) screenGroup;

						for (GXIMainLogicElement group : groups.values()) {
							groupArr[tempGroupsCount++] = (GXOldScreenGroupEntity) group;
						}
						String error = GXElementsUtil.findScreenGroupsMappingsContradictions(groupArr, getAppl());
						if (error != null) {
							final StringBuffer sb = new StringBuffer("Validation error while ");
							if (ev.getType() == GXDBEvent.MAPPING_INSERT) {
								sb.append("inserting");
							} else {
								sb.append("updating");
							}
							sb.append(" field mapping \"").append(ev.getNewMappingName()).append("\". ");
							sb.append(error);
							GXLog.warning(this, sb.toString());
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Check the validity of the invoked object in the repository. Throws an exception if not found,
	 * otherwise the method has no results.
	 * 
	 * @param table
	 */
	private void verifyInvokedObjectExists(HostTable_Element table) throws GXDBManagerException {
		Core_Element core = table.getInvokedObjectCore();
		if (getElement(core.getId(), core.getType()) == null) {

			GXLog.error(this, "The invoked " + GXElementHandler.getCoreTypeAsString(core.getType()) + " '" + core.getName()
					+ "' with index " + core.getId() + " doesn't exist in the repository");

			throw new GXDBManagerException("The invoked " + GXElementHandler.getCoreTypeAsString(core.getType()) + " '"
					+ core.getName() + "' doesn't exist in the repository", null);
		}
	}

	/**
	 * Defines for which entity types massive insert are allowed
	 * 
	 * @param type
	 *            the entity type
	 * @return true if so, false otherwise.
	 */
	private static boolean isMassInsertAvailable(int type) {
		return (type == Core_Element.ATT_Type_FIELD) || (type == Core_Element.ATT_Type_SCREEN);
	}

	/**
	 * Defines for which entity types mass update events are raised
	 * 
	 * @param type
	 *            the entity type
	 * @return true if mass support is available for this entity type
	 */
	private static boolean isMassUpdateEvent(int type) {
		return (type == Core_Element.ATT_Type_FIELD) || (type == Core_Element.ATT_Type_SCREEN)
				|| (type == Core_Element.ATT_Type_GUI_ELEMENT);
	}

	/**
	 * Validates the new name of the element and throws if the new name conflicts with other
	 * element's name.
	 * 
	 * @param newElem
	 * @param oldElem
	 * @throws GXDBManagerException
	 */
	private void validateElementName(GXIMainLogicElement newElem, GXIMainLogicElement oldElem) throws GXDBManagerException {

		int type = newElem.getType();
		String typeAsStr = GXElementHandler.getCoreTypeAsString(type);

		if (oldElem == null) {
			throw new GXDBManagerException("A " + typeAsStr + " with the name '" + newElem.getName() + "' does not exist.",
					null);
		}

		GXIMainLogicElement element = null;
		// look for the element by it's new location
		element = getElementByName(newElem.getParentIndex(), type, newElem.getName());

		// if the element was found but is the same element we are trying to update
		// so it is ok (we just renamed it)
		if (element != null && ((element.getId() != newElem.getId())
				&& (element.getVisibility() != Core_Element.ATT_Visibility_PRIVATE))) {
			// compare folder for better error message
			if (newElem.getParentIndex() == oldElem.getParentIndex()) { // same folder
				throw new GXDBManagerException("Cannot rename " + typeAsStr + " '" + newElem.getName() + "': A " + typeAsStr
						+ " with the name you specified already exists, choose another name.", null);
			} else { // moved
				throw new GXDBManagerException("Cannot move " + typeAsStr + " '" + newElem.getName()
						+ "' to the new location: It already contains a " + typeAsStr
						+ " with the name you specified, choose another name.", null);
			}
		}
		if (!GXStringUtil.isLegalStringForCodeGeneration(newElem.getName())) {
			GXLog.warning(this, "\"" + newElem.getName() + "\" is a reserved word for entities and therefore not recommended for usage.");
		}
	}

	/**
	 * Finalizes the update before the element is refreshed from the DB
	 * 
	 * @param newElem
	 * @param oldElem
	 * @param isMassUpdate
	 *            if the transaction is a mass update
	 * @throws GXDBManagerException
	 *             if needed
	 */
	private void finalizeUpdateBeforeRefresh(GXIMainLogicElement newElem, GXIMainLogicElement oldElem, boolean isMassUpdate)
			throws GXDBManagerException {
		// The info is copied before the mass-update branch overwrites the element's info, so its
		// created, updated, user and description values can be restored afterwards.
		Info_Element newInfo = newElem.getInfo().clone(true);

		int type = newElem.getType();
		// store updated element in mass update mode
		if ((type == Core_Element.ATT_Type_SCREEN) || (type == Core_Element.ATT_Type_FIELD)) {
			m_tables.removeGeneralElement(oldElem.getInfo());
			if (isMassUpdate) {
				String newName = newElem.getName();

				if (type == Core_Element.ATT_Type_SCREEN) {
					// keep info
					newElem.setInfo(oldElem.getInfo());
					// restore name
					newElem.setName(newName);

					m_tables.addGeneralElement(newElem);
					// detect mapping changes
					detectMappingChanges(oldElem, newElem, true);
				} else {

					// copy the changed members into the old field and store it
					Field_Element oldField = (Field_Element) oldElem;
					Field_Element newField = (Field_Element) newElem;

					oldField.setName(newName);
					oldField.setLength(newField.getLength());
					oldField.setDataType(newField.getDataType());
					oldField.setExampleValue(newField.getExampleValue());
					oldField.setInputMask(newField.getInputMask());
					oldField.setParentIndex(newField.getParentIndex());
					// For fields, the old instance stays in memory with the changed values copied
					// in.
					m_tables.addGeneralElement(oldField);

					adjustInfo(newInfo, oldField);

				}
			}

			// Host tables are cleared from the runtime cache because they may depend on changed
			// screens or fields.
			m_runtimeResource.clearFromCache(Core_Element.ATT_Type_HOST_TABLE);

		}
		// finally restore the saved info members of the element
		adjustInfo(newInfo, newElem);
	}

	/*
	 * Copies the created, last updated, modifying user and description values of the info to the element.
	 */
	void adjustInfo(Info_Element info, GXIMainLogicElement newElem) {
		newElem.setCreated(info.getCreated());
		newElem.setLastUpdated(info.getLastUpdated());
		newElem.setModifyingUser(info.getModifyingUser());
		newElem.setDescription(info.getDescription());
	}

	/**
	 * Finalizes procedures, screen groups or fields update after the entity has been refreshed from
	 * the DB.
	 * 
	 * @param newElemGuid
	 * @param oldElem
	 * @throws GXDBManagerException
	 */
	private void finalizeUpdate(String newElemGuid, GXIMainLogicElement oldElem) throws GXDBManagerException {

		// the element as refreshed from the DB
		final GXIMainLogicElement elem = getEntityByGuid(newElemGuid);

		if (elem instanceof GXIProcedureGroupMember) {
			checkProcedureForProcedureGroupEvents((GXIProcedureGroupMember) oldElem, (GXIProcedureGroupMember) elem);
		}

		if (elem instanceof ProcedureGroup_Element) {
			checkProcedureGroupForProcedureEvents((ProcedureGroup_Element) oldElem, (ProcedureGroup_Element) elem);
		}
		if ((elem instanceof GXOldScreenEntity)) {
			((GXOldScreenEntity) elem).applyGroupInheritance(m_tables);
		}
		// if field was updated we need to update screens referring to it
		if ((elem instanceof Field_Element)) {
			Core_Element curr;
			GXOldAbstractScreenEntity screen;
			FolderItems_Element items = getReferringElements((GXICoreElement) elem);
			for (int i = 0; i < items.getInfoCount(); i++) {
				curr = items.getInfoAt(i).getCore();
				if (curr.getType() == Core_Element.ATT_Type_SCREEN) {
					screen = m_tables.getScreenEntity(curr.getGuid());
					if ((screen != null) && (screen instanceof GXOldScreenEntity)) {
						((GXOldScreenEntity) screen).applyGroupInheritance(m_tables);
						screen.clearCachedEntity();
					}
				}
			}

		}
		elem.clearCachedEntity();
	}

	public void clearDbConnection() {
		getTransactionState().clearDbConnection();
	}

	public FolderItems_Element deleteFolderItems(String currentUser, int folderId, FolderItems_Element folderItems)
			throws GXDBManagerException, GXCantDeleteReferencedEntityException {
		FolderItems_Element deletedFolderItems = new FolderItems_Element();

		if (folderItems != null && folderItems.getInfoCount() > 0) {

			try {
				// All deletes run in one mass-update transaction. Dependents are deleted before
				// what they depend on; folders come after their contents and connection objects
				// last.
				startTransaction(currentUser, true);

				int totalCount = 0;
				// delete by type, dependent entities first

				// - delete databases
				totalCount += recursiveDeleteFolderItemsByType(folderId, 16, folderItems,
						deletedFolderItems);

				// - delete tables
				totalCount += recursiveDeleteFolderItemsByType(folderId, 13, folderItems, deletedFolderItems);

				// - delete business entities
				totalCount += recursiveDeleteFolderItemsByType(folderId, 14, folderItems,
						deletedFolderItems);

				// - delete procedures
				totalCount += recursiveDeleteFolderItemsByType(folderId, 9, folderItems,
						deletedFolderItems);

				// - delete procedure groups
				totalCount += recursiveDeleteFolderItemsByType(folderId, 10, folderItems,
						deletedFolderItems);

				// - delete RPCs
				totalCount += recursiveDeleteFolderItemsByType(folderId, 8, folderItems,
						deletedFolderItems);

				// - delete services
				totalCount += recursiveDeleteFolderItemsByType(folderId, 5, folderItems,
						deletedFolderItems);

				// - delete paths
				totalCount += recursiveDeleteFolderItemsByType(folderId, 4, folderItems,
						deletedFolderItems);

				// - delete screens
				totalCount += recursiveDeleteFolderItemsByType(folderId, 3, folderItems,
						deletedFolderItems);

				// - delete fields
				totalCount += recursiveDeleteFolderItemsByType(folderId, 2, folderItems,
						deletedFolderItems);

				// data transformation object
				totalCount += recursiveDeleteFolderItemsByType(folderId, 19, folderItems,
						deletedFolderItems);
				
				totalCount += recursiveDeleteFolderItemsByType(folderId, 21, folderItems,
						deletedFolderItems);

				// - folders
				totalCount += recursiveDeleteFolderItemsByType(folderId, 1, folderItems,
						deletedFolderItems);

				// - other connection objects
				totalCount += recursiveDeleteFolderItemsByType(folderId,
						7, folderItems, deletedFolderItems);

				totalCount += recursiveDeleteFolderItemsByType(folderId, 20,
						folderItems, deletedFolderItems);
				
				totalCount += recursiveDeleteFolderItemsByType(folderId, 22,
						folderItems, deletedFolderItems);

				GXLog.info(this, "deleted " + totalCount + " items");
			} catch (Throwable e) {

				GXLog.exception(this, e, e.getMessage());
				rollbackTransaction();

				// Other failures are rolled back and swallowed, and the partly filled result is
				// returned.
				if (e instanceof GXDBManagerException) {
					throw (GXDBManagerException) e;
				}
			} finally {
				endTransaction();
			}
		}
		return deletedFolderItems;
	}

	/**
	 * Deletes the given items of the given type, descending recursively into the given folders.
	 * Folders found on the way are added to the deleted folder items.
	 * 
	 * @param folderId
	 *            id of folder to search under
	 * @param type
	 *            type of elements to delete
	 * @param folderItems
	 *            the items to delete
	 * @param o_folderItems
	 *            receives the infos of the folders found
	 * @return total number of deleted elements under (or below) given folder
	 * @throws GXDBManagerException
	 *             thrown if deletion failed
	 */
	private int recursiveDeleteFolderItemsByType(int folderId, int type, FolderItems_Element folderItems,
			FolderItems_Element o_folderItems)

	throws GXDBManagerException {

		if (folderItems == null) {
			return 0;
		}

		int deletedCount = 0;
		int itemCount = folderItems.getInfoCount();

		if (itemCount > 0) {

			String typeAsStr = GXElementHandler.getCoreTypeAsString(type);

			// Walks backwards through the items. Folder contents are deleted for each type pass,
			// and the folder itself only in the folder pass. A folder's info is added again on
			// every pass.
			for (int i = itemCount - 1; i >= 0; i--) {
				Info_Element info = folderItems.getInfoAt(i);
				GXIMainLogicElement entity = getElementFromCoreElement(folderId, info.getCore(), false);

				if (entity != null) {
					int entityType = entity.getType();

					if (entityType == Core_Element.ATT_Type_FOLDER) {
						deletedCount += recursiveDeleteFolderItemsByType(entity.getId(), type,
								getFolderContent(entity.getId(), 0), o_folderItems);
						// add the info of the folder to the deleted folders
						o_folderItems.addInfo(info);
					}

					if (entityType == type) {
						if (entityType == Core_Element.ATT_Type_SCREEN) {
							GXOldAbstractScreenEntity abstractEntity = (GXOldAbstractScreenEntity) getEntityByGuid(entity
									.getGuid());
							deleteElement(abstractEntity, true);
						} else {
							deleteElement(entity, true);
						}
						GXLog.info(this, "deleted " + typeAsStr + " " + getElementFormattedName(entity, true));
						deletedCount++;
					}
				}
			}
		}
		return deletedCount;
	}

	/** Finds the element matching the given core: by guid, by id or by name */
	private GXIMainLogicElement getElementFromCoreElement(int folderId, GXICoreElement info, boolean ignoreFolderInfo) {

		final String infoGuid = info.getGuid();

		if ((infoGuid != null) && (infoGuid.length() > 0)) {
			return getElementByGuid(infoGuid);
		}
		// -10 marks a core that is found by name instead of by id.
		if (ignoreFolderInfo || ((info.getId() == -10))) {
			return getElementByName(folderId, info);
		} else {
			return getElement(info.getId(), info.getType());
		}
	}

	public String getApplicationId() {
		return m_appl.getGuid();
	}

	public void initMapAnalyzer() {
		m_mapAnalyzer.init(createApprovedApplicationMapStepList());
	}

	@Override
	public long getTopRevision() {
		return m_tables.getTopRevision();
	}

	@Override
	public void transactionStart() {
		m_dbEvents.clear();
	}

	@Override
	public void transactionRollback() {
		// Discard events
		m_dbEvents.clear();
	}

	@Override
	public void transactionEnd() {
		// The queued list is handed to the listeners and then cleared, so the listeners must not
		// keep a reference to it.
		if (!m_dbEvents.isEmpty()) {
			m_dbListeners.getProxy().recordsChanged(this, m_dbEvents);
			m_dbEvents.clear();
		}
	}

	public GXAppl getAppl() {
		return m_appl;
	}

	public int getCurrentLastIndex(int type) {
		return m_tables.getCurrentLastIndex(type);
	}

}
