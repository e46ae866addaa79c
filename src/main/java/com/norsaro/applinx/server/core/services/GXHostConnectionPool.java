/*
 * Host-connection flavour of the session pool. It creates connections through the host connection
 * factory and drives their lifecycle by handing dispatchers for the configured initialization,
 * recycle, keep-alive and termination paths to the server context for execution. Status changes
 * are recorded in the shared connection container, and when the pool config is not enabled,
 * initialization runs synchronously on the calling thread. Connection ids come from one static
 * counter shared by all pool instances. Paths are resolved by GUID only while the application is
 * loaded; otherwise lifecycle steps proceed as if no path were configured.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.designtime.GXConstsUtil;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotAvailableException;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.GXAbstractHostConnection;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXDisplayUser;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXHostConnectionException;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUserData;
import com.norsaro.applinx.server.core.GXUserStop;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.flow.GXRuntimeContextFactory;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXPathInputImpl;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.util.concurrent.atomic.AtomicInteger;

class GXHostConnectionPool extends GXAbstractSessionPool {

	/**
	 * Static and atomic, so ids stay unique across pool instances and threads; the first id handed
	 * out is 1.
	 */
	private static AtomicInteger m_connectionId;
	
	static{
		m_connectionId = new AtomicInteger(0);
	}

	protected GXHostConnectionPool(GXAppl application, Pool_Element config, GXServiceManager manager) {
		super(application, config, manager);
	}

	/**
	 * @return the next uniquie connection ID
	 */
	private static int getNextConnectionId() {
		return m_connectionId.incrementAndGet();
	}

	@Override
	public void attachNewConnectionToUser(GXIDynamicConfig dynamicConfig,GXISessionClient user) throws GXServiceException, GXLicenseException {
		// Order matters: the dynamic config and user id are set, and user and connection are
		// linked both ways, before start(), so the connection starts with its owner known.
		int rc = 0;
		GXHostConnection connection = null;
		try {
			GXLog.debug(this, "Attach new host connection");
			connection = GXHostConnectionFactory.createHostConnection(getApplication(), getNextConnectionId(), m_manager.getName());
			connection.setDynamicConfig(dynamicConfig);
			connection.getConfigFactory().getDynamicConfig().setUserId(user.getId());
			user.setConnection(connection);
			connection.setSessionClient(user);
			if (GXLog.isDebugEnabled(this)) {
				GXLog.debug(this, "Attach host connection > Start; user:" + user);
			}
			connection.setUserConnectionListener(getServerContext().getUserConnectionListener());
			rc = connection.start();
			GXLog.debug(this, "Attach host connection started, id:" + connection.getId());
		} catch (GXLicenseException e) {
			// License failures propagate unchanged; every other exception during creation or start
			// is wrapped as a service exception with code 5002.
			throw e;
		} catch (Exception e) {
			throw new GXServiceException(e.getMessage(), e, 5002);
		}
		// A start that returns an error code without throwing is still reported, carrying the
		// connection's own error message and that code.
		if (GXResponseCodesHandler.isError(rc)) {
			throw new GXServiceException(connection.getErrorMessage(), null, rc);
		}
	}

	@Override
	public void returnConnection(GXIHostSession connection, GXUserStopReason stopReason) {
		GXLog.debug(this, "Return Connection");
		// Release is told whether the stop was a cancel before the base class handles returning
		// the connection.
		if (connection != null) {
			GXLog.debug(this, "Connection > Release");
			((GXHostConnection) connection).release(stopReason.isCanceled());
		}
		super.returnConnection(connection, stopReason);
	}

	@Override
	protected synchronized void initializationFailed(int rc, String errorMsg, GXIHostSession conn, boolean isInfoSuspect) {
		GXLog.debug(this, "Initialization Failed");
		// Fills in the connection's own error message when the caller supplied none; conn must
		// then be a non-null host connection.
		if (errorMsg == null) {
			errorMsg = ((GXHostConnection) conn).getErrorMessage();
		}
		super.initializationFailed(rc, errorMsg, conn, isInfoSuspect);

	}

	@Override
	protected int cancelConnection(int connId) {
		GXIHostSession conn = null;
		int rc = 0;
		// Handling depends on the connection's current status; an unknown id does nothing and
		// returns 0.
		GXConnectionContext data = m_conns.getConnectionContext(connId);
		GXLog.debug(this, "cancelConnection");
		if (data != null) {
			conn = data.getConnection();
			switch (data.getStatus()) {
			case GXIConnectionContainer.STATUS_READY:
				log("Canceling connection from pool", conn, LOG_INFO);
				destroyHostSession(conn);
				break;
			case GXIConnectionContainer.STATUS_IN_USE:
				// A connection owned by a user-data client is stopped through the users table, so
				// the user is removed as well; other clients only lose the host session.
				if (conn.getSessionClient() instanceof GXUserData) {
					removeUserAndConnection(conn);
				} else {
					log("Canceling connection used by session ID " + conn.getSessionClient().getId(), conn, LOG_INFO);
					destroyHostSession(conn);
				}
				break;
			case GXIConnectionContainer.STATUS_BROKEN:
				// Broken connections only need removing from the container.
				m_conns.removeConnection(connId);
				break;
			default:
				// Any other status means a dispatcher is mid-flight: the info is handed back, the
				// context stopped, and the owning user or the connection itself stopped before
				// removal. A context without a connection returns 5050 but is still removed.
				if (conn != null) {
					String statusStr = GXConstsUtil.getConnectionStatusString(data.getStatus());
					log("Canceling connection during " + statusStr, conn, LOG_INFO);
					returnConnectionInfo(conn, false);
					data.stop();
					if (((GXAbstractHostConnection) conn).getUser() != null) {
						removeUserAndConnection(conn);
					} else {
						((GXHostConnection) conn).stop(GXUserStopReason.STOPPED_BY_OWNER);
					}
				} else {
					rc = 5050;
				}
				m_conns.removeConnection(connId);
				break;
			}
		}
		return rc;
	}

	private void removeUserAndConnection(GXIHostSession conn) {
		// Stops the connection's user by its user id through a stopper built over the server's
		// users table, with a generic stop reason.
		GXUserStop stopper = new GXUserStop(((GXServerResources) getServerContext()).getUsersTable(), 43);
		String userId = ((GXAbstractHostConnection) conn).getUserId();
		log("Canceling connection used by session ID " + userId, conn, LOG_INFO);
		stopper.stopById(userId, GXUserStopReason.GENERIC);
	}

	private GXIMainLogicElement getFullPath(Core_Element pathCore) {
		GXIMainLogicElement reply = null;
		// Returns null when there is no path element or the application is not in LOADED state,
		// and callers treat that as no path configured.
		if (pathCore != null && getApplication().getStateManager().getApplicationState() == GXIApplicationContext.GXState.LOADED) {
			reply = getApplication().getAppResources().getElementByGuid(pathCore.getGuid());
			// A GUID that is not found in the resources but equals the dummy marker resolves to
			// the built-in dummy map.
			if(reply == null && "Dummy Map Guid".equals(pathCore.getGuid())){
				// fall back to the dummy map
				reply = GXApplicationResource.DUMMY_APPLICATION_MAP;
			}
		}
		return reply;
	}

	@Override
	protected void createObject() throws GXLicenseException {
		GXHostConnection conn = null;
		// Spaces out session creation before each new connection.
		waitBetweenSessionInit();
		try {
			conn = GXHostConnectionFactory.createHostConnection(getApplication(), getNextConnectionId(), m_manager.getName());
			GXLog.debug(this, "New host connection was created, id:" + conn.getId());
		} catch (GXGeneralException e) {
			GXLog.debug(this,"Failed to create a new host connection");
			// Creation failure is reported and the initialization step is skipped.
			initializationFailed(5002, e.getMessage(), null, false);
			return;
		}
		Core_Element initPath = m_manager.getInitializationPath();
		try{
			GXConnectionInfo info = getConnectionInfo(conn);
			GXIMainLogicElement path = getFullPath(initPath);
			// The dispatcher receives the resolved init path (null if absent or not loaded), the
			// first initial screen name, a path input naming the init path, and the connection
			// info chosen for this connection.
			GXIDispatcher initializer = new GXInitializationDispatcher(conn, path, m_manager.getFirstInitialScreenName(), preparePathInput(initPath), this,info);
			
			if (m_config.isEnabled()) {
				String infoID = getInformationIdByConnection(conn);
				// Status INIT and the info id are recorded before the dispatcher is queued, so the
				// container knows the connection while initialization runs asynchronously.
				m_conns.setStatus(conn, GXIConnectionContainer.STATUS_INIT, initializer,infoID);
				try {
					// A display user is created and bound to the connection. A license failure
					// undoes the container entry and propagates; other failures are logged and
					// initialization still proceeds.
					GXDisplayUser user = (GXDisplayUser)GXRuntimeContextFactory.createNewUserAndAddToTable(getApplication(), (GXServerResources) getApplication().getServerContext(), m_manager);
					user.asSessionClient().setConnection(conn);
				} catch (GXLicenseException e){
					m_conns.removeConnection(conn.getId());
					throw e;
				} catch (Exception e) {
					GXLog.exception(this, e, e.getMessage());
				}
				getServerContext().execute(initializer);
			} else {
				initializer.run();
			}
		} catch (GXServiceException ex){
			// Only error code 12345 is logged here, and only once per pool via the flag; other
			// service exceptions end the method without logging.
			if(ex.getErrorCode() == 12345 && m_writeLimitedInfoWarning){
				log(ex.getMessage(), null, LOG_WARNING, false);
				GXLog.warning(this, ex.getMessage());
				m_writeLimitedInfoWarning = false;
			}
		}
	}
	
	private GXIPathInput preparePathInput(Core_Element initPath) {
		// The path input carries the path name and its working folder, which is looked up from the
		// path's parent index.
		if(initPath == null){
			return null;
		}
		GXPathInputImpl input = new GXPathInputImpl();
		input.setPathName(initPath.getName());
		input.setWorkingFolder(m_manager.getFolderPathById(initPath.getParentIndex()));
		return input;
	}

	@Override
	protected void destroyObject(GXIHostSession obj, boolean doRecycle) {
		// The recycle path is supplied to the terminator only when recycling is requested; either
		// path may resolve to null.
		Core_Element recycleCore = doRecycle ? m_manager.getRecyclePath() : null;
		GXIMainLogicElement recycle = getFullPath(recycleCore);
		Core_Element destroyCore = m_manager.getTerminationPath();
		GXIMainLogicElement destroy = getFullPath(destroyCore);
		GXHostConnection conn = (GXHostConnection) obj;
		try {
			GXIDispatcher terminator = new GXTerminationDispatcher(conn, recycle, m_manager.getFirstInitialScreenName(), destroy, m_conns, m_manager);

			// Status TERMINATE is set before the dispatcher runs; a missing container entry is
			// logged, but termination still proceeds.
			if (!m_conns.setStatus(conn, GXIConnectionContainer.STATUS_TERMINATE, terminator)) {
				log("Cannot find connection to terminate", conn, LOG_DETAIL);
			}
			StringBuffer logMsg = new StringBuffer();
			logMsg.append("Destroy connection");
			if (recycle != null || destroy != null) {
				logMsg.append(" after using ");
			}
			// The recycle part is named only when shouldRunRecyclePath agrees, and that call goes
			// through isReady, which rebuilds the connection's screen.
			if (recycle != null && shouldRunRecyclePath(conn)) {
				logMsg.append("recycle [").append(recycle.getName()).append("]");
				if (destroy != null) {
					logMsg.append(" and ");
				}
			}
			if (destroy != null) {
				logMsg.append("terminate [").append(destroy.getName()).append("]");
			}
			log(logMsg.toString(), conn, LOG_INFO);
			getServerContext().execute(terminator);
		} catch (GXRepositoryNotAvailableException ex) {
			// When the repository is unavailable, the termination dispatch is skipped entirely and
			// only an error is logged.
			GXLog.error(this, "Can't run termination path [" + conn.getUserId() + "] - repository is unavailable");
		}
	}

	@Override
	protected void keepAlive(GXIHostSession conn) {
		// Keep-alive reuses the recycle dispatcher with its final flag set to true, and records
		// the current time along with the KEEPALIVE status.
		Core_Element keepPathCore = m_manager.getKeepalivePath();
		GXIMainLogicElement keepPath = getFullPath(keepPathCore);
		if (keepPath != null) {
			log("Keep-alive connection with [" + keepPath.getName() + "]", conn, LOG_INFO);
			GXIPathInput input = new GXPathInputImpl();
			input.setPathName(keepPath.getName());
			input.setWorkingFolder(m_manager.getFolderPathById(keepPath.getParentIndex()));
			GXIDispatcher keeper = new GXRecycleDispatcher((GXHostConnection) conn, keepPath, m_manager.getFirstInitialScreenName(),input, this,true);
			if (m_config.isEnabled()) {
				if (!m_conns.setStatus(conn, GXIConnectionContainer.STATUS_KEEPALIVE, keeper, null, true, System.currentTimeMillis())) {
					log("Cannot find connection to keepalive", conn, LOG_DETAIL);
				}
			}
			getServerContext().execute(keeper);
		} else {
			// Without a resolvable keep-alive path the connection is left as is and only a warning
			// is logged.
			log("No keep-alive path defined. ", conn, LOG_WARNING);
		}

	}

	@Override
	protected void recycleObject(GXIHostSession conn, boolean isViolentReset, boolean doPath) {
		// Outcomes: if the reset is not violent and the connection is ready on an initial screen
		// with no forced recycle, it goes straight back to the ready set. Otherwise the recycle
		// path is dispatched if it resolves, or else the connection is reset. Violent resets go
		// directly to destruction.
		if (!isViolentReset) {
			if (shouldRunRecyclePath(conn)) {
				Core_Element pathCore = m_manager.getRecyclePath();
				GXIMainLogicElement path = getFullPath(pathCore);
				if (path != null) {
					log("Recycle connection with [" + path.getName() + "]", conn, LOG_INFO);
					GXIDispatcher recycler = new GXRecycleDispatcher((GXHostConnection) conn, path, m_manager.getFirstInitialScreenName(), preparePathInput(pathCore), this,false);
					if (m_config.isEnabled()) {
						if (!m_conns.setStatus(conn, GXIConnectionContainer.STATUS_RECYCLE, recycler)) {
							log("Cannot find connection to recycle", conn, LOG_DETAIL);
						}
					}
					getServerContext().execute(recycler);
				} else {
					// A recycle path that does not resolve is downgraded to a reset, which
					// destroys the connection below.
					isViolentReset = true;
				}
			} else {
				addReadySession(conn);
			}
		}
		if (isViolentReset) {
			log("Reset connection", conn, LOG_INFO);
			// doPath is forwarded as doRecycle, so a reset may still run the recycle path before
			// termination.
			destroyObject(conn, doPath);
		}
	}

	private boolean shouldRunRecyclePath(GXIHostSession conn) {
		// Equivalent to "not ready, or forced recycle is configured": ready and not forced gives
		// false, ready and forced gives true, not ready gives true.
		return !(isReady(conn) && !m_manager.isForceRecycle());
	}

	@Override
	protected boolean isReady(GXIHostSession session) {
		GXHostConnection conn = (GXHostConnection) session;
		try {
			// Rebuilding first makes the check use the host's current screen. A host-connection
			// error is only logged and the check continues on the screen held, while an
			// unavailable repository answers not ready.
			conn.rebuildScreen(m_manager.getInitialScreensGuids(), false);
		} catch (GXHostConnectionException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		} catch (GXRepositoryNotAvailableException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return false;
		}
		String currScreen = conn.getRuntimeScreenNotTransformed().getGuid();
		boolean isCorrectScreen = m_manager.isInitialScreen(currScreen);
		// Ready means the current untransformed screen is one of the manager's initial screens and
		// the connection has started.
		return isCorrectScreen && conn.isStarted();
	}

	@Override
	protected void cleanConnection(GXIHostSession session) {
		if (session != null) {
			GXHostConnection conn = (GXHostConnection) session;
			// Warnings and errors are logged before being cleared, so a reused connection starts
			// without stale status; screens, fields and session data are then recycled.
			if (conn.getWarningCode() != 0) {
				log("Cleaning warning: (" + conn.getWarningCode() + ") " + conn.getWarningMessage(), conn, LOG_WARNING);
				conn.clearWarning();
			}
			if (conn.getErrorCode() != 0) {
				log("Cleaning error: (" + conn.getErrorCode() + ") " + conn.getErrorMessage(), conn, LOG_ERROR);
				conn.clearError();
			}
			conn.recycleScreensAndFields();
			conn.recycleSessionData();
		}
	}
}
