/*
 * Dispatches workbench design-time requests by their action string to one private handler per
 * action. Each handler casts the request data to the type it expects and, where it needs one,
 * resolves the target application through getApplicationContext. Many handlers run
 * checkPermissions before changing anything, then call the application context or a server-wide
 * singleton and put the result in the response. Handlers share no fields of their own. The
 * flow-debugger handlers rely on an order the client must keep: create a debugger, set breakpoints
 * or start it, step or play it, then stop it. Design-time exceptions pass through to the caller,
 * and any other throwable becomes a general error response.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.designtime.GXKeyboardMappingsByHost;
import com.norsaro.applinx.common.designtime.exceptions.GXCentraSiteException;
import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXPermissionDeniedException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotAvailableException;
import com.norsaro.applinx.common.designtime.exceptions.GXUnUpdatedRevisionException;
import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXApplicationConfigurationMessage;
import com.norsaro.applinx.common.designtime.message.GXCheckInstalledFrameworks;
import com.norsaro.applinx.common.designtime.message.GXConvertGxzToGxarResponse;
import com.norsaro.applinx.common.designtime.message.GXCopyMoveRequestData;
import com.norsaro.applinx.common.designtime.message.GXCopyScreenImageRequest;
import com.norsaro.applinx.common.designtime.message.GXDeleteApplicationMessage;
import com.norsaro.applinx.common.designtime.message.GXDeploymentOperationRequestData;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportEntitiesRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.message.GXFileInformationMessage;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXFlowDebugRequestData;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureClientResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureJSPPageResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageResponse;
import com.norsaro.applinx.common.designtime.message.GXGetConnectingScreensRequest;
import com.norsaro.applinx.common.designtime.message.GXHostConfigurationMessage;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportEntitiesResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.message.GXKeystoreManagerReply;
import com.norsaro.applinx.common.designtime.message.GXOfflineScreenRequestData;
import com.norsaro.applinx.common.designtime.message.GXReadConfigurationRequest;
import com.norsaro.applinx.common.designtime.message.GXRenameHostRequest;
import com.norsaro.applinx.common.designtime.message.GXRenameRequestData;
import com.norsaro.applinx.common.designtime.message.GXSchemaRequestData;
import com.norsaro.applinx.common.designtime.message.GXScreenImageRequestData;
import com.norsaro.applinx.common.designtime.message.GXServerConfigurationRequest;
import com.norsaro.applinx.common.designtime.message.GXSyncRepositoryData;
import com.norsaro.applinx.common.designtime.message.GXTestMessageActions;
import com.norsaro.applinx.common.designtime.message.GXUpdateConnectionPoolStateRequest;
import com.norsaro.applinx.common.designtime.message.GXUpdateExtenalWebServiceRequest;
import com.norsaro.applinx.common.designtime.message.GXWebDeploymentResourcesRequest;
import com.norsaro.applinx.common.designtime.message.GXWebProcedureRunRequestData;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXWriteConfigurationRequest;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXServerProperties;
import com.norsaro.applinx.common.designtime.model.centrasite.GXReportAndTaskIDContainer;
import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLogConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXIElementIdProvider;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureImport;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.batchConfiguration.GXBatchConfigurationManager;
import com.norsaro.applinx.server.connector.centrasite.GXCentrasiteConnectorFactory;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureRunTimeContext;
import com.norsaro.applinx.server.core.flow.GXPathRuntimeContext;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.core.licensing.GXProductLicense;
import com.norsaro.applinx.server.core.message.GXAbstractMessageHandler;
import com.norsaro.applinx.server.core.paths.GXPathHostConnectionImpl;
import com.norsaro.applinx.server.core.permissions.GXComposerPermission;
import com.norsaro.applinx.server.core.permissions.GXWorkbenchPermissionManager;
import com.norsaro.applinx.server.core.program.GXRpcImportUtil;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXServerWSDeploymentHandler;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXHostArchiveLoader;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXEnvironmentUtils;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.flow.debug.GXFlowDebugInfo;
import com.norsaro.util.flow.debug.GXIFlowDebugRunner;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.version.GXVersion;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *         Request handler for "Workbench" package of messages
 */
public class GXRequestHandlerWorkbench extends GXAbstractMessageHandler {

	/**
	 * The handlers below reach server state through getServerContext() and glb() rather than
	 * through fields of this class, so the constructor only passes the resources on.
	 */
	public GXRequestHandlerWorkbench(GXIServerResources glb) {
		super(glb);
	}

	@Override
	public String getComponentName() {
		return "Workbench";
	}

	/**
	 * Entry point for every workbench message. It resolves the application once for logging, walks
	 * the action chain and returns the matching handler's result; each handler in this class
	 * returns true, so an action that matches nothing falls out of the chain to the
	 * InternalException at the end.
	 */
	@Override
	protected boolean processSpecificMessage(GXMessageManager message) throws InternalException, GXDesignTimeException {

		// Read before the try block so the unknown-action error at the end can still name the
		// action.
		String action = message.getRequest().getAction();

		try {
			// Assumes every message routed to this handler carries a GXWorkbenchRequestMessage; a
			// ClassCastException here is caught by the Throwable branch and reported as a general
			// error, not as an unknown action.
			GXWorkbenchRequestMessage request = (GXWorkbenchRequestMessage) message.getRequest();
			GXCommonResponseMessage response = message.getResponse();
			// May be null, either for requests that are not GXWorkbenchApplicationRequest or for a
			// GUID the server does not know. It is used only for the log context and for
			// RunWebProcedure; other handlers resolve the application again through
			// getApplicationContext, which throws on null.
			GXIApplicationContext applicationContext = checkApplicationContext(request);
			// Done before dispatch so every log line written while the handler runs carries the
			// application name; a null context clears a name left on this thread by an earlier
			// request.
			updateLogThreadContext(applicationContext);
			// Matching is exact and case-sensitive, and the action names mix cases (for example
			// "GetApplications" but "getServerPath"), so a client that sends "getApplications"
			// falls through to the unknown-message error.
			if ("GetApplications".equals(action)) {
				return getApplications(request, response);
			} else if ("CheckRepository".equals(action)) {
				return checkRepository(request, response);
			} else if ("SynchronizeRepository".equals(action)) {
				return synchronizeRepository(request, response);
			} else if ("GetRootFolder".equals(action)) {
				return getRootFolder(request, response);
			} else if ("ReloadApplication".equals(action)) {
				return reloadApplication(request, response);
			} else if ("LoadApplication".equals(action)) {
				return loadApplication(request, response);
			} else if ("GetEntityByGuid".equals(action)) {
				return getEntityByGuid(request, response);
			} else if ("GetEntityByNameTypeFolder".equals(action)) {
				return getEntityByNameTypeFolder(request, response);
			} else if ("GetEntityDescriptorSByGuids".equals(action)) {
				return getEntityDescriptorsByGuids(request, response);
			} else if ("GetEntitiesByType".equals(action)) {
				return getEntities(request, response);
			} else if ("UpdateEntity".equals(action)) {
				return updateEntity(request, response);
			} else if ("UpdateEntities".equals(action)) {
				return updateEntities(request, response);
			} else if ("GetOfflineScreen".equals(action)) {
				return getOfflineScreen(request, response);
			} else if ("GetAllOfflineScreens".equals(action)) {
				return getAllOfflineScreens(request, response);
			} else if ("GetApplicationConfig".equals(action)) {
				return getApplicationConfiguration(request, response);
			} else if ("UpdateApplicationConfig".equals(action)) {
				return updateApplicationConfiguration(request, response);
			} else if ("notifyLockChange".equals(action)) {
				return notifyLockChanged(request, response);
			} else if ("addApplicationConfig".equals(action)) {
				return addApplicationConfiguration(request, response);
			} else if ("UpdateHostConfig".equals(action)) {
				return updateHostConfiguration(request, response);
			} else if ("AddHostConfig".equals(action)) {
				return addHostConfiguration(request, response);
			} else if ("RenameApplicationConfig".equals(action)) {
				return renameApplication(request, response);
			} else if ("renameHost".equals(action)) {
				return renameHost(request, response);
			} else if ("GetConfigRevision".equals(action)) {
				return getConfigRevision(request, response);
			} else if ("FetchSchema".equals(action)) {
				return fetchSchema(request, response);
			} else if ("FindReferingEntities".equals(action)) {
				return findReferingEntities(request, response);
			} else if ("CreateGuid".equals(action)) {
				return createGuid(request, response);
			} else if ("CreateEntity".equals(action)) {
				return createEntity(request, response);
			} else if ("DeleteEntities".equals(action)) {
				return deleteEntities(request, response);
			} else if ("SetFlowBreakpoints".equals(action)) {
				return setBreakpointList(request, response);
			} else if ("CreateFlowDebugger".equals(action)) {
				return createFlowDebugger(request, response);
			} else if ("StartFlow".equals(action)) {
				return startDebug(request, response);
			} else if ("executeRPC".equals(action)) {
				return executeProcedure(request, response);
			} else if ("runPathProcedure".equals(action)) {
				return executePathProcedure(request, response);
			} else if ("StepFlow".equals(action)) {
				return step(request, response);
			} else if ("PlayFlow".equals(action)) {
				return play(request, response);
			} else if ("StopFlow".equals(action)) {
				return stop(request, response);
			} else if ("CopyEntities".equals(action)) {
				return copy(request, response);
			} else if ("GetHosts".equals(action)) {
				return getHosts(request, response);
			} else if ("getHostByGuid".equals(action)) {
				return getHostByGuid(request, response);
			} else if ("exportApplication".equals(action)) {
				return exportApplication(request, response);
			} else if ("exportEntities".equals(action)) {
				return exportEntities(request, response);
			} else if ("reloadServerConfig".equals(action)) {
				return reloadServerConfig(request, response);
			} else if ("importApplication".equals(action)) {
				return importApplication(request, response);
			} else if ("importEntities".equals(action)) {
				return importEntities(request, response);
			} else if ("replaceApplication".equals(action)) {
				return replaceApplication(request, response);
			} else if ("MoveEntities".equals(action)) {
				return move(request, response);
			} else if ("getDbOutputParams".equals(action)) {
				return getDbOutputParameters(request, response);
			} else if ("RenameEntity".equals(action)) {
				return renameEntity(request, response);
			} else if ("DeleteApplication".equals(action)) {
				return deleteApplication(request, response);
			} else if ("getReplayFiles".equals(action)) {
				return getReplayFiles(request, response);
			} else if ("GenerateBinaryClient".equals(action)) {
				return generateBinaryClient(request, response);
			} else if ("GenerateProcedureJSPPage".equals(action)) {
				return generateProcedureJSPPage(request, response);
			} else if ("GenerateScreenPage".equals(action)) {
				return generateScreenPage(request, response);
			} else if ("addReplayFile".equals(action)) {
				return addReplayFile(request, response);
			} else if ("deleteReplayFile".equals(action)) {
				return deleteReplayFile(request, response);
			} else if ("getCertificates".equals(action)) {
				return getCertificates(request, response);
			} else if ("removeCertificates".equals(action)) {
				return removeCertificates(request, response);
			} else if ("addCertificate".equals(action)) {
				return addCertificate(request, response);
			} else if ("isAvailablePort".equals(action)) {
				return isAvailablePort(request, response);
			} else if ("testDBConnection".equals(action)) {
				return testDBConnection(request, response);
			} else if ("testCsConnection".equals(action)) {
				return testCentraSiteConnection(request, response);
			} else if ("isCsSupported".equals(action)) {
				return testCentraSiteSupported(request, response);
			} else if ("isApplicationRegisteredToCS".equals(action)) {
				return isApplicationRegisteredToCentraSite(request, response);
			} else if ("registerApplicationToCS".equals(action)) {
				return registerApplicationToCentraSite(request, response);
			} else if ("unregisterApplicationToCS".equals(action)) {
				return unregisterApplicationToCentraSite(request, response);
			} else if ("updateApplicationToCS".equals(action)) {
				return updateApplicationToCentraSite(request, response);
			} else if ("removeTaskIDForCS".equals(action)) {
				// This is the one handler here that does not take the response, so nothing is
				// written to it.
				return removeCSRegistrationTaskID(request);
			} else if ("testWsStackConnection".equals(action)) {
				return testWsStackConnection(request, response);
			} else if ("getServerPath".equals(action)) {
				return getGXHome(request, response);
			} else if ("getServerProperties".equals(action)) {
				return getServerProperties(request, response);
			} else if ("getVersion".equals(action)) {
				return getVersion(request, response);
			} else if ("getEncryptionKey".equals(action)) {
				return isServerHasEncriptionKey(request, response);
			} else if ("getServerTempDir".equals(action)) {
				return getServerTempDir(request, response);
			} else if ("getApplicationServerName".equals(action)) {
				return getApplicationServerName(request, response);
			} else if ("DeleteHosts".equals(action)) {
				return deleteHosts(request, response);
			} else if ("performDeployment".equals(action)) {
				return performDeploymnet(request, response);
			} else if ("convertPathToPathProcedure".equals(action)) {
				return convertPathToPathProcedure(request, response);
			} else if ("convertPathToPathProcedureCheckWarnings".equals(action)) {
				return convertPathToPathProcedureCheckWarnings(request, response);
			} else if ("getKeyboardMapping".equals(action)) {
				return getDefaultKeyboardMapping(request, response);
			} else if ("createScreenImage".equals(action)) {
				return createScreenImage(request, response);
			} else if ("updateScreenImage".equals(action)) {
				return updateScreenImage(request, response);
			} else if ("generateRPC".equals(action)) {
				return generateRPC(request, response);
			} else if ("getServerConfiguration".equals(action)) {
				return getServerConfiguration(request, response);
			} else if ("getServerConfigurationFile".equals(action)) {
				return getServerConfigurationFile(request, response);
			} else if ("getServerLogConfiguration".equals(action)) {
				return getServerLogConfiguration(request, response);
			} else if ("getServerLicense".equals(action)) {
				return getServerLicense(request, response);
			} else if ("getLicenseFiles".equals(action)) {
				return getLicenseFiles(request, response);
			} else if ("getJUnitGeneratorDepends".equals(action)) {
				return getJUnitGeneratorDepends(request, response);
			} else if ("updateServerConfiguration".equals(action)) {
				return updateServerConfiguration(request, response);
			} else if ("updateServerLogConfiguration".equals(action)) {
				return updateServerLogConfiguration(request, response);
			} else if ("canEdit".equals(action)) {
				return canEdit(request, response);
			} else if ("convertGxzToGxar".equals(action)) {
				return convertGxzToGxar(request, response);
			} else if ("importScreenMap".equals(action)) {
				return importScreenMap(request, response);
			} else if ("importPredefined".equals(action)) {
				return importPredefined(request, response);
			} else if ("fileExists".equals(action)) {
				return isRelativeFileExists(request, response);
			} else if ("filesInformation".equals(action)) {
				return getFilesInformation(request, response);
			} else if ("updateExternalWebService".equals(action)) {
				return updateExtenalWebServices(request, response);
			} else if ("copyScreenImage".equals(action)) {
				return copyScreenImage(request, response);
			} else if ("getSessionData".equals(action)) {
				return getSessionData(request, response);
			} else if ("getPPMPredefined".equals(action)) {
				return getPPMPredefined(request, response);
			} else if ("stopProcess".equals(action)) {
				return cancelProcess(request, response);
			} else if ("analyzeTraceFiles".equals(action)) {
				return analyzeTraceFiles(request, response);
			} else if ("readBatchConfiguration".equals(action)) {
				return readBatchConfigurationFile(request, response);
			} else if ("writeBatchConfiguration".equals(action)) {
				return writeBatchConfigurationFile(request, response);
			} else if ("getBatchConfigurationFiles".equals(action)) {
				return getAllBatchConfigurationFiles(request, response);
			} else if ("getProcessTypeList".equals(action)) {
				return getProcessTypeList(request, response);
			} else if ("getConnectingScreens".equals(action)) {
				return getShortestScreenSequence(request, response);
			} else if ("autoExtractScreensAndSteps".equals(action)) {
				return autoExtractScreensAndSteps(request, response);
			} else if ("getScreenGroups".equals(action)) {
				return getScreenGroups(request, response);
			} else if ("getProperty".equals(action)) {
				return getProperty(request, response);
			}
			else if ("RunWebProcedure".equals(action)) {
				// The only branch that receives the context already resolved at the top of this
				// method instead of looking it up again.
				return executeWebProcedure(request, response, applicationContext);
			} else if (GXTestMessageActions.TEST_ACTIONS.contains(action)) {
				// Every action in GXTestMessageActions.TEST_ACTIONS is handed, with the whole
				// message manager, to the static handler in GXTestHandlerWorkbench.
				return GXTestHandlerWorkbench.processSpecificMessage(message);
			} else if ("getWebApplicationArchive".equals(action)) {
				return getWebApplicationContent(request, response);
			} else if ("checkInstalledFrameworks".equals(action)) {
				return checkInstalledFrameworks(request, response);
			} else if ("getFilesList".equals(action)) {
				return getFilesList(request, response);
			} else if ("getTemplates".equals(action)) {
				return getTemplates(request, response);
			} else if ("isTemplateExists".equals(action)) {
				return isTemplateExists(request, response);
			} else if ("getPrentletJar".equals(action)) {
				return getPrintletJar(request, response);
			} else if ("getBinaryClientJar".equals(action)) {
				return getBinaryClientJar(request, response);
			} else if ("getThumbnail".equals(action)) {
				return getThumbnail(request, response);
			}
			else if ("connectionPoolStatusChanged".equals(action)) {
				return changeConnectionPoolStatus(request, response);
			}
			else if ("getConnectionPoolState".equals(action)) {
				return connectionPoolStateRequest(request, response);
			}

		} catch (GXDesignTimeException e) {
			// Rethrown unchanged so the caller reports the exception's own error code instead of
			// the generic code that handleException sets.
			throw e;
		} catch (Throwable t) {
			// Catches every uncaught exception (runtime exceptions and linkage
			// errors also)
			return handleException(message, t);
		}

		// Reached only when no branch matched, because each matched handler returns or throws.
		throw new GXAbstractMessageHandler.InternalException(5200, "Unknown message received: " + action, null, false);
	}

	/**
	 * Update the log thread context to contain which application it is.
	 * 
	 * @param applicationContext
	 */
	private void updateLogThreadContext(GXIApplicationContext applicationContext) {
		// Uses the log thread context of the current thread; when none is set the method does
		// nothing, so requests handled outside a log context are still processed.
		GXLogThreadContext logThreadContext = (GXLogThreadContext) GXLog4J.instance().getCurrentThreadContext();
		if (logThreadContext != null) {
			String currentApplName = applicationContext == null ? null : applicationContext.getName();
			logThreadContext.setApplicationName(currentApplName);
		}
	}

	/**
	 * Turns an unexpected throwable into an error response instead of letting it escape. The text
	 * is "Fatal Error: " followed by the message, or by toString() when the message is blank; a
	 * NullPointerException with no message gives "Fatal Error: java.lang.NullPointerException". It
	 * returns true so the message counts as handled, with its error data set.
	 */
	protected boolean handleException(GXMessageManager message, Throwable t) {
		String error = "Fatal Error: ";

		if (GXStringUtil.isStringEmptyWithTrim(t.getMessage())) {
			error += t.toString();
		} else {
			error += t.getMessage();
		}

		// The error is set on the message manager with ERROR_GENERAL, so the client sees a failed
		// response and not an empty successful one.
		message.setErrorData(GXResponseCodes.ERROR_GENERAL, error);

		logException(error, t);

		return true;
	}
	
	/**
	 * returns property value
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	private boolean getProperty(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// The request data is the property key; GXSystem.getProperty returns the value, and the
		// response holds whatever it gives back for a missing key.
		String propertyKey = (String) request.getRequestData();
		response.setResponseData(GXSystem.getProperty(propertyKey));
		return true;
	}
	
	/**
	 * Asks the application for the screen sequence that leads from the start screen GUID to the
	 * end screen GUID in the request; the result is cast to Serializable so it can be carried in
	 * the response.
	 */
	private boolean getShortestScreenSequence(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		GXGetConnectingScreensRequest req = (GXGetConnectingScreensRequest) request.getRequestData();
		response.setResponseData((Serializable) application.getShortestScreenSequence(req.getStartGuid(), req.getEndGuid()));
		return true;
	}
	
	/**
	 * applies the requested connection pool command to the entity with the given guid
	 */
	private boolean changeConnectionPoolStatus(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Nothing is written to the response; success is signalled only by the absence of an
		// exception from updateConnectionPoolState.
		GXIApplicationContext application = getApplicationContext(request);
		GXUpdateConnectionPoolStateRequest connectionPoolStateRequest = (GXUpdateConnectionPoolStateRequest) request.getRequestData();
		String guid = connectionPoolStateRequest.getEntityGuid();
		GXConnectionPoolCommandsEnum connectionPoolStatus = connectionPoolStateRequest.getConnectionPoolCommand();
		application.updateConnectionPoolState(guid, connectionPoolStatus);
		return true;
	}
	
	/**
	 * returns the connection pool state for the given entity guids
	 */
	private boolean connectionPoolStateRequest(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
	
		// The request data is taken to be a set of entity GUIDs; the cast is unchecked, so a set
		// of other element types would only fail later, inside getConnectionPoolState.
		@SuppressWarnings("unchecked")
		Set<String> entityGuids = (Set<String>) request.getRequestData();
		response.setResponseData((Serializable) application.getConnectionPoolState(entityGuids));
		return true;
	}

	/**
	 * Gets system properties.
	 * @param request
	 * @param response
	 * @return
	 * 
	 */

	private boolean getServerProperties(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {

		// Gathers installation facts into one GXServerProperties. Values that may be missing (the
		// CJP and catalina base system properties, the architecture, the OS name) are added only
		// when non-null, while product code and product name are set unconditionally.
		GXServerProperties props = new GXServerProperties();
		String cjp = GXServerProperties.GXInstallationProperty.CJP.toString();
		String cjpVal = GXSystem.getProperty(cjp);
		if (cjpVal != null) {
			props.setProperty(cjp, cjpVal);
		}

		String catalinaBaseKey = GXServerProperties.GXInstallationProperty.CATALINA_BASE.toString();
		String catalinaBaseValue = GXSystem.getProperty(catalinaBaseKey);
		if (catalinaBaseValue != null) {
			props.setProperty(catalinaBaseKey, catalinaBaseValue);
		}

		String arch = GXServerProperties.GXInstallationProperty.ARCH.toString();
		String archVal = GXEnvironmentUtils.getArch();
		if (archVal != null) {
			props.setProperty(arch, archVal);
		}

		String os = GXServerProperties.GXInstallationProperty.OS.toString();
		// Read with System.getProperty rather than GXSystem, so it is the JVM's own os.name value.
		String osVal = System.getProperty("os.name");
		if (osVal != null) {
			props.setProperty(os, osVal);
		}

		props.setProperty(GXServerProperties.GXInstallationProperty.PRODUCT_CODE.toString(), GXVersion.getProductCode());

		props.setProperty(GXServerProperties.GXInstallationProperty.PRODUCT_NAME.toString(), GXVersion.getProductName());

		// The same literal serves as both the lookup key and the key stored in the result, so the
		// client reads the setting under the system property's own name.
		String isThrowExceptionOnSendFieldErrorKey = "com.zallador.applinx.length.mismatch.exception";
		String isThrowExceptionOnSendFieldErrorVal = GXSystem.getProperty("com.zallador.applinx.length.mismatch.exception");
		if (isThrowExceptionOnSendFieldErrorVal != null) {
			props.setProperty(isThrowExceptionOnSendFieldErrorKey, isThrowExceptionOnSendFieldErrorVal);
		}

		String webAppName = GXServerProperties.GXInstallationProperty.WEBAPPNAME.toString();
		String webAppNameVal = GXSystem.getProperty("com.zallador.webAppName");
		// A blank or missing web application name falls back to one of two fixed names chosen by
		// GXVersion.isNSRProduct(). Otherwise every ".war" occurrence is removed, so
		// "mywebapp.war" is returned as "mywebapp".
		if (!GXStringUtil.isStringEmptyWithTrim(webAppNameVal)) {
			String name = webAppNameVal.replace(".war", "");
			props.setProperty(webAppName, name);
			GXLog.debug(this, "com.zallador.webAppName was found, value: " + name);
		} else{
			GXLog.debug(this, "com.zallador.webAppName wasn't found in the server propeties, setting the default to " + GXVersion.getProductName());
			props.setProperty(webAppName, GXVersion.isNSRProduct() ? "nsr" : "applinx");
		}


		response.setResponseData(props);
		return true;

	}

	private boolean getSessionData(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Throws through getApplicationContext when the request names no known application;
		// otherwise returns the application's session data as given.
		GXIApplicationContext application = getApplicationContext(request);
		response.setResponseData(application.getSessionData());
		return true;
	}

	private boolean getPPMPredefined(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Same lookup as getSessionData, returning the application's PPM predefined data instead.
		GXIApplicationContext application = getApplicationContext(request);
		response.setResponseData(application.getPPMPredefined());
		return true;
	}

	private boolean copyScreenImage(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// The copy request is passed unchanged to the application, and nothing is written to the
		// response.
		GXIApplicationContext application = getApplicationContext(request);
		application.copyScreenImage((GXCopyScreenImageRequest) request.getRequestData());
		return true;
	}

	private boolean updateExtenalWebServices(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		// The response holds whatever updateExternalWebServices returns for the request.
		response.setResponseData(application.updateExternalWebServices((GXUpdateExtenalWebServiceRequest) request
				.getRequestData()));
		return true;
	}

	private boolean isRelativeFileExists(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// The request data is a path string checked by the server context; the boolean result goes
		// back as the response data.
		response.setResponseData(GXServerContext.instance().isRelativeFileExists((String) request.getRequestData()));
		return true;
	}

	private boolean getFilesInformation(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// Produces one GXFileInformationMessage per requested name, in the same order, so an empty
		// name array gives an empty result array.
		String[] fileNames = (String[]) request.getRequestData();
		GXFileInformationMessage[] filesInfoMessage = new GXFileInformationMessage[fileNames.length];

		for (int i = 0; i < fileNames.length; i++) {
			filesInfoMessage[i] = GXServerContext.instance().getFileInformation(fileNames[i]);
		}
		response.setResponseData(filesInfoMessage);
		return true;
	}

	private boolean importScreenMap(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// The request's progress bar id is passed along, the same id that cancelProcess hands to
		// GXProgressManager for the "stopProcess" action.
		GXImportScreenMapRequest importScreenMapReq = (GXImportScreenMapRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		response.setResponseData(application.importScreenMap(importScreenMapReq, request.getProgressBarId()));
		return true;
	}

	private boolean importPredefined(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Takes no request data; the application decides what to import and the result goes back
		// in the response.
		GXIApplicationContext application = getApplicationContext(request);
		response.setResponseData(application.importPredefined());
		return true;
	}

	/**
	 * renames given host
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXConfigurationStorageException
	 * @throws GXUnUpdatedRevisionException
	 */
	private boolean renameHost(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXConfigurationStorageException,
			GXUnUpdatedRevisionException {

		// Works on the server-wide host list, so no application context or permission check is
		// involved and the response stays empty.
		GXRenameHostRequest req = (GXRenameHostRequest) request.getRequestData();
		GXServerContext.instance().renameHost(req.getHostGuid(), req.getNewName());
		return true;
	}

	/**
	 * converts a GXZ to GXAR
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean convertGxzToGxar(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {

		// The converter takes a File, so the uploaded bytes are first written to a temporary file.
		// The finally block deletes that file whether the conversion succeeds or fails, and any
		// exception is wrapped in a GXDesignTimeException with code 5038.
		File gxzFile = null;
		try {
			gxzFile = File.createTempFile("gxz", "convert");
			GXFileMessage fileMessage = (GXFileMessage) request.getRequestData();
			GXFileUtil.saveToFile(gxzFile.getAbsolutePath(), fileMessage.getFileContent(), false);
			// Built with null arguments; only its conversion method is used, and that method reads
			// the given file and appends to the given report.
			GXExportHandler handler = new GXExportHandler(null, null);
			StringBuffer report = new StringBuffer();
			// The report buffer is filled by the converter and returned with the converted bytes,
			// so the client gets both in one GXConvertGxzToGxarResponse.
			byte[] bytes = handler.convertGxzToGxarApplication(gxzFile, report);

			GXFileMessage gxarFile = new GXFileMessage();
			gxarFile.setFileContent(bytes);
			response.setResponseData(new GXConvertGxzToGxarResponse(gxarFile, report.toString()));
		} catch (Exception e) {
			throw new GXDesignTimeException(e.getMessage(), e, 5038);
		} finally {
			if (gxzFile != null) {
				gxzFile.delete();
			}
		}
		return true;
	}

	/**
	 * test wsstack connection
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean testWsStackConnection(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// The boolean from GXServerWSDeploymentHandler.testConnection is returned as is.
		GXWsStackConfiguration wsstack = (GXWsStackConfiguration) request.getRequestData();
		boolean testResult = GXServerWSDeploymentHandler.testConnection(wsstack);
		response.setResponseData(testResult);

		return true;
	}

	/**
	 * test centraSite connection
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws java.net.ConnectException
	 */
	private boolean testCentraSiteConnection(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, ConnectException {
		// The password is decoded before the check. Any failure, including a refused connection,
		// is wrapped in GXCentraSiteException so the client sees a design-time error and not a
		// fatal one.
		GXCentraSiteConfiguration csConfig = (GXCentraSiteConfiguration) request.getRequestData();
		try {
			response.setResponseData(GXCentrasiteConnectorFactory.isCentraSiteServerAvailable(csConfig.getHost(), csConfig.getPort(),
					csConfig.getUser(), csConfig.getDecodedPassword()));
		} catch (Exception e) {
			throw new GXCentraSiteException(e.getMessage(), e);
		}

		return true;
	}

	/**
	 * Check if CentraSite is supported or not.
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	private boolean testCentraSiteSupported(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// Reports the server context's support flag and needs no request data.
		response.setResponseData(GXServerContext.instance().isCentraSiteSupported());
		return true;
	}

	/**
	 * unregisters the requested application from CentraSite
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException
	 * @throws com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException
	 * @throws java.net.UnknownHostException
	 */
	private boolean unregisterApplicationToCentraSite(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException {

		// Unregistration runs under the request's progress bar id; the returned report and task id
		// container is logged at debug level and also sent back to the client.
		GXIApplicationContext application = getApplicationContext(request);
	    Long progressBarID = request.getProgressBarId();
		GXReportAndTaskIDContainer report = application.unregisterFromCentraSite(progressBarID);
		GXLog.debug(this, report);
		response.setResponseData(report);

		return true;
	}

	/**
	 * updates the requested application on CentraSite
	 * 
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 * @throws java.net.UnknownHostException
	 */

	private boolean updateApplicationToCentraSite(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException {
		// Same pattern as unregisterApplicationToCentraSite: the update runs under the progress
		// bar id, and the report is both logged and returned.
		GXIApplicationContext application = getApplicationContext(request);
	    Long progressBarID = request.getProgressBarId();
		GXReportAndTaskIDContainer report = application.updateCentraSite(progressBarID);
		GXLog.debug(this, report);
		response.setResponseData(report);

		return true;
	}

	/**
	 * 
	 * registers the requested application to CentraSite
	 * 
	 * @param request
	 * @param response
	 * @return
	 * 
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 * @throws java.net.UnknownHostException
	 */
	private boolean registerApplicationToCentraSite(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException {
		// Same pattern again, for registration.
		GXIApplicationContext application = getApplicationContext(request);
	    Long progressBarID = request.getProgressBarId();
		GXReportAndTaskIDContainer report = application.registerToCentraSite(progressBarID);
		GXLog.debug(this, report);
		response.setResponseData(report);

		return true;
	}

	/**
	 * remove CentraSite Registration TaskID
	 * 
	 * @param request
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean removeCSRegistrationTaskID(GXWorkbenchRequestMessage request) throws GXDesignTimeException {
		// The request data is the Integer task id to drop; nothing is written to the response.
		GXIApplicationContext application = getApplicationContext(request);
		Integer taskID = (Integer) request.getRequestData();
		application.removeCSRegistrationTaskID(taskID);

		return true;
	}

	/**
	 * checks whether the requested application is registered to CentraSite
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	private boolean isApplicationRegisteredToCentraSite(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException {
		// Returns the application's registration flag as the response data.
		GXIApplicationContext application = getApplicationContext(request);
		response.setResponseData(application.isRegisteredToCentraSite());

		return true;
	}

	private boolean updateServerConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException {
		// The whole server configuration is replaced, and the response holds what the server
		// context returns for it.
		GXServerConfiguration config = (GXServerConfiguration) request.getRequestData();
		response.setResponseData(GXServerContext.instance().updateServerConfiguration(config));

		return true;
	}

	private boolean getServerConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			{
		// Returns the configuration object held by GXConfigManagerV2 as is, without reading it
		// from storage again.
		response.setResponseData(GXConfigManagerV2.instance().getServer());

		return true;
	}

	/**
	 * Serialises the posted server configuration into file content under the fixed name
	 * "gxconfig.xml". A storage failure is logged and rethrown as IllegalStateException, which
	 * processSpecificMessage turns into a general error response.
	 */
	private boolean getServerConfigurationFile(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXServerConfigurationRequest req = (GXServerConfigurationRequest) request.getRequestData();
		GXFileMessage res = new GXFileMessage();

		try {
			res.setFileContent(GXConfigManagerV2.instance().getServerConfigFile(req.getServerConfiguration()));
			res.setFileName("gxconfig.xml");
		} catch (GXConfigurationStorageException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			throw new IllegalStateException(ex.getMessage(), ex);
		}

		response.setResponseData(res);

		return true;
	}
	
	/**
	 * Packs the requested web application resources into one archive under the fixed name
	 * "webapplication.zip". Any failure is logged and rethrown as IllegalStateException, so it
	 * ends up as a general error.
	 */
	private boolean getWebApplicationContent(GXWorkbenchRequestMessage request,
			GXCommonResponseMessage response) {
		GXWebDeploymentResourcesRequest requestData = (GXWebDeploymentResourcesRequest) request.getRequestData();
		GXFileMessage res = new GXFileMessage();

		try {
			// The packer gets the request's progress id together with the full request data.
			GXWebApplicationsResourcesPacker packer = new GXWebApplicationsResourcesPacker(requestData.getProgressID(),requestData);
			res.setFileContent( packer.getApplicationByType(requestData));
			res.setFileName("webapplication.zip");
		} catch (Exception ex) {
			GXLog.exception(this, ex, ex.getMessage());
			throw new IllegalStateException(ex.getMessage(), ex);
		}

		response.setResponseData(res);

		return true;
	}

	/**
	 * get log configuration
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean getServerLogConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// Returns the log configuration read back from the log4j file.
		response.setResponseData(GXLog4jConfigurator.getLogConfigurationFromLog4jFile());
		return true;
	}

	/**
	 * get server license
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean getServerLicense(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// Returns the license object held by the license manager singleton.
		response.setResponseData(GXAbstractLicenseManager.instance().getServerLicense());
		return true;
	}

	/**
	 * Returns every product license as a file message, with the file name cut to its base name and
	 * the content encoded with the platform default charset by String.getBytes(). A
	 * GXLicenseException is only logged, so the client gets the licenses gathered so far, or an
	 * empty array if getLicenses itself fails.
	 */
	private boolean getLicenseFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		List<GXFileMessage> list = new ArrayList<GXFileMessage>();
		try {
			for (GXProductLicense prodLicense : GXAbstractLicenseManager.getLicenses()) {
				GXFileMessage fileMsg = new GXFileMessage();
				fileMsg.setFileName(new File(prodLicense.getLicenseFileName()).getName());
				fileMsg.setFileContent(prodLicense.getLicenseContent().getBytes());
				list.add(fileMsg);
			}
		} catch (GXLicenseException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}

		response.setResponseData(list.toArray(new GXFileMessage[0]));

		return true;
	}

	/**
	 * Returns the requested jar files from nsr/WEB-INF/lib under the server home. A name that
	 * resolves outside that folder, or to a file that does not exist, is skipped. The first
	 * IOException ends the loop, and the files collected before it are still returned.
	 */
	private boolean getJUnitGeneratorDepends(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		List<GXFileMessage> list = new ArrayList<GXFileMessage>();
		File folder = new File(getServerContext().getHomeDirectory(), "nsr/WEB-INF/lib");
		try {
			for (String fileName : (String[]) request.getRequestData()) {
				File file = new File(folder, fileName);
				// The containment check comes before exists(), so a name such as "../other.jar" is
				// skipped without the file system being probed outside the folder.
				if (isInsideFolder(folder, file) && file.exists()) {
					GXFileMessage fileMsg = new GXFileMessage();
					fileMsg.setFileName(file.getName());
					fileMsg.setFileContent(Files.readAllBytes(Paths.get(file.getAbsolutePath())));
					list.add(fileMsg);
				}
			}
		} catch (IOException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}

		response.setResponseData(list.toArray(new GXFileMessage[0]));

		return true;
	}

	/**
	 * Compares canonical paths, which resolve "." and ".." and symbolic links. The separator is
	 * appended so a sibling sharing the prefix fails: for folder /h/lib, the file /h/lib2/a.jar
	 * gives "/h/lib2/a.jar", which does not start with "/h/lib/". The folder itself also fails,
	 * because its canonical path has no trailing separator.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * update the server log configuration
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean updateServerLogConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// Writes the posted log settings to the external log4j file; nothing is returned.
		GXServerLogConfiguration config = (GXServerLogConfiguration) request.getRequestData();
		GXLog4jConfigurator.updateLogConfigurationToExternalFile(config);

		return true;
	}

	private boolean generateRPC(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		// The permission check comes first, so a user who may not edit the application gets
		// GXPermissionDeniedException before any import work starts.
		checkPermissions(application);
		// The import is keyed by the application's GUID, and the created procedure entity is
		// returned to the client.
		GXProgramProcedureEntity entity = GXRpcImportUtil.importRpcFromSource((GXProgramProcedureImport) request.getRequestData(),
				application.getGuid());
		response.setResponseData(entity);
		return true;
	}

	private boolean canEdit(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Unlike checkPermissions, this reports the edit permission as a boolean instead of
		// throwing, so the client can enable or disable editing. The read-only check that
		// checkPermissions applies to descriptors is not made here.
		GXIElementIdProvider application = (GXIElementIdProvider) getApplicationContext(request);
		boolean canEdit = GXWorkbenchPermissionManager.instance().hasPermission(currentMemberPermissions,
				(GXIPermissionedEntity) request.getRequestData(), true, application);

		response.setResponseData(canEdit);
		return true;
	}

	/**
	 * Screen Image actions The following actions are supported: UPDATE - from applinxServer to contain the latest screen image of the
	 * actual screen a screen image used in the DesignTime to present the screen image in a screen's thumbnail.
	 */
	private boolean updateScreenImage(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Needs edit permission on the application; the image is taken for the screen GUID using
		// the given session id.
		GXIApplicationContext application = getApplicationContext(request);
		checkPermissions(application);
		GXScreenImageRequestData data = (GXScreenImageRequestData) request.getRequestData();
		application.updateScreenImage(data.getSessionId(), data.getScreenGuid());

		return true;
	}

	/**
	 * Guards every edit in this class in two stages. An entity descriptor whose application is
	 * read-only is refused with "Application is read only" whatever the member's rights. Any
	 * entity, descriptor or not, is then refused with "Permission denied" unless the permission
	 * manager grants edit rights to the current member.
	 */
	private void checkPermissions(GXIPermissionedEntity entity) throws GXDesignTimeException {
		// entity descriptors of a read-only application may not be edited
		if (entity instanceof GXIEntityDescriptor && entity.getApplication() != null && entity.getApplication().isReadOnly()) {
			throw new GXPermissionDeniedException("Application is read only", null);
		}
		// The entity's application is cast to GXIElementIdProvider for the permission manager, so
		// callers must pass entities whose application implements that interface.
		boolean canEdit = GXWorkbenchPermissionManager.instance().hasPermission(currentMemberPermissions, entity, true,
				(GXIElementIdProvider) entity.getApplication());
		if (!canEdit) {
			throw new GXPermissionDeniedException("Permission denied", null);
		}
	}

	private boolean createScreenImage(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Same permission rule and request data as updateScreenImage, but the application creates
		// a new image instead of updating one.
		GXIApplicationContext application = getApplicationContext(request);
		checkPermissions(application);
		GXScreenImageRequestData data = (GXScreenImageRequestData) request.getRequestData();
		application.createScreenImage(data.getSessionId(), data.getScreenGuid());

		return true;
	}

	private boolean getDefaultKeyboardMapping(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		// Picks the default key mappings for the category of the application's host configuration.
		response.setResponseData((Serializable) GXKeyboardMappingsByHost.getHostKeysByHostType(application.getHostConfiguration()
				.getCategory()));

		return true;
	}

	private boolean convertPathToPathProcedure(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		// The request data is positional: index 0 is the path descriptor, index 1 the new
		// procedure name and index 2 the wrapper descriptor.
		Object[] requestData = (Object[]) request.getRequestData();
		GXIEntityDescriptor pathDesc = (GXIEntityDescriptor) requestData[0];
		String name = (String) requestData[1];
		GXIEntityDescriptor pathWrapperDesc = (GXIEntityDescriptor) requestData[2];

		response.setResponseData((Serializable) application.convertPathToPathProcedure(pathDesc, name, pathWrapperDesc));

		return true;
	}

	private boolean convertPathToPathProcedureCheckWarnings(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		// This variant carries no name, so the wrapper descriptor sits at index 1 here and not at
		// index 2 as in convertPathToPathProcedure.
		Object[] requestData = (Object[]) request.getRequestData();
		GXIEntityDescriptor pathDesc = (GXIEntityDescriptor) requestData[0];
		GXIEntityDescriptor pathWrapperDesc = (GXIEntityDescriptor) requestData[1];

		response.setResponseData(application.convertPathToPathProcedureCheckWarnings(pathDesc, pathWrapperDesc));

		return true;
	}

	private boolean performDeploymnet(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		GXDeploymentOperationRequestData data = (GXDeploymentOperationRequestData) request.getRequestData();
		// Every operation runs, but only EXPORT sends its result back; for other operations the
		// response stays empty.
		Object retVal = application.performDeployment(data.getOperation(), data.getService());
		if (data.getOperation().equals(GXDeploymentOperationRequestData.Operation.EXPORT)) {
			response.setResponseData((Serializable) retVal);
		}

		return true;
	}

	private boolean getGXHome(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// A relative home path is made absolute and a trailing "/." or "\." is cut off. With home
		// "." and working directory /opt/srv, getAbsolutePath gives "/opt/srv/.", and the last two
		// characters are removed to leave "/opt/srv". If the property is unset, new File(null)
		// throws NullPointerException, which ends up as a general error response.
		String gxhome = GXSystem.getProperty("com.norsaro.gxhome");

		File gxhomePath = new File(gxhome);
		if (!gxhomePath.isAbsolute()) {
			gxhome = gxhomePath.getAbsolutePath();

			if (gxhome.endsWith("\\.") || gxhome.endsWith("/.")) {
				gxhome = gxhome.substring(0, gxhome.length() - 2);
			}

		}

		response.setResponseData(gxhome);

		return true;
	}

	private boolean getApplicationServerName(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// Returns the servlet info string stored in a system property, or null if it is not set.
		String applinxServletInfo = GXSystem.getProperty("com.norsaro.applinx.servlet.info");
		GXLog.debug(this, "J2EE vendor is " + applinxServletInfo);

		response.setResponseData(applinxServletInfo);

		return true;
	}

	private boolean getVersion(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// Returns the running version as text.
		response.setResponseData(GXVersion.current().toString());

		return true;
	}

	/**
	 * Runs a web procedure once under the debugger API instead of stepping it. It builds a
	 * GXWebProcedureRuntimeContext for the runtime application found by GUID, with the
	 * designer-driven web execution license type. It then calls startDebug with the root flow and
	 * input, calls play(null), and returns the resulting debug info.
	 */
	protected boolean executeWebProcedure(GXWorkbenchRequestMessage request, GXCommonResponseMessage response,
			GXIApplicationContext applicationContext) throws Exception {
		GXWebProcedureRunRequestData data = (GXWebProcedureRunRequestData) request.getRequestData();
		GXIEntityDescriptor descriptor = data.getEntityDescriptor();
		// The GUID comes from getApplicationContext, which throws when the request names no known
		// application, even though the already resolved context is also passed in.
		GXAppl appl = getServerContext().getApplicationByGuid(getApplicationContext(request).getGuid());
		GXServerResources serverContext = (GXServerResources) appl.getServerContext();
		GXWebProcedureRuntimeContext context = new GXWebProcedureRuntimeContext(true, descriptor.getName(), descriptor.getFullName(),
				applicationContext, appl.getAppResources().getRuntimeResource(), serverContext.usersTable,
				GXLicenseProcessTypes.WEB_EXECUTION_DESIGNER_DRIVEN, GXWebWrapperProcedure.getWebProcedureConfig());
		context.startDebug(data.getRootFlow(), data.getInput(), null);
		GXFlowDebugInfo debugInfo = context.play(null);
		response.setResponseData(debugInfo);
		return true;
	}

	private boolean isServerHasEncriptionKey(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		boolean hasKey = true;
		GXServerResources glb = ((GXServerResources) getServerContext());
		GXConfigManagerV2 configManager = glb.getConfig();
		// Reports true only when recording encryption is enabled in the server configuration and
		// an encryption key is present; either condition missing gives false.
		if (!configManager.getServer().isUseRecordingEncryption() || configManager.getEncryptionKey() == null) {
			hasKey = false;
		}
		response.setResponseData(hasKey);
		return true;
	}

	private boolean getServerTempDir(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXServerResources glb = ((GXServerResources) getServerContext());
		GXConfigManagerV2 configManager = glb.getConfig();
		// Returns the temp directory value from the configuration manager.
		response.setResponseData(configManager.getServerTempDir());
		return true;
	}

	private boolean testDBConnection(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIDBConfiguration dbConfig = (GXIDBConfiguration) request.getRequestData();
		// No response data; a failed connection is reported only through the exception thrown by
		// the test.
		GXDBConnectionUtil.testConnection(dbConfig);
		return true;
	}

	private boolean addReplayFile(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXIApplicationContext application = getApplicationContext(request);
		// Adding and deleting replay files need edit permission on the application, while listing
		// them (getReplayFiles) does not.
		checkPermissions(application);
		response.setResponseData(application.addReplayFile((GXFileMessage) request.getRequestData()));

		return true;
	}

	private boolean deleteReplayFile(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXIApplicationContext application = getApplicationContext(request);
		checkPermissions(application);
		application.deleteReplayFile((String) request.getRequestData());
		return true;
	}

	private boolean getReplayFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXIApplicationContext application = getApplicationContext(request);
		// Returns the application's replay file list without a permission check.
		response.setResponseData(application.getReplayFiles());
		return true;
	}

	private boolean getCertificates(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		// A failure does not produce an error response: the exception is wrapped in a
		// GXKeystoreManagerReply and sent as normal response data, so the client must look inside
		// the reply for it.
		try {
			response.setResponseData(GXServerContext.instance().getCertificates());
		} catch (Exception ex) {
			response.setResponseData(new GXKeystoreManagerReply(ex));
		}
		return true;
	}

	/**
	 * add a new certificate to the server
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	private boolean addCertificate(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		try {
			GXServerContext.instance().addCertificate((GXFileMessage) request.getRequestData());
			// After adding, the list is fetched again through getCertificates, so the response
			// holds the updated certificate list instead of an acknowledgement. A failure of
			// either step yields a GXKeystoreManagerReply carrying the exception.
			getCertificates(request, response);
		} catch (Exception ex) {
			response.setResponseData(new GXKeystoreManagerReply(ex));
		}

		return true;
	}

	/**
	 * remove certificates from the server
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	private boolean removeCertificates(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		try {
			// The request data is taken as a list of certificate configurations through an
			// unchecked cast. On success the response is refilled with the remaining certificates.
			GXServerContext.instance().removeCertificates((List<GXCertificateConfiguration>) request.getRequestData());
			getCertificates(request, response);
		} catch (Exception ex) {
			response.setResponseData(new GXKeystoreManagerReply(ex));
		}

		return true;
	}

	private boolean isAvailablePort(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		try {
			// Any exception, including a null or non-Integer port, is reported as "not available"
			// rather than as an error.
			boolean isAvailable = GXServerContext.instance().isAvailablePort((Integer) request.getRequestData());
			response.setResponseData(isAvailable);
		} catch (Exception ex) {
			response.setResponseData(false);
		}

		return true;
	}

	private boolean getDbOutputParameters(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException {
		// The request data is positional: index 0 is the SQL statement and index 1 the database
		// GUID, and the application call takes them in the opposite order.
		String[] requestData = (String[]) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		if (application != null && response != null) {
			String statement = requestData[0];
			String dbGuid = requestData[1];
			String[] parammeters = application.getDbOutputParameters(dbGuid, statement);
			response.setResponseData(parammeters);
		}

		return true;
	}

	private boolean importEntities(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXImportRequest req = (GXImportRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Needs edit permission on the target application; the import runs under the request's
		// progress bar id.
		checkPermissions(application);
		GXImportEntitiesResponse res = application.importEntities(req, request.getProgressBarId());
		response.setResponseData(res);
		return true;
	}

	private boolean importApplication(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// No application exists yet to check against, so the composer permission singleton stands
		// in as the entity whose edit right is required.
		checkPermissions(GXComposerPermission.instance());
		GXImportRequest req = (GXImportRequest) request.getRequestData();
		GXImportApplicationResponse res = GXServerContext.instance().importApplication(req);
		response.setResponseData(res);

		return true;
	}

	private boolean replaceApplication(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXImportRequest req = (GXImportRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Replacing overwrites an existing application, so edit permission on that application is
		// required; the new descriptor is returned.
		checkPermissions(application);
		GXApplicationDescriptor res = application.replaceApplication(req);
		response.setResponseData(res);

		return true;
	}

	private boolean checkInstalledFrameworks(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {

		// Looks for fixed installation directories under the server home. For home /srv, C# is
		// checked at "/srv/dotnet 2.0/web/cs", VB.NET at "/srv/dotnet 2.0/web/vb" and JSP at
		// "/srv/new jsp". The map keys are "CSharp", "VBNet" and "JSP".
		String home = GXServerContext.instance().getServerHomeDirectory() + File.separator;
		String net = home + "dotnet 2.0" + File.separator + "web" + File.separator;
		Map<String, GXCheckInstalledFrameworks> frameworks = new HashMap<String, GXCheckInstalledFrameworks>();

		frameworks.put("CSharp", isInstalled(net + "cs"));
		frameworks.put("VBNet", isInstalled(net + "vb"));
		frameworks.put("JSP", isInstalled(home + "new jsp"));

		response.setResponseData((Serializable) frameworks);

		return true;
	}

	private GXCheckInstalledFrameworks isInstalled(String dir) {

		// Maps mere existence of the path, file or directory, to the installed or not-installed
		// constant.
		return checkPathExists(dir) ? GXCheckInstalledFrameworks.INSTALLED : GXCheckInstalledFrameworks.NOT_INSTALLED;

	}

	/**
	 * get filesList of a folder
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	private boolean getFilesList(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// The request data is positional: index 0 is a path relative to the server home and index
		// 1 a file name to leave out of the list, which may be null.
		String[] data = (String[]) request.getRequestData();
		String fileName = data[0];
		String nameFilter = data[1];
		return getFileList(response, fileName, nameFilter);
	}

	/**
	 * Lists a directory under the server home. The home itself passes through the equality check,
	 * because isInsideFolder rejects a folder's own path, and anything inside it passes through
	 * isInsideFolder. Other paths, and canonicalisation failures, return true with no response
	 * data. File.list gives null when the path is not a directory, and that null is what the
	 * client receives.
	 */
	private boolean getFileList(GXCommonResponseMessage response, String fileName, final String nameFilter) {
		File home = getServerContext().getHomeDirectory();
		File file = new File(getServerContext().getHomeDirectory() + File.separator + fileName);
		try {
			if (!home.getCanonicalFile().equals(file.getCanonicalFile()) && !isInsideFolder(home, file)) {
				return true;
			}
		} catch (IOException ex) {
			GXLog.exception(this, ex);
			return true;
		}
		if (null != nameFilter) {
			response.setResponseData(file.list(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					// Only the exact name given is left out; for getTemplates that hides ".svn"
					// while still listing every other entry.
					if (name.equals(nameFilter)) {
						return false;
					}
					return true;
				}
			}));
		} else {
			response.setResponseData(file.list());
		}
		return true;
	}
	
	private boolean getTemplates(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// Lists the templates folder under the server home, hiding ".svn" entries.
		return getFileList(response, GXConsts.TEMPLATES, ".svn");
	}

	private boolean getThumbnail(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		String templateName = (String) request.getRequestData();
		GXFileMessage thumbnail = new GXFileMessage();
		try {
			// The template name and suffix are appended straight to the templates constant, and
			// the file is read only if the result stays inside the templates folder. Otherwise, or
			// when reading fails, the response holds a message named "thumbnail.jpg" with no
			// content set.
			String path = getServerContext().getHomeDirectory() + File.separator + GXConsts.TEMPLATES + templateName + GXConsts.SUFFIX;
			if (isInsideFolder(new File(getServerContext().getHomeDirectory() + File.separator + GXConsts.TEMPLATES), new File(path))) {
				thumbnail.setFileContent(GXFileUtil.getFileContentAsBytes(path));
			}
		} catch (GXGeneralException | IOException ex) {
			GXLog.exception(this, ex);
		}

		thumbnail.setFileName("thumbnail.jpg");
		response.setResponseData(thumbnail);
		return true;
	}
	
	private boolean getPrintletJar(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXFileMessage printletJar = new GXFileMessage();
		try {
			// The jar path is the home directory followed directly by the constant. A read failure
			// is only logged, so the client still gets a file message named "gxprintlet.jar" with
			// no content set.
			printletJar.setFileContent(GXFileUtil.getFileContentAsBytes(getServerContext().getHomeDirectory() + GXConsts.PRINTLET_JAR));
		} catch (GXGeneralException | IOException ex) {
			GXLog.exception(this, ex);
		}

		printletJar.setFileName("gxprintlet.jar");
		response.setResponseData(printletJar);
		return true;
	}
	
	private boolean getBinaryClientJar(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXFileMessage binaryClientJar = new GXFileMessage();
		try {
			// Same pattern as getPrintletJar: a read failure leaves the "gxbinaryclient.jar"
			// message without content instead of raising an error.
			binaryClientJar.setFileContent(GXFileUtil.getFileContentAsBytes(getServerContext().getHomeDirectory() + GXConsts.BINARY_EXECUTER));
		} catch (GXGeneralException | IOException ex) {
			GXLog.exception(this, ex);
		}

		binaryClientJar.setFileName("gxbinaryclient.jar");
		response.setResponseData(binaryClientJar);
		return true;
	}

	private boolean isTemplateExists(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		String tempalte = (String) request.getRequestData();
		// Answers existence only; the path is built the same way as in getThumbnail, from the
		// templates constant and the requested name with no separator added between them.
		File template = new File(getServerContext().getHomeDirectory() + File.separator + GXConsts.TEMPLATES + tempalte);
		response.setResponseData(template.exists());
		return true;
	}

	/**
	 * Public so other classes can reuse it; true for any existing file or directory.
	 */
	public boolean checkPathExists(String path) {

		File f = new File(path);
		if (f.exists()) {
			return true;
		}

		return false;
	}

	private boolean reloadServerConfig(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// runOnce returns the GUIDs of the applications it loaded. Each is resolved to its
		// descriptor in the same order, so the response array lines up with that list and is empty
		// when nothing was loaded.
		List<String> guids = GXHostArchiveLoader.instance().runOnce();
		GXApplicationDescriptor[] descriptors = new GXApplicationDescriptor[guids.size()];
		int cnt = 0;
		for (String guid : guids) {
			descriptors[cnt++] = getServerContext().getApplicationContext(guid).getApplicationDescriptor();
		}
		response.setResponseData(descriptors);
		return true;
	}

	/**
	 * Export application method.
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean exportApplication(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXExportApplicationRequest req = (GXExportApplicationRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// The export request is passed to the application, and its GXExportResponse is returned
		// unchanged.
		GXExportResponse res = application.exportApplication(req);
		response.setResponseData(res);
		return true;
	}

	/**
	 * Export entities method.
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean exportEntities(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXExportEntitiesRequest req = (GXExportEntitiesRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);

		// Unlike the import handlers, neither export handler runs a permission check.
		GXExportResponse res = application.exportEntities(req);
		response.setResponseData(res);

		return true;
	}

	/**
	 * get all the hosts
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	private boolean getHosts(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// Returns the server-wide host list; the cast assumes the list implementation is
		// serializable.
		List<GXIDisplayHostConfiguration> list = GXServerContext.instance().getHosts();
		response.setResponseData((Serializable) list);
		return true;
	}

	/**
	 * get the host with the requested GUID
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	private boolean getHostByGuid(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		String guid = (String) request.getRequestData();
		// Returns the host configuration for the GUID, as the server context gives it.
		GXIHostConfiguration host = GXServerContext.instance().getHost(guid);
		response.setResponseData(host);
		return true;
	}

	/**
	 * delete application method.
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 * @throws InternalException
	 */
	private boolean deleteApplication(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException, InternalException {
		GXDeleteApplicationMessage message = (GXDeleteApplicationMessage) request.getRequestData();
		// The application comes from the message body and not from the request's application GUID,
		// so the permission check and the deletion both act on the application the client sent.
		// The two flags decide whether its host and files are removed too.
		GXIApplicationContext application = message.getApplication();
		boolean deleteHost = message.isDeleteHost();
		boolean deleteFiles = message.isDeletefiles();
		checkPermissions(application);
		GXServerContext.instance().deleteApplication(application, deleteHost, deleteFiles);

		return true;
	}

	private boolean deleteHosts(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXConfigurationStorageException {
		GXServerResources glb = ((GXServerResources) getServerContext());
		GXConfigManagerV2 configManager = glb.getConfig();
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>) request.getRequestData();
		// Hosts are deleted one by one in list order; a storage exception stops the loop, so hosts
		// earlier in the list stay deleted and later ones remain.
		for (String hostGuid : list) {
			configManager.deleteHost(hostGuid);
		}
		return true;
	}

	private boolean findReferingEntities(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		String guid = (String) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// The GUID is first turned into a descriptor by the same application, and the entities
		// referring to it are returned.
		List<? extends GXIReference> refEntities = application.findReferingEntities(application.getDescriptor(guid));
		response.setResponseData((Serializable) refEntities);
		return true;

	}

	private boolean deleteEntities(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		List<GXIEntityDescriptor> entities = (List<GXIEntityDescriptor>) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Permission on every parent folder is checked before anything is deleted, so a single
		// denied folder aborts the whole batch with nothing removed.
		for (GXIEntityDescriptor desc : entities) {
			checkPermissions(desc.getFolder());
		}

		application.deleteEntities(entities);
		return true;
	}

	private boolean createEntity(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXIEntity entity = (GXIEntity) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Permission is checked on the folder that will hold the new entity; the entity returned
		// by the application replaces the one sent, so the client should use the returned copy.
		checkPermissions(entity.getDescriptor().getFolder());
		GXIEntity updatedEntity = application.createEntity(entity);
		response.setResponseData((Serializable) updatedEntity);
		return true;
	}

	private boolean createGuid(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// A fresh GUID string is generated per call; no request data is read.
		response.setResponseData(new GXGuidGen().toString());
		return true;
	}

	private boolean checkRepository(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Only reports the repository state, so no permission check is made; synchronizeRepository
		// performs the change and requires edit rights.
		GXSyncRepositoryData data = getApplicationContext(request).checkRepository();
		response.setResponseData(data);
		return true;
	}

	private boolean fetchSchema(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXSchemaRequestData data = (GXSchemaRequestData) request.getRequestData();
		// The entity GUID, target flag, prefix and node name from the request data are passed
		// straight to the application.
		GXSchemaElement schema = getApplicationContext(request).fetchSchema(data.getEntityGuid(), data.isTarget(), data.getPrefix(),
				data.getNodeName());
		response.setResponseData(schema);
		return true;
	}

	private boolean synchronizeRepository(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXIApplicationContext application = getApplicationContext(request);
		checkPermissions(application);
		GXSyncRepositoryData data = application.synchronizeRepository();
		response.setResponseData(data);
		return true;
	}

	private boolean updateEntity(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXIEntity entity = (GXIEntity) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Edit rights are checked on the entity's folder, and the application returns the stored
		// entity.
		checkPermissions(entity.getDescriptor().getFolder());
		GXIEntity newEntity = application.updateEntity(entity);
		response.setResponseData((Serializable) newEntity);
		return true;
	}

	private boolean updateEntities(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		List<GXIEntity> entities = (List<GXIEntity>) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// The batch variant checks edit permission once on the application instead of on each
		// entity's folder.
		checkPermissions(application);
		List<GXIEntity> newEntities = application.updateEntities(entities);
		response.setResponseData((Serializable) newEntities);
		return true;
	}

	private boolean renameEntity(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXRenameRequestData data = (GXRenameRequestData) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		String newName = data.getNewName();
		GXIEntityDescriptor descriptor = data.getDescriptor();
		// Permission is checked on the folder of the descriptor being renamed; the renamed
		// descriptor is returned.
		checkPermissions(descriptor.getFolder());
		GXIEntityDescriptor newDescriptor = application.renameEntity(newName, descriptor);
		response.setResponseData(newDescriptor);
		return true;
	}

	private boolean copy(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		GXCopyMoveRequestData data = (GXCopyMoveRequestData) request.getRequestData();
		List<GXIEntityDescriptor> entitiesDescriptors = data.getEntitiesDescriptors();
		GXIEntityDescriptor target = data.getTarget();
		// Copying only needs edit permission on the target, because the sources stay unchanged.
		checkPermissions(target);
		response.setResponseData((Serializable) application.copy(entitiesDescriptors, target));
		return true;
	}

	private boolean move(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		// Moving changes both sides, so edit permission is checked on the application first and
		// then on the target.
		checkPermissions(application);
		GXCopyMoveRequestData data = (GXCopyMoveRequestData) request.getRequestData();
		List<GXIEntityDescriptor> entitiesDescriptors = data.getEntitiesDescriptors();
		GXIEntityDescriptor target = data.getTarget();
		checkPermissions(target);
		response.setResponseData((Serializable) application.move(entitiesDescriptors, target));

		return true;
	}

	private boolean getConfigRevision(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		String guid = (String) request.getRequestData();
		// The GUID names the configuration whose revision counter is read; the long is boxed into
		// the response.
		long revision = GXConfigManagerV2.instance().getConfigRevision(guid);
		response.setResponseData(revision);
		return true;

	}

	private boolean getApplicationConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// Returns the application's current configuration object.
		GXApplicationConfiguration config = getApplicationContext(request).getConfiguration();
		response.setResponseData(config);
		return true;
	}

	private boolean updateHostConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXHostConfigurationMessage msg = (GXHostConfigurationMessage) request.getRequestData();
		GXIDisplayHostConfiguration host = (GXIDisplayHostConfiguration) msg.getConfig();

		// The stored host returned by updateHost replaces the one sent. That stored copy is used
		// to refresh the applications bound to the host, and it is also what goes back in the
		// response.
		host = GXConfigManagerV2.instance().updateHost(host);

		String hostName = host.getName();
		glb().applManager.refreshHosts(host, hostName);
		GXLog.info(this, MessageFormat.format("host [{0}] configuration was successfully changed", hostName));
		response.setResponseData(host);
		return true;
	}

	private boolean addHostConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIDisplayHostConfiguration host = (GXIDisplayHostConfiguration) request.getRequestData();
		// As with update, the response holds the host returned by the configuration manager rather
		// than the posted one.
		host = GXConfigManagerV2.instance().addHost(host);
		response.setResponseData(host);
		return true;
	}

	private boolean updateApplicationConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext context = getApplicationContext(request);
		checkPermissions(context);
		GXApplicationConfigurationMessage message = (GXApplicationConfigurationMessage) request.getRequestData();
		// The GXZ file, the import-to-database flag and the override-database flag travel with the
		// configuration. The configuration is read back afterwards, so the response reflects what
		// the application actually holds.
		context.updateConfiguration(message.getApplicationConfiguration(), message.getGXZFile(), message.isImportOldGxzToDb(),
				message.doOverrideDB());
		response.setResponseData(context.getConfiguration());
		return true;

	}
	
	/**
	 * lockInfoChanged is called when lock status has been changed.
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean notifyLockChanged(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext context = getApplicationContext(request);
		checkPermissions(context);
		GXApplicationConfiguration config = (GXApplicationConfiguration) request.getRequestData();
		// Requires edit permission; the new lock state travels inside the posted configuration,
		// and the configuration is read back afterwards.
		context.notifyLockChange(config);
		response.setResponseData(context.getConfiguration());
		return true;

	}

	private boolean renameApplication(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext context = getApplicationContext(request);
		checkPermissions(context);
		// The rename is performed by the server context using the application's GUID, and the
		// request data is the new name.
		GXApplicationDescriptor descriptor = GXServerContext.instance().renameApplication(context.getGuid(), (String) request.getRequestData());
		response.setResponseData(descriptor);
		return true;
	}

	/**
	 * synchronized so that, on one handler instance, adding an application and then looking it up
	 * by name cannot interleave with another add; the lookup by name therefore finds the
	 * application just added.
	 */
	private synchronized boolean addApplicationConfiguration(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		checkPermissions(GXComposerPermission.instance());
		GXApplicationConfiguration config = ((GXApplicationConfigurationMessage) request.getRequestData()).getApplicationConfiguration();
		GXServerContext.instance().addApplication(config);
		response.setResponseData(GXServerContext.instance().getApplicationByName(config.getName()).getApplicationDescriptor());
		return true;
	}

	private boolean getRootFolder(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		try {
			response.setResponseData(getApplicationContext(request).getRoot());
		} catch (GXRepositoryNotAvailableException ex) {
			// A missing repository becomes a GXDesignTimeException with code 7000, which
			// processSpecificMessage passes to the caller unchanged.
			throw new GXDesignTimeException(ex.getMessage(), ex, 7000);
		}
		return true;
	}

	private boolean getOfflineScreen(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXOfflineScreenRequestData data = (GXOfflineScreenRequestData) request.getRequestData();
		// The request's collectTransforms flag is passed with the screen GUID.
		GXRuntimeScreen screen = getApplicationContext(request).getOfflineScreen(data.getGuid(), data.collectTransforms());
		response.setResponseData(screen);
		return true;

	}

	private boolean getAllOfflineScreens(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		// Returns every offline screen keyed by string, as the application builds the map.
		Map<String, GXRuntimeScreen> screens = getApplicationContext(request).getAllOfflineScreens();
		response.setResponseData((Serializable) screens);
		return true;
	}

	/**
	 * Fetches an entity by GUID and, when it is a folder, replaces its child list with only the
	 * descriptors the current member may see, so hidden entities never reach the client. Other
	 * entity types, and a null result, are returned as is.
	 */
	private boolean getEntityByGuid(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		String guid = (String) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		GXIEntity entity = application.getEntity(guid);
		// if it is a folder we get, take permissions into as well
		if (entity != null && entity.getDescriptor().getEntityType().equals(GXFolderType.instance())) {
			GXFolderEntity folder = (GXFolderEntity) entity;
			List<GXIEntityDescriptor> permittedEntities = GXWorkbenchPermissionManager.instance().getEntityDescriptors(
					currentMemberPermissions, folder, (GXIElementIdProvider) application);
			folder.setEntities(permittedEntities);
		}
		response.setResponseData((Serializable) entity);
		return true;
	}

	private boolean getEntityByNameTypeFolder(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		// The request data is positional: two strings followed by an entity type array, passed
		// through to getEntityDescriptor in that order.
		Object[] data = (Object[]) request.getRequestData();
		GXIEntityDescriptor entity = getApplicationContext(request).getEntityDescriptor((String) data[0], (String) data[1],
				(GXIEntityType[]) data[2]);
		response.setResponseData(entity);
		return true;

	}

	private boolean getEntities(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIEntityType[] types = (GXIEntityType[]) request.getRequestData();
		// Returns every entity of the given types without permission filtering.
		List<GXIEntity> entities = getApplicationContext(request).getEntities(types);
		response.setResponseData((Serializable) entities);
		return true;
	}

	private boolean getEntityDescriptorsByGuids(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		List<String> guids = (List<String>) request.getRequestData();
		ArrayList<GXIEntityDescriptor> descriptors = new ArrayList<GXIEntityDescriptor>();
		// GUIDs that resolve to no descriptor are skipped, so the result keeps the request order
		// but may be shorter: three GUIDs with one unknown give two descriptors.
		for (String guid : guids) {
			GXIEntityDescriptor descriptor = getApplicationContext(request).getEntityDescriptor(guid);
			if (descriptor != null) {
				descriptors.add(descriptor);
			}
		}
		response.setResponseData(descriptors);

		return true;
	}

	private boolean reloadApplication(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// reload and load are separate actions; neither writes to the response.
		getApplicationContext(request).reload();
		return true;
	}

	private boolean loadApplication(GXWorkbenchRequestMessage message, GXCommonResponseMessage response) throws GXDesignTimeException {
		getApplicationContext(message).load();
		return true;
	}

	private boolean getApplications(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// A null GUID array counts as empty, and the permission manager decides which of the
		// applications are returned for the current member.
		String[] guids = (String[]) request.getRequestData();
		if (guids == null) {
			guids = new String[0];
		}
		response.setResponseData(GXWorkbenchPermissionManager.instance().getApplicationDescriptors(
				currentMemberPermissions, Arrays.asList(guids)));

		return true;
	}

	/**
	 * The throwing counterpart of checkApplicationContext, used by handlers that need an
	 * application; a request that is not an application request, or that names an unknown GUID,
	 * fails with "Requested Application doesn't exist.".
	 */
	protected GXIApplicationContext getApplicationContext(GXWorkbenchRequestMessage request) throws GXDesignTimeException {
		GXIApplicationContext applicationContext = checkApplicationContext(request);
		if (applicationContext == null) {
			throw new GXDesignTimeException("Requested Application doesn't exist.", null);
		}

		return applicationContext;
	}

	/**
	 * Only GXWorkbenchApplicationRequest carries an application GUID; other requests give null. A
	 * missing GUID is logged as a warning and still passed to the lookup, which decides the
	 * result.
	 */
	private GXIApplicationContext checkApplicationContext(GXWorkbenchRequestMessage request) {
		if (request != null && request instanceof GXWorkbenchApplicationRequest) {
			String appGuid = ((GXWorkbenchApplicationRequest) request).getApplicationGuid();
			if (appGuid == null) {
				GXLog.warning(this, "Workbench Application request with no GUID: " + request.toString());
			}
			return getServerContext().checkApplicationContextByGuid(appGuid);
		}
		return null;
	}

	/**
	 * Expects the request data to be a GXFlowDebugRequestData carrying the id that
	 * createFlowDebugger returned earlier.
	 */
	private GXIFlowDebugRunner getFlowDebugger(GXWorkbenchRequestMessage request) throws GXDesignTimeException {
		GXFlowDebugRequestData data = (GXFlowDebugRequestData) request.getRequestData();
		return getApplicationContext(request).getFlowDebugger(data.getDebuggerId());
	}

	/**
	 * Create flow debugger on the server.
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws GXDesignTimeException
	 */
	private boolean createFlowDebugger(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXFlowDebugRequestData.CreateDebugerData data = (GXFlowDebugRequestData.CreateDebugerData) request.getRequestData();
		// The returned id is the handle the client must send with later start, breakpoint, step,
		// play and stop requests.
		String debuggerId = getApplicationContext(request).createFlowDebugger(data.getFlowId(), data.isDebugMode());
		response.setResponseData(debuggerId);
		return true;
	}

	private boolean startDebug(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXFlowDebugRequestData.StartDebugData data = (GXFlowDebugRequestData.StartDebugData) request.getRequestData();
		GXIFlowDebugRunner flowDebugger = getApplicationContext(request).getFlowDebugger(data.getDebuggerId());
		// A path runtime context needs a live host connection before it starts, so one is attached
		// from the request's session id first; connectPathContext looks the same debugger up again
		// through the request.
		if (flowDebugger instanceof GXPathRuntimeContext) {
			connectPathContext(request, response);
		}
		flowDebugger.startDebug(data.getRootFlow(), data.getInput(), null);
		return true;
	}

	private boolean executePathProcedure(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws Exception {
		// Path procedures run against a connected session's host connection, so this passes
		// hasSession as true.
		return executeProcedure(request, response, true);
	}

	private boolean executeProcedure(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws Exception {
		// Plain procedure execution runs without a session.
		return executeProcedure(request, response, false);
	}

	/**
	 * Runs a flow to completion without a debugger and returns its output element. The runtime
	 * application is found by the GUID of the request's application, and the context type depends
	 * on hasSession.
	 */
	private boolean executeProcedure(GXWorkbenchRequestMessage request, GXCommonResponseMessage response, boolean hasSession) throws Exception {
		GXFlowDebugRequestData.StartDebugData data = (GXFlowDebugRequestData.StartDebugData) request.getRequestData();
		GXAppl appl = getServerContext().getApplicationByGuid(getApplicationContext(request).getGuid());
		GXExecuteProcedureRunTimeContext context = createRuntimeContext(appl, data, hasSession);
		GXElement output = context.runFlow(data.getRootFlow(), data.getInput());
		response.setResponseData(output);
		return true;
	}

	private GXExecuteProcedureRunTimeContext createRuntimeContext(GXAppl appl, GXFlowDebugRequestData.StartDebugData data, boolean hasSession)
			throws Exception {
		// With a session, the flow runs in a GXPathRuntimeContext bound to that session's host
		// connection and named after the root flow; without one, a plain
		// GXExecuteProcedureRunTimeContext is used.
		if(hasSession) {
			GXIPathHostConnection conn = createPathHostConnection(data.getSessionId());
			return new GXPathRuntimeContext(appl, true, conn, null, data.getRootFlow().getName());
		} else {
			return new GXExecuteProcedureRunTimeContext(appl, true);
		}
	}
	
	private boolean setBreakpointList(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXFlowDebugRequestData.SetBreakpointsData data = (GXFlowDebugRequestData.SetBreakpointsData) request.getRequestData();
		// Replaces the debugger's breakpoints with the requested list; the response stays empty.
		getFlowDebugger(request).setBreakPoints(data.getBreakpointList(), null);
		return true;
	}

	private boolean step(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Advances the debugger one step and returns its debug info.
		GXFlowDebugInfo debugInfo = getFlowDebugger(request).step(null);
		response.setResponseData(debugInfo);
		return true;
	}

	private boolean play(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXFlowDebugInfo debugInfo;
		// A RunToDebugData request runs until its node id; any other request data plays without a
		// target node.
		if (request.getRequestData() instanceof GXFlowDebugRequestData.RunToDebugData) {
			String nodeId = ((GXFlowDebugRequestData.RunToDebugData) request.getRequestData()).getNodeId();
			debugInfo = getFlowDebugger(request).play(nodeId, null);
		} else {
			debugInfo = getFlowDebugger(request).play(null);
		}
		response.setResponseData(debugInfo);
		return true;
	}

	private boolean stop(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// Stops before removing, so the debugger's run is ended before its id is dropped from the
		// application; later calls with that id no longer reach it.
		getFlowDebugger(request).stop(null);
		GXFlowDebugRequestData data = (GXFlowDebugRequestData) request.getRequestData();
		getApplicationContext(request).removeFlowDebugger(data.getDebuggerId());
		return true;
	}

	private boolean connectPathContext(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// The session id comes from the start request, and the new connection replaces the
		// debugger's current one.
		String sessionId = ((GXFlowDebugRequestData.StartDebugData) request.getRequestData()).getSessionId();
		((GXPathRuntimeContext) getFlowDebugger(request)).setConnection(createPathHostConnection(sessionId));
		return true;
	}

	/**
	 * Looks up the user logged in under the session id and wraps that user's host connection; an
	 * unknown session id raises a design-time exception that names the id.
	 */
	private GXIPathHostConnection createPathHostConnection(String sessionId) throws GXDesignTimeException {
		GXUser user = (GXUser) glb().usersTable.getUser(sessionId);
		if(user == null) {
			throw new GXDesignTimeException("Flow Path Procedure context error - session ID " + sessionId + " not connected", null);
		}
		
		GXHostConnection hostConn = (GXHostConnection) user.getHostConnection();
		return new GXPathHostConnectionImpl(hostConn);
	}

	private boolean generateBinaryClient(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXGenerateRequest req = (GXGenerateRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Generation is delegated to the application and its response returned as is, with no
		// permission check.
		GXGenerateProcedureClientResponse res = application.generateBinaryClient(req);
		response.setResponseData(res);
		return true;
	}

	private boolean generateProcedureJSPPage(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, GXDataRetrievalException {
		GXGenerateRequest req = (GXGenerateRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Same pattern as generateBinaryClient, producing a JSP page for a procedure.
		GXGenerateProcedureJSPPageResponse res = application.generateProcedureJSPPage(req);
		response.setResponseData(res);

		return true;
	}

	private boolean generateScreenPage(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXGenerateScreenPageRequest req = (GXGenerateScreenPageRequest) request.getRequestData();
		GXIApplicationContext application = getApplicationContext(request);
		// Same pattern, producing a page for a screen.
		GXGenerateScreenPageResponse res = application.generateScreenPage(req);
		response.setResponseData(res);
		return true;
	}

	private boolean cancelProcess(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// Cancels the process registered under the request's progress bar id; the response is
		// handed to the progress manager, which writes any result into it.
		GXProgressManager.instance().cancelProcess(request.getProgressBarId(), response);
		return true;
	}

	private boolean analyzeTraceFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		// The application is resolved before the license check, so an unknown application is
		// reported before a missing license.
		GXIApplicationContext application = getApplicationContext(request);

		// Without the license feature this returns true with error code 5061 set on the response,
		// instead of throwing, so the client gets a normal reply that carries the error.
		if (!GXAbstractLicenseManager.instance().getServerLicense().isBPDEnabled()) {
			GXLog.error(this, "Analyzing Trace files for Business activities is not enabled!");
			response.setErrorData(5061, "Your license terms do not support the requested operation.");
			return true;
		}

		GXActivityAnalysisConfiguration analyzeRequest = (GXActivityAnalysisConfiguration) request.getRequestData();
		// The analysis runs under the request's progress bar id, so the "stopProcess" action can
		// address it.
		GXAnalyzeTraceFilesTaskResults analyzed = application.analyzeTraceFiles(analyzeRequest, request.getProgressBarId());

		response.setResponseData(analyzed);

		return true;
	}

	private boolean readBatchConfigurationFile(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXReadConfigurationRequest requestData = (GXReadConfigurationRequest) request.getRequestData();
		// The file name and batch configuration id select what is read; the result is returned as
		// a plain Serializable.
		Serializable configuration = GXBatchConfigurationManager.instance().readConfiguration(requestData.getFileName(), requestData.getBatchConfigurationId());
		response.setResponseData(configuration);
		return true;
	}

	private boolean writeBatchConfigurationFile(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXWriteConfigurationRequest requestData = (GXWriteConfigurationRequest) request.getRequestData();
		// Writes the posted configuration under the given file name; the response stays empty.
		GXBatchConfigurationManager.instance().writeConfiguration(requestData.getConfiguration(), requestData.getFileName());
		return true;
	}

	private boolean getAllBatchConfigurationFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXReadConfigurationRequest getAllConfigurationFilesRequest = (GXReadConfigurationRequest) request.getRequestData();
		// Reuses the read request type: its file name and batch configuration id are passed to the
		// listing call.
		String[] fileNames = GXBatchConfigurationManager.instance().getAllConfigurationFiles(getAllConfigurationFilesRequest.getFileName(), getAllConfigurationFilesRequest.getBatchConfigurationId());
		response.setResponseData(fileNames);
		return true;
	}

	private boolean getProcessTypeList(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
    	// Returns the application's process type names.
    	List<String> processTypes = application.getProcessTypeList();
    	response.setResponseData((Serializable) processTypes);
		return true;
	}
	
	private boolean autoExtractScreensAndSteps(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
		GXAutoScreensAndStepsIdentificationConfiguration configuration = (GXAutoScreensAndStepsIdentificationConfiguration) request.getRequestData();
		// The extraction settings and the progress bar id are passed to the application, and its
		// result is returned.
		response.setResponseData(application.autoExtractScreensAndSteps(configuration, request.getProgressBarId()));
		return true;
	}
	
	private boolean getScreenGroups(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		GXIApplicationContext application = getApplicationContext(request);
    	// Returns the application's screen groups, cast to Serializable for the response.
    	response.setResponseData((Serializable) application.getScreenGroups());
		return true;
	}
	
}
