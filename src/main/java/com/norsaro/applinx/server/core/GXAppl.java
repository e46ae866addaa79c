/*
 * Manages the lifecycle of one server-side application. start loads the repository, or switches to
 * the inner database. It then starts host connection services, the emulation server when the
 * adapter needs it and the program connection manager, and deploys auto-deploy procedure groups;
 * reloadApplication and stop rebuild or tear these parts down. A read-write lock guards the
 * application resource: start, reloadApplication and stop hold the write lock, and getAppResources
 * takes the read lock and refuses access while the repository state is NOT_AVAILABLE. Session,
 * deployment, repository-state and connection-pool events are relayed to registered listeners.
 * Client base objects, pooled host field containers, flow database and program connections, and
 * code-page translation are also provided here.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXAttachToSessionRequest;
import com.norsaro.applinx.baseobject.GXClientBaseObjectFactory;
import com.norsaro.applinx.baseobject.GXConnectionException;
import com.norsaro.applinx.baseobject.GXCreateSessionRequest;
import com.norsaro.applinx.baseobject.GXGeneralException;
import com.norsaro.applinx.baseobject.GXIClientBaseObject;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDeploymentException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotAvailableException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotSyncException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.flow.GXFlowDBObject;
import com.norsaro.applinx.common.runtime.GXISessionListener;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.GXSessionEvent;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXInnerDataBaseHandler;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.applinx.server.core.flow.GXDBConnection;
import com.norsaro.applinx.server.core.flow.GXDBConnectionManager;
import com.norsaro.applinx.server.core.message.GXHostFieldsContainer;
import com.norsaro.applinx.server.core.program.GXIProgramCommunicator;
import com.norsaro.applinx.server.core.program.GXProgramConnectionManager;
import com.norsaro.applinx.server.core.services.GXApplicationServices;
import com.norsaro.applinx.server.core.services.GXHostConnectionServiceManager;
import com.norsaro.applinx.server.core.services.GXIConnectionPoolStateListener;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.applinx.server.logging.GXMonitoringData;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXDeploymentErrorEvent;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXDeploymentEvent;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXIDeploymentListener;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXServerWSDeploymentHandler;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXStateChangedEvent;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.GXBusinessEntitySchemaUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXScreenGroupsPriorityComparator;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.Services_Element;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.emulation.GXTCodePage;
import com.norsaro.util.GXEnvironmentUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.thread.GXSimpleObjectPool;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class is involved with all Applications related parts of the Server: load/unload, conversion,
 * load repository, database connection, etc.
 */
public class GXAppl extends GXAbstractServerObject
        implements
        GXILegacyTypeSerializer,
        GXISessionListener,
        GXIDeploymentListener
{
    /**
     * Sub-directories of the application directory.
     */
    protected static final List<String> appSubDirectories = new LinkedList<String>();

    /**
     * Runs once at class load, so every instance shares the same two entries, "records" and "db",
     * in this list.
     */
    static
    {
        appSubDirectories.add("records");
        appSubDirectories.add("db");
    }

    /**
     * Holds the application and repository states. start registers it as a repository state
     * listener and stop removes it, so it only receives fireRepositoryStateChanged calls between
     * those two points.
     */
    private final GXApplicationStateManager m_stateManager = new GXApplicationStateManager();


    private String m_name;
    /**
     * Fixed at construction and used as the lookup key in getConfig, getApplicationContext and
     * fireConnectionPoolStateChanged, while the name may change through refreshSettings.
     */
    private final String m_guid;
    private String m_description;

    /**
     * Stays null until loadRepository first runs; reloadApplication replaces it with a new
     * recognizer after detaching the old one from the resource's DB listeners.
     */
    private GXScreenRecognizer identifyScreen;
    private GXHostWindowHandler windowIdentifier;
    /**
     * Created once in the constructor and never replaced; callers outside the lifecycle methods
     * reach it through getAppResources, which applies the read lock and the repository-state
     * check.
     */
    private final GXApplicationResource m_appResource;

    private GXApplicationServices m_services;

    /**
     * Assigned only in start, after the repository step, so it is null until the first start gets
     * that far.
     */
    public GXServiceManager conns;

    private GXApplDb m_db;

    /**
     * The constructor stores the passed configuration object itself, while refreshSettings stores
     * a clone; the translator, unicode2Bytes and getLanguage read from this field.
     */
    public GXApplicationConfiguration conf;


    /**
     * refreshSettings replaces this with the applications directory joined with the new name, but
     * only when a reload is requested.
     */
    private File m_homeDir;

    /**
     * The write lock is held through start, reloadApplication and the main part of stop; the read
     * lock is held in getAppResources. Because ReentrantReadWriteLock lets the write-lock holder
     * also take the read lock, start and reloadApplication can call getAppResources without
     * blocking on themselves.
     */
    private final ReadWriteLock m_appResourceLock = new ReentrantReadWriteLock();

// Fields for Program
    private GXProgramConnectionManager m_programConnectionManager;
// Fields for Flow .

    private final GXDBConnectionManager m_databaseConnectionManager = new GXDBConnectionManager();
    /**
     * Built from conf on the first call to unicode2Bytes or bytes2Unicode by initTranslator, then
     * reused for every later conversion.
     */
    private GXTCodePage m_translator;

    /**
     * Each container is created with its listener interface, and the relay methods below invoke
     * one call on the container's proxy instead of iterating the listeners here.
     */
    private final GXListenersContainer<GXISessionListener> m_sessionListeners =
            new GXListenersContainer(GXISessionListener.class);
    private final GXListenersContainer<GXIDeploymentListener> m_deploymentListeners =
            new GXListenersContainer(GXIDeploymentListener.class);
    private final GXListenersContainer<GXIRepositoryStateListener> m_repositoryStateListeners =
            new GXListenersContainer(GXIRepositoryStateListener.class);
    private final GXListenersContainer<GXIConnectionPoolStateListener> m_connectionPoolStatusListener =
            new GXListenersContainer(GXIConnectionPoolStateListener.class);


    /**
     * The GUID and name are set first because getName is used for the log context; the resource
     * must exist before initApplicationServices registers the services on it. The repository is
     * not loaded here, so start must be called before the application is usable.
     */
    public GXAppl(GXIServerResources context, GXApplicationConfiguration applConfig, File homeDir)
    {
        super(context);

        // these should never change
        this.m_guid = applConfig.getGuid();
        this.m_name = applConfig.getName();

        // Gives the constructing thread a log context tagged with this application's name, or
        // renames an existing one; the cast requires any existing context to be a
        // GXLogThreadContext, otherwise a ClassCastException is thrown.
        if (GXLog4J.instance().getCurrentThreadContext() == null)
        {
            GXLog4J.instance().registerCurrentThreadContext(new GXLogThreadContext(getName()));
        }
        else
        {
            ((GXLogThreadContext) GXLog4J.instance().getCurrentThreadContext()).
                    setApplicationName(getName());
        }




        this.m_description = applConfig.getDescription();
        this.m_homeDir = homeDir;

        // Must come before initApplicationServices, which registers the services object on this
        // resource.
        this.m_appResource = new GXApplicationResource(this);

        initApplicationServices();

        conf = applConfig;

        // Built last, after conf is assigned; refreshSettings rebuilds it the same way.
        this.windowIdentifier = new GXHostWindowHandler(this);
    }

    /**
     * Creates the services object and registers it as both a DB listener and a repository state
     * listener of the resource. reloadApplication detaches the DB listener for the duration of the
     * resource reload and re-adds it afterwards.
     */
    private void initApplicationServices()
    {
        m_services = new GXApplicationServices(this);
        m_appResource.addDBListener(m_services);
        m_appResource.addRepositoryStateListener(m_services);
    }

    void setName(String newName)
    {
        this.m_name = newName;
    }

    /**
     * Name, description, configuration and window handler are always refreshed. Only when
     * isReloadNeeded is true does the application stop, recompute its home directory and start
     * again. For example, renaming to "Bank2" with a reload gives a home directory of applications
     * directory plus "Bank2".
     */
    public void refreshSettings(GXApplicationConfiguration applConfig, boolean isReloadNeeded)
    {
        setName(applConfig.getName());
        this.m_description = applConfig.getDescription();
        this.conf = (GXApplicationConfiguration) applConfig.clone();
        this.windowIdentifier = new GXHostWindowHandler(this);
        if (isReloadNeeded)
        {
            // Stopping before the home directory and configuration are applied shuts services and
            // connections down under the settings they were started with.
            stop();
            this.m_homeDir = new File(GXServerContext.instance().getApplicationsDirectory(),
                    applConfig.getName());
            start(applConfig);

        }
    }

    /**
     * Deletion is handled here only as a stop; no files or listeners are touched.
     */
    public void applicationDeleted()
    {
        stop();
    }

    public GXHostWindowHandler getWindowIdentifier()
    {
        return windowIdentifier;
    }

    public GXScreenRecognizer getScreenIdentifier()
    {
        return identifyScreen;
    }


    public GXApplDb getDB()
    {
        return this.m_db;
    }

    /**
     * A GXDBManagerException from loading is logged at info level and not rethrown, so start goes
     * on with whatever repository state the load left behind.
     */
    private void startRepository(GXApplicationConfiguration applConfig)
    {
        GXLog.info(this, "Start loading...");
        try
        {

            loadRepository(applConfig);
        }
        catch (GXDBManagerException me)
        {
            GXLog.info(this, me.getMessage());
        }

    }

    /**
     * Clears the resource's current DB connection, builds a new repository database object from
     * the configuration and a new screen recognizer. It then exits early with NOT_AVAILABLE fired
     * if the driver is not loaded or the repository is not active; only when both checks pass does
     * the resource load the repository.
     */
    private void loadRepository(GXApplicationConfiguration applConfig) throws GXDBManagerException
    {
        m_appResource.clearDbConnection();
        this.m_db = new GXApplDb(applConfig.getRepositoryConfig());
        String toLog = "";

        // Created before the availability checks, so getScreenIdentifier returns a recognizer even
        // when the method exits early.
        identifyScreen = new GXScreenRecognizer(this);

        if (!m_db.isDriverLoaded())
        {
            // When called from start, the state manager is among the listeners reached here;
            // getAppResources consults that manager's repository state.
            fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.NOT_AVAILABLE);
            return;
        }

        GXLog.info(this, "Using [" + m_db.getDbConfig() + "]" + toLog);
        if (!m_appResource.isRepositoryActive())
        {
            fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState.NOT_AVAILABLE);
            return;
        }

        m_appResource.loadRepository();

    }

    /**
     * Runs entirely under the write lock and sets LOADING first. Unlike start, exceptions from the
     * steps below are not caught here and propagate to the caller after the finally block releases
     * the lock.
     */
    public void reloadApplication() throws GXDBManagerException
    {
        m_appResourceLock.writeLock().lock();
        try
        {
            GXMonitoringData.logMemoryInfo("before reloading application");
            this.m_stateManager.setApplicationState(GXIApplicationContext.GXState.LOADING);

            //This removes the listener, reloads all the other listeners and only then adds the app services listener again
            synchronized (m_services)
            {
                m_appResource.removeDBListener(m_services);
            }

            m_appResource.reloadApplication();
            // Runtime database connections are closed after the resource reload, so no connection
            // opened under the previous settings stays in use.
            m_appResource.getRuntimeResource().closeDataBaseConnections();

            // When a switch to the inner database is needed, the method returns here and skips
            // every step below, including the LOADED state change.
            if (isMoveToInnerDBNeeded())
            {
                //switch to the inner DB and exit
                setDataBaseToInnerDB();
                return;
            }

            synchronized (m_services)
            {
                //reload services only if the repository is loaded
                if (getStateManager().getRepositoryState().equals(GXApplicationStateManager.GXRepositoryState.LOADED))
                {
                    m_services.reload(m_appResource.getServices());
                }
                m_appResource.addDBListener(m_services);
            }

            // Detaches the current recognizer from the resource's DB listeners before it is
            // replaced, so the old instance receives no further DB events.
            m_appResource.removeDBListener(identifyScreen);
            identifyScreen = new GXScreenRecognizer(this);

            // The program manager is restarted and the procedure groups are redeployed before
            // LOADED is set, so listeners see LOADED only after both steps have finished.
            restartProgramManager();
            deployAllProcedureGroups();
            this.m_stateManager.setApplicationState(GXIApplicationContext.GXState.LOADED);
        }
        finally
        {
            m_appResourceLock.writeLock().unlock();
            GXMonitoringData.logMemoryInfo("after reloading application");
        }
    }

    /**
     * Stops any existing manager before creating a new one. If construction fails, the error is
     * only logged and the field still refers to the previous, already stopped manager, or stays
     * null on the first start.
     */
    private void restartProgramManager()
    {
        if (m_programConnectionManager != null)
        {
            //Stopping current program connection manager
            m_programConnectionManager.stopManager();
        }
        try
        {
            m_programConnectionManager = new GXProgramConnectionManager(this);
        }
        catch (Exception e)
        {
            GXLog.exception(this, e, "Could not start program connection manager: ");
        }
    }

    public GXApplicationStateManager getStateManager()
    {
        return m_stateManager;
    }

    /**
     * The lock is held only while the state is checked; the caller then uses the returned resource
     * after the lock is released. Any repository state other than NOT_AVAILABLE, including
     * loading, returns the resource.
     */
    public GXApplicationResource getAppResources() throws GXRepositoryNotAvailableException
    {
        m_appResourceLock.readLock().lock();
        try
        {
            if (getStateManager().getRepositoryState().equals(GXApplicationStateManager.GXRepositoryState.NOT_AVAILABLE))
            {
                throw new GXRepositoryNotAvailableException();
            }
            return m_appResource;
        }
        finally
        {
            m_appResourceLock.readLock().unlock();
        }
    }

    public String getName()
    {
        return m_name;
    }

    public String getGuid()
    {
        return m_guid;
    }

    public String getDescription()
    {
        return m_description;
    }

    public File getHomeDir()
    {
        return m_homeDir;
    }

    // Public GXIClientBaseObject APIs

    public GXIClientBaseObject createBaseObject(String sessionId, String password, String description,
                                                String secureId, String securePassword, String serviceName,
                                                GXVariable[] properties) throws GXConnectionException, GXGeneralException
    {
        GXCreateSessionRequest request = new GXCreateSessionRequest("local://applinx", getName(),
                sessionId, password, description, secureId, securePassword);
        request.setServerContext(GXAppServerContextImpl.instance(getServerContext()));
        request.setUseHostService(serviceName);

        if (properties != null)
        {
            for (GXVariable propertie : properties)
            {
                request.addVariable(propertie);
            }
        }
        return GXClientBaseObjectFactory.getBaseObject(request);
    }

    /**
     * Attaches to an existing session identified by ID and password; here the application name is
     * set through a setter rather than passed to the request constructor.
     */
    public GXIClientBaseObject getBaseObject(String sessionId, String password, GXVariable[] properties)
            throws GXConnectionException, GXGeneralException
    {
        GXAttachToSessionRequest request = new GXAttachToSessionRequest("local://applinx", sessionId, password);
        request.setApplicationName(getName());
        request.setServerContext(GXAppServerContextImpl.instance(getServerContext()));

        if (properties != null)
        {
            for (GXVariable propertie : properties)
            {
                request.addVariable(propertie);
            }
        }
        return GXClientBaseObjectFactory.getBaseObject(request);
    }

    public void endSession(GXIClientBaseObject baseObject) throws GXConnectionException, GXGeneralException
    {
        GXClientBaseObjectFactory.endSession(baseObject);
    }

    public void detachSession(GXIClientBaseObject baseObject) throws GXConnectionException, GXGeneralException
    {
        GXClientBaseObjectFactory.detachSession(baseObject);
    }

    // End of public GXIClientBaseObject APIs

    // Pool of GXHostFieldsContainer objects in order to minimize GC
    private final GXAppl.GXHostFieldsContainerPool m_hostfieldsPool = new GXHostFieldsContainerPool();

    /**
     * Supplies fresh host field containers to the pool through createObject.
     */
    private class GXHostFieldsContainerPool extends GXSimpleObjectPool
    {
        /**
         * @see com.norsaro.util.thread.GXSimpleObjectPool#createObject()
         */
        public Object createObject()
        {
            return new GXHostFieldsContainer();
        }
    }

    /**
     * Each borrowed container should be handed back through returnHostFieldsContainer so the pool
     * can reuse it.
     */
    public GXHostFieldsContainer getHostFieldsContainer()
    {
        return (GXHostFieldsContainer) m_hostfieldsPool.getObject();
    }

    /**
     * Resetting before returning means the next borrower never sees fields left by the previous
     * user.
     */
    public void returnHostFieldsContainer(GXHostFieldsContainer fields)
    {
        fields.reset();
        m_hostfieldsPool.returnObject(fields);
    }

    /**
     * Prefixes the message with the application name; for application "Bank" and message "x" the
     * text is "Application: Bank x".
     */
    public RuntimeException createRuntimeException(String message)
    {
        return new RuntimeException("Application: " + getName() + " " + message);
    }

    /**
     * Reads the current configuration from the config manager by GUID, which may differ from the
     * conf field held by this instance.
     */
    public GXApplicationConfiguration getConfig()
    {
        return GXConfigManagerV2.instance().getApplication(getGuid());
    }

    /**
     * Flow database connections are kept by the connection manager under their GUIDs; stop closes
     * all of them through closeAll.
     */
    public GXDBConnection getDBConnection(String guid) throws Exception
    {
        return m_databaseConnectionManager.getConnection(guid);
    }

    public GXDBConnection createDBConnection(GXFlowDBObject dbObject, String userid, String password,
                                             String connectionId, boolean autocommit)
            throws Exception
    {
        return m_databaseConnectionManager.createConnection(dbObject, userid, password, connectionId, autocommit);
    }

    public void removeDBConnection(String guid) throws Exception
    {
        m_databaseConnectionManager.unregisterConnection(guid);
    }


    /**
     * A null or empty GUID gives a RuntimeException such as "Application: Bank Invalid connection
     * GUID was supplied: " for an empty GUID. Any other GUID is passed to the program connection
     * manager, which must already exist; before the first successful restart the field is null and
     * a NullPointerException follows.
     */
    public GXIProgramCommunicator getProgramCommunicator(String guid) throws Exception
    {
        GXIProgramCommunicator communicator = null;
        if (guid != null && guid.length() > 0)
        {
            communicator = m_programConnectionManager.getConnection(guid);
        }
        else
        {
            throw createRuntimeException("Invalid connection GUID was supplied: " + guid);
        }
        return communicator;
    }

    /**
     * License exceptions are rethrown unchanged. Any other exception becomes a RuntimeException
     * carrying only the original message with the application prefix; the original exception is
     * not attached as its cause.
     */
    public GXIProgramCommunicator getProgramCommunicator(Properties connection_properties,
                                                         boolean registerConnection, String sessionId,
                                                         GXUser user)
            throws Exception
    {
        GXIProgramCommunicator communicator = null;

        try
        {
            communicator =
                    m_programConnectionManager.getConnection(connection_properties, registerConnection, sessionId, user);

            return communicator;
        }
        catch (GXLicenseException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw createRuntimeException(e.getMessage());
        }
    }

    /**
     * Looks the communicator up by GUID and returns it to the manager. Every failure, including an
     * invalid GUID, is logged rather than thrown to the caller.
     */
    public void endProgramSession(String guid)
    {
        try
        {
            GXIProgramCommunicator communicator = getProgramCommunicator(guid);
            if (communicator != null)
            {
                m_programConnectionManager.returnConnection(communicator);
            }
        }
        catch (Exception e)
        {
            GXLog.exception(this, e, "Failed to close program session.");
        }
    }

    /**
     * Hands the communicator straight to the manager with no lookup or null check here.
     */
    public void endProgramSession(GXIProgramCommunicator communicator)
    {
        m_programConnectionManager.returnConnection(communicator);
    }


    /**
     * The code page is read as a string from the host configuration and converted with
     * GXStringUtil.toInt, then combined with the language and host type to build the translator.
     * The null check means this happens only once per instance.
     */
    private void initTranslator()
    {
        if (m_translator == null)
        {
            int codepage = GXStringUtil.toInt(conf.getApplicationHostConfig().getHostConfiguration().
                    getCodePage().getCode());

            m_translator = new GXTCodePage(getLanguage(), conf.getHostType(), null, null, codepage);
        }
    }

    /**
     * This is the main start method, calls whatever needed to start this Application.
     */
    public void start(GXApplicationConfiguration applConfig)
    {
        m_appResourceLock.writeLock().lock();
        try
        {
            // Tracks whether the repository was already loaded, so it is loaded exactly once
            // whichever branch runs below.
            boolean repositoryStarted = false;
            GXMonitoringData.logMemoryInfo("before loading application");
            // Registered before any repository load so the state manager sees every repository
            // state change fired during this start; stop removes it again.
            addRepositoryStateListener(m_stateManager);

            this.m_stateManager.setApplicationState(GXIApplicationContext.GXState.LOADING);
            // Non-GXZ applications load the repository before the inner-database check, and GXZ
            // applications load it after. For example, a GXZ application skips this block, passes
            // the check without a switch and loads at the second call below.
            if (!isGXZ())
            {
                startRepository(applConfig);
                repositoryStarted = true;
            }

            // Switching to the inner database ends start here, leaving the state as LOADING and
            // skipping services, emulation and deployment.
            if (isMoveToInnerDBNeeded())
            {
                //switch to the inner DB and exit
                setDataBaseToInnerDB();
                return;
            }

            if (!repositoryStarted)
            {
                startRepository(applConfig);
            }

            boolean isService = false;
            // Starts a host connection service manager that is not run as a service and has no
            // further arguments.
            conns = new GXHostConnectionServiceManager(this, null, isService, null);
            conns.start();


            // Cleared when the repository is unavailable or out of sync; the remaining start steps
            // still run, but procedure groups are then not deployed.
            boolean cont = true;
            try
            {
                // Called while this thread holds the write lock, which the reentrant lock allows.
                // Only non-default services are initialized here.
                Services_Element services = getAppResources().getServices();
                for (int i = 0; i < services.getServiceCount(); i++)
                {
                    Service_Element curr = services.getServiceAt(i);
                    if (!curr.getIsDefault())
                    {
                        synchronized (m_services)
                        {
                            m_services.initService(curr.getGuid());
                        }
                    }
                }
            }
            catch (GXRepositoryNotAvailableException ex)
            {
                GXLog.warning(this, "Host Services could not be initialized because " +
                        "the repository is not available.");
                cont = false;
            }
            catch (GXRepositoryNotSyncException ex)
            {
                GXLog.warning(this, "Host Services could not be initialized because " +
                        "the repository is not synchronized.");
                cont = false;
            }


            // Only the older adapter needs the emulation server. On a non-Windows system start
            // returns here, before the program manager restart and the LOADED state, with the lock
            // still released by the finally block.
            if (!GXEmuBridgeUtil.isNewAdapter(conf.getHostType(), false))
            {
                if (!GXEnvironmentUtils.isWindowsOS())
                {
                    GXLog.warning(this, "Emulation DLL is not supported on non-Windows platforms, " +
                            "session will be unavailable.");
                    return;
                }

                // A failure to start the emulation server is only logged; start continues with the
                // program manager and deployment.
                try
                {
                    // use a class that initializes the emulation server
                    GXEmuInterface.startEmulationServer(getServerContext());
                }
                catch (Exception ex)
                {
                    GXLog.exception(this, ex, "Emulation could not be started, " +
                            "session will be unavailable. Reason: ");
                }
            }
            restartProgramManager();

            if (cont)
            {
                deployAllProcedureGroups();
            }

            this.m_stateManager.setApplicationState(GXIApplicationContext.GXState.LOADED);
        }
        catch (Throwable ex)
        {
            GXLog.exception(this, ex, ex.getMessage());
            this.m_stateManager.setApplicationState(GXIApplicationContext.GXState.UNLOADED);
        }
        finally
        {
            m_appResourceLock.writeLock().unlock();
            GXMonitoringData.logMemoryInfo("after loading application");
        }
    }

    private boolean isMoveToInnerDBNeeded()
    {
        return GXInnerDataBaseHandler.isMoveToInnerDBNeeded(this);
    }

    private void setDataBaseToInnerDB()
    {
        GXInnerDataBaseHandler.setDataBaseToInnerDB(this);
    }

    private boolean isGXZ()
    {
        return GXInnerDataBaseHandler.isGXZ(this);
    }

    /**
     * Runs only when a deployment handler instance exists. All web services are undeployed first,
     * then the procedure groups flagged as auto-deploy are collected in enumeration order and
     * deployed together. Only GXDeploymentException is caught and logged; a failure after the
     * undeploy step leaves no services deployed.
     */
    public void deployAllProcedureGroups()
    {
        // Undeploy all web services and deploy the auto-deploy procedure groups
        try
        {
            GXServerWSDeploymentHandler handler = GXServerWSDeploymentHandler.getInstance();
            if (handler != null)
            {
            	GXServerWSDeploymentHandler.GXApplicationWSDeploymentHandler webServiceHandler = handler
                        .getApplicationDeploymentHandler(this);
                webServiceHandler.undelpoyAllWS();
                Enumeration<ProcedureGroup_Element> pgs = this.getAppResources().getProcedureGroups()
                        .getProcedureGroup_List();
                List<ProcedureGroup_Element> autoDeployedPgs = new ArrayList<ProcedureGroup_Element>();
                while (pgs.hasMoreElements())
                {
                    ProcedureGroup_Element pg = pgs.nextElement();
                    if (pg.getisAutoDeploy())
                    {
                        autoDeployedPgs.add(pg);
                    }
                }
                webServiceHandler.deployWebServices(autoDeployedPgs);
            }
        }
        catch (GXDeploymentException ex)
        {
            GXLog.exception(this, ex, "Deployment of Procedure Groups failed: " + ex.getMessage());
        }
    }

    /**
     * Method for stopping Application.
     */
    public void stop()
    {
        stop(false);
    }

    /**
     * Services are stopped first, outside the write lock, while holding the services monitor.
     * Then, under the write lock, runtime database connections, flow connections and the program
     * manager are shut down, and the state becomes UNLOADED.
     */
    public void stop(boolean isServerStop)
    {
        synchronized (m_services)
        {
            m_services.stopAllServices(isServerStop);
        }
        m_appResourceLock.writeLock().lock();

        try
        {
            // Close all database connections at shutdown of application.
            m_appResource.getRuntimeResource().closeDataBaseConnections();

            // Shut down flow database support.
            m_databaseConnectionManager.closeAll();

            // Shut down program support.

            if (m_programConnectionManager != null)
            {
                m_programConnectionManager.stopManager();
            }

            this.m_stateManager.setApplicationState(GXIApplicationContext.GXState.UNLOADED);
            // Removing the state manager here is matched by start adding it again, so a stop
            // followed by start keeps exactly one registration.
            removeRepositoryStateListener(m_stateManager);
        }
        finally
        {
            m_appResourceLock.writeLock().unlock();
        }
    }

    /**
     * Delegates to the services object.
     */
    protected boolean isLongDelayForShutdown()
    {
        return m_services.isLongDelayForShutdown();
    }

    public GXApplicationServices getServices()
    {
        return m_services;
    }

    public GXProgramConnectionManager getProgramConnectionManager()
    {
        return this.m_programConnectionManager;
    }


    /**
     * When host tables are not requested, null is passed in their place to the schema utility.
     * Both resource reads go through getAppResources, so an unavailable repository makes this
     * throw.
     */
    public Hashtable<String, GXIMainLogicElement> getAllBusinessEntitiesTable(boolean withHostTables)
    {
        HostTables_Element tables =
                (withHostTables) ? getAppResources().getHostTables() : null;
        return GXBusinessEntitySchemaUtil.instance().getAllBusinessEntitiesTable
                (getAppResources().getBusinessEntities(), tables);
    }

    /**
     * When the host configuration asks for uppercase input, the text is uppercased before
     * encoding, so "abc" is sent as the bytes for "ABC". toUpperCase without arguments uses the
     * default locale.
     */
    public byte[] unicode2Bytes(String str)
    {
        initTranslator();
        if (conf.getApplicationHostConfig().getHostConfiguration().isInputToUppercase())
        {
            return m_translator.string2Bytes(str.toUpperCase());
        }
        else
        {
            return m_translator.string2Bytes(str);
        }
    }

    public String bytes2Unicode(byte[] ba)
    {
        initTranslator();
        return m_translator.bytes2String(ba);
    }

    /**
     * Read from the current conf on each call; initTranslator uses it only when it first builds
     * the translator.
     */
    public int getLanguage()
    {
        return this.conf.getLanguageConfig().getType();
    }


    /**
     * Reaches the state manager while the application is started, as well as the services object
     * through the resource's own registration.
     */
    private void fireRepositoryStateChanged(GXApplicationStateManager.GXRepositoryState state)
    {
        m_repositoryStateListeners.getProxy().repositoryStateChanged(state);
    }

    /**
     * Passes this application's GUID together with the pool's GUID, so listeners can tell which
     * application the pool belongs to.
     */
    public void fireConnectionPoolStateChanged(String guid, GXConnectionPoolStatesEnum status)
    {
        m_connectionPoolStatusListener.getProxy().connectionPoolStateChanged(getGuid(), guid, status);
    }

    public void addSessionListener(GXISessionListener listener)
    {
        m_sessionListeners.addListener(listener);
    }

    public void removeSessionListener(GXISessionListener listener)
    {
        m_sessionListeners.removeListener(listener);
    }

    /**
     * As a session listener itself, this instance relays each session event to its own registered
     * session listeners.
     */
    public void newScreenReceived(GXSessionEvent.SessionAdvancedEvent event)
    {
        m_sessionListeners.getProxy().newScreenReceived(event);
    }

    public void sessionStarted(GXSessionEvent.SessionStartedEvent event)
    {
        m_sessionListeners.getProxy().sessionStarted(event);
    }

    public void sessionStopped(GXSessionEvent.SessionStoppedEvent event)
    {
        m_sessionListeners.getProxy().sessionStopped(event);
    }

    public void addDeploymentListener(GXIDeploymentListener listener)
    {
        m_deploymentListeners.addListener(listener);
    }

    public void removeDeploymentListener(GXIDeploymentListener listener)
    {
        m_deploymentListeners.removeListener(listener);
    }

    public void addRepositoryStateListener(GXIRepositoryStateListener listener)
    {
        m_repositoryStateListeners.addListener(listener);
    }

    public void removeRepositoryStateListener(GXIRepositoryStateListener listener)
    {
        m_repositoryStateListeners.removeListener(listener);
    }

    public void addConnectionPoolStatusListener(GXIConnectionPoolStateListener listener)
    {
        m_connectionPoolStatusListener.addListener(listener);
    }

    public void removeConnectionPoolStatusListener(GXIConnectionPoolStateListener listener)
    {
        m_connectionPoolStatusListener.removeListener(listener);
    }

    /**
     * Looks the context up from the server context singleton by GUID on every call instead of
     * caching it.
     */
    public GXIApplicationContext getApplicationContext()
    {
        return GXServerContext.instance().getApplication(getGuid());
    }

    /**
     * Deployment events received as a deployment listener are relayed unchanged to the registered
     * deployment listeners.
     */
    public void handleDeploy(GXDeploymentEvent event)
    {
        m_deploymentListeners.getProxy().handleDeploy(event);
    }

    public void handleError(GXDeploymentErrorEvent event)
    {
        m_deploymentListeners.getProxy().handleError(event);
    }

    public void handleUndeploy(GXDeploymentEvent event)
    {
        m_deploymentListeners.getProxy().handleUndeploy(event);
    }

    public void handleUpdated(GXDeploymentEvent event)
    {
        m_deploymentListeners.getProxy().handleUpdated(event);
    }

    public void stateChanged(GXStateChangedEvent event)
    {
        m_deploymentListeners.getProxy().stateChanged(event);
    }

    /**
     * Sorts a copy so the list held by the resource keeps its order. Collections.sort is stable,
     * so groups with equal priority keep their original relative order.
     */
    public List<GXOldScreenGroupEntity> getScreenGroups()
    {
        List<GXOldScreenGroupEntity> screenGroups = getAppResources().getScreenGroups();
        List<GXOldScreenGroupEntity> sortedScreenGroups =
                new ArrayList<GXOldScreenGroupEntity>(screenGroups.size());
        sortedScreenGroups.addAll(screenGroups);
        Collections.sort(sortedScreenGroups, GXScreenGroupsPriorityComparator.instance());
        return sortedScreenGroups;
    }
}
