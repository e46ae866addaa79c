package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.flow.path.GXWaitExpression;
import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Manages the state and the session pool of a Connection Pool.
 */
public abstract class GXServiceManager 
	extends GXAbstractApplicationObject
{
	private final GXApplicationServices m_applServices;
	
	/** Service configuration object. */
	private Service_Element m_serviceConfig;

	/** The connection pool. */
	private GXAbstractSessionPool m_pool;
	
    /** Current connection pool's status */
    private GXConnectionPoolStatesEnum m_status = GXConnectionPoolStatesEnum.NOT_STARTED;
    
    /** Time when status was changed */
    private long m_statusChanged = System.currentTimeMillis();

    /**
     * Guards a status change apart from this manager's lock, which is held while the pool is
     * called, so a pool thread that changes the status cannot deadlock with it.
     */
    private final Object m_statusLock = new Object();

    /**
     * Whether this Connection Pool is a service.
     */
    private final boolean m_isService;
    
    /** An array with all the recognized initial screen guids for this service. */
    private String[] m_initScreens = null;
    
	/**
	 * The configuration is looked up by GUID; if none is found, prepareConfig supplies a default
	 * with the pool inactive and start type 1.
	 */
	public GXServiceManager(GXAppl application, String connPoolGuid, boolean isService, GXApplicationServices applServices)
	{
		super(application);
		m_applServices = applServices;
		m_serviceConfig = application.getAppResources().getServiceByGuid(connPoolGuid);
		m_isService = isService;
		// This must run before initPool and the start-type check, because both may read
		// m_serviceConfig.
		prepareConfig();

		m_pool = initPool();
		
		/*
		 * start NOW if state is automatic and 
		 * do nothing if it is manual
		 */
		if(m_serviceConfig.getStartType() == 1)
        {
            GXLog.debug(this, "Automatic service is starting...");
        	start();
        }
	}

	/**
	 * Returns a runtime exception with the message as the name of this connection pool.
	 * @see com.norsaro.core_tech.server.GXAbstractApplicationObject#getRuntimeException(java.lang.String)
	 */
	@Override
	public RuntimeException getRuntimeException(String message)
	{
		return super.getRuntimeException("Connection Pool " + getName() + ": " + message);
	}

    /**
     * Sets the new status if it is acceptable.
     * @param status_ref is the status to set
     * @return true  when status was set and false if it was not acceptable.
     */
    private boolean setStatus(GXConnectionPoolStatesEnum status_ref)
	{
		// Transitions are checked by the state enum; on a refused transition nothing changes and
		// no listener is told.
		synchronized (m_statusLock)
		{
			if(!m_status.allowTargetState(status_ref))
			{
				return false;
			}
			m_status = status_ref;
			m_statusChanged = System.currentTimeMillis();
			updateListeners();
		}
        
        /*
         * In case of uninitialized service, where service config is not set yet,
         * we should not log the change.
         */
        if(m_serviceConfig != null) 
            GXLog.debug(this, "Connection Pool " + getName() + " status changed to: " + status_ref);
        
        return true;
	}
    
    /**
     * Notify listening clients that service status was changed. 
     */
    private void updateListeners() 
    {
		/*
		 * In case of uninitialized service, where service config is not set yet,
		 * we should not send notifications.
		 */
    	if(m_serviceConfig != null) 
			getApplication().fireConnectionPoolStateChanged(m_serviceConfig.getGuid(), m_status);
	}

	/**
     * Returns the current status
     * @return the Status
     */
    public GXConnectionPoolStatesEnum getStatus()
    {
        return m_status;
    }
    
    /**
     * Checks if this Connection Pool is associated with a Service.
     * @return true, if it is associated with a Service.
     */
    public boolean isService()
    {
        return m_isService;
    }

	protected abstract GXAbstractSessionPool initPool();
	
	private void prepareConfig()
	{
		if(m_serviceConfig == null)
		{
	        m_serviceConfig = new Service_Element(); 
			m_serviceConfig.setPoolIsActive(false);
			m_serviceConfig.setStartType(1);
		}
		
		m_initScreens = null;
	}
	
	/**
	 * Attaches a connection to the given user.
	 * 
	 * @param user
	 * 		the user that requested this connection.
	 * @throws GXServiceException when the Connection Pool cannot supply a connection.
	 * @throws GXLicenseException when user has no license.
	 */
	public void attachConnectionToUser(GXIDynamicConfig dynamicConfig, GXISessionClient user)
			throws GXServiceException, GXLicenseException
	{
	    // With start type 2 the pool starts on the first request for a connection.
	    if(m_status == GXConnectionPoolStatesEnum.NOT_STARTED
	    	&& m_serviceConfig.getStartType() == 2)
	    {
	        start();
	    }
	    
	    if(isSuspended())
	    {
	    	// A suspended pool still hands out connections that are already ready, but it never
	    	// waits for a new one; with none ready the request fails with code 5051.
	    	if(m_pool.getNumberOfReady() == 0)
	    	{
	    		String msg = getPoolStatusErrorMessage("Failed to connect. There is no available connection");
	    		throw new GXServiceException(msg, null, 5051);
	    	}
	    }
	    else if(!m_status.allowsNewConnection())
	    {
	        String msg = getPoolStatusErrorMessage("Failed to connect. Requested Connection Pool is not active");
			throw new GXServiceException(msg, null, 5051);
	    }
	    GXLog.debug(this, "Connection pool is attaching connection to user.");
	    m_pool.attachConnectionToUser(dynamicConfig, user);
	}
	
	/**
	 * Fill error message, with pool status appended.
	 * @param errorMessage the message to start with
	 * @return the message followed by the pool's status
	 */
	private String getPoolStatusErrorMessage(String errorMessage) 
    {
        String msg = errorMessage;
        msg += ". Connection Pool " + getName() + " is " + m_status.getStateName().toLowerCase();
		return msg;
	}

	/**
	 * Find a connection in the pool.
	 * @param connId is the ID of the connection to search for.
	 * @return the GXIHostSession object if found or null if not.
	 */
	public GXIHostSession findConnection(int connId)
	{
	    GXAbstractSessionPool pool = m_pool;
	    return pool == null ? null : pool.findConnection(connId);
	}

	/**
	 * End connection.
	 * @param connection is the session (GXIHostSession) to be ended.
	 * @param stopReason is the reason given for ending the connection.
	 */
	public void end(GXIHostSession connection, GXUserStopReason stopReason, String executionIdent)
	{
	    if(connection != null)
	    {
	    	if(isService() && m_pool != null)
	    	{
	    		// Sessions of a pool that is neither active nor suspended, or sessions ended by a
	    		// cancel, are destroyed rather than returned for reuse.
	    		if((!isActive() && !isSuspended()) 
	    				|| stopReason.isCanceled())
	    			m_pool.destroyHostSession(connection, stopReason);
	    		else
	    			m_pool.returnConnection(connection, stopReason);
	    	}
	    	else 
	    	{
	            // When this manager is not a service, or has no pool, the connection is stopped
	            // directly.
	            GXLog.debug(this, "Connection Pool " + getName() + " is ending...");
	    		connection.stop(stopReason);
	    	}
	    }
	}

	/**
	 * Handle a new command received from console
	 * @param newStatus the command to handle
	 */
    public void changeState(GXConnectionPoolCommandsEnum newStatus)
	{
		switch(newStatus)
		{
			// Resume and start both go through start, which also leaves the suspended and standby
			// states.
			case SERVICE_RESTART:
				restart();
				break;
			case SERVICE_STANDBY:
                standby();
                break;
			case SERVICE_RESUME:
				start();
				break;
			case SERVICE_START:
                start();
				break;
			case SERVICE_STOP:
				shutdown();
                break;
			case SERVICE_SUSPEND:
                suspend();
                break;
		}
	}

    public void shutdown()
	{
		// When STOPPING is refused from NOT_STARTED, only the pool's maintenance is ended, since
		// no connections were started.
		if(setStatus(GXConnectionPoolStatesEnum.STOPPING))
        {
            m_pool.end();
        }
		else if(m_status == GXConnectionPoolStatesEnum.NOT_STARTED)
		{
			//stop the pool's maintenance.
			m_pool.endMaintenance();
		}
	}
    
    public boolean suspend()
    {
        return setStatus(GXConnectionPoolStatesEnum.SUSPENDED);
    }

    protected boolean standby()
    {
        return setStatus(GXConnectionPoolStatesEnum.IN_STANDBY);
    }

	public void start()
	{
		synchronized (this)
        {
            if(!(isActive()))
            {
            	// A stopped pool reloads its configuration before restarting, so changes made
            	// while it was stopped take effect.
            	if(m_status == GXConnectionPoolStatesEnum.STOPPED)
	        	{
	        		//updating before start.
	        		updateService(getApplication().getAppResources().getServiceByGuid(m_serviceConfig.getGuid()));
	            }
            	
            	if(setStatus(GXConnectionPoolStatesEnum.INITIALIZING))
                {
	            	// setStopped nulls m_pool, so a restart after a stop builds a new pool here.
	            	if(m_pool == null)
	            	{
	            		m_pool = initPool();
	            	}
	            	
	                // isSuspended and isStandBy are never true here, because the status was just
	                // set to INITIALIZING.
	                if(!isSuspended() && !isStandBy())
	                {
	                    m_pool.start();
	                }
	                //become active right away if the pool already has live connections.
	                if(m_pool.hasLiveConnections())
			        {
	                	setStatus(GXConnectionPoolStatesEnum.ACTIVE);
			        }
                }
            	else
                {
                    GXLog.error(this, "Connection Pool " + getName() + " start request failed, state is "
                            + m_status);
                }
            }
        }
	}

	/**
	 * The field is created during construction; the restarter reads m_manager only when it runs.
	 */
	private final GXRestartDispatcher m_restarter = new GXRestartDispatcher(this);
	
	private void restart()
	{
	    // Only one restart may be in progress; a request while one runs is logged and dropped.
	    if(m_restarter.isRunning())
	    {
	        GXLog.error(this, "Cannot restart Connection Pool again, still processing a previous request");
	        return;
	    }
	    GXLog.debug(this, "Connection Pool is restarting...");
        getServerContext().execute(m_restarter);
	}

	private boolean isActive()
	{
		return m_status == GXConnectionPoolStatesEnum.ACTIVE;
	}

	public boolean isSuspended()
	{
		return m_status == GXConnectionPoolStatesEnum.SUSPENDED;
	}

	public boolean isStandBy()
	{
		return m_status == GXConnectionPoolStatesEnum.IN_STANDBY;
	}
	
	public boolean isInitializing()
	{
		return m_status == GXConnectionPoolStatesEnum.INITIALIZING;
	}
	
	public boolean isNotStarted()
	{
		return m_status == GXConnectionPoolStatesEnum.NOT_STARTED;
	}
	
	public boolean isStopped()
	{
		return m_status == GXConnectionPoolStatesEnum.STOPPED;
	}
    
    /**
     * Pool was completely initialized.
     */
    protected synchronized void setActive()
    {
        setStatus(GXConnectionPoolStatesEnum.ACTIVE);
    }
    
    /**
     * All pool's threads are stopped now.
     */
    protected synchronized void setStopped()
    {
        // The pool is released only when the STOPPED transition is accepted.
        if(setStatus(GXConnectionPoolStatesEnum.STOPPED))
        {
            GXLog.info(this, "Connection Pool [" + getName() + "] stopped all threads");
            m_pool = null;
        }
    }

	protected String getFirstInitialScreenName()
	{
		String reply = null;
		TypedPaths_Element paths = m_serviceConfig.getPoolTypedPathsByType(1);
		int idCount = paths == null ? 0 : paths.getScreenIdCount();
		// The type 1 list is skipped when it is empty or holds only a single id that is not
		// positive; the type 6 list is then used instead.
		if(idCount == 0 || (idCount == 1 && paths.getScreenIdAt(0).getId() <= 0))
		{
			paths = m_serviceConfig.getPoolTypedPathsByType(6);
			idCount = paths == null ? 0 : paths.getScreenIdCount();
		}
		
		if(idCount > 0)
		{
			int firstId = paths.getScreenIdAt(0).getId();
			if(firstId > 0)
			{
				reply = getApplication().getAppResources()
						.getElementFullPathById(firstId, 3);
			}
		}
		
		return reply;
	}
	
	protected boolean isInitialScreen(String screenGuid)
	{
		String[] screens = getInitialScreensGuids();
		// With no initial screens configured, any screen counts as initial. A wildcard entry also
		// matches any screen.
		boolean reply = screens.length == 0; //if no initial screens, any screen needs to start the pool's path. 
		for(String screen : screens)
		{
			if(screen.equals(screenGuid)
					|| screen.equalsIgnoreCase(GXWaitExpression.GUID_ANY_IDENTIFIED_SCREEN))
			{
				reply = true;
				break;
			}
		}
		return reply;
	}
	
	protected String[] getInitialScreensGuids()
	{
		// The result is cached until prepareConfig clears it, which happens when updateService
		// runs.
		if(m_initScreens == null)
		{
			// This lookup tries type 6 before type 1, the reverse of the order used in
			// getFirstInitialScreenName.
			TypedPaths_Element paths = m_serviceConfig.getPoolTypedPathsByType(6);
			int idCount = paths == null ? 0 : paths.getScreenIdCount();
			if(idCount == 0)
			{
				paths = m_serviceConfig.getPoolTypedPathsByType(1);
				idCount = paths == null ? 0 : paths.getScreenIdCount();
			}
			
			m_initScreens = new String[idCount];
			
			for(int i = 0; i < idCount; i++)
			{
				m_initScreens[i] = paths.getScreenIdAt(i).getGuid();
			}
		}
		return m_initScreens;
	}
	
	protected Core_Element getInitializationPath()
    {
		return getPathFromConfig(1);
	}
	
    protected Core_Element getTerminationPath()
    {
    	return getPathFromConfig(4);
	}
    
    protected Core_Element getRecyclePath()
    {
    	return getPathFromConfig(3);
	}
    
    protected Core_Element getKeepalivePath()
    {
    	return getPathFromConfig(5);
	}

	private Core_Element getPathFromConfig(int role, String pathName)
	{
		Core_Element reply = null;
		TypedPaths_Element paths = m_serviceConfig.getPoolTypedPathsByType(
				role);
		if(paths != null)
		{
			int pathsCount = paths.getPathsHolderCoreCount();
			if(pathsCount > 0)
			{
				int index = paths.getDefaultIndex();
				if(pathName != null && pathName.length() > 0)
				{
					// A lookup by name ignores the default index and may return null.
					reply = paths.getPathsHolderCoreByNameIgnoreCase(pathName);
				}
				else
				{
					// A default index beyond the end of the list falls back to the first path.
					if(pathsCount <= index)
						index = 0;
					reply = paths.getPathsHolderCoreAt(index);
					// A default entry with no positive id and a blank name is treated as no path
					// configured.
					if(reply.getId() <= 0 && GXStringUtil.isStringEmptyWithTrim(reply.getName()))
						reply = null;
				}
			}
		}
		return reply;
	}
	
	private Core_Element getPathFromConfig(int role)
	{
		return getPathFromConfig(role, null);
	}
	
    /**
     * Gets the pool's name.
     * @return the name
     */
    protected String getName() 
    {
		return m_serviceConfig.getName();
	}
    
    /**
     * Gets the pool's guid.
     * @return the guid
     */
    protected String getGuid() 
    {
		return m_serviceConfig.getGuid();
	}

	protected void fillServiceDetails(com.norsaro.applinx.common.message.console.element.Service_Element out)
	{
        out.setName(m_serviceConfig.getName());
        
        String folderPath = getApplication().getAppResources().getFolderAsString(m_serviceConfig.getParentIndex());
        
        out.setFolderPath(folderPath);
        out.setDescription(m_serviceConfig.getDescription());
        out.setApplication(getApplication().getName());
        out.setServiceStateStatus(m_status.getCode());
        // The pool counters are filled only while a pool exists; after a stop only the name,
        // status and time fields are set.
        out.setServiceStateStatusChanged(m_statusChanged);
        
        if(m_pool != null)
        {
            out.setServiceStateNumOfActive(m_pool.getNumberOfActive());
            out.setServiceStateNumOfReady(m_pool.getNumberOfReady());
            out.setServiceStateNumOfBroken(m_pool.getNumberOfBroken());
            out.setServiceStateNumOfInitializing(m_pool.getNumberOfInitializing());
            out.setServiceStateNumOfRecycling(m_pool.getNumberOfRecycling());
            out.setServiceStateNumOfTerminating(m_pool.getNumberOfTerminating());
            out.setServiceStateNumOfKeepalive(m_pool.getNumberOfKeepAlive());
            out.setServiceStateNumOfWaiting(m_pool.getNumberOfCurrentlyWaiting());
            
            out.setServiceHistoryMaxConcurrentSessions(m_pool.getMaxConcurrentUsers());
            out.setServiceHistoryMaxConnections(m_pool.getMaxNumberOfInitialized());
            out.setServiceHistoryAvgWaitTime(m_pool.getAverageWaitingTime());
            out.setServiceHistoryPercentOfWaiting(m_pool.getWaitingUsersPercentage());
            out.setServiceHistoryConnectionCount(m_pool.getNewConnectionCount());
            out.setServiceHistorySessionsCount(m_pool.getSessionsCount());
            out.setServiceHistoryMaxWaitTime(m_pool.getMaxWaitingTime());
            out.setServiceHistoryWaitedCount(m_pool.getNumberOfWaitedUsers());
            out.setServiceHistoryTimeoutsCount(m_pool.getNumberOfTimeouts());
            
            //service's connections information
            out.setConnectionsConnInfoSetId(m_pool.getConnectionInfoSetId());
            out.setConnectionsConnInfoName(m_pool.getConnectionInfoSetName());
            out.setConnectionsConnInfoNumberOfBad(m_pool.getConnectionInfoSetNumOfBad());
            out.setConnectionsConnInfoDescription(m_pool.getConnectionInfoSetDescription());
        }
    }
    
    public List<Connection_Element> getConnectionsInfo(int connId)
    {
        List<Connection_Element> reply = null;
        
        if(m_pool == null)
        {
            reply = new LinkedList<Connection_Element>();
        }
        else
        {
            reply = m_pool.getConnectionsInfo(connId);
        }
        
        return reply;
    }
    
    public void cancelConnection(int connId)
    {
        // This does nothing if the pool has been stopped, since m_pool is then null.
        GXAbstractSessionPool pool = m_pool;
        if(pool != null)
            pool.cancelConnection(connId);
    }
    
    public void updateService(Service_Element newConfig)
	{
		// Passing null here makes prepareConfig build a new inactive default configuration.
		m_serviceConfig = newConfig;
		
		prepareConfig();

		if(m_pool != null)
		{
			m_pool.updateConfig(m_serviceConfig.getPool());
		}
	}
    
    /**
     * Checks if this is default service for this application.
     * @return true, if this is default service
     */
    public boolean isDefault() 
    {
        return m_serviceConfig.getIsDefault();
    }
    
    /**
     * Gets the folder path by the folder-id.
     * @param folderId is the folder id.
     * @return the folder path
     */
    public String getFolderPathById(int folderId)
    {
        return getApplication().getAppResources().getFolderAsString(folderId);
    }
    
	boolean isForceRecycle()
	{
		return m_serviceConfig.getIsForceRecycle();
	}

	GXAbstractSessionPool getPool()
	{
		return m_pool;
	}

    /**
     * Returns whether logging is enabled for a specific level
     * @param level - the message level
     * @return true if the level is within the service's log level
     */
    public boolean isLogEnabled(int level)
    {
        // A higher configured log level lets more messages through; a message logs when its level
        // is at or below the service's level.
        return level <= m_serviceConfig.getLogLevel();
    }
    
	/**
     * Log a message with given user and level.
     * @param str is the string to be logged
     * @param level is the message level of this log.
     * @param conn is the connection (GXConnection) that is related to this
     * log - used to find the ID. this value can be null.
     */
    public void log(String str, GXIHostSession conn, int level)
    {
    	log(str, conn, level, true);
    }
    
    /**
     * Log a message with given user and level.
     * @param str is the string to be logged
     * @param level is the message level of this log.
     * @param conn is the connection (GXConnection) that is related to this
     * log - used to find the ID. this value can be null.
     * @param isLocalLevel is true to log at info level, false to log at the given level.
     */
    public void log(String str, GXIHostSession conn, int level, boolean isLocalLevel)
    {
        if(isLogEnabled(level))
        {	
        	String id = null;
			if(conn != null)
				id = String.valueOf(conn.getId());
			
			StringBuffer message = new StringBuffer();
			message.append("Connection Pool [").append(getName());
			
			if(id != null)
				message.append(",").append(id);
			
			message.append("] ").append(str);
			
			// When isLocalLevel is true the message is written at info level whatever its own
			// level is, after the level filter above has already passed it.
			if(isLocalLevel)
				GXLog.info(this, message.toString());
			else
				log(message.toString(), level);
        }
    }

    private void log(String message, int serviceLogLevel)
    {
    	// Levels 1 to 4 map to error, warning, info and debug; any other value logs at info level.
    	switch (serviceLogLevel)
        {
            case GXAbstractSessionPool.LOG_ERROR:
            	GXLog.error(this, message);
                break;
            case GXAbstractSessionPool.LOG_WARNING:
            	GXLog.warning(this, message);
                break;
            case GXAbstractSessionPool.LOG_INFO:
            	GXLog.info(this, message);
                break;
            case GXAbstractSessionPool.LOG_DETAIL:
            	GXLog.debug(this, message);
                break;
            default:
            	GXLog.info(this, message);
            break;
        }
    }

	public Service_Element getServiceConfig()
	{
		return m_serviceConfig;
	}

	GXInformationPool getInfoPool(String guid)
	{
		// Returns null when no application services were given to the constructor.
		return m_applServices == null ? null : m_applServices.getInfoPool(guid);
	}
}
