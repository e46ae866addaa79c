package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXCopyScreenImageRequest;
import com.norsaro.applinx.common.designtime.message.GXDeploymentOperationRequestData;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureClientResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureJSPPageResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageResponse;
import com.norsaro.applinx.common.designtime.message.GXImportEntitiesResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.message.GXSyncRepositoryData;
import com.norsaro.applinx.common.designtime.message.GXUpdateExtenalWebServiceRequest;
import com.norsaro.applinx.common.designtime.message.GXUpdateExternalWebServicesResponse;
import com.norsaro.applinx.common.designtime.message.GXWebDeploymentResourcesRequest;
import com.norsaro.applinx.common.designtime.model.centrasite.GXCSApplicationRegistrationState;
import com.norsaro.applinx.common.designtime.model.centrasite.GXReportAndTaskIDContainer;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.debug.GXIFlowDebugRunner;
import com.norsaro.util.io.GXICoreDataModel;
import com.norsaro.util.io.GXICoreOnlySerializable;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXXStreamOldAliases;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interface also serves as a Comparable, so implementations need a consistent ordering of
 * application contexts.
 */
public interface GXIApplicationContext extends GXICoreApplication, Comparable<GXIApplicationContext>, GXICoreOnlySerializable, GXIPermissionedEntity {

	/**
	 * The XStream alias sets the element name used in serialized XML. The old alias keeps data
	 * written under the earlier name readable, so renaming either one breaks reading existing
	 * data.
	 */
	@XStreamAlias("ApplicationCore")
	@GXXStreamOldAliases("CoreDataModel")
	public class CoreDataModel implements GXICoreDataModel {
		private static final long serialVersionUID = 1L;
		/**
		 * The field is serialized under the element name "guid". Changing this alias changes the
		 * XML format.
		 */
		@XStreamAlias("guid")
		private final String m_guid;

		/**
		 * The GUID is stored exactly as given, with no check for null or empty values.
		 */
		public CoreDataModel(String guid) {
			super();
			m_guid = guid;
		}

		public String getGuid() {
			return m_guid;
		}
	}

	/**
	 * The constructor argument is the text shown to users, returned by toString. Code that needs
	 * the constant's name should use name(), since toString is overridden.
	 */
	public static enum GXState {
		UNLOADED("Unloaded"),
		IMPORTING("Importing"),
		LOADING("Loading"),
		LOADED("Loaded"),
		CLOSED("Closed"),
		ERROR("Error"),
		COMPARE("Compare");

		/**
		 * A serialVersionUID has no effect on an enum. Java serializes enum constants by name.
		 */
		private static final long serialVersionUID = 1L;
		private final String m_displayValue;

		GXState(String displayValue) {
			m_displayValue = displayValue;
		}

		/**
		 * The display text is returned here, so this value must not be fed back into valueOf.
		 */
		public String toString() {
			return m_displayValue;
		}

	}

	/**
	 * Unlike load, this reloads an application that may already be loaded. Callers should expect
	 * it to throw if the repository cannot be read.
	 */
	public void reload() throws GXDesignTimeException;

	public void load() throws GXDesignTimeException;

	/**
	 * Gets a descriptor by its GUID.
	 * 
	 * @param guid
	 *            the GUID of the descriptor
	 * @return the descriptor
	 */
	public GXIDescriptor getDescriptor(String guid) throws GXDesignTimeException;

	/**
	 * This returns the references that point at the target, so callers can find what would be
	 * affected by deleting or changing it.
	 */
	List<? extends GXIReference> findReferingEntities(GXIDescriptor target) throws GXDesignTimeException, GXDataRetrievalException;

	public boolean isLoaded();

	public boolean isClosed();

	public GXState getState();

	/**
	 * Gets an offline screen, either from the cache or, if requested, reloaded from the repository.
	 * 
	 * @param screenGuid
	 *            The GUID of a screen to retrieve.
	 * @param forceReload
	 *            Should be set to {@code true} if we want to force the re-retrieval of the screen from the repository. Should be set to {@code false} if we want to use
	 *            the screen cache.
	 * @return an offline screen.
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public GXRuntimeScreen getOfflineScreen(String screenGuid, boolean forceReload) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Gets the offline screens.
	 * 
	 * @return the map of offline screens.
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public Map<String, GXRuntimeScreen> getAllOfflineScreens() throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * 
	 * @return the application configuration
	 * @throws GXDesignTimeException
	 */
	public GXApplicationConfiguration getConfiguration() throws GXDesignTimeException;

	/**
	 * The returned descriptor replaces the old one. Callers holding the earlier descriptor should
	 * switch to the returned one.
	 */
	public GXApplicationDescriptor renameApplication(String newName) throws GXDesignTimeException;

	/**
	 * Returns the default display host configuration for this application.
	 * 
	 * @return a display host configuration
	 */
	public GXIDisplayHostConfiguration getHostConfiguration() throws GXDesignTimeException;

	/**
	 * call synchronize repository on Core
	 */
	public GXSyncRepositoryData synchronizeRepository() throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * After dispose, the context should not be used. Listeners and debuggers registered on it are
	 * tied to this instance.
	 */
	public void dispose();

	/**
	 * Creates a new debugger and returns its ID.
	 * 
	 * @param procedureGuid
	 *            The procedure inside which the debugger will be created.
	 * @param windowsJsr223Bug
	 *            <code>true</code> if this is a windows environment, otherwise it is Linux etc
	 * @return The debugger's ID.
	 */
	public String createFlowDebugger(String procedureGuid, boolean windowsJsr223Bug) throws GXDesignTimeException;

	/**
	 * Gets a debugger relying on its ID.
	 * 
	 * @param id
	 * @return the debugger
	 */
	public GXIFlowDebugRunner getFlowDebugger(String id);

	/**
	 * Removes a debugger relying on its ID.
	 * 
	 * @param id
	 */
	public void removeFlowDebugger(String id);

	/**
	 * Fetches a given table's schema.
	 * 
	 * @param guid
	 * @param withData
	 *            Should the schema be filled with data?
	 * @param tableName
	 *            The table's name.
	 * @param rootName
	 *            The XML file's root name.
	 * @return The resulting schema
	 * @throws GXDesignTimeException
	 */
	public GXSchemaElement fetchSchema(String guid, boolean withData, String tableName, String rootName) throws GXDesignTimeException;

	/**
	 * Copies the given entity descriptors.
	 * 
	 * @param selectedDescriptors
	 * @param target
	 *            may be <code>null</code>
	 * @return the copied descriptors
	 * @throws GXDesignTimeException
	 */
	List<GXIEntityDescriptor> copy(List<GXIEntityDescriptor> selectedDescriptors, GXIEntityDescriptor target) throws GXDesignTimeException;

	/**
	 * Moves the given entity descriptors.
	 * 
	 * @param selected
	 * @param target
	 *            may be <code>null</code>
	 * @return the moved descriptors
	 * @throws GXDesignTimeException
	 */
	List<GXIEntityDescriptor> move(List<GXIEntityDescriptor> selected, GXIEntityDescriptor target) throws GXDesignTimeException;

	/**
	 * Exports an application.
	 * 
	 * @param exportRequest
	 *            The export request, containing all the export parameters.
	 * @return an export response
	 * @throws GXDesignTimeException
	 *             no error: exception is thrown if the request could not be handled
	 */
	GXExportResponse exportApplication(GXExportApplicationRequest exportRequest) throws GXDesignTimeException;

	/**
	 * The canonical name is kept separate from getName, so the two may differ.
	 */
	String getCanonicalName();

	/**
	 * The task ID is a Long, so it may be null. It is passed along so that long-running work can
	 * be tracked by task.
	 */
	GXImportEntitiesResponse importEntities(GXImportRequest request, Long taskID) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * This replaces the whole application from the import request and returns the descriptor of
	 * the result.
	 */
	GXApplicationDescriptor replaceApplication(GXImportRequest request) throws GXDesignTimeException, GXDataRetrievalException;

	String[] getDbOutputParameters(String queryText, String driver) throws GXDesignTimeException, GXDataRetrievalException;

	public String[] getReplayFiles() throws GXDesignTimeException, GXDataRetrievalException;

	GXGenerateProcedureClientResponse generateBinaryClient(GXGenerateRequest request) throws GXDesignTimeException, GXDataRetrievalException;

	GXGenerateProcedureJSPPageResponse generateProcedureJSPPage(GXGenerateRequest request) throws GXDesignTimeException, GXDataRetrievalException;

	GXGenerateScreenPageResponse generateScreenPage(GXGenerateScreenPageRequest request) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Performs a deployment operation.
	 * 
	 * @param operation
	 *            The requested deployment operation.
	 * @param screenGroup
	 *            The screen group the operation applies to.
	 * @return The deployment data.
	 * @throws GXDesignTimeException
	 */
	public Object performDeployment(GXDeploymentOperationRequestData.Operation operation, GXIEntityDescriptor screenGroup) throws GXDesignTimeException;

	/**
	 * The message holds zipped content and the result lists the replay files. Paths passed to
	 * deleteReplayFile are relative.
	 */
	String[] addReplayFile(GXFileMessage zippedMessage) throws GXDesignTimeException, GXDataRetrievalException;

	void deleteReplayFile(String replayFileRelPath) throws GXDesignTimeException, GXDataRetrievalException;

	boolean isEditable();

	/**
	 * The method string selects how the conversion is done.
	 * convertPathToPathProcedureCheckWarnings gives the warning text for the same source and
	 * destination pair.
	 */
	List<GXIEntityDescriptor> convertPathToPathProcedure(GXIEntityDescriptor source, String method, GXIEntityDescriptor destination) throws GXDesignTimeException, GXDataRetrievalException;

	String convertPathToPathProcedureCheckWarnings(final GXIEntityDescriptor source, final GXIEntityDescriptor destination) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Creates the image of a screen
	 * 
	 * @param screenGuid
	 * @param tempImageName
	 * @throws GXDesignTimeException
	 */
	void createScreenImage(String screenGuid, String tempImageName) throws GXDesignTimeException;

	/**
	 * Updates the image of a screen
	 * 
	 * @param screenGuid
	 * @param tempImageName
	 * @throws GXDesignTimeException
	 */
	void updateScreenImage(String screenGuid, String tempImageName) throws GXDesignTimeException;

	List<GXIEntityDescriptor> getAllFolders() throws GXDesignTimeException;

	public void addEntityListener(GXIEntityListener listener);

	public void removeEntityListener(GXIEntityListener listener);

	void refreshApplication() throws GXDesignTimeException;

	/**
	 * This overload adds uploadDestDriver to the overload below. The two must stay consistent in
	 * how they handle the driver source and the lock flag.
	 */
	GXApplicationConfiguration updateConfiguration(GXApplicationConfiguration newApplicationConfig, GXFileMessage javaDriverSource, boolean uploadDestDriver, boolean isLocked) throws GXDesignTimeException;

	void notifyLockChange(GXApplicationConfiguration applicationConfig) throws GXDesignTimeException;

	public GXApplicationConfiguration updateConfiguration(GXApplicationConfiguration config, GXFileMessage driverSource, boolean isLocked) throws GXDesignTimeException;

	/**
	 * Gets a folder's contents as a list of descriptors.
	 * 
	 * @param parentFolder
	 *            The folder whose contents should be retrieved.
	 * @return the list of descriptors being the contents of a specified folder.
	 * @throws GXDesignTimeException
	 */
	public List<GXIEntityDescriptor> getEntities(GXIEntityDescriptor parentFolder) throws GXDesignTimeException;

	/**
	 * The varargs entity types narrow the search. Passing none means no type filter is given.
	 */
	GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityDescriptor folder, GXIEntityType... entityTypes) throws GXDataRetrievalException, GXDesignTimeException;

	/**
	 * gets entity descriptor by guid and existed process types
	 * 
	 * @param guid
	 *            entity guid
	 * @param processType
	 *            process type of desired entity
	 * @return entity descriptor or null if no such entity
	 * @throws GXDesignTimeException
	 */
	public GXIEntityDescriptor getEntityDescriptor(String guid, String processType, GXIEntityType... entityTypes) throws GXDataRetrievalException, GXDesignTimeException;

	GXSyncRepositoryData checkRepository() throws GXDesignTimeException, GXDataRetrievalException;

	GXImportScreenMapHandlerResponse importScreenMap(GXImportScreenMapRequest importScreenMapRequest, Long taskID) throws GXDesignTimeException, GXDataRetrievalException;

	GXImportEntitiesResponse importPredefined() throws GXDesignTimeException;

	GXUpdateExternalWebServicesResponse updateExternalWebServices(GXUpdateExtenalWebServiceRequest option) throws GXDesignTimeException;

	GXIResolveFromCoreStrategy getResolver();

	void copyScreenImage(GXCopyScreenImageRequest copyScreenImageRequest) throws GXDesignTimeException, GXDataRetrievalException;
	
	public GXDataStructureEntity getSessionData() throws GXDesignTimeException;
	
	public GXDataStructureEntity getPPMPredefined() throws GXDesignTimeException;

	/**
	 * GXActivityAnalysisConfiguration is not imported, so it must live in this same package.
	 */
	GXAnalyzeTraceFilesTaskResults analyzeTraceFiles(GXActivityAnalysisConfiguration activityAnalysisConfiguration, Long taskID) throws GXDesignTimeException;

	String autoExtractScreensAndSteps(GXAutoScreensAndStepsIdentificationConfiguration autoIdentificationRequestData, Long taskID) throws GXDesignTimeException;

	public List<GXScreenGroupEntity> getScreenGroups() throws GXDesignTimeException;

	List<String> getProcessTypeList() throws GXDesignTimeException;

	/**
	 * The result is a sequence of descriptors going from one screen GUID to the other.
	 */
	List<GXIEntityDescriptor> getShortestScreenSequence(String fromScreenGuid, String toScreenGuid) throws GXDesignTimeException;

	/**
	 * 
	 * @return <code>true</code> if Ignore Send;Receive Exceptions is not checked in application configuration.
	 *         <code>false</code> if Ignore Send;Receive Exceptions is checked in application configuration.
	 */
	boolean isThrowExceptionOnSendField();

	/**
	 * This can throw UnknownHostException because registration resolves the local host name.
	 */
	GXReportAndTaskIDContainer registerToCentraSite(Long taskId) throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException;

	GXReportAndTaskIDContainer updateCentraSite(Long taskId) throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException;

	GXCSApplicationRegistrationState isRegisteredToCentraSite() throws GXDesignTimeException, GXDataRetrievalException;

	GXReportAndTaskIDContainer unregisterFromCentraSite(Long taskId) throws GXDesignTimeException;

	/**
	 * This takes an Integer, while the register, update and unregister methods take a Long task
	 * ID.
	 */
	void removeCSRegistrationTaskID(Integer taskID) throws GXDesignTimeException;

	public GXFileMessage getWebApplicationArchive(GXWebDeploymentResourcesRequest resourceRequest, String serverName) throws GXDesignTimeException;

	/**
	 * The pool is named by string, and the enum gives the command to apply to it.
	 */
	void updateConnectionPoolState(String poolName, GXConnectionPoolCommandsEnum poolState) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * The result is keyed by pool name for the pools that were asked about.
	 */
	Map<String, GXConnectionPoolStatesEnum> getConnectionPoolState(Set<String> connectionPoolList) throws GXDesignTimeException, GXDataRetrievalException;

}
