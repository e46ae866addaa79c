package com.norsaro.applinx.server.runtime.webservices.administrative;

import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUsersTable;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;
import com.zallador.applinx.wsstack.services.administrative.common.GXIServerManager;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSessionsCountersResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * A web service that exposes the AppLinx server's runtime information, such as sessions
 * activity, threads and memory.<br>
 * Refer to the {@link GXIServerManager} class documentation for more information
 */
public class GXServerManager extends GXWebService implements GXIServerManager 
{
	private static final GXServerManager m_instance = new GXServerManager();
	private GXServerManager() 
	{
	}	

	public static GXIServerManager getInstance(){
		return m_instance;
	}

	/** 
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIServerManager#getServerInformation
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest)
	 */
	public GXServerInformationResponse getServerInformation(GXServerInformationRequest request) throws Exception 
	{
		// Perform permissions check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_SERVER_INFO);
		// Get the server context
		GXServerContext serverContext = getServerContext();
		GXServerInformationResponse res = new GXServerInformationResponse();
		if (serverContext != null) 
		{
			// Get server's global resources
			GXServerResources global = serverContext.getGXGlobal();
			// Get users activity state (active/idle/processing)
			GXUsersTable.GXUsersActivity activity = global.usersTable.getActivitySnapshot();
			if (GXLog.isDebugEnabled(this))
			{
				List<String> activeUsers = new LinkedList<String>();
				for (GXAbstractUser user : global.usersTable.getUsersList())
				{
					if (user.getState() == 2) 
					{
						activeUsers.add(user.toString());
					}
				}
				GXLog.debug(this, "Current active users: " + activeUsers);
			}
			// Map the activity state with the response object
			fillServer(res, activity, global);		
		}
		return res;
	}

	/**
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIServerManager#getSessionsCounters
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest)
	 */
	public GXSessionsCountersResponse getSessionsCounters(GXServerInformationRequest request)
			throws Exception {
		//permissions check
		this.checkUserPermissions(
				request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_SERVER_INFO);
		// Get the server context
		GXServerContext serverContext = getServerContext();
		GXSessionsCountersResponse res = new GXSessionsCountersResponse();
		// Get server resources
		GXServerResources global = serverContext.getGXGlobal();
		// Return the number of active sessions per license
		res.setConnectionsPerLicense(global.usersTable.getConnectionsPerLicenseRepsponse());
		return res;
	}

	/**
	 * Maps a {@link GXUsersTable.GXUsersActivity} object and server resources to a {@link GXServerInformationResponse}
	 * @param res result instance where data is copied into
	 * @param activity {@link GXUsersTable.GXUsersActivity} instance to be copied into result instance
	 * @param global the server's global resources
	 */
	private void fillServer(GXServerInformationResponse res, GXUsersTable.GXUsersActivity activity, 
										GXServerResources global) 
	{
		res.setActiveSessions(activity.getActive());
		res.setIdleSessions(activity.getIdle());
		res.setProcessingSessions(activity.getProcessing());
		res.setVersion(String.valueOf(global.getVersion()));
		res.setStartedTime(global.serverStarted);
		res.setTotalSessions(global.historyUsers);
		res.setStartedThreads(global.getWorkerPool().activeCount());
		res.setIdleThreads(global.getWorkerPool().getCurrentThreadsNumberInContainter());
		res.setAllocatedMemory(Runtime.getRuntime().totalMemory());
		res.setFreeMemory(Runtime.getRuntime().freeMemory());
	}
}
