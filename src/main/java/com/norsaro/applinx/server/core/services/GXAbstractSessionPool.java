package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXUserData;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.applinx.server.core.licensing.GXConcurrentSessionsCounter;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.pool.GXPoolConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/** This class is a pool of host connections.
 *  Every application will have a pool of connections or sessions.
 *  <p>
 *  To get a connection from the pool, call attachConnectionToUser(dynamicConfig, user) or
 *  getReadyHostSession(user). */
public abstract class GXAbstractSessionPool extends GXAbstractApplicationObject implements GXUsersQueue.GXISessionClientLimitation {
	/**
	 * Upper bound on graceful shutdown rounds in end(); each round waits until at least one second
	 * has passed since the previous one, so the graceful phase lasts roughly 15 seconds or more.
	 */
	private static final int GRACEFUL_TERMINATION_TIMEOUT = 15; //rounds of at least one second
	
	/** No logs */
	public static final int LOG_NONE = 0;
	/** Log errors */
	public static final int LOG_ERROR = 1;
	/** Log errors and warnings */
	public static final int LOG_WARNING = 2;
	/** Log errors, warnings and important information */
	public static final int LOG_INFO = 3;
	/** Log everything, including detailed pool activity */
	public static final int LOG_DETAIL = 4;

	/** After 20 minutes, broken is broken :-) */
	private static final int BROKEN_TIMEOUT = 20 * 60 * 1000; //20 min
	/** Maintenance wakes up on the pool every 30 seconds, if there is no earlier job */
	private static final long MAINTENANCE_SLEEP_TIME = 30000; //30 sec

	/**
	 * Ids of connections handed to destroyObject that have not yet reported they stopped; the
	 * manager is told the pool stopped only once this is empty.
	 */
	private final GXNumericHashtable m_trackStopping = new GXNumericHashtable();
	/**
	 * Set by end() when tracked connections were still stopping; reportStopping then makes the
	 * deferred setStopped call and clears the flag.
	 */
	private boolean m_managerStopPending = false;

	protected GXServiceManager m_manager;
	private GXUsersQueue m_usersQueue = null;
	protected GXConnectionContainerImpl m_conns;
	protected GXPoolConfiguration m_config;
	private Pool_Element m_connConfig;

	/**
	 * Time of the last broken-connection purge; starting at 0 makes the first maintenance pass
	 * purge at once.
	 */
	private long m_clearBrokenCounter = 0;

	/**
	 * Time the last connection creation started; 0 means no creation has happened yet, so the
	 * first one is not delayed.
	 */
	private long m_lastCreateObject = 0;
	/**
	 * Consecutive initialization failures; reset by a ready session or a configuration update.
	 * More than 10 puts the pool into standby.
	 */
	private int m_connectFailCount;

	private final Object m_objectCreationMonitor = new Object();

	private final GXInformationPool m_infoSet;

	private GXMaintenanceThread m_maintainer; //the thread responsible for maintenance and update
	private boolean m_isAlive;

	protected boolean m_writeLimitedInfoWarning = true;

	/**
	 * Background loop that calls maintain() and then sleeps. wakeMaintenance interrupts the sleep,
	 * so work can run earlier than the sleep time.
	 */
	class GXMaintenanceThread extends Thread {
		private final GXAbstractSessionPool m_pool;
		private long m_sleepTime;
		/**
		 * True only while inside sleep(), so that wakeMaintenance interrupts the sleep and not a
		 * maintain() call in progress.
		 */
		private boolean m_isSleeping;
		
		public GXMaintenanceThread(GXAbstractSessionPool pool, long sleepTime) {
			m_pool = pool;
			m_sleepTime = sleepTime;
			m_isSleeping = false;
			// Uses the outer pool's m_manager, so the manager must be assigned before the thread
			// is built.
			setName("maintain_pool_" + m_manager.getName());
		}

		public void setSleepTime(long sleepTime) {
			m_sleepTime = sleepTime;
		}
		
		public boolean isSleeping() {
			return m_isSleeping;
		}

		public void run() {
			// The loop ends only after isAlive turns false; endMaintenance and end() do this, and
			// endMaintenance also wakes the thread so it exits promptly.
			while (m_pool.isAlive()) {
				m_pool.maintain();

				try {
					synchronized (this) {
						m_isSleeping = true;
					}
					sleep(m_sleepTime);
				} catch (InterruptedException e) {}
				synchronized (this) {
					m_isSleeping = false;
					interrupted();
				}
			}
		}
	}

	/** Creates a connection pool that is managed by a service manager.
	 * @param appl The owning application.
	 * @param connConfig The pool configuration; may be null, in which case the pool is disabled.
	 * @param manager The manager responsible for this pool.
	 *  @see GXServiceManager */
	protected GXAbstractSessionPool(GXAppl appl, Pool_Element connConfig, GXServiceManager manager) {
		super(appl);
		
		m_conns = new GXConnectionContainerImpl();
		// The configuration must be built before the users queue, because the queue takes its
		// timeout from it.
		m_config = getPoolConfig(connConfig);
		m_usersQueue = new GXUsersQueue(m_config.getQueueTimeout(), this, false);
		m_connectFailCount = 0;
		// The manager must be set before updateConfig and getInfoPool, since both rely on it.
		m_manager = manager;
		updateConfig(connConfig, true);
		// updateConfig always leaves m_connConfig non-null, even when connConfig is null, so this
		// call cannot hit a null configuration.
		m_infoSet = m_manager.getInfoPool(m_connConfig.getConnectionInfoSetCoreGuid());
	}

	public RuntimeException getRuntimeException(String message) {
		return m_manager.getRuntimeException("Pool: " + message);
	}

	/**
	 * @returns <code> true </code> if pool status allows creation of new connection
	 */
	private boolean doesStatusAllowCreate() {
		return m_manager.getStatus().allowsNewConnection();
	}
	
	/**
	 * Applies a new configuration. An enabled pool starts its maintainer if none exists or a
	 * started pool's maintainer has ended; a disabled pool is ended and restarted, which moves the
	 * manager to active with no maintainer.
	 */
	private void updateConfig(GXPoolConfiguration config) {
		m_config = config; //save configuration parameters
		long waitTimeout = m_config.getQueueTimeout();

		if (m_config.isEnabled()) {
			if (m_maintainer == null || (m_isAlive && !m_maintainer.isAlive())) {
				endMaintenance();
				start();
			}
			// A queue timeout shorter than 30 s shortens the sleep, so waiting users are handled
			// before they time out. Example: a 10000 ms timeout gives a 10 s sleep; 60000 ms stays
			// at 30 s.
			if (waitTimeout > 0) {
				m_maintainer.setSleepTime(Math.min(waitTimeout, MAINTENANCE_SLEEP_TIME));
			}
		} else {
			end();
			start();
		}

		m_connectFailCount = 0;
		m_usersQueue.resetTimeout(waitTimeout);
	}
	
	/**
	 * Converts the element into pool parameters. A null element gives a disabled configuration
	 * with all other values left at their defaults.
	 */
	private static GXPoolConfiguration getPoolConfig(Pool_Element poolConf) {
		GXPoolConfiguration config = new GXPoolConfiguration();

		if (poolConf == null) {
			//If the pool is disabled, no need for any other configuration parameters
			config.setEnabled(false);
		} else {
			config.setEnabled(poolConf.getIsActive());
			config.setMaxReady(poolConf.getMaxReadyConnections());
			config.setMaxSize(poolConf.getMaxSize());
			config.setMinReady(poolConf.getMinReadyConnections());
			config.setMinSize(poolConf.getMinSize());
			config.setQueueTimeout(poolConf.getQueueWaitTimeout());

			long keepaliveTimeout = poolConf.getIdleTimeout();

			//Without typed paths of type 5, connections never expire
			TypedPaths_Element paths = poolConf.getTypedPathsByType(5);
			// No paths of this type means the idle timeout is forced to 0, and isExpired treats 0
			// as never expiring.
			if (paths == null || paths.getPathsHolderCoreCount() == 0) {
				keepaliveTimeout = 0;
			}

			config.setObjectExpirationTime(keepaliveTimeout);
			config.setDelayBetweenObjectInit(poolConf.getDelayBetweenAttempts());
		}

		return config;
	}

	protected void updateConfig(Pool_Element connection) {
		updateConfig(connection, false);
	}

	/**
	 * On first call only the container is reset, because the constructor does not call start().
	 * Later calls rebuild the pool configuration and may restart the maintainer.
	 */
	private void updateConfig(Pool_Element connection, boolean isFirstTime) {
		if (!isFirstTime) {
			log("Updating configuration", LOG_INFO);
		}
		if (connection == null) {
			m_connConfig = new Pool_Element();
			m_connConfig.setIsActive(false);
		} else {
			m_connConfig = connection;
			// A new configuration allows the limited-info warning to be written again.
			m_writeLimitedInfoWarning = true;
		}

		//The connection container is reset only on the first initialization
		if (isFirstTime) {
				m_conns.reset();
		}

		//If this is the first initialization, the pool is started, not updated
		if (!isFirstTime) {
			updateConfig(getPoolConfig(m_connConfig));
		}
	}

	/** This method should be called in the initialization of every pool.
	 *  When the pool is enabled, it creates a thread that will be in charge of maintaining the pool.
	 * @see #maintain()*/
	public void start() {
		// Only the flag check and set are synchronized, so two callers cannot both start a
		// maintainer.
		synchronized (this) {
			if (m_isAlive) {
				return;
			}
			m_isAlive = true;
		}

		if (m_config.isEnabled()) {
			m_writeLimitedInfoWarning = true;
			// Always starts at 30 s; updateConfig shortens the sleep later if the queue timeout is
			// smaller.
			m_maintainer = new GXMaintenanceThread(this, MAINTENANCE_SLEEP_TIME);
			m_maintainer.setDaemon(true);
			m_maintainer.start();
		} else {
			m_manager.setActive();
		}
	}

	public boolean isAlive() {
		return m_isAlive;
	}

	/**
	 * Called when a tracked connection finishes stopping. The last one to report completes a stop
	 * that end() deferred.
	 */
	protected void reportStopping(int connId) {
		synchronized (m_trackStopping) {
			m_trackStopping.remove(connId);

			if (m_trackStopping.size() == 0 && m_managerStopPending) {
				m_managerStopPending = false;
				m_manager.setStopped();
			}
		}
	}

	/**
	 * Stops only the maintenance loop. Connections are not cancelled and the manager is not
	 * notified.
	 */
	public synchronized void endMaintenance() {
		m_isAlive = false;
		wakeMaintenance();
	}

	/** This method should be called at the end of every pool.
	 *  It repeatedly cancels the remaining connections, then cancels whatever is left.
	 *  The manager is notified that the pool is stopped once no tracked connection
	 *  is still stopping; otherwise the notification is deferred to reportStopping. */
	public void end() {
	    GXLog.debug(this,"shutdown pool end 0");
	    synchronized (this) {
			if (!m_isAlive) {
			    return;
            }
			m_isAlive = false;
		}
		GXLog.debug(this,"shutdown pool end 1");
	    
		// Snapshot filled under the m_conns lock, so that cancelConnection runs without holding
		// that lock.
		List<GXConnectionContext> container = new ArrayList<>();
		long lastWait = System.currentTimeMillis();
		// Graceful phase: each round snapshots the container again and cancels only ready or
		// broken connections, giving the others time to finish. It ends early when the container
		// is empty.
		for (int loop = 0; loop < GRACEFUL_TERMINATION_TIMEOUT; loop++) {
			container.clear();
		    synchronized (m_conns) {
		        GXLog.debug(this,"shutdown pool end 2");
				Enumeration e = m_conns.getAllConnections();
				while (e.hasMoreElements()) {
					GXConnectionContext data = (GXConnectionContext) e.nextElement();
					container.add(data);
				}
			}
		    GXLog.debug(this,"shutdown pool end 3");

			int remainingConns = container.size();
			if (remainingConns == 0) {
				break;
			}
			log("Stopping service, " + remainingConns + " connections remain", LOG_DETAIL);

			for (int i = 0; i < remainingConns; i++) {
				GXConnectionContext data = container.get(i);
				//Only connections in status 0 (ready) or 3 (broken) are cancelled in the graceful phase
				int status = data.getStatus();
				if (status == GXIConnectionContainer.STATUS_READY || status == GXIConnectionContainer.STATUS_BROKEN) {
					cancelConnection(data.getId());
				}
			}
		    GXLog.debug(this,"shutdown pool end 4");

			//Wait at least a second before trying again
			long requiredDelay = 1000 - (System.currentTimeMillis() - lastWait);
			if (requiredDelay > 0) {
				try {
					Thread.sleep(requiredDelay);
				} catch (InterruptedException e) {}
			}
			lastWait = System.currentTimeMillis();
			GXLog.debug(this,"shutdown pool end 5");
		}
		// After the timeout, whatever was in the last snapshot is cancelled whatever its status.
		// After an early break the snapshot is empty and nothing happens here.
		int lastConns = container.size();
		GXLog.debug(this,"shutdown pool end 5.1");
		for (int i = 0; i < lastConns; i++) {
		    GXConnectionContext data = container.get(i);
		    GXLog.debug(this,"shutdown pool end 5.2");
		    cancelConnection(data.getId());
		}
		GXLog.debug(this,"shutdown pool end 6");

        // Under the same lock as reportStopping, so a connection that finishes stopping cannot
        // slip between this check and the flag being set.
        synchronized (m_trackStopping) {
			if (m_trackStopping.size() == 0) {
				m_manager.setStopped();
			} else {
				m_managerStopPending = true;
			}
		}
		GXLog.debug(this,"shutdown pool end 7");
	}

	/**
	 * Attaches a host connection to the user. If the pool is enabled, the connection is taken
	 * from the pool; otherwise a new connection is attached.
	 * @param dynamicConfig
	 * @param user
	 * @throws com.norsaro.applinx.common.runtime.GXLicenseException 
	 * @throws com.norsaro.applinx.server.core.services.GXServiceException
	 */
	public void attachConnectionToUser(GXIDynamicConfig dynamicConfig, GXISessionClient user) throws GXServiceException, GXLicenseException {
		this.log("Session id " + user.getId() + " getting a connection", LOG_DETAIL);
		
		GXIHostSession connection = null;
		// With pooling enabled this blocks until a ready session is found. When disabled, the
		// subclass attaches a fresh connection.
		if (m_config.isEnabled()) {
			connection = getHostSession(user); 
			giveConnectionToUser(user, connection);
		} else {
			attachNewConnectionToUser(dynamicConfig, user);
		}
	}
	
	private void giveConnectionToUser(GXISessionClient user, GXIHostSession conn) throws GXLicenseException {
		if ((user != null) && (conn != null)) {
			user.setConnection(conn);
			conn.setSessionClient(user);
			// A successful hand-out takes a standby manager back out of standby.
			if (m_manager.isStandBy()) {
				m_manager.start();
			}
		}
	}
	
	public abstract void attachNewConnectionToUser(GXIDynamicConfig dynamicConfig, GXISessionClient user) throws GXServiceException, GXLicenseException;

	/** Returns a connection: it is recycled when the pool is enabled, otherwise destroyed.
	 * @param connection
	 * @param stopReason
	 */
	public void returnConnection(GXIHostSession connection, GXUserStopReason stopReason) {
		if (connection != null) {
			this.log("Connection returned to pool", connection, LOG_INFO);
			
			if (m_config.isEnabled()) {
				recycleHostSession(connection);
			} else {
				destroyHostSession(connection, stopReason);
			}
		}
	}

	protected abstract void cleanConnection(GXIHostSession connection);

	/**
	 * Marks a session ready (status 0) and wakes one waiting client. Any success also clears the
	 * consecutive failure count.
	 */
	protected void addReadySession(GXIHostSession connection) {
		m_connectFailCount = 0;
	    cleanConnection(connection);

		if (m_config.isEnabled()) {
			if (!m_conns.setStatus(connection, GXIConnectionContainer.STATUS_READY, null)) {
				log("Cannot find connection to set ready", connection, LOG_DETAIL);
			}
		}

		if (m_manager.isInitializing()) {
			m_manager.setActive();
		}
	     

		//For any initialized host session, its initializion wakes the pool, so that
		//someone will be taken from the waiting queue
		m_usersQueue.wakeNextWaitingClient();
	}

	/**
	 * Synchronized so the failure count and the standby decision stay consistent across threads.
	 */
	protected synchronized void initializationFailed(int rc, String errorMsg, GXIHostSession conn, boolean isInfoSuspect) {
		m_connectFailCount++;
		log("Initialization failed: " + errorMsg, conn, LOG_WARNING);

		if (conn != null) {
			if (m_infoSet != null) {
				returnConnectionInfo(conn, isInfoSuspect);
			}

			String msg = (errorMsg == null) ? "" : errorMsg;
			// The connection is marked broken only while the manager is not stopped; during
			// shutdown it is left as is.
			if (!m_manager.isStopped() && !breakConnection(conn.getId(), msg)) {
				log("Connection not found in container", conn, LOG_DETAIL);
			}
		}

        wakeMaintenance();
		// Example: the 11th failure in a row triggers standby, if standby is allowed from the
		// current status.
		if ((m_connectFailCount > 10) && GXConnectionPoolCommandsEnum.SERVICE_STANDBY.isPossibleFrom(m_manager.getStatus())) {
			log("Too many consecutive broken connections. Pool entering standby mode.", LOG_ERROR);
			m_manager.changeState(GXConnectionPoolCommandsEnum.SERVICE_STANDBY);
		}
	}
	
	protected abstract int cancelConnection(int connId);
	
	protected boolean breakConnection(int id, String message) {
		return m_conns.breakConnection(id, message);		
	}

	/**
	 * Loops until a session is found. Each pass first checks for a session handed out by the
	 * queue, then waits in the queue and tries to lock a ready one. Maintenance is woken each time
	 * so it can add connections.
	 */
	private GXIHostSession getHostSession(GXISessionClient user) throws GXServiceException, GXLicenseException {
		GXIHostSession reply = null;
		GXConnectionContext data = null;

		while (true) {
			reply = m_usersQueue.checkForReadyHostSessions(user);
			wakeMaintenance();
			
			if (reply != null) {
				break;
			}
			waitForConnection(user);
			data = m_conns.getAndLockReadyConnection();
			wakeMaintenance();

			if (data != null) {
				reply = data.getConnection();
				break;
			}
		}
		
		return reply;
	}
	
	protected void waitForConnection(GXISessionClient user) throws GXServiceException {
		this.log("Session id " + user.getId() + " added to waiting queue", LOG_INFO);
	    
		// In standby, maintain() creates nothing, so a connection is tried here directly. License
		// errors are only logged, and the user still waits.
		if (m_manager.isStandBy()) {
			try {
				createObjectIfPossible();
			} catch (GXLicenseException ex) {
				GXLog.error(this, ex.getMessage());
			}
		}
		
		synchronized (user) {
			m_usersQueue.startWaiting(user);
		}		
	}

	/** Returns a previously initialized host session, if one is found in the ready pool.
	 * Expired sessions are kept alive and sessions that are not ready are recycled.
	 * If none is found, null is returned, and a new session is created if possible.
	 * @return a ready host session, or null. */
	public GXIHostSession getReadyHostSession(GXISessionClient user) throws GXLicenseException {
		GXIHostSession reply = null;
		
		// Each call locks the next ready connection. Ones that are expired or not ready are sent
		// to keep-alive or recycling, and the search goes on.
		for (GXConnectionContext data = m_conns.getAndLockReadyConnection(); data != null; data = m_conns.getAndLockReadyConnection()) {
			reply = data.getConnection();
			if (isReady(reply)) {
				if (!isExpired(data)) {
				    // Example: minReady 2 with 1 user waiting needs 3 ready connections. If fewer
				    // remain after this one is taken, maintenance is woken to replenish.
				    if (m_config.getMinReady() + m_usersQueue.size() > m_conns.getNumberOfReady()) {
                        wakeMaintenance();
                    }

					//A connection was successfully served
					return reply;
				} else {
					keepAlive(reply);
					reply = null;
				}
			} else {
				this.log("Host Session was not ready", reply, LOG_WARNING);
				recycleHostSession(reply);
				reply = null;
			}
		}
		
		// Nothing usable was found. A creation is started only when no ready connection exists and
		// a license of the user's type is free, and null is still returned.
		if (!haveReadyConnections() && canAddConnectionForLicenseType(((GXUserData) user).getProcessType())) {
			createObjectIfPossible();
		}

		return reply;
	}
	
	public boolean canBeServed(GXISessionClient user) {
		return canAddConnectionByUserLicenseType(user);
	}
	
	private boolean canAddConnectionByUserLicenseType(GXISessionClient waitingClient) {
		GXLicenseProcessTypes licenseType = ((GXUserData) waitingClient).getProcessType();
		return canAddConnectionForLicenseType(licenseType);
	}
	
	private boolean canAddConnectionForLicenseType(GXLicenseProcessTypes licenseProcessTypes) {
		GXConcurrentSessionsCounter concurentUsersCounter = GXServerContext.instance().getGXGlobal().getUsersTable().getConcurrentUsersCounter();
		// Each license category is blocked only when the user's process type uses it and no
		// license of that kind is free.
		if (licenseProcessTypes.isSoaLicense() && concurentUsersCounter.getCurrentFreeSoaLicenses() == 0) {
			return false;
		}
		
		if (licenseProcessTypes.isWebEnablementLicense() && concurentUsersCounter.getCurrentFreeWebLicenses() == 0) {
			return false;
		}
		return true;
	}

	private boolean haveReadyConnections() {
		return m_conns.getNumberOfReady() > 0;
	}
	
	/**
	 * Reserves a slot under the m_conns lock before creating. This stops concurrent callers from
	 * passing canAddConnection together and exceeding the maximum size. The reservation is always
	 * released, even if createObject throws.
	 */
	protected void createObjectIfPossible() throws GXLicenseException {
		if (!doesStatusAllowCreate()) { //If one of those service status is set, return at once
			return;
		}
		
		synchronized (m_conns) {
			if (!m_conns.canAddConnection(m_config.isFlexible(), m_config.getMaxSize())) {
				return;
			}
			m_conns.increasePreInitializingConnectionCount(); // mark that we are preparing a connection which is not reflected in connections counters yet.
		}
		try {
			createObject();
		} finally {
			m_conns.decreasePreInitializingConnectionCount();
		}
	}

	protected abstract void createObject() throws GXLicenseException;
	
	/**
	 * Spaces out connection attempts. Example: a 2000 ms delay with the last attempt 500 ms ago
	 * sleeps 1500 ms. The lock serializes waiting callers, so each is spaced from the one before.
	 */
	protected void waitBetweenSessionInit() {
		synchronized (m_objectCreationMonitor) {
			if (m_lastCreateObject > 0) {
				long startWait = System.currentTimeMillis();
				long requiredDelay = m_config.getDelayBetweenObjectInit() - (startWait - m_lastCreateObject);
	
				if (requiredDelay > 0) {
					try {
						Thread.sleep(requiredDelay);
					} catch (InterruptedException ex) {
						log("Delay between connection attempts was interrupted, waited " + (System.currentTimeMillis() - startWait) + " instead of " + requiredDelay + ".", LOG_WARNING);
					}
				}
			}
			m_lastCreateObject = System.currentTimeMillis();
		}		
	}

	protected void destroyHostSession(GXIHostSession obj, GXUserStopReason stopReason) {
		if (obj == null) {
			return;
		}
		
		GXConnectionContext data = m_conns.getConnectionContext(obj.getId());
    	if (data != null) {
    		//Connections in status 6 are not destroyed again
    		if (data.getStatus() != GXIConnectionContainer.STATUS_TERMINATE) {
    		    // Tracked before destroyObject so that a quick reportStopping finds the id to
    		    // remove.
    		    synchronized (m_trackStopping) {
    				m_trackStopping.put(obj.getId(), obj);
    			}
    			destroyObject(obj, true);
    		}
    	} else {
			// Sessions outside the container are stopped directly with the given reason.
			obj.stop(stopReason);

			//Connections outside the container are not tracked for stopping
    	}
	}

	protected void destroyHostSession(GXIHostSession obj) {
		destroyHostSession(obj, GXUserStopReason.STOPPED_BY_OWNER);
	}

	protected abstract void destroyObject(GXIHostSession obj, boolean wasTomAssigned);
	protected abstract void keepAlive(GXIHostSession host);


    private void recycleHostSession(GXIHostSession obj) {
    	//A violent reset is used when the configuration requires disconnecting after usage
    	boolean isViolentReset = m_connConfig.getIsDisconnectAfterUsage();
    	recycleObject(obj, isViolentReset, true);
    }

	protected abstract void recycleObject(GXIHostSession obj, boolean isViolentReset, boolean isRecyclePending);

	/** Checks if a user's session is alive, before it is assigned to another user */
    protected abstract boolean isReady(GXIHostSession obj);
    
	private boolean isExpired(GXConnectionContext data) {
		boolean reply = false;
		long now = System.currentTimeMillis();
    	long expirationTime = m_config.getObjectExpirationTime();

    	// An expiration time of 0 or less means connections never expire.
    	if (expirationTime > 0) {
			if (now - data.getStartTime() >= expirationTime) {
				reply = true;
			}
		}

    	return reply;
    }

	protected List<Connection_Element> getConnectionsInfo(int connId) {
		if (!m_config.isEnabled()) {
		    return null;
        }

        List<Connection_Element> conns = null;
        GXConnectionContext data = null;
        if (connId < 0) {
            conns = new LinkedList<>();
            Enumeration en = m_conns.getAllConnections();
            while (en.hasMoreElements()) {
                data = (GXConnectionContext) en.nextElement();
                conns.add(data.getMonitorInfo());
            }
		} else {
			data = m_conns.getConnectionContext(connId);
			// A connId of zero or more must exist in the container, because its context is used
			// without a null check.
			conns = Collections.singletonList(data.getMonitorInfo());
		}

        return conns;
	}

	/** Finds a connection with the specified id
	 * @param connId
	 * @return the session with the id, if exists.
	 * 		Otherwise, null will be returned.
	 */
	protected GXIHostSession findConnection(int connId) {
		GXIHostSession reply = null;
		GXConnectionContext data = m_conns.getConnectionContext(connId);
		if (data != null) {
			reply = data.getConnection();
		}
		return reply;
	}

	// The methods below compute the current statistics for this pool

	public int getNumberOfInitializing() {
		return m_conns.getNumberOfInitializing();
	}

	public int getNumberOfRecycling() {
		return m_conns.getNumberOfRecycling();
	}

	public int getNumberOfKeepAlive() {
		return m_conns.getNumberOfKeepAlive();
	}

	public int getNumberOfTerminating() {
		return m_conns.getNumberOfTerminating();
	}

	public int getNumberOfBroken() {
        return m_conns.getNumberOfBroken();
	}

	public int getNumberOfReady() {
        return m_conns.getNumberOfReady();
    }

	public int getNumberOfActive() {
        return m_conns.getNumberOfActive();
    }

	public boolean hasLiveConnections() {
		return (getNumberOfActive() + getNumberOfReady() + getNumberOfKeepAlive() > 0);
	}

	public int getNumberOfCurrentlyWaiting() {
		return m_usersQueue.size();
	}

	public int getNewConnectionCount() {
		return m_conns.getNewConnectionCount();
	}

	public int getSessionsCount() {
        return m_conns.getHistoryActiveCount();
    }

	public int getNumberOfWaitedUsers() {
		return m_usersQueue.getNumberOfWaitedUsers();
	}

	public long getMaxWaitingTime() {
		return m_usersQueue.getMaxWaitingTime();
	}

	public int getNumberOfTimeouts() {
		return m_usersQueue.getNumberOfTimeouts();
	}

	/** Get the portion of users that had to wait in the waiting queue before getting a connection to the host.
	 * @return The portion of users that had to wait in the waiting queue,
	 * before getting a connection to the host.*/
	public int getWaitingUsersPercentage() {
		return m_usersQueue.getWaitingUsersPercentage(getSessionsCount());
	}

	public long getAverageWaitingTime() {
		return m_usersQueue.getAverageWaitingTime();
	}

	public int getMaxConcurrentUsers() {
        return m_conns.getHistoryMaxActive();
    }

	public int getMaxNumberOfInitialized() {
        return m_conns.getHistoryMaxConnections();
    }

	public GXConnectionInfo getConnectionInfo(Object key) throws GXServiceException {
		return ((m_infoSet == null) ? null : m_infoSet.getInfoSet(key));
	}

	protected String getInformationIdByConnection(Object conn) {
		return ((m_infoSet == null) ? null : m_infoSet.getInformationIdOfLocked(conn));
	}

	/** Returns the information set held for the key to the information pool,
		first waiting the configured delay if the information set requires it. */
	protected void returnConnectionInfo(Object key, boolean isBadInfo) {
		if ((m_infoSet != null) && (key != null)) {
			boolean waitNeeded = m_infoSet.doesInfoRequireWait(key);

			// Some information sets require a delay before they are reused. The calling thread
			// sleeps for it, and maintenance is woken afterwards so it can use the released set.
			if (waitNeeded) {
				long delay = m_connConfig.getConnectionInfoSetCoreDelayBetweenLimitedInfos();
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {}
			}
			m_infoSet.returnInfoSet(key);
			if (waitNeeded) {
				wakeMaintenance();
			}
		}
	}

	protected int getConnectionInfoSetId() {
		return ((m_infoSet == null) ? -1 : m_infoSet.getId());
	}

	protected String getConnectionInfoSetDescription() {
		return ((m_infoSet == null) ? "" : m_infoSet.getDescription());
	}

	protected String getConnectionInfoSetName() {
		return ((m_infoSet == null) ? "" : m_infoSet.getName());
	}

	protected int getConnectionInfoSetNumOfBad() {
		return ((m_infoSet == null) ? 0 : m_infoSet.getNumberOfBad());
	}

	/** Writes a message to the service's log.
	 * @param str The message to log.
	 * @param conn The related connection, or null.
	 * @param level The log level of the message.
	 * @param isLocalLevel */
	public void log(String str, GXIHostSession conn, int level, boolean isLocalLevel) {
		m_manager.log(str, conn, level, isLocalLevel);
	}

	/** Writes a message to the service's log, including details of the related connection.
	 * @param str The message to log.*/
	public void log(String str, GXIHostSession conn, int level) {
		log(str, conn, level, true);
	}

	/** Writes a message to the service's log.
	 * Any code part that has a reference to the service can do this.
	 *
	 * @param str The message to log.*/
	public void log(String str, int level) {
		log(str, null, level, true);
	}

	public String getApplicationName() {
		return getApplication().getName();
	}

	/** This method determines the log level currently written by the server.
	 * Code parts that depend on the log being enabled or not may use whether
	 * the log level is active or not.
	 *
	 * @param level - One of LOG_NONE, LOG_ERROR, LOG_WARNING, LOG_INFO, LOG_DETAIL.
	 * @return true if the the parameter's level is covered by the log level currently provided to the service. */
	public boolean isLogEnabled(int level) {
		return m_manager.isLogEnabled(level);
	}

	/** Maintains the pool: destroys excessive ready connections, keeps expired ones alive,
	 * recycles ready connections that are not ready, creates the required number of new
	 * connections, maintains the waiting queue and purges old broken connections.*/
	private void maintain() {
		// License and runtime errors are logged and swallowed, so one failed pass never ends the
		// maintenance thread.
		try {
			// A suspended manager skips creation and destruction, but the queue is still
			// maintained and broken connections are still purged.
			if (!m_manager.isSuspended()) {
				boolean hasLimit = !m_config.isFlexible();

				destroyAndRecycle(hasLimit);

				if (!m_manager.isStandBy()) {
					//Create as many connections as the container reports as required
					int numOfRequired = m_conns.getNumberOfRequired(
									m_config.getMinReady(), m_config.getMinSize(),
									hasLimit, m_config.getMaxSize(),
									getNumberOfLicensedUsers()
								);

					// Each creation may still be refused by status, size or license checks inside
					// createObjectIfPossible.
					for (int i = 0; i < numOfRequired; i++) {
						createObjectIfPossible();
					}
				}
			}

			m_usersQueue.maintain();
			purgeBrokenConnections();
		} catch (GXLicenseException licenseException) {
		    log("Error during maintenance of host connection pool." + licenseException.toString(), LOG_ERROR);
		} catch (RuntimeException rex) {
			log("Error during maintenance of host connection pool." + rex.toString(), LOG_ERROR);
		}
	}

	/**
	 * Holds the m_conns lock throughout, so excess counting and the status scan see one consistent
	 * container. Only ready (status 0) connections are considered, and the first excessive ones
	 * are destroyed whatever their state.
	 */
	private void destroyAndRecycle(boolean hasLimit) {
		//Ready connections beyond the excessive count are destroyed; of the rest,
		//expired ones are kept alive and those that are not ready are recycled
		synchronized (m_conns) {
			int numOfExcessive = m_conns.getNumberOfExcessive(
					m_config.getMaxReady(), hasLimit, m_config.getMaxSize(), m_usersQueue.size());

			Enumeration en = m_conns.getAllConnections();
			List<GXIHostSession> destroyVec = null;
			List<GXIHostSession> recycleVec = null;
			while (en.hasMoreElements()) {
				GXConnectionContext data = (GXConnectionContext) en.nextElement();
				if (data.getStatus() == GXIConnectionContainer.STATUS_READY) {
					GXIHostSession conn = data.getConnection();

					if (numOfExcessive > 0) {
						if (destroyVec == null) {
							destroyVec = new ArrayList<>();
						}
						destroyVec.add(conn);
						numOfExcessive--;
						continue;
					}

					boolean isReady = isReady(conn);
					if (isExpired(data) && isReady) {
						keepAlive(conn);
						continue;
					}
					if (!isReady) {
						if (recycleVec == null) {
							recycleVec = new ArrayList<>();
                        }
						recycleVec.add(conn);
					}
				}
			}

			if (destroyVec != null) {
				for (int i = 0; i < destroyVec.size(); i++) {
					GXIHostSession currConn = destroyVec.get(i);
					destroyHostSession(currConn);
				}
			}

			if (recycleVec != null) {
				for (int i = 0; i < recycleVec.size(); i++) {
					GXIHostSession currConn = recycleVec.get(i);
					log("Object in ready pool was not ready", currConn, LOG_WARNING);
					recycleHostSession(currConn);
				}
			}
		}
	}

	/**
	 * Counts waiting users per license category and asks the license counter how many of them can
	 * be served. This caps how many connections maintenance creates.
	 */
	private int getNumberOfLicensedUsers() {
		int soaUsers = 0;
		int webUsers = 0;
		for (GXISessionClient user : m_usersQueue.getUsers()) {
			GXLicenseProcessTypes processType = ((GXUserData) user).getProcessType();
			if (processType.isSoaLicense()) {
				soaUsers++;
			}
			if (processType.isWebEnablementLicense()) {
				webUsers++;
			}
		}
		
		GXConcurrentSessionsCounter concurentUsersCounter = GXServerContext.instance().getGXGlobal().getUsersTable().getConcurrentUsersCounter();
		int allowedUsers = concurentUsersCounter.getAllowedLicensedForQueue(soaUsers, webUsers);
		return allowedUsers;
	}
	
	private void purgeBrokenConnections() {
		long now = System.currentTimeMillis();
		// Runs at most once every 5 minutes. It removes broken (status 3) connections whose start
		// time is more than 20 minutes old.
		if (now - m_clearBrokenCounter > 5 * 60000) { //every 5 minutes
			m_clearBrokenCounter = now;

    		List<Integer> deleteBrokenVec = null;
    		if (m_conns.getNumberOfBroken() > 0) {
				Enumeration connIDs = m_conns.getAllKeys();
				while (connIDs.hasMoreElements()) {
                    int connID = (Integer) connIDs.nextElement();
					GXConnectionContext data = m_conns.getConnectionContext(connID);
					if (data.getStatus() == GXIConnectionContainer.STATUS_BROKEN) {
						long start = data.getStartTime();
						long diff = now - start;
						if (diff > BROKEN_TIMEOUT) {
							if (deleteBrokenVec == null) {
								deleteBrokenVec = new ArrayList<>();
							}
							deleteBrokenVec.add(connID);
						}
					}
				}

				// Ids are collected first and removed afterwards, so the container is never
				// changed while its keys are being iterated.
				if (deleteBrokenVec != null) {
					log("Deleting " + deleteBrokenVec.size() + " broken connections", LOG_INFO);
					for (int i = 0; i < deleteBrokenVec.size(); i++) {
						int currId = deleteBrokenVec.get(i).intValue();
						m_conns.removeConnection(currId);
					}
				}
			}
		}
	}

	public void wakeMaintenance() {
		// Interrupts only a sleeping maintainer. A wake-up during a maintain() pass is dropped,
		// and the next pass runs after the normal sleep.
		GXMaintenanceThread maintainer = m_maintainer;
		if (maintainer != null) {
			synchronized (maintainer) {
				if (maintainer.isSleeping()) {
					maintainer.interrupt();
				}
			}
		}
    }
}
