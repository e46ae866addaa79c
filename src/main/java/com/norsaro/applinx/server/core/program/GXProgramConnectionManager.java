/*
 * Hands out program communicators for the configured host and takes them back again, either from a
 * resource pool or built fresh through a communicator class loaded by reflection. getConnection
 * picks the source, flags the communicator as pooled or not, and may register it by GUID and by
 * registration time. returnConnection undoes the registration and then either checks the
 * communicator into the pool or stops it, depending on that flag. A daemon maintenance thread
 * returns registered communicators older than the connection lifetime and grows the pool when too
 * few are available. ConnectionPoolAdapter queues users while the pool is empty.
 */
package com.norsaro.applinx.server.core.program;

import com.mchange.v2.async.AsynchronousRunner;
import com.mchange.v2.async.CarefulRunnableQueue;
import com.mchange.v2.async.RunnableQueue;
import com.mchange.v2.async.ThreadPoolAsynchronousRunner;
import com.mchange.v2.resourcepool.ResourcePool;
import com.mchange.v2.resourcepool.ResourcePoolException;
import com.mchange.v2.resourcepool.ResourcePoolFactory;
import com.mchange.v2.resourcepool.TimeoutException;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.GXRPCConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAS400HostConfiguration;
import com.norsaro.applinx.common.runtime.GXAbstractConnection;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.services.GXISessionClient;
import com.norsaro.applinx.server.core.services.GXServiceException;
import com.norsaro.applinx.server.core.services.GXUsersQueue;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.rpc.GXRPCFactory;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class GXProgramConnectionManager
{
	/**
	 * Message of the GXGeneralException thrown whenever getConstructor finds no communicator class
	 * to instantiate.
	 */
	public static final String PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE = "Program procedures under ApplinX\\applinx-web\\WEB-INF\\lib require jt400.jar.";
	private final GXAppl m_appl;
	/**
	 * Registered communicators keyed by GUID; filled by registerConnection, read by
	 * getConnection(String) and emptied by returnConnection.
	 */
	private final Hashtable<String, GXIProgramCommunicator> m_connectionTable;
	/**
	 * Registered communicators keyed by the System.currentTimeMillis() value at registration;
	 * validateConnections compares these keys against the connection lifetime.
	 */
	private final GXNumericHashtable m_connectionHistoryTable;
	/**
	 * Stays null when pooling is off in the RPC configuration or the pool could not be built. In
	 * that case every request gets a new communicator and the pool statistics methods throw.
	 */
	private ConnectionPoolAdapter m_connectionsPool;
	private final ConnectionMaintenance m_maint;
	/**
	 * Milliseconds between maintenance passes when the system property below is not set.
	 */
	public static final long MAINTENANCE_INTERVAL_DEFAULT = 60000L;//60 seconds
	/**
	 * System property holding the maintenance interval in milliseconds; it is read again before
	 * every sleep, so a change takes effect on the next pass.
	 */
	public static final String MAINTENANCE_INTERVAL_SYSTEM_VARIABLE = "com.norsaro.applinx.server.core.program.maintenance_interval";
	
	public GXProgramConnectionManager(GXAppl application) throws Exception
	{
		m_appl = application;
		m_connectionTable = new Hashtable<String, GXIProgramCommunicator>();
		m_connectionHistoryTable = new GXNumericHashtable();
		// The pool is only attempted when the RPC configuration asks for it; otherwise
		// m_connectionsPool stays null.
		if (m_appl.getConfig().getRPCConfig().isUseConnectionPool())
		{
			try
			{
				// Probes for the communicator class before building the pool, because every pooled
				// resource is created through this same constructor. A missing class lands in the
				// second catch and the manager carries on without a pool.
				Constructor<GXIAS400Communicator> constructor = getConstructor();
				if (constructor == null)
				{
					throw new GXGeneralException(PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE, null);
				}

				m_connectionsPool = new ConnectionPoolAdapter();
			}
			catch (ResourcePoolException ex)
			{
				GXLog.exception(this, ex, "Could not create program connections pool");
				GXLog.warning(this, "Managing program connections without pool");
			}
			catch (GXGeneralException | ClassNotFoundException ex)
			{
				GXLog.warning(this, "Could not create program connections pool");
				GXLog.warning(this, "Managing program connections without pool");
			}
		}
		
		// Created last; its constructor starts the thread at once, and the first pass runs only
		// after one full interval of sleep.
		m_maint = new ConnectionMaintenance();
	}

	@Override
	protected void finalize()
	{
		// Exceptions are swallowed so cleanup during garbage collection cannot propagate.
		try
		{
			stopManager();
		}
		catch (Exception e)
		{
		}
	}
	
	public void stopManager() //called from finalize
	{
		// Stops the maintenance thread first; shutdownMaintenance clears its flag before
		// interrupting, so the resulting InterruptedException is not logged as an error.
		m_maint.shutdownMaintenance();
		
		if (m_connectionsPool != null)
		{
			try
			{
				m_connectionsPool.close();
			}
			catch (ResourcePoolException ex)
			{
				GXLog.exception(this, ex, "A problem occured during the closing of RPC connection pool");
				//We don't want this error to interrupt the program (it is happened during closing)
			}
		}
		
		//Returns all registered connections
		Enumeration<String> keys = ((Hashtable<String, GXIProgramCommunicator>) m_connectionTable.clone()).keys();
		// Walks the keys of a clone because returnConnection removes entries from
		// m_connectionTable while the loop runs. Each failure is ignored so one communicator
		// cannot stop the rest from being returned.
		while (keys.hasMoreElements())
		{
			GXIProgramCommunicator nextConnection = m_connectionTable.get(keys.nextElement());
			if (nextConnection != null)
			{
				try
				{
					returnConnection(nextConnection);
				}
				// We don't want this error to interrupt the program
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * Returns a pooled communicator only when a pool exists and the request names no region, or
	 * names the default region without a user id. Every other request gets a new communicator
	 * built from the given properties and credentials. With registerConnection true the result is
	 * tracked until returnConnection or the maintenance thread takes it back. Callers hand the
	 * communicator to returnConnection, which relies on the pooled flag set here.
	 */
	public GXIProgramCommunicator getConnection(Properties connectionProperties, boolean registerConnection, String sessionId, GXUser user) throws Exception
	{
		GXIProgramCommunicator communicator = null;
		
		final String userid = connectionProperties.getProperty("program.userid");
		final String password = connectionProperties.getProperty("program.password");
		
		if (m_connectionsPool != null)
		{
			final String regionName = connectionProperties.getProperty("program.region");
			String defaultRegionName = "";
			// For host type 1 the default region is the host configuration's name; for any other
			// host type it stays empty, so only an empty region selects the pool.
			int hostType = m_appl.conf.getHostType();
			if (hostType == 1)
			{
				defaultRegionName = m_appl.conf.getApplicationHostConfig().getHostConfiguration().getName();
			}
			else
			{
				defaultRegionName = "";
			}
			
			// Example with host name "H": a null or "" region takes the pool, and so does region
			// "H" with a null userid. Region "H" with userid "u1", or region "X", builds a new
			// communicator. Checkout errors propagate, with no fallback to a new communicator.
			// user must be non-null here because its session client is queued.
			if (regionName == null || regionName.equals("") ||
				(regionName.equals(defaultRegionName) &&
				 (userid == null || userid.equals("")))) //User credentials aren't all set
			{
				communicator = m_connectionsPool.checkoutConnection(user.getSessionClient());
				communicator.setIsPooledCommunicator(true);
			}
		}

		if (communicator == null)
		{
			communicator = getNewCommunicator(connectionProperties, userid, password, sessionId, user);
			communicator.setIsPooledCommunicator(false);
		}

		if (registerConnection)
		{
			registerConnection(communicator);
		}

		return communicator;
	}
	
	/**
	 * Builds a communicator for the pool with empty properties, empty credentials and an empty
	 * session id. getAS400ProgramCommunicator therefore falls back to the user and password of the
	 * host configuration.
	 */
	private GXIProgramCommunicator getNewCommunicator(boolean isConnectionPooled, GXUser user) throws Exception
	{
		return getNewCommunicator(new Properties(), "", "", isConnectionPooled, "", user);
	}
	
	private GXIProgramCommunicator getNewCommunicator(Properties connectionProperties, String userid, String password, String SessionId, GXUser user) throws Exception
	{
		return getNewCommunicator(connectionProperties, userid, password, false, SessionId, user);
	}
	
	/**
	 * Only host type 1 is supported. The communicator gets the user and the server's user
	 * connection listener before start() is called. Any other host type, or a null result, ends in
	 * an exception rather than a null return.
	 */
	private GXIProgramCommunicator getNewCommunicator(Properties connectionProperties, String userid, String password, boolean isPooled, String sessionId, GXUser user) throws Exception
	{
		GXIProgramCommunicator communicator = null;
		int hostType = m_appl.conf.getHostType();
		
		if (hostType == 1)
		{
			communicator = getAS400ProgramCommunicator(connectionProperties, userid, password, isPooled, sessionId);
			
			if (communicator != null)
			{
				GXAbstractConnection<GXAbstractUser> connection = (GXAbstractConnection<GXAbstractUser>)communicator;
				connection.setUser(user);
				connection.setUserConnectionListener(m_appl.getServerContext().getUserConnectionListener());	
				communicator.start();
			}
			
		}
		else
		{
			throw new Exception("Programs for this host type (" + m_appl.conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString() +
			") are not supported.");
		}

		if (communicator == null)
		{
			throw new Exception("Program communicator failed to initialize.");
		}

		return communicator;
	}
	
	
	private GXIAS400Communicator getAS400ProgramCommunicator(Properties connectionProperties, String userid, String password, boolean isPooled, String sessionId) throws Exception
	{
		// A host configuration of another class yields null, which getNewCommunicator turns into
		// the "failed to initialize" exception.
		if(!(m_appl.conf.getApplicationHostConfig().getHostConfiguration() instanceof GXAS400HostConfiguration))
		{
			return null;
		}
		
		GXAS400HostConfiguration hostConfig = (GXAS400HostConfiguration)m_appl.conf.getApplicationHostConfig().getHostConfiguration();
		
		// The configured credentials are used only when both the user id and the password are
		// empty; if either one is given, both are passed on as they are.
		if(GXStringUtil.isStringEmpty(userid) && GXStringUtil.isStringEmpty(password))
		{
			userid = hostConfig.getUser();
			password = hostConfig.getPassword();
		}
		
		String libraryList = hostConfig.getLibraryList();
		boolean debugLog = hostConfig.isDebugLog();
		String fileName = hostConfig.getFileName();
		
		Constructor<GXIAS400Communicator> constructor = getConstructor();
		
		GXIAS400Communicator communicator = null;
		
		if (constructor != null)
		{
			// The argument order must match the parameter types listed in getConstructor:
			// application, host address, user id, password, library list, debug flag, file name,
			// pooled flag, session id.
			communicator = constructor.newInstance(
				new Object[] { m_appl, m_appl.conf.getApplicationHostConfig().getHostConfiguration().getAddress(), userid, password, libraryList, debugLog, fileName, isPooled, sessionId });
		}
		else
		{
			throw new GXGeneralException(PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE, null);
		}

		return communicator;
	}
	
	public Constructor<GXIAS400Communicator> getConstructor()
	{
		// Looks the class up by name through GXRPCFactory on every call. A null result means the
		// class is not available, which both callers turn into the
		// PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE exception.
		return (Constructor<GXIAS400Communicator>) GXRPCFactory.getClassInstance("com.norsaro.applinx.server.core.program.GXAS400Communicator", new Class[] {
			GXAppl.class, String.class, String.class, String.class, String.class, boolean.class, String.class, boolean.class, String.class });
	}
	

	/**
	 * Synchronized so concurrent registrations fill both tables one caller at a time. The history
	 * key is the current time in milliseconds, which is what validateConnections measures age
	 * from.
	 */
	public synchronized void registerConnection(GXIProgramCommunicator connection)
	{
		String guid = connection.getGUID();
		m_connectionTable.put(guid, connection);
		m_connectionHistoryTable.put(System.currentTimeMillis(), connection);
	}

	public GXIProgramCommunicator getConnection(String guid)
	{
		return m_connectionTable.get(guid);
	}

	/**
	 * Null is ignored. The communicator is dropped from both tables first: by GUID, and by
	 * scanning the history for the same object. It is then either checked into the pool or
	 * stopped, depending on the flag set by getConnection.
	 */
	public void returnConnection(GXIProgramCommunicator communicator)
	{
		if (communicator != null)
		{
			m_connectionTable.remove(communicator.getGUID());
			Enumeration<?> historyKeys = m_connectionHistoryTable.keys();
			while (historyKeys.hasMoreElements())
			{
				long historyKey = (Long)historyKeys.nextElement();
				if (m_connectionHistoryTable.get(historyKey) == communicator)
				{
					m_connectionHistoryTable.remove(historyKey);
				}
			}
			
			// A pooled communicator is not stopped here; the pool's checkin refurbishment decides
			// whether it is rebuilt.
			if(communicator.isPooledCommunicator())
			{
				try
				{
					GXLog.debug(this, MessageFormat.format("connection {0} is about to be returned to the pool, currently there are {1} available connections in the pool",
							   communicator.getGUID(), m_connectionsPool.getAvailableCount()));
					
					m_connectionsPool.checkinConnection(communicator);
				}
				catch (ResourcePoolException ex)
				{
					GXLog.exception(this, ex, "A problem occured during returning an RPC connection to the pool");
				}
			}
			else
			{
				destroyConnection(communicator);
			}
		}
	}
	
	/**
 	 * destroy connection-- stopping the connection runnable and relevant resources
 	 * this is mutual function for both regular stopping, cause of errors, and to destroying pooled connection
 	 * @param connection
 	 */
	private void destroyConnection(GXIProgramCommunicator connection)
	{
		connection.stop(GXUserStopReason.GENERIC);
	}

	/**
	 * Does nothing when the application or its configuration is missing, or when the connection
	 * lifetime is zero or negative. Otherwise it removes each history entry registered more than
	 * the lifetime ago; age counts from registration, not from last use.
	 */
	public void validateConnections()
	{
		if (m_appl == null)
		{
			return;
		}
		if (m_appl.getConfig() == null)
		{
			return;
		}
			
		// The lifetime is configured in seconds; 300 becomes 300000 ms, so an entry registered at
		// time T is removed on the first pass after T + 300000.
		long idleSessionTimeout = TimeUnit.SECONDS.toMillis(m_appl.getConfig().getRPCConfig().getConnectionLifetime());
		
		if (idleSessionTimeout > 0)
		{
			long currentTime = System.currentTimeMillis();
			Enumeration<?> keys = m_connectionHistoryTable.keys();
			
			while(keys.hasMoreElements())
			{
				long nextStartTime = (Long)keys.nextElement();
				if ((currentTime - nextStartTime) > idleSessionTimeout)
				{
					removeIdleSessionByStartTime(nextStartTime);
				}
			}
		}
	}
	
	/**
	 * Besides returning the communicator, removes the user from the server's users table by the
	 * communicator's user id. The cast means a registered communicator reaching here must be a
	 * GXIAS400Communicator. The null check covers an entry already removed by returnConnection.
	 */
	private void removeIdleSessionByStartTime(long nextStartTime) 
	{
		GXIProgramCommunicator nextConnection = (GXIProgramCommunicator)m_connectionHistoryTable.get(nextStartTime);
				
		if (nextConnection != null)
		{
			m_connectionHistoryTable.remove(nextStartTime);
			returnConnection(nextConnection);
			((GXServerResources)m_appl.getServerContext()).getUsersTable().removeUser(
					((GXIAS400Communicator)nextConnection).getUserId());
		}
	}
	
	/**
	 * Daemon thread, so it never keeps the JVM alive; it runs at reduced priority and is started
	 * from its own constructor.
	 */
	private class ConnectionMaintenance extends Thread
	{
		private boolean m_keepMaintaining;

		public ConnectionMaintenance()
		{
			m_keepMaintaining = true;
			setDaemon(true);
			setPriority(NORM_PRIORITY - 3);
			setName("ProgramMaintenance");
			start();
		}

		public void run()
		{
			try
			{
				// Sleeps before each pass rather than after, so no validation happens until one
				// interval has elapsed.
				while (m_keepMaintaining)
				{
					sleep(getMaintenanceInterval());
					validateConnections();
					if (m_connectionsPool != null)
					{
						// Tops the pool up here as well as on every checkout.
						m_connectionsPool.checkAvailablesNumber();
					}
				}
			} catch (InterruptedException ie)
			{
				// The flag separates a requested shutdown, which ends quietly, from an unexpected
				// interrupt, which is logged; either way the thread ends.
				if (m_keepMaintaining)
				{
					GXLog.exception(this, ie, "InterruptedException was thrown in connection manager maintenance thread: ");
				}
			}
		}

		public void shutdownMaintenance()
		{
			// The flag is cleared before the interrupt so run sees false when sleep throws.
			m_keepMaintaining = false;
			this.interrupt();
		}
		
		private long getMaintenanceInterval()
		{
			// Parsed with Long.parseLong, so a non-numeric property value throws
			// NumberFormatException, which run does not catch.
			final String maintenanceInterval = GXSystem.getProperty(MAINTENANCE_INTERVAL_SYSTEM_VARIABLE, Long.toString(MAINTENANCE_INTERVAL_DEFAULT));
			return Long.parseLong(maintenanceInterval);
		}
		
	}

	/**
	 * Gets number of available connections from connections pool. The result is useful for monitoring and debugging
	 * 
	 * @return number of available connections in the pool
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public int getAvailableCount() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				return m_connectionsPool.getAvailableCount();
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not query program connection pool: " + ex.getMessage(), ex);
			}
		}
		
		// Reached when pooling is off or pool creation failed in the constructor; the other
		// statistics methods and resetPool behave the same way.
		throw new GXGeneralException("Program connection pool is not in use", null);
	}
	
	/**
	 * Gets number of connections that waiting to be returned from connections pool to the pool. The result is useful for monitoring and debugging
	 * 
	 * @return number of returning connections that waiting to be returned to the pool
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public int getAwaitingCheckinCount() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				return m_connectionsPool.getAwaitingCheckinCount();
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not query program connection pool: " + ex.getMessage(), ex);
			}
		}
		
		throw new GXGeneralException("Program connection pool is not in use", null);
	}
	
	/**
	 * Gets number of excluded connections from connections pool. The result is useful for monitoring and debugging.
	 * 
	 * @return number of excluded connections from the pool
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public int getExcludedCount() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				return m_connectionsPool.getExcludedCount();
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not query program connection pool: " + ex.getMessage(), ex);
			}
		}
		
		throw new GXGeneralException("Program connection pool is not in use", null);
	}
	
	/**
	 * Gets maximum size of connections pool. The result is useful for monitoring and debugging
	 * 
	 * @return maximum size of the pool
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public int getMaxPoolSize() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				return m_connectionsPool.getMaxPoolSize();
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not query program connection pool: " + ex.getMessage(), ex);
			}
		}
		
		throw new GXGeneralException("Program connection pool is not in use", null);
	}
	
	/**
	 * Gets minimum size of connections pool. The result is useful for monitoring and debugging
	 * 
	 * @return minimum size of the pool
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public int getMinPoolSize() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				return m_connectionsPool.getMinPoolSize();
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not query program connection pool: " + ex.getMessage(), ex);
			}
		}
		
		throw new GXGeneralException("Program connection pool is not in use", null);
	}
	
	/**
	 * Gets current size of connections pool. The result is useful for monitoring and debugging
	 * 
	 * @return current size of the pool
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public int getPoolSize() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				return m_connectionsPool.getPoolSize();
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not query program connection pool: " + ex.getMessage(), ex);
			}
		}
		
		throw new GXGeneralException("Program connection pool is not in use", null);
	}
	
	/**
	 * Reset the connection pool
	 * 
	 * @throws GXGeneralException
	 *             in case of general problem
	 */
	public void resetPool() throws GXGeneralException
	{
		if (m_connectionsPool != null)
		{
			try
			{
				m_connectionsPool.resetPool();
				
			}
			catch (ResourcePoolException ex)
			{
				throw new GXGeneralException("Could not reset program connection pool: " + ex.getMessage(), ex);
			}
		}
		else
		{
			throw new GXGeneralException("Program connection pool is not in use", null);
		}
	}



	/**
	 * The pool tracks this holder rather than the communicator itself. Refurbishing can then swap
	 * in a new communicator while the pool keeps the same resource object.
	 */
	private class PooledConnectionWrapper
	{
		GXIProgramCommunicator connection;
		
		PooledConnectionWrapper()
		{
		}
	}

	/**
	 * Implements ResourcePool by delegating each interface method to m_pool. It adds the user
	 * queue and the GUID-to-wrapper map that turn pool resources into communicators for callers.
	 */
	private class ConnectionPoolAdapter implements ResourcePool //somehow ironic, but it's nicer this way
	{
		private final ResourcePool m_pool;
		/**
		 * Checked-out wrappers by communicator GUID, so checkinConnection can hand the pool back
		 * the same wrapper object it gave out.
		 */
		private final Map<String, PooledConnectionWrapper>	m_checkedOutConnections = Collections.synchronizedMap(new HashMap<String, PooledConnectionWrapper>());
		private GXUsersQueue m_usersQueue = null;
		
		ConnectionPoolAdapter() throws Exception
		{
			
			// The runner has one worker thread created as a daemon, and the timer is a daemon too,
			// so the pool's background work does not keep the JVM running.
			AsynchronousRunner asyncRunner = new ThreadPoolAsynchronousRunner(1, true);
			RunnableQueue runnableQueue = new CarefulRunnableQueue(true, false);
			Timer timer = new Timer(true);
			ResourcePoolFactory poolFactory = ResourcePoolFactory.createInstance(asyncRunner, runnableQueue, timer);
			ResourcePool.Manager poolManager = new ConnectionsPoolManager();
			
			// Absolute age means resources are retired by the lifetime set below, counted from
			// creation rather than last use. Acquisition failures are retried without breaking the
			// pool, and a test period of 0 turns off idle tests.
			poolFactory.setAgeIsAbsolute(true);
			poolFactory.setBreakOnAcquisitionFailure(false);
			poolFactory.setIdleResourceTestPeriod(0); //pooled connections should not be refurbished
			
			GXRPCConfiguration rpcConfig = m_appl.getConfig().getRPCConfig();
			
			poolFactory.setAcquisitionRetryAttempts(rpcConfig.getRPCConnectionPoolAcquisitionRetryAttempts());
			poolFactory.setAcquisitionRetryDelay(rpcConfig.getRPCConnectionPoolAcquisitionRetryDelay());
			poolFactory.setIncrement(rpcConfig.getRPCConnectionPoolIncrement()); //Number of connections to add in case of shortage
			poolFactory.setMax(rpcConfig.getMaximumConnectionsNumber());
			poolFactory.setMin(rpcConfig.getMinimumConnectionsNumber());
			// The lifetime is in seconds and the pool expects milliseconds: 300 becomes 300000.
			poolFactory.setResourceMaxAge(rpcConfig.getConnectionLifetime() * 1000);
			
			// The queue exists before createPool, which may already start acquiring resources.
			m_usersQueue = new GXUsersQueue(m_appl.getConfig().getRPCConfig().getWaitForAvailableConnectionTimeout(), null, true);
			m_pool = poolFactory.createPool(poolManager);
		}
				
		/**
		 * Wraps getSession and converts a GXServiceException from the queue into a
		 * ResourcePoolException, which getConnection passes to its caller.
		 */
		public GXIProgramCommunicator checkoutConnection(GXISessionClient user) throws ResourcePoolException, InterruptedException
		{
			GXIProgramCommunicator pooledConnection = null;
			try
			{
				pooledConnection = getSession(user);
			}
			catch (GXServiceException ex)
			{
				throw new ResourcePoolException("There is no available connection in the pool: " + ex.getMessage());
			}
			
			if (pooledConnection != null)
			{
				return pooledConnection;
			}
			throw new ResourcePoolException("Pull connection wasn't created properly");
			
		}
		
		/**
		 * A timeout of 1 ms returns control almost at once when the pool is empty. Any pool error,
		 * timeout or interrupt becomes null, leaving the waiting to the user queue.
		 */
		private PooledConnectionWrapper checkoutOrFailImmediately()
		{
			try {
				return (PooledConnectionWrapper) checkoutResource(1);
			} catch (ResourcePoolException e) {
				return null;
			} catch (InterruptedException e) {
				return null;
			}
		}
		
		/**
		 * Loops until it gets a wrapper. While nobody is queued it tries the pool directly under
		 * the queue lock, so a new request cannot overtake users already waiting. Otherwise the
		 * user is queued and waits through startWaiting, then tries once more. Next it wakes the
		 * queue's maintenance and goes round again if the pool is still empty.
		 */
		private GXIProgramCommunicator getSession(GXISessionClient user) throws GXServiceException
		{
			PooledConnectionWrapper pooledConnection;
		
			while (true) 
			{
				pooledConnection = null;
				
				synchronized(m_usersQueue)
				{
					if (m_usersQueue.isEmpty())
					{
						pooledConnection = checkoutOrFailImmediately();

						if (pooledConnection != null)
						{
							return retrieveConnection(pooledConnection);
						}
					}

					m_usersQueue.addUserToQueue(user);
				}
				
				try {
					GXLog.debug(this,
							MessageFormat.format("user {0} is waiting for an available connection in the pool, currently there are {1} available connections in the pool, and {2} waiting in the user queue",
									user.getId(), String.valueOf(getAvailableCount()), m_usersQueue.size()));
				} catch (ResourcePoolException e) {}
				
				// Called outside the synchronized block so other requests and checkins can reach
				// the queue meanwhile.
				m_usersQueue.startWaiting(user);
				
				pooledConnection = checkoutOrFailImmediately();
				
				m_usersQueue.wakeMaintenance();
				
				if (pooledConnection != null)
				{
					return retrieveConnection(pooledConnection);
				}
			}
		}
		
		/**
		 * Records the wrapper by GUID before handing the communicator out, then tops up the pool
		 * since one fewer is available.
		 */
		private GXIProgramCommunicator retrieveConnection(PooledConnectionWrapper pooledConnection)
		{
			String connectionGuid = pooledConnection.connection.getGUID();
			m_checkedOutConnections.put(connectionGuid, pooledConnection);
			checkAvailablesNumber();
			
			try {
				GXLog.debug(this,
						MessageFormat.format("connection {0} was taken from the pool, currently there are {1} available connections in the pool",
								connectionGuid, m_connectionsPool.getAvailableCount()));
			} catch (ResourcePoolException e) {}
						
			return pooledConnection.connection;
		}
		
		/**
		 * The wrapper is found by GUID and checked in, which lets the pool refurbish it; then the
		 * next queued user is woken.
		 */
		public void checkinConnection(GXIProgramCommunicator connection) throws ResourcePoolException
		{
			PooledConnectionWrapper pooledConnection = m_checkedOutConnections.remove(connection.getGUID());

			checkinResource(pooledConnection);
			
			GXLog.trace(this, "A connection has returned to the pool, waking a user that waits for the connection in the user queue");
			m_usersQueue.wakeNextWaitingClient();
		}
		
		/**
		 * Grows the pool when fewer than the configured minimum are available, never beyond the
		 * pool maximum. Example: with minimum available 5, available 2, size 8, max 10 and min
		 * size 3, required is min(5 - 2, 10 - 8) = 2. Since 8 + 2 = 10 > 3, the size is set to 10.
		 * Each count is queried again, so values may shift between calls; errors are only logged.
		 */
		public void checkAvailablesNumber()
		{
			int minimumAvailable = m_appl.getConfig().getRPCConfig().getMinAvailableConnectionsNumber();
			
			try {
				if (getAvailableCount() < minimumAvailable &&
					getPoolSize() < getMaxPoolSize())
				{
					int requiredCount = Math.min(minimumAvailable - getAvailableCount(), getMaxPoolSize() - getPoolSize());
					
					if (requiredCount > 0 &&
						(getPoolSize() + requiredCount) > getMinPoolSize())
					{
						// extend the pool size by the missing amount
						setPoolSize(getPoolSize() + requiredCount);
					}
				}
			}
			catch (ResourcePoolException ex)
			{
				GXLog.exception(this, ex, "A problem occured during increasing of the RPC connections pool");
				//We don't want this error to interrupt the program (it is happened during increasing the pool)
			}
		}
		
		/**
		 * Each override below passes the call straight to the wrapped pool.
		 */
		@Override
		public void checkinAll() throws ResourcePoolException
		{
			m_pool.checkinAll();
		}

		@Override
		public void checkinResource(Object resource) throws ResourcePoolException
		{
			m_pool.checkinResource(resource);
		}

		@Override
		public Object checkoutResource() throws ResourcePoolException, InterruptedException
		{
			return m_pool.checkoutResource();
		}

		@Override
		public Object checkoutResource(long timeout) throws TimeoutException, ResourcePoolException, InterruptedException
		{
			return m_pool.checkoutResource(timeout);
		}

		@Override
		public void close() throws ResourcePoolException
		{
			m_pool.close();
		}

		@Override
		public int getAvailableCount() throws ResourcePoolException
		{
			return m_pool.getAvailableCount();
		}
		
		@Override
		public int getAwaitingCheckinCount() throws ResourcePoolException
		{
			return m_pool.getAwaitingCheckinCount();
		}
	
		@Override
		public int getExcludedCount() throws ResourcePoolException
		{
			return m_pool.getExcludedCount();
		}
	
		@Override
		public int getMaxPoolSize() throws ResourcePoolException
		{
			return m_pool.getMaxPoolSize();
		}
	
		@Override
		public int getMinPoolSize() throws ResourcePoolException
		{
			return m_pool.getMinPoolSize();
		}
	
		@Override
		public int getPoolSize() throws ResourcePoolException
		{
			return m_pool.getPoolSize();
		}
	
		@Override
		public void markBroken(Object resource) throws ResourcePoolException
		{
			m_pool.markBroken(resource);
		}
		
		@Override
		public void resetPool() throws ResourcePoolException
		{
			m_pool.resetPool();
		}
	
		@Override
		public void setPoolSize(int size) throws ResourcePoolException
		{
			m_pool.setPoolSize(size);
		}
	
		@Override
		public int statusInPool(Object resource) throws ResourcePoolException
		{
			return m_pool.statusInPool(resource);
		}
	}
	
	/**
	 * Tells the pool how to create, destroy and refurbish wrappers; every communicator it builds
	 * is flagged pooled and uses the host configuration's credentials.
	 */
	private class ConnectionsPoolManager implements ResourcePool.Manager
	{
		@Override
		public Object acquireResource() throws Exception
		{
			PooledConnectionWrapper pooledConnection = new PooledConnectionWrapper();
			
			pooledConnection.connection = getNewCommunicator(true, new GXProgramPoolUser());
			
			GXLog.trace(this, "New connection was added to the pool, waking a user that waits for the connection in the user queue");
			
			// Null while the adapter is still being constructed, since the field is assigned only
			// after the adapter constructor returns; acquisitions finished then wake nobody.
			if (m_connectionsPool != null)
			{
				m_connectionsPool.m_usersQueue.wakeNextWaitingClient();
			}
			
			return pooledConnection;
		}

		@Override
		public void destroyResource(Object unwrappedResource) throws Exception
		{
			// Stops the wrapped communicator; the wrapper itself is simply dropped.
			PooledConnectionWrapper resource = (PooledConnectionWrapper) unwrappedResource;
		
			destroyConnection(resource.connection);
		}

		@Override
		public void refurbishIdleResource(Object resource) throws Exception
		{
			// Idle and checkout refurbishment rebuild a communicator only when it is no longer
			// started.
			PooledConnectionWrapper pooledConnection = (PooledConnectionWrapper) resource;
			
			if (!pooledConnection.connection.isStarted())
			{
				refurbishConnection((PooledConnectionWrapper) resource);
			}
		}

		@Override
		public void refurbishResourceOnCheckin(Object resource) throws Exception
		{
			PooledConnectionWrapper pooledConnection = (PooledConnectionWrapper) resource;
			
			// On checkin the communicator is also rebuilt whenever the configuration asks for
			// returned connections to be restarted.
			if (m_appl.getConfig().getRPCConfig().isRestartReturnedConnection() ||
				!pooledConnection.connection.isStarted())
			{
				refurbishConnection((PooledConnectionWrapper) resource);
			}
			
		}

		@Override
		public void refurbishResourceOnCheckout(Object resource) throws Exception
		{
			PooledConnectionWrapper pooledConnection = (PooledConnectionWrapper) resource;
			
			if (!pooledConnection.connection.isStarted())
			{
				refurbishConnection((PooledConnectionWrapper) resource);
			}
		}
		
		/**
		 * Stops the old communicator and puts a new pooled one in the same wrapper. Because the
		 * communicator can be replaced, retrieveConnection reads the GUID only after checkout
		 * returns, so the map key matches the communicator handed out.
		 */
		private void refurbishConnection(PooledConnectionWrapper pooledConnection) throws Exception
		{
			destroyConnection(pooledConnection.connection);
			pooledConnection.connection = getNewCommunicator(true, new GXProgramPoolUser());
		}
	}
}
