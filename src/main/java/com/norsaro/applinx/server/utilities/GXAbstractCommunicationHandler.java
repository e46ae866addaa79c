/*
 * Turns typed calls into named request messages, sends each one over the inherited client message
 * channel and casts the reply payload to the type the caller expects. Each public method builds a
 * GXWorkbenchRequestMessage from an action string and an optional payload. If the action concerns
 * one application, it builds a GXWorkbenchApplicationRequest instead, which also carries that
 * application's guid. Every exchange goes through doClientMessageExchange, which turns transport
 * failures and server-reported error data into GXDataRetrievalException or a rethrown
 * GXDesignTimeException. A few lookups such as getApplications, createGuid,
 * getApplicationConfiguration, getState and getPrintletJar catch GXDesignTimeException, log it and
 * return null rather than propagate it. connectAndAuthenticate calls the inherited connect before
 * it sends its authentication exchange.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.exceptions.GXCentraSiteException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXApplicationConfigurationMessage;
import com.norsaro.applinx.common.designtime.message.GXCentraSiteSupportedResponse;
import com.norsaro.applinx.common.designtime.message.GXConvertGxzToGxarResponse;
import com.norsaro.applinx.common.designtime.message.GXCopyMoveRequestData;
import com.norsaro.applinx.common.designtime.message.GXDeleteApplicationMessage;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportEntitiesRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.message.GXFileInformationMessage;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXFlowDebugRequestData;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureClientResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageResponse;
import com.norsaro.applinx.common.designtime.message.GXGetConnectingScreensRequest;
import com.norsaro.applinx.common.designtime.message.GXHostConfigurationMessage;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportEntitiesResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.message.GXKeystoreManagerReply;
import com.norsaro.applinx.common.designtime.message.GXOfflineScreenRequestData;
import com.norsaro.applinx.common.designtime.message.GXReadConfigurationRequest;
import com.norsaro.applinx.common.designtime.message.GXRenameHostRequest;
import com.norsaro.applinx.common.designtime.message.GXRenameRequestData;
import com.norsaro.applinx.common.designtime.message.GXSyncRepositoryData;
import com.norsaro.applinx.common.designtime.message.GXUpdateExtenalWebServiceRequest;
import com.norsaro.applinx.common.designtime.message.GXUpdateExternalWebServicesResponse;
import com.norsaro.applinx.common.designtime.message.GXWebDeploymentResourcesRequest;
import com.norsaro.applinx.common.designtime.message.GXWebProcedureRunRequestData;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXWriteConfigurationRequest;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.centrasite.GXCSApplicationRegistrationState;
import com.norsaro.applinx.common.designtime.model.centrasite.GXReportAndTaskIDContainer;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.message.GXClientMessageHandler;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.authentication.GXBasicAuthenticationRequest;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.debug.GXFlowDebugInfo;
import com.norsaro.util.mappings.GXElement;

import java.io.Serializable;
import java.util.List;

/**
 * All request methods here are concrete and public. The protected onResultError is the point where
 * a subclass can change how server-reported errors become exceptions.
 */
public abstract class GXAbstractCommunicationHandler extends GXClientMessageHandler {
	/**
	 * Central send path used by every method below. It delegates to the inherited
	 * doMessageExchange and returns the reply only when its error data is null. Otherwise
	 * onResultError always throws, so callers never see a response that carries an error.
	 */
	public GXCommonResponseMessage doClientMessageExchange(Object request) throws GXDesignTimeException {
		GXCommonResponseMessage result;
		
		try {
			// The reply is cast unchecked, so a reply of any other type surfaces as a
			// ClassCastException, not as a design-time exception.
			result = (GXCommonResponseMessage)super.doMessageExchange(request);
		}catch (GXCommunicationException ex) {
			// Transport failures are logged once here and then rethrown wrapped, with the original
			// GXCommunicationException kept as the cause.
			GXLog.error(this, ex.getMessage());
        	GXDataRetrievalException e = new GXDataRetrievalException(ex.getMessage(), ex);
        	// Clears the inherited m_socket field before throwing, in the same way as the
        	// non-design-time branch of onResultError.
        	m_socket = null;
        	throw e; 
    	}

		// Only non-null error data triggers error handling; a response whose payload is null but
		// has no error data is returned normally.
		if(result.getErrorData()!=null) {
			onResultError(result);
		}
		
		return result;
	}

	/**
	 * Maps a server-side error to an exception in three cases. A GXDesignTimeException carried as
	 * extra info is rethrown unchanged. Any other Exception is wrapped with itself as the cause.
	 * Anything else, including null extra info, gives a GXDataRetrievalException with no cause.
	 * This method never returns normally.
	 */
	protected void onResultError(GXCommonResponseMessage result) throws GXDesignTimeException {
	 	// This is the only branch that leaves m_socket untouched, because the server sent back a
	 	// typed design-time failure.
	 	if(result.getErrorData().getExtraInfo() instanceof GXDesignTimeException) {
			GXDesignTimeException ex = (GXDesignTimeException) result.getErrorData().getExtraInfo();
			// The exception object from the response is thrown as-is, so its message and stack
			// trace are the ones the server put in the reply.
			throw ex;
		} else {
        	// Cleared before either throw below, so both remaining cases drop the socket
        	// reference.
        	m_socket = null;
        	//if is not a GXDesignTimeException type, can't distinguish between communication exception and data exception, then its a data exception
        	if(result.getErrorData().getExtraInfo() instanceof Exception) {
        		// The error message comes from the error data, not from the wrapped exception, so
        		// the two messages can differ.
        		throw new GXDataRetrievalException(result.getErrorData().getErrorMessage(), 
    				(Throwable) result.getErrorData().getExtraInfo()); 
        	}

        	// Reached when extra info is null or is not an Exception, for example a plain String;
        	// the wrapped exception then has a null cause.
        	throw new GXDataRetrievalException(result.getErrorData().getErrorMessage(), null);

        }
	}
	
	/**
	 * With no arguments, guids is an empty array. That array is still sent as the payload, unlike
	 * getApplication, which sends none. Failures are logged and turned into null, so callers must
	 * check for null instead of catching.
	 */
	public List<GXApplicationDescriptor> getApplications(String... guids){
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("GetApplications", guids, null);
		
		try {
			// Unchecked cast: the element type is not verified, so a wrong element type only fails
			// later when an element is read.
			return (List<GXApplicationDescriptor>)doClientMessageExchange(request).getResponseData();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}
		
		return null;
	}
	
	/**
	 * Unlike getApplications, a failure here propagates to the caller as an exception.
	 */
	public List<GXIHostConfiguration> getHosts() throws GXDesignTimeException {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("GetHosts");

		return (List<GXIHostConfiguration>)doClientMessageExchange(request).getResponseData();
	}
	
	/**
	 * reload the application on the server
	 * @param application
	 * @throws GXDesignTimeException
	 */
	public void reload(GXIApplicationContext application) throws GXDesignTimeException {
		// Application-scoped request with no payload. The response is discarded, so the call's
		// only observable effects are success or a thrown exception.
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("ReloadApplication", null, application.getGuid());
		doClientMessageExchange(request);
	}
	
	/**
	 * load the application
	 * @param application
	 * @throws GXDesignTimeException
	 */
	public void load(GXIApplicationContext application) throws GXDesignTimeException {
		// Same shape as reload, differing only in the action name.
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("LoadApplication", null, application.getGuid());
		doClientMessageExchange(request);
	}
	
	public GXIEntity getEntity(GXIApplicationContext application, String guid) throws GXDesignTimeException {		
		// The entity guid is the payload, and the owning application's guid addresses the request.
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("GetEntityByGuid", guid, application.getGuid());

		return (GXIEntity)doClientMessageExchange(request).getResponseData();
	}
	
	public GXIEntityDescriptor getEntityDescriptor(GXIApplicationContext application, String name, String folderPath, GXIEntityType[] types) throws GXDesignTimeException {		
		// The three lookup keys travel as one positional Object array in the order name, folder
		// path, types; changing this order changes what the server receives.
		Object[] data = new Object[] {name, folderPath, types};
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("GetEntityByNameTypeFolder", data, application.getGuid());

		return (GXIEntityDescriptor)doClientMessageExchange(request).getResponseData();
	}

	public List<GXIEntityDescriptor> getEntityDescriptors(GXIApplicationContext application, List<String> guids) throws GXDesignTimeException, GXDataRetrievalException {
		// newAppRequest reads the guid from application, so a null application fails here with a
		// NullPointerException before anything is sent.
		GXWorkbenchRequestMessage request = newAppRequest("GetEntityDescriptorSByGuids", guids, application);
		return (List<GXIEntityDescriptor>)doClientMessageExchange(request).getResponseData();
	}
	
	public GXRuntimeScreen getOfflineScreen(GXIApplicationContext testApplicationContext, String guid, boolean doTransform, GXIApplicationContext application) throws GXDesignTimeException {
		// The screen guid and the transform flag travel in the payload. The request is addressed
		// by the last parameter, application, through newAppRequest.
		GXOfflineScreenRequestData data = new GXOfflineScreenRequestData(guid, doTransform);
		GXWorkbenchRequestMessage request = newAppRequest("GetOfflineScreen", data, application);
		return (GXRuntimeScreen)doClientMessageExchange(request).getResponseData();
	}

	/**
	 * Resolves a name by fetching every application descriptor in one exchange and scanning them
	 * in order. It returns the first one whose name equals the argument exactly, case included,
	 * and null if none matches.
	 */
	public GXApplicationDescriptor getApplication(String name) throws GXCommunicationException, GXDesignTimeException {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("GetApplications");
		GXCommonResponseMessage response = doClientMessageExchange(request);
		List<GXApplicationDescriptor> applications = (List<GXApplicationDescriptor>)response.getResponseData();
		for(GXApplicationDescriptor applicationDescriptor : applications) {
			// String.equals makes the match case-sensitive; for example "Demo" does not match an
			// application named "demo".
			if(applicationDescriptor.getName().equals(name)) {
				return applicationDescriptor;
			}
		}
		return null;
	}

	public GXApplicationDescriptor addApplicationConfiguration(GXApplicationConfiguration config) throws GXDesignTimeException, GXDataRetrievalException {
		// Sent as a plain request without an application guid; the server's reply is returned as
		// the new application's descriptor.
		GXApplicationConfigurationMessage requestData = new GXApplicationConfigurationMessage(config);
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("addApplicationConfig", requestData);
		
		return (GXApplicationDescriptor)doClientMessageExchange(request).getResponseData();
	}

	/**
	 * Returns the entity object the server sends back, cast to the caller's type T. The cast is
	 * unchecked, so a mismatch only shows up where the result is used as T.
	 */
	@SuppressWarnings("unchecked")
	public <T extends GXIEntity> T updateEntity(GXIApplicationContext application, T entity) throws GXDesignTimeException, GXDataRetrievalException {
		GXWorkbenchRequestMessage request = newAppRequest("UpdateEntity", entity, application);

		return (T)doClientMessageExchange(request).getResponseData();
	}	
	
	/**
	 * Sends the whole list in a single exchange, so all entities go to the one application passed
	 * in, whatever their own descriptors say.
	 */
	@SuppressWarnings("unchecked")
	public List<GXIEntity> updateEntities(GXIApplicationContext application, List<GXIEntity> entities) throws GXDesignTimeException, GXDataRetrievalException {
		GXWorkbenchRequestMessage request = newAppRequest("UpdateEntities", entities, application);

		return (List<GXIEntity>)doClientMessageExchange(request).getResponseData();
	}
	
	public GXIEntityDescriptor renameEntity(GXIApplicationContext application, String newName, GXIEntityDescriptor descriptor) throws GXDesignTimeException, GXDataRetrievalException {
		// The new name and the entity's descriptor are bundled into one GXRenameRequestData
		// payload.
		GXWorkbenchRequestMessage request = newAppRequest("RenameEntity", new GXRenameRequestData(newName, descriptor), application);

		return (GXIEntityDescriptor)doClientMessageExchange(request).getResponseData();
	}	
	
	public void renameHost(String hostGuid,String renamedHost) throws GXDesignTimeException{
		// Request data is built by setters before wrapping; it is sent as a plain request, not
		// addressed to any application.
		GXRenameHostRequest req=new GXRenameHostRequest();
		req.setHostGuid(hostGuid, renamedHost);
		req.setNewName(renamedHost);
		GXWorkbenchRequestMessage request=new GXWorkbenchRequestMessage("renameHost", req);
		doClientMessageExchange(request);
	}
	
	public GXApplicationConfiguration updateApplicationConfiguration(GXApplicationConfiguration config, GXFileMessage gxzFile, boolean importOldGxzToDb) throws GXDesignTimeException, GXDataRetrievalException {
		// The four-argument message also carries the optional gxz file and the import flag; the
		// last argument is passed as false.
		GXApplicationConfigurationMessage requestData = new GXApplicationConfigurationMessage(config, gxzFile, importOldGxzToDb, false);
		
		// Addressed by the guid held in config itself, not by a separate application context.
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("UpdateApplicationConfig", requestData, config.getGuid());
		
		return (GXApplicationConfiguration)doClientMessageExchange(request).getResponseData();
	}

	public GXApplicationDescriptor renameApplication(String guid, String name) throws GXDesignTimeException, GXDataRetrievalException {
		// The new name is the payload and the existing guid addresses the request; the reply is
		// the updated descriptor.
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("RenameApplicationConfig", name, guid);

		return (GXApplicationDescriptor)doClientMessageExchange(request).getResponseData();
	}	
	
	/**
	 * Unlike updateEntity, no application argument is taken. The target application comes from the
	 * entity's own descriptor, so the entity must already hold a descriptor with an application
	 * set.
	 */
	@SuppressWarnings("unchecked")
	public <T extends GXIEntity> T createEntity(T entity) throws GXDesignTimeException, GXDataRetrievalException {
		GXICoreApplication application = entity.getDescriptor().getApplication();
		
		GXWorkbenchRequestMessage request = newAppRequest("CreateEntity", entity, application);

		return (T)doClientMessageExchange(request).getResponseData();
	}	

	public void deleteEntities(List<GXIEntityDescriptor> entitiesDescriptors) throws GXDesignTimeException, GXDataRetrievalException {
		// An empty list sends nothing and returns at once. Otherwise every descriptor is sent
		// under the application of the first one, for example [a1, b1] deletes both within a1's
		// application.
		if (entitiesDescriptors.size() > 0) {
			GXICoreApplication application = entitiesDescriptors.get(0).getApplication();
			GXWorkbenchRequestMessage request = newAppRequest("DeleteEntities", entitiesDescriptors, application);

			// The payload is read and dropped; only the error handling inside the exchange
			// matters.
			doClientMessageExchange(request).getResponseData();
		}
	}	
	
	public void deleteApplication(GXIApplicationContext application, boolean deleteHost, boolean deletefiles) throws GXDesignTimeException, GXDataRetrievalException {
		// The application and both flags are bundled into one message, which is sent as a plain
		// request, not an application-scoped one.
		GXDeleteApplicationMessage message=new GXDeleteApplicationMessage(application, deleteHost, deletefiles);
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("DeleteApplication",message);

		doClientMessageExchange(request).getResponseData();
	}	
	
	public GXServerConfiguration getServerConfiguration() throws GXDesignTimeException, GXDataRetrievalException{
		// Server-wide settings; no application guid is involved.
		GXWorkbenchRequestMessage requestMessage = new GXWorkbenchRequestMessage("getServerConfiguration");
		return (GXServerConfiguration)doClientMessageExchange(requestMessage).getResponseData();
	}
	
	public GXServerConfiguration updateServerConfiguration(GXServerConfiguration config) throws GXDesignTimeException, GXDataRetrievalException {
		// Returns the configuration the server sends back, which callers can use in place of the
		// object they passed in.
		GXWorkbenchRequestMessage requestMessage = new GXWorkbenchRequestMessage("updateServerConfiguration", config);
		return (GXServerConfiguration)doClientMessageExchange(requestMessage).getResponseData();
	}
	
	/**
	 * Opens the connection first and then authenticates over it. A connect failure therefore
	 * throws before any credentials are sent.
	 */
	public void connectAndAuthenticate(String serverAddress, int port, String user, String password) throws GXCommunicationException, GXDesignTimeException {
		connect(serverAddress, port);

		// User name and password are wrapped in the authentication request, which becomes the
		// payload of the workbench message.
		GXBasicAuthenticationRequest authReq = new GXBasicAuthenticationRequest(user, password);

		GXWorkbenchRequestMessage message = new GXWorkbenchRequestMessage("AuthenticaticateUser", authReq);
		
		GXCommonResponseMessage response = doClientMessageExchange(message);
		// Error data in the reply becomes a GXDesignTimeException built from its message, with a
		// null cause.
		if (response.getErrorData() != null) {
			throw new GXDesignTimeException(response.getErrorData().getErrorMessage(), null);
		}
	}
	 
	public GXIEntityDescriptor getRootFolder(GXIApplicationContext application) throws GXDesignTimeException {
		// No payload; the application guid alone identifies whose root folder is returned.
		GXWorkbenchRequestMessage request = newAppRequest("GetRootFolder", null, application);
		Object o = doClientMessageExchange(request).getResponseData();
		return (GXIEntityDescriptor)o;
	}

	/**
	 * Asks the server for a new guid string. Design-time failures are logged and yield null, so
	 * callers must be ready for a null guid.
	 */
	public String createGuid() throws GXDataRetrievalException {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("CreateGuid");
		try {
			return (String)doClientMessageExchange(request).getResponseData();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}
		
		return null;
	}

	/**
	 * Shared helper for application-scoped requests. It needs a non-null app, whose guid becomes
	 * the address, and it accepts any GXICoreApplication, including the context types passed in
	 * above and below.
	 */
	private GXWorkbenchApplicationRequest newAppRequest(String action, Object data, GXICoreApplication app) {
		return new GXWorkbenchApplicationRequest(action, data, app.getGuid());
	}

	/**
	 * Failures are logged and give null, so a null result can mean either an error or an empty
	 * payload.
	 */
	public GXApplicationConfiguration getApplicationConfiguration(String guid) {
		GXWorkbenchApplicationRequest request = new GXWorkbenchApplicationRequest("GetApplicationConfig", null, guid);
		
		try {
			return (GXApplicationConfiguration)doClientMessageExchange(request).getResponseData();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}
		
		return null;
	}
	
	public GXExportResponse exportEntities(GXIApplicationContext application, GXExportEntitiesRequest request) throws GXDesignTimeException{
		// Builds the application request directly rather than through newAppRequest; the effect is
		// the same, with the guid taken from application.
		GXWorkbenchApplicationRequest req = new GXWorkbenchApplicationRequest("exportEntities",request,application.getGuid());
		return (GXExportResponse) doClientMessageExchange(req).getResponseData();
	}
	
	public GXExportResponse exportApplication(GXIApplicationContext application, GXExportApplicationRequest request) throws GXDesignTimeException{
		// Same action name as exportGxar, but here the payload is cast to GXExportResponse.
		GXWorkbenchRequestMessage req = newAppRequest("exportApplication",request, application);
		return (GXExportResponse) doClientMessageExchange(req).getResponseData();
	}
	
	public GXImportApplicationResponse importApplication(GXImportRequest request) throws GXDesignTimeException{
		// Addressed by the guid stored inside the import request rather than by a separate context
		// argument.
		GXWorkbenchRequestMessage req = new GXWorkbenchApplicationRequest("importApplication", request,request.getApplicationGuid());
		return (GXImportApplicationResponse) doClientMessageExchange(req).getResponseData();
	}
	
	public GXImportEntitiesResponse importEntities(GXIApplicationContext applicationContext, GXImportRequest importRequest) throws GXDesignTimeException{
		GXWorkbenchRequestMessage req = newAppRequest("importEntities",importRequest, applicationContext);
		return (GXImportEntitiesResponse) doClientMessageExchange(req).getResponseData();
	}
	
	public GXApplicationDescriptor replaceApplication(GXImportRequest importRequest) throws GXDesignTimeException{
		// Like importApplication, addressed by the import request's own guid; the reply is cast to
		// an application descriptor.
		GXWorkbenchRequestMessage req = new GXWorkbenchApplicationRequest("replaceApplication", importRequest,importRequest.getApplicationGuid());
		return (GXApplicationDescriptor) doClientMessageExchange(req).getResponseData();
	}
	
	public List<? extends GXIReference> findReferingEntities(GXIApplicationContext application, GXIDescriptor descriptor) throws GXDesignTimeException {
		// Only the descriptor's guid is sent, not the descriptor itself; the result is cast to a
		// list of references.
		GXWorkbenchRequestMessage request = newAppRequest("FindReferingEntities", descriptor.getGuid(), application);
		return (List<GXIReference>)doClientMessageExchange(request).getResponseData();
	}

	public GXImportScreenMapHandlerResponse importScreenMap(GXIApplicationContext applicationContext, GXImportScreenMapRequest req) throws GXDesignTimeException{
		// The import request is sent as-is, addressed by the context's guid.
		GXWorkbenchRequestMessage requestMessage = new GXWorkbenchApplicationRequest("importScreenMap", req,applicationContext.getGuid());
		return (GXImportScreenMapHandlerResponse) doClientMessageExchange(requestMessage).getResponseData();
	}
	
	/**
	 * Plain request carrying the file message; no application guid is needed for the conversion.
	 */
	public GXConvertGxzToGxarResponse convertGxzToGxar(GXFileMessage gxzFile) throws GXCommunicationException, GXDesignTimeException {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("convertGxzToGxar", gxzFile);
		GXCommonResponseMessage response = doClientMessageExchange(request);
		return (GXConvertGxzToGxarResponse) response.getResponseData();
	}
	
	public GXFileMessage exportGxar(String applicationName, GXExportApplicationRequest exportRequest) throws GXCommunicationException, GXDesignTimeException {
		// Costs two round trips: one to list all applications for the name lookup, then the export
		// itself.
		GXApplicationDescriptor application =  getApplication(applicationName);
		if(application==null) {
			// Missing names are reported as a design-time exception with no cause, instead of
			// sending a request with no guid.
			throw new GXDesignTimeException("Application name doesn't exists", null);
		}
		// Same action as exportApplication, but the reply payload is cast to GXFileMessage here.
		GXWorkbenchRequestMessage request =  new GXWorkbenchApplicationRequest("exportApplication", exportRequest, application.getGuid());
		GXCommonResponseMessage response =  doClientMessageExchange(request);
		return (GXFileMessage) response.getResponseData();	
	}
	
	/**
	 * Name-based overload of exportEntities; it resolves the guid the same way exportGxar does and
	 * shares its missing-name rule.
	 */
	public GXExportResponse exportEntities(String applicationName, GXExportApplicationRequest exportRequest) throws GXDesignTimeException, GXCommunicationException {
		GXApplicationDescriptor application =  getApplication(applicationName);
		if(application==null) {
			throw new GXDesignTimeException("Application name doesn't exists", null);
		}
		GXWorkbenchRequestMessage request =  new GXWorkbenchApplicationRequest("exportEntities", exportRequest, application.getGuid());
		GXCommonResponseMessage response =  doClientMessageExchange(request);
		return (GXExportResponse) response.getResponseData();	
	}
		
	public String[] getReplayFiles(GXIApplicationContext application) throws GXDesignTimeException {
		// No payload; the reply is cast to an array of replay file names.
		GXWorkbenchRequestMessage req = newAppRequest("getReplayFiles", null, application);
		return (String[]) doClientMessageExchange(req).getResponseData();
	}

	public void deleteReplayFile(GXIApplicationContext application, String replayFile) throws GXDataRetrievalException, GXDesignTimeException {
		// The file name is the payload; the response is not read, so success just means no
		// exception was thrown.
		GXWorkbenchRequestMessage requestMessage = newAppRequest("deleteReplayFile", replayFile, application);
		doClientMessageExchange(requestMessage);
	}

	public String getGXHomeForLocalServer() throws GXDesignTimeException {
		 // Action name is getServerPath; the payload is cast to String.
		 GXWorkbenchRequestMessage requestMessage = new GXWorkbenchRequestMessage("getServerPath");
		 return (String)doClientMessageExchange(requestMessage).getResponseData();
	}

	public GXSyncRepositoryData synchronizeRepository(GXIApplicationContext application) throws GXDesignTimeException {
		// Shares its payload type with checkRepository, which uses the action CheckRepository
		// instead.
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest("SynchronizeRepository", null, application.getGuid());

		return (GXSyncRepositoryData)doClientMessageExchange(request).getResponseData();
	}	
	
	public GXUpdateExternalWebServicesResponse updateExtenalWebServices(GXUpdateExtenalWebServiceRequest request,String applicationGuid) throws GXDesignTimeException {
		// Addressed by a raw guid string rather than a context object.
		GXWorkbenchRequestMessage requestMessage = new GXWorkbenchApplicationRequest("updateExternalWebService", request,applicationGuid);
		return (GXUpdateExternalWebServicesResponse)doClientMessageExchange(requestMessage).getResponseData();
	}
	
	public String[] addReplayFile(GXFileMessage replayFile, GXIApplicationContext application) throws GXDesignTimeException {
		// Returns the String array the server replies with after the file is added.
		GXWorkbenchRequestMessage requestMessage = newAppRequest("addReplayFile", replayFile, application);
		return (String[]) doClientMessageExchange(requestMessage).getResponseData();
	}
	public GXKeystoreManagerReply addCertificate(GXFileMessage fileMessage) throws GXDesignTimeException, GXDataRetrievalException {
		// Certificate requests are server-wide plain messages, not addressed to an application.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("addCertificate", fileMessage);
		return (GXKeystoreManagerReply)doClientMessageExchange(request).getResponseData();
	}
	
	public GXKeystoreManagerReply getCertificates() throws GXDesignTimeException, GXDataRetrievalException {
		// An explicit null payload is passed here, where other no-payload calls use the
		// one-argument constructor.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("getCertificates",null);
		return (GXKeystoreManagerReply)doClientMessageExchange(request).getResponseData();
	}

	public GXKeystoreManagerReply removeCertificates(List<GXCertificateConfiguration> certificates) throws GXDesignTimeException, GXDataRetrievalException {
		// The list of certificate configurations is sent as the payload; the reply is the same
		// keystore reply type as for adding.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("removeCertificates",certificates);
		return (GXKeystoreManagerReply)doClientMessageExchange(request).getResponseData();
	}

	@SuppressWarnings("unchecked")
	public List<GXIEntity> getEntities(GXIApplicationContext applicationContext, GXIEntityType[] types) throws GXDesignTimeException {
		// The type array is the payload; the result is an unchecked list of full entities, not
		// descriptors.
		GXWorkbenchRequestMessage request = newAppRequest("GetEntitiesByType", types, applicationContext);
		return (List<GXIEntity>)doClientMessageExchange(request).getResponseData();
	}

	@SuppressWarnings("unchecked")
	public List<GXIEntityDescriptor> copy(List<GXIEntityDescriptor> entities,	GXIEntityDescriptor target) throws GXDesignTimeException, GXDataRetrievalException {
		// Addressed to the target's application; the sources travel only inside
		// GXCopyMoveRequestData.
		GXWorkbenchRequestMessage request = newAppRequest("CopyEntities", new GXCopyMoveRequestData(entities, target), target.getApplication());

		return (List<GXIEntityDescriptor>)doClientMessageExchange(request).getResponseData();
	}

	public GXSyncRepositoryData checkRepository(GXIApplicationContext application) throws GXDesignTimeException, GXDataRetrievalException {
		// Same payload type as synchronizeRepository, under the action CheckRepository.
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest("CheckRepository", null, application.getGuid());

		return (GXSyncRepositoryData)doClientMessageExchange(request).getResponseData();
	}
	
	public GXDataStructureEntity getSessionData(GXIApplicationContext application) throws GXDesignTimeException {
		// No payload; the application guid alone picks which data structure is returned.
		GXWorkbenchRequestMessage request = newAppRequest("getSessionData", null, application);
		return (GXDataStructureEntity)doClientMessageExchange(request).getResponseData();
	}
	
	public GXDataStructureEntity getPPMPredefined(GXIApplicationContext application) throws GXDesignTimeException {
		// Same shape as getSessionData, with a different action name.
		GXWorkbenchRequestMessage request = newAppRequest("getPPMPredefined", null, application);
		return (GXDataStructureEntity)doClientMessageExchange(request).getResponseData();
	}

	public boolean isRelativeFileExists(String fileName) throws GXDesignTimeException {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("fileExists", fileName);
		// Unboxing the Boolean throws a NullPointerException if the reply payload is null.
		return (Boolean)doClientMessageExchange(request).getResponseData();
	}

	public GXFileInformationMessage[] getFilesInformation(String[] fileNames) throws GXDesignTimeException {
		
		// All names go in one exchange; the reply is cast to an array of file information
		// messages.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("filesInformation", fileNames);
		return (GXFileInformationMessage[])doClientMessageExchange(request).getResponseData();
	}
	
	public boolean isAvailablePort(int port) throws GXDesignTimeException {
		// The int is autoboxed into the payload; as in isRelativeFileExists, a null reply fails
		// while being unboxed.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("isAvailablePort", port);
		return (Boolean)doClientMessageExchange(request).getResponseData();
	}
	
	public List<GXIEntityDescriptor> convertPathToPathProcedure(GXIEntityDescriptor path, String name, GXIEntityDescriptor pathWrapper, GXIApplicationContext application) throws GXDesignTimeException, GXDataRetrievalException {
		// Positional payload in the order path, name, wrapper;
		// convertPathToPathProcedureCheckWarnings sends the same array without the name.
		GXWorkbenchRequestMessage requestMessage = newAppRequest("convertPathToPathProcedure", new Object[] {path, name, pathWrapper}, application);
		return (List<GXIEntityDescriptor>)doClientMessageExchange(requestMessage).getResponseData();
	}

	/**
	 * Failures are logged and return null instead of a state value, so callers must treat null as
	 * unknown.
	 */
	public GXIApplicationContext.GXState getState(GXIApplicationContext application) {
		GXWorkbenchRequestMessage request = newAppRequest("GetApplicationState", null, application);
		try {
			return (GXIApplicationContext.GXState)doClientMessageExchange(request).getResponseData();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}
		
		return null;
	}

	public GXAnalyzeTraceFilesTaskResults analyzeTraceFiles(GXActivityAnalysisConfiguration analyzeRequest, Long progressBarId, GXIApplicationContext application) throws GXDesignTimeException, GXDataRetrievalException {
		// Only the analysis configuration is sent as payload, addressed by the application's guid.
		GXWorkbenchRequestMessage request = newAppRequest("analyzeTraceFiles", analyzeRequest, application);

		return (GXAnalyzeTraceFilesTaskResults)doClientMessageExchange(request).getResponseData();
	}
	
	/**
	 * Returns the payload uncast, leaving the caller to decide its concrete type.
	 */
	public Serializable readBatchConfiguration(GXReadConfigurationRequest readConfigurationRequest) throws GXDesignTimeException, GXDataRetrievalException {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("readBatchConfiguration", readConfigurationRequest);
		GXCommonResponseMessage response = doClientMessageExchange(request);
		return response.getResponseData();
	}

	public void writeBatchConfiguration(GXWriteConfigurationRequest writeConfigurationRequest) throws GXDesignTimeException, GXDataRetrievalException {
		// Write-only; the reply payload is never read.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("writeBatchConfiguration",writeConfigurationRequest);
		doClientMessageExchange(request);
	}
	
	public String[] getAllBatchConfigurationFiles(GXReadConfigurationRequest getAllConfigurationFilesRequest) throws GXDesignTimeException, GXDataRetrievalException {
		// Action name getBatchConfigurationFiles; the read-request type is reused as the payload.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("getBatchConfigurationFiles", getAllConfigurationFilesRequest);
		GXCommonResponseMessage response = doClientMessageExchange(request);
		return (String[])response.getResponseData();
	}

	public GXIHostConfiguration updateHostConfiguration(GXIHostConfiguration config) throws GXDesignTimeException, GXDataRetrievalException {
		// The host configuration's own guid fills the application-guid slot of the request.
		GXHostConfigurationMessage requestData = new GXHostConfigurationMessage(config);
		
		// The request is addressed through the application-request type even though the data is a
		// host configuration.
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest("UpdateHostConfig", requestData, config.getGuid());
		
		return (GXIHostConfiguration)doClientMessageExchange(request).getResponseData();	
	}

	@SuppressWarnings("unchecked")
	public List<String> getProcessTypeList(GXIApplicationContext application) throws GXDesignTimeException, GXDataRetrievalException {
		// No payload; the reply is cast unchecked to a list of strings.
		GXWorkbenchRequestMessage request = newAppRequest("getProcessTypeList", null, application);
		return (List<String>)doClientMessageExchange(request).getResponseData();	
	}

	public List<GXIEntityDescriptor> getShortestScreenSequence(String startGuid, String endGuid, String applicationGuid)throws GXDesignTimeException, GXDataRetrievalException{
		// The start and end screen guids go in the payload and the application is addressed by a
		// raw guid, under the action name getConnectingScreens.
		GXGetConnectingScreensRequest getConectingReq = new GXGetConnectingScreensRequest(startGuid,endGuid);
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest("getConnectingScreens",getConectingReq, applicationGuid);
		GXCommonResponseMessage response = doClientMessageExchange(request);
		return (List<GXIEntityDescriptor>)response.getResponseData();	
	}
	
	public String autoExtractScreensAndSteps(GXAutoScreensAndStepsIdentificationConfiguration configuration, Long progressBarId, GXConsoleApplicationContext application)throws GXDesignTimeException{
		// The console context is passed to newAppRequest, which takes it as a GXICoreApplication;
		// the reply is cast to String.
		GXWorkbenchRequestMessage request = newAppRequest("autoExtractScreensAndSteps", configuration, application);
		return (String) doClientMessageExchange(request).getResponseData();
	}

	public String convertPathToPathProcedureCheckWarnings(GXIEntityDescriptor path, GXIEntityDescriptor pathWrapper, GXIApplicationContext application) throws GXDesignTimeException {
		// Two-element payload in the order path, wrapper.
		GXWorkbenchRequestMessage requestMessage = newAppRequest("convertPathToPathProcedureCheckWarnings", new Object[] {path, pathWrapper}, application);
		return (String)doClientMessageExchange(requestMessage).getResponseData();
	}

	public String getProperty(String propertyKey) throws GXDesignTimeException, GXDataRetrievalException {
		// The key is the payload; the reply is cast to String.
		GXWorkbenchRequestMessage requestMessage = new GXWorkbenchRequestMessage("getProperty",propertyKey);
		return (String)doClientMessageExchange(requestMessage).getResponseData();	
	}

	/**
	 * The action name is supplied by the caller instead of being fixed here. The start data
	 * carries null first, then the entity's flow root, the input element and the session id last.
	 */
	public GXElement runFlow(String sessionId, GXIApplicationContext application, GXFlowProcedureEntity flowEntity, GXElement input, String action) throws GXDesignTimeException {
		GXFlowDebugRequestData.StartDebugData requestData = new GXFlowDebugRequestData.StartDebugData(null, flowEntity.getFlowRoot(), input, sessionId);
    	
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest(action, requestData, application.getGuid());
		return (GXElement)doClientMessageExchange(request).getResponseData();
	}

	public GXFlowDebugInfo runWebProcedure(GXIEntityDescriptor descriptor, GXRootFlow rootFlow, GXElement input) throws GXDesignTimeException, GXDataRetrievalException {
		// The descriptor, root flow and input are packed into one request data object.
		GXWebProcedureRunRequestData requestData = new GXWebProcedureRunRequestData(descriptor, rootFlow, input);
    	
		// Addressed by the application of the descriptor, so the descriptor must have its
		// application set.
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest("RunWebProcedure", requestData, descriptor.getApplication().getGuid());
		GXCommonResponseMessage response = doClientMessageExchange(request);
		return (GXFlowDebugInfo)response.getResponseData();
	}

	public GXReportAndTaskIDContainer registerApplicationToCS(GXIApplicationContext application) throws GXCentraSiteException, GXDesignTimeException, GXDataRetrievalException {
		// The registration requests in this group carry no payload and are addressed only by the
		// application's guid.
		GXWorkbenchRequestMessage request = newAppRequest("registerApplicationToCS", null, application);
		return (GXReportAndTaskIDContainer)doClientMessageExchange(request).getResponseData();
	}

	public GXReportAndTaskIDContainer updateCentraSite(GXConsoleApplicationContext application) throws GXDesignTimeException {
		// Takes a console context, which newAppRequest accepts as a GXICoreApplication.
		GXWorkbenchRequestMessage request = newAppRequest("updateApplicationToCS", null, application);
		return (GXReportAndTaskIDContainer)doClientMessageExchange(request).getResponseData();
	}

	public GXReportAndTaskIDContainer unregisterApplicationFromCS(GXIApplicationContext application) throws GXCentraSiteException, GXDesignTimeException, GXDataRetrievalException {
		// Same no-payload shape as the registration request, under the action
		// unregisterApplicationToCS.
		GXWorkbenchRequestMessage request = newAppRequest("unregisterApplicationToCS", null, application);
		return (GXReportAndTaskIDContainer)doClientMessageExchange(request).getResponseData();
	}

	public GXCSApplicationRegistrationState isApplicationRegisteredToCS(GXIApplicationContext application) throws GXCentraSiteException, GXDesignTimeException, GXDataRetrievalException {
		// The reply is cast to a registration state object rather than a Boolean.
		GXWorkbenchRequestMessage request = newAppRequest("isApplicationRegisteredToCS", null, application);
		return (GXCSApplicationRegistrationState)doClientMessageExchange(request).getResponseData();
	}
	
	public GXCentraSiteSupportedResponse isCentraSiteSupported() throws GXCentraSiteException, GXDesignTimeException, GXDataRetrievalException {
		// Plain server-wide query with no payload.
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("isCsSupported");
		return (GXCentraSiteSupportedResponse)doClientMessageExchange(request).getResponseData();
	}
	
	public GXGenerateProcedureClientResponse generateBinaryClient(GXGenerateRequest request, GXICoreApplication application) throws GXDesignTimeException {
		// The generate request is the payload and the application's guid addresses it.
		GXWorkbenchRequestMessage requestMessage = newAppRequest("GenerateBinaryClient", request, application);
    	return (GXGenerateProcedureClientResponse)doClientMessageExchange(requestMessage).getResponseData();
	}

	public GXGenerateScreenPageResponse generateScreenPage(GXGenerateScreenPageRequest request, GXICoreApplication application) throws GXDesignTimeException {
		// Same shape as generateBinaryClient, with a screen page request and response.
		GXWorkbenchRequestMessage requestMessage = newAppRequest("GenerateScreenPage", request, application);
    	return (GXGenerateScreenPageResponse)doClientMessageExchange(requestMessage).getResponseData();
	}

	public GXFileMessage getWebApplicationArchive(GXWebDeploymentResourcesRequest webDeploymentResourcesRequest, String guid) throws GXDesignTimeException {
		// Uses the four-argument constructor, which also carries the request's progress id boxed
		// as a Long.
		GXWorkbenchRequestMessage request = new GXWorkbenchApplicationRequest("getWebApplicationArchive",
				webDeploymentResourcesRequest, guid, Long.valueOf(webDeploymentResourcesRequest.getProgressID()));
		GXCommonResponseMessage response = doClientMessageExchange(request);
		return (GXFileMessage)response.getResponseData();
	}
	
	/**
	 * Like getApplications, failures are logged and turned into null, so callers must check the
	 * result before using it.
	 */
	public GXFileMessage getPrintletJar(){
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("getPrentletJar");
		try {
			return (GXFileMessage)doClientMessageExchange(request).getResponseData();
		} catch (GXDesignTimeException gxDesignTimeException) {
			GXLog.exception(this, gxDesignTimeException, gxDesignTimeException.getMessage());
		}
		return null;
	}
}
