/*
 * Exposes administrative web-service operations on an application's host services: listing
 * services and their connections, and starting, suspending, standing by, stopping and resuming
 * services or cancelling a single connection. One shared instance serves every request. It
 * validates the required request fields, checks the caller's username and password against an
 * action code, resolves the application, maps a service name to a GUID, and calls the
 * application's service runtime. State-changing operations build a list of full service names and
 * send them through performActionOnServices with a numeric action code. Listing operations copy
 * runtime Service_Element and Connection_Element records into response info objects.
 */
package com.norsaro.applinx.server.runtime.webservices.administrative;

import com.norsaro.applinx.common.designtime.GXConstsUtil;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.common.message.console.element.Service_Element;
import com.norsaro.applinx.common.message.console.element.Services_Element;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.services.GXApplicationServices;
import com.norsaro.applinx.server.core.services.GXIHostSession;
import com.norsaro.util.GXDateUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.zallador.applinx.wsstack.services.administrative.common.GXIServiceManager;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelConnectionRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelConnectionResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionInfo;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXFullAbstractServiceManagerRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationServicesRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationServicesResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetFolderServicesRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetFolderServicesResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceConnectionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceConnectionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXResumeServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXResumeServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServiceInfo;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStandByServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStandByServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStartServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStartServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopAllServicesRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopAllServicesResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSuspendServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSuspendServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.AxisFault;

public class GXServiceManager
extends GXWebService
implements GXIServiceManager
{	
	/**
	 * Public text of the exception that resumeService throws when the target service is neither
	 * suspended nor in stand by.
	 */
	public static final String CANNOT_RESUME_MESSAGE = "Cannot resume service that is not suspended or in stand by";
	/**
	 * Created eagerly when the class loads. The constructor is private, so getInstance is the only
	 * way to reach an instance.
	 */
	private static final GXServiceManager m_instance = new GXServiceManager();
	
	private GXServiceManager()
	{
		
	}

	public static GXServiceManager getInstance()
	{
		return m_instance;
	}

		
	/**
	 * Checks permissions before any lookup. The GUID is resolved here through the application
	 * resources from folder, service name and application name, not through
	 * getRepositoryServiceGuid. The response reports success whenever no exception is thrown.
	 */
	public GXCancelConnectionResponse cancelConncetion(GXCancelConnectionRequest request) throws Exception {
	    checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_CANCEL_CONNECTION);	    

	    GXAppl appl = this.getApplication(request.getAppName());
	    String serviceGuid = appl.getAppResources().getServiceGuid(request.getFolder(), request.getServiceName(), request.getAppName());
	    appl.getServices().cancelConnection(serviceGuid, request.getConnectionId());
	    GXLog.info(this,"Connection "+request.getConnectionId() +" of service "+ request.getServiceName() + " (application "+request.getAppName()+") was cancelled");
	    GXCancelConnectionResponse res = new GXCancelConnectionResponse();
	    res.setIsSuccessful(true);
	    return res;
	}



	/**
	 * Passing a null folder makes getServices skip folder validation and filtering, so every
	 * service of the application is returned.
	 */
	public GXGetApplicationServicesResponse getApplicationServices(GXGetApplicationServicesRequest request) throws Exception {
		checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_SERVICES);		
		List<GXServiceInfo> services = getServices(request.getAppName(),null);
		GXGetApplicationServicesResponse response = new GXGetApplicationServicesResponse();
		response.setServices(services);
		return response;
	}

	/**
	 * The folder is validated before the permission check, so an empty folder fails without the
	 * credentials being checked.
	 */
	public GXGetFolderServicesResponse getFolderServices(GXGetFolderServicesRequest request) throws Exception {
		if (request.getFolderName() == null || request.getFolderName().length() == 0)
			throw new Exception("Specify the folder path");
		checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_SERVICES);
		List<GXServiceInfo> services = getServices(request.getAppName(),request.getFolderName());
		GXGetFolderServicesResponse response = new GXGetFolderServicesResponse();
		response.setServices(services);
		return response;
	} 

	/**
	 * Both missing-field messages are collected before throwing, so a request lacking both fields
	 * gets one exception reading "Specify the application name. Specify the service name."
	 */
	public GXGetServiceConnectionsResponse getServiceConnections(GXGetServiceConnectionsRequest reqeust) throws Exception {
		StringBuffer errorMessage = new StringBuffer();		
		if (reqeust.getAppName() == null || reqeust.getAppName().length() == 0)
			errorMessage.append("Specify the application name. ");
		if (reqeust.getServiceName() == null || reqeust.getServiceName().length() == 0)
			errorMessage.append("Specify the service name.");
		if (errorMessage.length() > 0)
			throw new Exception(errorMessage.toString());
			
		checkUserPermissions(reqeust.getUsername(),reqeust.getPassword(),GXWebService.ACTION_GET_CONNECTIONS);
		List<GXConnectionInfo> connections = null;
		GXAppl appl = this.getApplication(reqeust.getAppName());		
		GXApplicationServices applServices;			
		applServices = appl.getServices();
		
		Service_Element hostService;		
		// Only the service name is passed here, with no folder, unlike the actions that go through
		// parseRequest.
		String serviceGuid = getRepositoryServiceGuid(appl, reqeust.getServiceName());				
		if (serviceGuid == null) {
			throw new Exception("Service "+reqeust.getServiceName() +" does not exist.");
		}
		
		hostService = applServices.getApplicationServiceRuntimeInfo(serviceGuid);
		// The connection count and elements come from one runtime snapshot, while each live
		// session is then fetched by id.
		int connectionCount = hostService.getConnectionsConnectionCount();			
		connections = new ArrayList<GXConnectionInfo>();		
		
		for (int i=0; i<connectionCount; i++) {				
			String currentScreen = null;
			Connection_Element connection = hostService.getConnectionsConnectionAt(i);	
			GXIHostSession hostConnection = applServices.getConnection(serviceGuid,connection.getId());			
			// A screen name is only available from a GXHostConnection. For any other session type,
			// or when no session is returned, the current screen stays null.
			if (hostConnection instanceof GXHostConnection) {					
				currentScreen = ((GXHostConnection) hostConnection).getScreenName();
			}
			GXConnectionInfo serviceConnection = new GXConnectionInfo();
			fillConnection(connection, currentScreen, serviceConnection);
			connections.add(serviceConnection);				
		}			
		GXGetServiceConnectionsResponse response = new GXGetServiceConnectionsResponse();
		response.setConnections(connections);
		return response;
	}
	
	/**
	 * Action code 1 starts the single service named in the request.
	 */
	public GXStartServiceResponse startService(GXStartServiceRequest request) throws Exception {		
		List<String> serviceNames = parseRequest(request, GXWebService.ACTION_START_SERVICES);
		boolean isSuccessful = performActionOnServices(request.getAppName(), serviceNames, 1);		
		GXStartServiceResponse response = new GXStartServiceResponse();
		response.setSuccessful(isSuccessful);
		return response;
	}
	
	/**
	 * Shared validation for single-service actions. The two messages are appended without a
	 * separator, so missing both gives "Application name was not specifiedService name was not
	 * specified". An empty folder is replaced by "/" on the request itself, so later reads of the
	 * request see "/". Permissions are checked only after validation passes. The returned list
	 * always holds exactly one full name, for example folder "/" and service "Login" give
	 * "/Login".
	 */
	private List<String> parseRequest(GXFullAbstractServiceManagerRequest request,int actionType) throws Exception {
		StringBuffer errorMessage = new StringBuffer();
		if ((request.getAppName() == null) || (GXStringUtil.isStringEmpty(request.getAppName()))) {
			errorMessage.append("Application name was not specified");
		}
		if ((request.getServiceName() == null) || (GXStringUtil.isStringEmpty(request.getServiceName()))) {
			errorMessage.append("Service name was not specified");
		}		
		if (errorMessage.length() > 0) {
			throw new Exception(errorMessage.toString());
		}		
		if ((request.getFolderName() == null) || (GXStringUtil.isStringEmpty(request.getFolderName()))) {
			request.setFolderName("/");
		}
		checkUserPermissions(request.getUsername(), request.getPassword(), actionType);		
		List<String> serviceNames = new ArrayList<String>();
		serviceNames.add(getServiceFullName(request.getFolderName(), request.getServiceName()));
		return serviceNames;		
	}	
		
	/**
	 * The names come from getServices with no folder, so every service in the runtime info is
	 * stopped with action code 3.
	 */
	public GXStopAllServicesResponse stopAllServices(GXStopAllServicesRequest request) throws Exception {		
		checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_STOP_SERVICES);		
		List<String> allServices = getServicesNames(request.getAppName());
		boolean isSuccessful = performActionOnServices(request.getAppName(), allServices, 3);		
		GXStopAllServicesResponse response = new GXStopAllServicesResponse();
		response.setSuccessful(isSuccessful);
		return response;
	}
	

	public GXStopServiceResponse stopService(GXStopServiceRequest request) throws Exception {		
	    List<String> servicesToStop = parseRequest(request, GXWebService.ACTION_STOP_SERVICE);		
		boolean isSuccessful = performActionOnServices(request.getAppName(), servicesToStop, 3);
		GXStopServiceResponse response = new GXStopServiceResponse();
		response.setSuccessful(isSuccessful);
		return response;	}
	
	
	/**
	 * The result starts as true and turns false when a name has no GUID or when any action fails.
	 * The loop still goes on, so the remaining services are acted on after a failure. An action
	 * code outside 1, 2, 3 and 5 matches no case and leaves the result unchanged.
	 */
	private boolean performActionOnServices(String appName, List<String> allServices, int action) throws Exception {
		boolean isSuccessful = true;
		GXAppl appl = null;
		appl = this.getApplication(appName);		
		GXLog.debug(this, "performActionOnServices appl = "+appName+" action = "+action);		
		GXApplicationServices applServices = appl.getServices();
		for (String serviceName : allServices) {					
			String serviceGuid = getRepositoryServiceGuid(appl, serviceName);
			if (serviceGuid == null) {
				isSuccessful = false; 
				continue;
			}
			
			// action codes: 1 = start, 2 = suspend, 3 = stop, 5 = stand by
			switch (action) {
			case 1: {
				boolean ret = applServices.startService(serviceGuid);
				if (!ret && isSuccessful) {					
					isSuccessful = ret;
				}
				break;
			}
			case 2: {
				boolean ret = applServices.suspendService(serviceGuid);
				if (!ret && isSuccessful) {					
					isSuccessful = ret;
				}				
				break;
			}
			case 3: {
				// Stop yields no boolean. It fails only when no service manager exists for the
				// GUID; otherwise shutdown is called and success is assumed.
				com.norsaro.applinx.server.core.services.GXServiceManager serviceManager = applServices.getService(serviceGuid);
				if (serviceManager != null) {
					serviceManager.shutdown();
					GXLog.debug(this, "performActionOnServices after shutdown");
				} else 
					isSuccessful = false;
				break;
			}
			case 5:{
				boolean ret = applServices.standByService(serviceGuid);				
				if (!ret && isSuccessful) {					
					isSuccessful = ret;
				}				
				break;
			}				
			}
		}
		return isSuccessful;
	}	
		
	/**
	 * The folder is checked against the application resources before a trailing slash is stripped.
	 * A folder of "/" therefore passes the check, becomes empty, and matches every service.
	 */
	private List<GXServiceInfo> getServices(String appName, String folderName) throws Exception {
		GXAppl appl = this.getApplication(appName);
		if (folderName != null && folderName.length()!=0 && appl.getAppResources().getFolderId(folderName) < 0)
			throw new Exception("Folder "+folderName+" was not found"); 
		if (folderName != null && folderName.endsWith("/"))
			folderName = folderName.substring(0, folderName.length()-1);
		
		GXApplicationServices applServices = appl.getServices();
		List<GXServiceInfo> serviceList = new ArrayList<GXServiceInfo>();
		Services_Element hostServices =	new Services_Element();
		applServices.fillApplicationServicesRuntimeInfo(hostServices);
		

		// Iterates from the last runtime entry to the first, so the returned list is in reverse
		// runtime order.
		for (int i = hostServices.getServiceCount() - 1; i >= 0; i--) {
			Service_Element hostService = hostServices.getServiceAt(i);
			// A service matches when there is no folder filter, when its path equals the folder,
			// or when its path plus "/" starts with the folder plus "/". That last test also
			// covers subfolders. For example, folder "/a" matches "/a" and "/a/b" but not "/ab",
			// because "/ab/" does not start with "/a/". The last test lets a folder given without
			// a leading slash match: "a" matches "/a/b" because "/a/b/" starts with "/a/".
			if (folderName == null || folderName.length()==0 || hostService.getFolderPath().equals(folderName) || (hostService.getFolderPath()+"/").startsWith(folderName+"/") || (hostService.getFolderPath()+"/").startsWith("/"+folderName+"/")) {
				GXServiceInfo serviceInfo = new GXServiceInfo();
				fillService(serviceInfo, hostService);
				serviceList.add(serviceInfo);
			}
		}
		return serviceList;
	}
	
	private void fillService(GXServiceInfo serviceInfo,
			Service_Element hostService) {
		serviceInfo.setActiveConnections(hostService.getServiceStateNumOfActive());
		serviceInfo.setAverageWaitTime(hostService.getServiceHistoryAvgWaitTime());
		serviceInfo.setConnectionCount(hostService.getConnectionsConnectionCount());
		serviceInfo.setConnectionInfoName(hostService.getConnectionsConnInfoName());
		serviceInfo.setFolder(hostService.getFolderPath());
		serviceInfo.setMaxConcurrentSessions(hostService.getServiceHistoryMaxConcurrentSessions());
		serviceInfo.setMaxConnections(hostService.getServiceHistoryMaxConnections());
		serviceInfo.setName(hostService.getName());
		serviceInfo.setPercentOfWaiting(hostService.getServiceHistoryPercentOfWaiting());
		// Processing connections are the sum of recycling, initializing and keep-alive
		// connections. Ready and active connections are reported separately.
		serviceInfo.setProcessingConnections(hostService.getServiceStateNumOfRecycling() + hostService.getServiceStateNumOfInitializing() + hostService.getServiceStateNumOfKeepalive());
		serviceInfo.setReadyConnections(hostService.getServiceStateNumOfReady());
		serviceInfo.setSessionCount(hostService.getServiceHistorySessionsCount());
		// The runtime status is a numeric code and is converted to its display string here.
		serviceInfo.setStatus(GXConnectionPoolStatesEnum.fromCodeToString(hostService.getServiceStateStatus()));
		
	}



	private void fillConnection(Connection_Element connection,
			String currentScreen, GXConnectionInfo serviceConnection) {
		serviceConnection.setConnectionId(String.valueOf(connection.getId()));
		serviceConnection.setConnectionInfoName(connection.getInformationId());			
		serviceConnection.setCreatedTime(GXDateUtils.instance().formatDate(connection.getCreationTime()));
		serviceConnection.setCurrentScreen(currentScreen);
		// Elapsed time is set only when a status-change timestamp is positive; otherwise it is
		// left unset. For a change 90000 ms before now, the value passed to formatDuration is
		// 90000.
		if (connection.getStatusChanged() > 0)
		{
			long now = System.currentTimeMillis();
			long elapsed = now - connection.getStatusChanged();
			serviceConnection.setElapsedTime(GXDateUtils.instance().formatDuration(elapsed));
		}			
		serviceConnection.setErrorMessage(connection.getErrorMessage());
		serviceConnection.setSessionId(connection.getSessionId());
		serviceConnection.setSessionsServed(connection.getSessionsCount());
		serviceConnection.setStatus(GXConstsUtil.getConnectionStatusString(connection.getStatus()));
	}



	/**
	 * Rebuilds full names from each listed service's folder and name, so they take the same form
	 * that parseRequest produces.
	 */
	private List<String> getServicesNames(String applicationName) throws Exception {
		List<GXServiceInfo> services = getServices(applicationName,null);
		List<String> serviceNames = new ArrayList<String>();
		for(GXServiceInfo info: services)
			serviceNames.add(getServiceFullName(info.getFolder(), info.getName()));
		return serviceNames;
	}
	

		/**
		 * The root folder "/" yields "/name"; any other folder is joined with a slash, so
		 * "/billing" and "Login" give "/billing/Login".
		 */
		private String getServiceFullName(String folderName, String serviceName) {
			if (!folderName.equals("/"))
				return folderName + "/" + serviceName;
			return "/" + serviceName;
		}


		/**
		 * Action code 2 suspends the single service named in the request.
		 */
		public GXSuspendServiceResponse suspendService(GXSuspendServiceRequest request) throws Exception {			
			List<String> serviceNames = parseRequest(request, GXWebService.ACTION_SUSPEND_SERVICE);
			boolean isSuccessful = performActionOnServices(request.getAppName(), serviceNames, 2);
			GXSuspendServiceResponse response = new GXSuspendServiceResponse();
			response.setSuccessful(isSuccessful);
			return response;
		}

		/**
		 * Action code 5 puts the single service named in the request into stand by.
		 */
		public GXStandByServiceResponse standByService(GXStandByServiceRequest request) throws Exception {
			List<String> serviceNames = parseRequest(request, GXWebService.ACTION_STANDBY_SERVICE);
			boolean isSuccessful = performActionOnServices(request.getAppName(), serviceNames, 5);
			GXStandByServiceResponse response = new GXStandByServiceResponse();
			response.setSuccessful(isSuccessful);
			return response;
		}
		
		/**
		 * Resuming reuses action code 1, the same call as start, but only after the state check
		 * passes. Index 0 is always present because parseRequest returns exactly one name.
		 */
		public GXResumeServiceResponse resumeService(GXResumeServiceRequest request) throws Exception {
			List<String> serviceNames = parseRequest(request, GXWebService.ACTION_RESUME_SERVICE);
			//first check the service is suspended or in stand by
			boolean isSuspended = isServiceSuspended(request, serviceNames.get(0));
			// Each state check resolves the application and service manager again, so the lookup
			// runs twice.
			boolean isStandBy = isServiceStandBy(request, serviceNames.get(0));
			// A service that is neither suspended nor in stand by makes the request fail with an
			// exception instead of returning an unsuccessful response.
			if (!isSuspended && !isStandBy) {
				throw new Exception(GXServiceManager.CANNOT_RESUME_MESSAGE);
			}
			boolean isSuccessful = performActionOnServices(request.getAppName(),serviceNames,1);
			GXResumeServiceResponse response = new GXResumeServiceResponse();
			response.setSuccessful(isSuccessful);
			return response;
		}


		/**
		 * Unlike performActionOnServices, which records an unknown name as a failure and moves on,
		 * this lookup raises an AxisFault for it.
		 */
		private com.norsaro.applinx.server.core.services.GXServiceManager getServiceManagerForRequest(GXResumeServiceRequest request,String serviceName)			
				throws AxisFault {
			GXAppl appl = this.getApplication(request.getAppName());
			GXApplicationServices applServices = appl.getServices();	
			String serviceGuid = getRepositoryServiceGuid(appl, serviceName);
			// If the name is not in the repository, serviceGuid is null here and is reported as
			// an error.
			if (serviceGuid == null) {
				throw new AxisFault("Service "+serviceName +" does not exist.");
			}
			return applServices.getService(serviceGuid);
		}		
		
		/**
		 * Reports whether the resolved service manager is suspended.
		 */
		private boolean isServiceSuspended(GXResumeServiceRequest request,String serviceName) throws AxisFault {				
			return getServiceManagerForRequest(request, serviceName).isSuspended();
		}

		/**
		 * Reports whether the resolved service manager is in stand by.
		 */
		private boolean isServiceStandBy(GXResumeServiceRequest request, String serviceName)
				throws AxisFault {
			return getServiceManagerForRequest(request,serviceName).isStandBy();
		}		
}
