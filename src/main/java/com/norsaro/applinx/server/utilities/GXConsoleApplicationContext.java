/*
 * Adapts one application on a server to the application-context interface for console use. Most
 * methods hand the call straight to the communication handler that the owning server context
 * supplies, and usually pass this context so the handler knows which application is meant. The
 * only state is the server context and the application descriptor, both final. Name and GUID come
 * from the descriptor, while configuration and entities are fetched again through the communicator
 * on each call. A few methods add local logic: filtering deletions, finding entities by name
 * through the folder tree, deriving editability, and combining configuration with a server
 * property. A nested strategy turns a core data model back into an application through the server
 * context.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeleteReferencedEntityException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXCopyScreenImageRequest;
import com.norsaro.applinx.common.designtime.message.GXDeploymentOperationRequestData;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportEntitiesRequest;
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
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXIProcedureGenerable;
import com.norsaro.applinx.common.designtime.model.GXIServerContext;
import com.norsaro.applinx.common.designtime.model.centrasite.GXCSApplicationRegistrationState;
import com.norsaro.applinx.common.designtime.model.centrasite.GXReportAndTaskIDContainer;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.applinx.common.designtime.model.permission.GXPermissionType;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.debug.GXFlowDebugInfo;
import com.norsaro.util.flow.debug.GXIFlowDebugRunner;
import com.norsaro.util.io.GXICoreDataModel;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Implements both the application-context and procedure-generation interfaces. No entity data is
 * cached in fields, so each query is a fresh communicator call.
 */
public class GXConsoleApplicationContext implements GXIApplicationContext, GXIProcedureGenerable {
   private static final long                    serialVersionUID = -7025450718381058079L;
   /**
    * Supplies the communicator, the server name used in getCanonicalName, the server property read
    * in isThrowExceptionOnSendField, and the context handed to ResolverStrategy.
    */
   private final GXConsoleServerContext         m_server;

   /**
    * Source of getGuid and getName; it is final, so the GUID used in every communicator call that
    * needs one stays fixed for this instance.
    */
   private final GXApplicationDescriptor        m_descriptor;

   public GXConsoleApplicationContext(GXConsoleServerContext server, GXApplicationDescriptor descriptor) {
      m_server = server;
      m_descriptor = descriptor;
   }

   /**
    * Asks the server for the handler on every call instead of keeping it in a field, so each
    * operation uses whatever handler the server returns at that moment.
    */
   private GXAbstractCommunicationHandler getCommunicator()
   {
      return m_server.getCommunicator();
   }

   @Override
   public GXIEntity getEntity(String guid) throws GXDesignTimeException {
      return getCommunicator().getEntity(this, guid);
   }

   @Override
   public void addEntityListener(GXIEntityListener listener) {
      throw new UnsupportedOperationException("This operation is not yet supported : addEntityListener");
   }

   @Override
   public String[] addReplayFile(GXFileMessage replayFile) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().addReplayFile(replayFile, this);
   }

   @Override
   public GXSyncRepositoryData checkRepository() throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().checkRepository(this);
   }

   @Override
	public List<GXIEntityDescriptor> convertPathToPathProcedure(GXIEntityDescriptor path,
			String name, GXIEntityDescriptor pathWrapper)
			throws GXDesignTimeException, GXDataRetrievalException {
		return getCommunicator().convertPathToPathProcedure(path,name, pathWrapper, getApplication());

	}

	@Override
	public String convertPathToPathProcedureCheckWarnings(GXIEntityDescriptor path,
			GXIEntityDescriptor pathWrapper) throws GXDesignTimeException,
			GXDataRetrievalException {
		return getCommunicator().convertPathToPathProcedureCheckWarnings(path, pathWrapper,
				getApplication());
	}

   @Override
   public List<GXIEntityDescriptor> copy(List<GXIEntityDescriptor> entitiesDescriptors, GXIEntityDescriptor target) throws GXDesignTimeException {
      final List<GXIEntityDescriptor> newDescriptors = getCommunicator().copy(entitiesDescriptors, target);

      return newDescriptors;
   }


   @Override
   public <T extends GXIEntity> T createEntity(T entity) throws GXDesignTimeException, GXDataRetrievalException {

      return getCommunicator().createEntity(entity);
   }

   @Override
   public String createFlowDebugger(String procedureId, boolean debugMode) throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : createFlowDebugger");
   }

   @Override
   public String createGuid() {
      return getCommunicator().createGuid();
   }

   @Override
   public void createScreenImage(String sessionId, String screenGUID) throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : createScreenImage");
   }

   @Override
   public void deleteEntities(List<GXIEntityDescriptor> entitiesDescriptors) throws GXDesignTimeException, GXDataRetrievalException, GXDeleteReferencedEntityException {
		// Filtering happens before delegation. A list made up only of protected entries therefore
		// reaches the communicator as an empty list.
		getCommunicator().deleteEntities(removeNonDeletableEntities(entitiesDescriptors));
   }

   /**
    * Deletes the given entities through the communicator directly, without filtering out non-deletable entities.
    * @param entitiesToDelete
    * @throws GXDesignTimeException
    * @throws GXDataRetrievalException
    */
	public void forceDeleteEntities(List<GXIEntityDescriptor> entitiesToDelete) throws GXDesignTimeException,
			GXDataRetrievalException {
		// Unlike deleteEntities, session-data entries and the fixed GUID are passed through
		// unfiltered, so callers must exclude them themselves if those entries have to stay.
		getCommunicator().deleteEntities(entitiesToDelete);
	}



   /**
    * Builds a new list and leaves the input list unchanged, keeping the original order. For
    * example, [folder A, a session-data entry S, an entry with the fixed GUID] becomes [A]. A null
    * list, or an entry whose GUID is null, throws NullPointerException.
    */
   private List<GXIEntityDescriptor> removeNonDeletableEntities(List<GXIEntityDescriptor> entitiesDescriptors)
   {
      final List<GXIEntityDescriptor> entitiesToDelete = new ArrayList<>();
      for (GXIEntityDescriptor desc : entitiesDescriptors)
      {
         GXIEntityType entityType = desc.getEntityType();
         // An entry is kept only when both tests pass. The GUID test uses case-sensitive equals,
         // so only that exact uppercase spelling is held back by this check.
         if (!(entityType instanceof GXSessionDataType)
         && !desc.getGuid().equals("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2"))// session data should not be deleted
         {
            entitiesToDelete.add(desc);
         }
      }
      return entitiesToDelete;
   }


   @Override
   public void deleteReplayFile(String replayFile) throws GXDesignTimeException, GXDataRetrievalException {
      getCommunicator().deleteReplayFile(getApplication(), replayFile);
   }

   @Override
   public void dispose() {
      
      throw new UnsupportedOperationException("This operation is not yet supported : dispose");
   }

   @Override
   public GXExportResponse exportApplication(GXExportApplicationRequest request) throws GXDesignTimeException {
      return getCommunicator().exportApplication(this, request);
   }

   @Override
   public GXExportResponse exportEntities(GXExportEntitiesRequest request) throws GXDesignTimeException {
      return getCommunicator().exportEntities(this, request);
   }

   @Override
   public GXSchemaElement fetchSchema(String guid, boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : fetchSchema");
   }

   @Override
   public List<? extends GXIReference> findReferingEntities(GXIDescriptor descriptor) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().findReferingEntities(this, descriptor);
   }

   @Override
   public GXGenerateProcedureClientResponse generateBinaryClient(GXGenerateRequest request) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().generateBinaryClient(request, this);
   }

   @Override
   public GXGenerateProcedureJSPPageResponse generateProcedureJSPPage(GXGenerateRequest request) throws GXDesignTimeException, GXDataRetrievalException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : generateProcedureJSPPage");
   }

   @Override
   public GXGenerateScreenPageResponse generateScreenPage(GXGenerateScreenPageRequest request) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().generateScreenPage(request, this);
   }

   @Override
   public List<GXIEntityDescriptor> getAllFolders() throws GXDesignTimeException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : getAllFolders");
   }

   @Override
   public GXApplicationDescriptor getApplicationDescriptor() {
      return m_descriptor;
   }

   /**
    * Joins the application name and the server name, for example "Bank" on server "Prod" gives
    * "Bank - Prod".
    */
   @Override
   public String getCanonicalName() {
      return getName() + " - " + m_server.getName();
   }

   @Override
   public GXApplicationConfiguration getConfiguration() throws GXDesignTimeException {
      // Fetched anew on every call using the descriptor's GUID. getHostConfiguration, isEditable,
      // isUsingGXZFile and isThrowExceptionOnSendField each trigger their own fetch through this
      // method.
      return getCommunicator().getApplicationConfiguration(getGuid());
   }

   @Override
   public String[] getDbOutputParameters(String guid, String statement) throws GXDesignTimeException, GXDataRetrievalException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : getDbOutputParameters");
   }

   @Override
   public GXIDescriptor getDescriptor(String guid) throws GXDesignTimeException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : getDescriptor");
   }


   @Override
   public List<GXIEntityDescriptor> getEntities(GXIEntityDescriptor descriptor)
   throws GXDesignTimeException {
      
      // The descriptor must point at a folder; the cast throws ClassCastException for any other
      // entity type.
      GXIFolderEntity folder = (GXIFolderEntity)descriptor.fetchEntity();
      return folder.getEntities();
   }

   @Override
   public GXIEntityDescriptor getEntityDescriptor(String guid) throws GXDesignTimeException {
      // Wraps the single GUID in a one-element list for the batch lookup. The first result is
      // returned, or null when the communicator returns null or an empty list.
      final List<GXIEntityDescriptor> descriptors = getCommunicator().getEntityDescriptors(this, Arrays.asList(guid));
      if (descriptors != null && !descriptors.isEmpty())
      {
         return descriptors.get(0);
      }
      return null;
   }

   @Override
   public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityType... types)
   throws GXDesignTimeException {
      // Starts at the root with recursion on, so the whole folder tree is searched.
      return getEntityDescriptorByName(name, getRoot(), true, types);
   }

   @Override
   public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityDescriptor folder, GXIEntityType... types) throws GXDataRetrievalException,
   GXDesignTimeException {
      // Recursion is off here, so only the direct children of the given folder are checked.
      return getEntityDescriptorByName(name, folder, false, types);
   }

   /**
    * Walks the folder's children in order and, for each child, tries each requested type. A child
    * whose type equals the type and whose name matches case-insensitively is returned at once.
    * Otherwise, when recursive, the child is searched as a subfolder. The first hit in this
    * depth-first order wins. With no types given, nothing matches and the result is null. Example:
    * searching "Login" for screens from a root that holds folder F, which contains screen "LOGIN":
    * F fails the match, is a folder, and the nested search returns "LOGIN".
    */
   public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityDescriptor folder, boolean isRecursive, GXIEntityType... types ) throws GXDataRetrievalException, GXDesignTimeException {

      // A null folder means the application root, so callers can ask for a search of the whole
      // application without fetching the root first.
      if(folder==null) folder = getRoot();

      // The folder entity is fetched on every call, including each level of recursion, so a deep
      // search makes one fetch per folder visited.
      for(GXIEntityDescriptor descriptor : ((GXIFolderEntity)folder.fetchEntity()).getEntities())
      {
         for(GXIEntityType type : types)
         {
            // name.equalsIgnoreCase is called on the argument, so a null name throws
            // NullPointerException once there is a child to check.
            if(descriptor.getEntityType().equals(type) && name.equalsIgnoreCase(descriptor.getName())){
               return descriptor;
            } else if (isRecursive)
            {
               // The nested search is repeated for each type with only that one type. With types
               // [X, Y], a subfolder is fully searched for X before it is searched for Y, so a
               // deep X match can beat a shallower Y match in the same subfolder.
               GXIEntityDescriptor descriptorByNameInNestedFolder = getEntityDescriptorByNameInNestedFolder(name, descriptor, type);
               if (descriptorByNameInNestedFolder != null) {return descriptorByNameInNestedFolder;}
            }
         }
      }

      return null;
   }

	@Override
	public GXIEntityDescriptor getEntityDescriptor(String name,
			String folderPath, GXIEntityType... types)
			throws GXDataRetrievalException, GXDesignTimeException {
		// Unlike the by-name overloads, the lookup by name and folder path is done entirely by the
		// communicator rather than by walking folders here.
		return getCommunicator().getEntityDescriptor(this, name, folderPath, types);
	}

   /**
    * Returns null for any descriptor that is not a folder. For folders it calls back into
    * getEntityDescriptorByName with recursion on, so the two methods recurse into each other to a
    * depth equal to the folder nesting.
    */
   protected GXIEntityDescriptor getEntityDescriptorByNameInNestedFolder(String name, GXIEntityDescriptor descriptor, GXIEntityType type) throws GXDesignTimeException {
      if (descriptor.getEntityType().equals(GXFolderType.instance()))
      {
         GXIEntityDescriptor descriptorByNameInNestedFolder = getEntityDescriptorByName(name, descriptor, true, type);
         if (descriptorByNameInNestedFolder != null) {return descriptorByNameInNestedFolder;}
      }
      return null;
   }

   @Override
   public GXIFlowDebugRunner getFlowDebugger(String debuggerId) {
      
      throw new UnsupportedOperationException("This operation is not yet supported : getFlowDebugger");
   }

   @Override
   public String getGuid() {
      return getApplicationDescriptor().getGuid();
   }

   @Override
   public GXIDisplayHostConfiguration getHostConfiguration() throws GXDesignTimeException {
      // Chains through the freshly fetched configuration; a missing host configuration object
      // along the chain ends in NullPointerException.
      return getConfiguration().getApplicationHostConfig().getHostConfiguration();
   }

   @Override
   public String getName() {
      return getApplicationDescriptor().getName();
   }

   @Override
   public GXRuntimeScreen getOfflineScreen(String guid, boolean doTransform) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().getOfflineScreen(this, guid, doTransform, this);
   }

   @Override
   public String[] getReplayFiles() throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().getReplayFiles(this);
   }

   @Override
   public GXIEntityDescriptor getRoot() throws GXDesignTimeException {
      return getCommunicator().getRootFolder(this);
   }

   @Override
   public GXState getState() {
      return getCommunicator().getState(this);
   }

   @Override
   public GXImportEntitiesResponse importEntities(GXImportRequest importRequest, Long progressBarId) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().importEntities(this, importRequest);
   }

   @Override
   public GXImportEntitiesResponse importPredefined() throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : importPredefined");
   }

   @Override
   public GXImportScreenMapHandlerResponse importScreenMap(GXImportScreenMapRequest req, Long progreesBarId) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().importScreenMap(this, req);
   }

   @Override
   public boolean isClosed() {
      
      return false;
   }

   @Override
   public boolean isLoaded() {
      
      return false;
   }

   @Override
   public boolean isReadOnly() {
      // Exactly the negation of isEditable, so a failed configuration fetch there makes the
      // application read-only.
      return !isEditable();
   }

   @Override
   public void load() throws GXDesignTimeException {
      getCommunicator().load(this);
   }

   @Override
   public List<GXIEntityDescriptor> move(List<GXIEntityDescriptor> entitiesDescriptors, GXIEntityDescriptor target) throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : move");
   }

   @Override
   public Object performDeployment(GXDeploymentOperationRequestData.Operation operation, GXIEntityDescriptor procedureGroup) throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : performDeployment");
   }

   @Override
   public void refreshApplication() throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : refreshApplication");
   }

   @Override
   public void reload() throws GXDesignTimeException {
      getCommunicator().reload(this);
   }

   @Override
   public void removeEntityListener(GXIEntityListener listener) {
      throw new UnsupportedOperationException("This operation is not yet supported : removeEntityListener");
   }

   @Override
   public void removeFlowDebugger(String debuggerId) {
      throw new UnsupportedOperationException("This operation is not yet supported : removeFlowDebugger");
   }

   @Override
   public GXApplicationDescriptor renameApplication(String name) throws GXDesignTimeException {
      throw new UnsupportedOperationException("This operation is not yet supported : renameApplication");
   }

   @Override
   public GXIEntityDescriptor renameEntity(String newName, GXIEntityDescriptor descriptor) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().renameEntity(this, newName, descriptor);
   }


   @Override
   public GXApplicationDescriptor replaceApplication(GXImportRequest importRequest) throws GXDesignTimeException, GXDataRetrievalException {

      return getCommunicator().replaceApplication(importRequest);
   }

   @Override
   public GXSyncRepositoryData synchronizeRepository() throws GXDesignTimeException, GXDataRetrievalException {

      return getCommunicator().synchronizeRepository(this);
   }

   @Override
   public GXApplicationConfiguration updateConfiguration(GXApplicationConfiguration applicationConfiguration, GXFileMessage file, boolean importOldGxzToDb)
   throws GXDesignTimeException {
      // Delegates to the four-argument overload with overrideDB set to false.
      return updateConfiguration(applicationConfiguration, file, importOldGxzToDb, false);
   }

   @Override
   public GXApplicationConfiguration updateConfiguration(GXApplicationConfiguration applicationConfiguration, GXFileMessage file, boolean importOldGxzToDb, boolean overrideDB)
   throws GXDesignTimeException
   {
      return getCommunicator().updateApplicationConfiguration(applicationConfiguration, file, importOldGxzToDb);
   }

   @Override
   public List<GXIEntity> updateEntities(List<GXIEntity> entities) throws GXDesignTimeException, GXDataRetrievalException {
      return getCommunicator().updateEntities(this, entities);
   }

   @Override
   public <T extends GXIEntity> T updateEntity(T entity) throws GXDesignTimeException {
      return getCommunicator().updateEntity(this, entity);
   }

   @Override
   public void updateScreenImage(String sessionId, String screenGUID) throws GXDesignTimeException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : updateScreenImage");
   }

   /**
    * Orders contexts by their toString text; a null argument compares as equal, returning 0.
    */
   public int compareTo(GXIApplicationContext o) {
      if (o == null) {
         return 0;
      }
      return toString().compareTo(o.toString());
   }

   public GXICoreDataModel getCore() {
      // Creates a core model that carries only the application GUID; ResolverStrategy.resolveCore
      // turns such a model back into an application by asking the server context.
      return new CoreDataModel(getGuid());
   }

   public GXPermissionType getPermissionType() {
      return GXPermissionType.APPLICATION;
   }

   /**
    * Returns this context. The delegating methods pass getApplication() where the communicator
    * expects the application.
    */
   public GXIApplicationContext getApplication() {
      return this;
   }

   /**
    * Maps core data models back to live objects through the server context it was built with.
    */
   public static class ResolverStrategy implements GXIResolveFromCoreStrategy {
      private final GXIServerContext m_serverContext;

      public ResolverStrategy(GXIServerContext serverContext) {
         m_serverContext = serverContext;
      }

      /**
       * Declares CoreDataModel as the only handled class and builds a new Vector on each call.
       */
      public Vector<? extends Class<?>> getResolvedClasses() {
         Vector<Class<?>> vec = new Vector<Class<?>>();
         vec.add(CoreDataModel.class); 
         return vec;
      }

      /**
       * GXDescriptor cores are checked first and returned as they are. A CoreDataModel is resolved
       * by looking its GUID up on the server. Anything else, including null, throws
       * IllegalArgumentException.
       */
      public Object resolveCore(GXICoreDataModel core) {
         if(core instanceof GXDescriptor) {  
            return core;
         } 
         if(core instanceof CoreDataModel) {  
            return m_serverContext.getApplication(((CoreDataModel) core).getGuid());
         }
         throw new IllegalArgumentException("unsupported core data model"); 
      } 
   }

   public Map<String, GXRuntimeScreen> getAllOfflineScreens() throws GXDesignTimeException, GXDataRetrievalException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : getAllOfflineScreens");
   }

   public List<GXIEntity> getEntities(GXIEntityType... types) throws GXDesignTimeException {
      return getCommunicator().getEntities(this, types);
   }

   public GXUpdateExternalWebServicesResponse updateExternalWebServices(GXUpdateExtenalWebServiceRequest request) throws GXDesignTimeException {
      // Passes the application GUID rather than the context itself.
      return getCommunicator().updateExtenalWebServices(request, getApplication().getGuid() );
   }

   public GXIResolveFromCoreStrategy getResolver() {
      // Each call creates a new strategy bound to this context's server, so resolved applications
      // come from that server.
      return new ResolverStrategy(m_server);
   }


   public void copyScreenImage(GXCopyScreenImageRequest request) throws GXDesignTimeException, GXDataRetrievalException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : copyScreenImage");
   }


   /**
    * Editable only when the configuration allows editing and the repository is not a GXZ file. A
    * configuration fetch failure is logged and yields false.
    */
   public boolean isEditable()
   {
      try{
         // The && short-circuits, so the second configuration fetch in isUsingGXZFile happens only
         // when the first reports the application as editable.
         return getConfiguration().isEditable() && !isUsingGXZFile();
      } catch (GXDesignTimeException ex) {
         GXLog.exception(this, ex, ex.getMessage());
      }
      return false;
   }

   /**
    * Makes its own configuration fetch. On failure it logs and returns false, which isEditable
    * reads as not using a GXZ file.
    */
   private boolean isUsingGXZFile() {
      try{
         return getConfiguration().getRepositoryConfig().isUseGXZAsRepository();
      } catch (GXDesignTimeException ex) {
         GXLog.exception(this, ex, ex.getMessage());
      }
      return false;
   }

   @Override
   public GXDataStructureEntity getSessionData() throws GXDesignTimeException {
      return getCommunicator().getSessionData(getApplication());
   }

   public GXDataStructureEntity getPPMPredefined() throws GXDesignTimeException{
      return getCommunicator().getPPMPredefined(getApplication());
   }

   public GXAnalyzeTraceFilesTaskResults analyzeTraceFiles(final GXActivityAnalysisConfiguration request, final Long progressBarId) throws GXDesignTimeException {
      return getCommunicator().analyzeTraceFiles(request, progressBarId, this);
   }

   public List<String> getProcessTypeList() throws GXDesignTimeException
   {
      return getCommunicator().getProcessTypeList(getApplication());
   }
   
   public List<GXIEntityDescriptor> getShortestScreenSequence(String startGuid, String endGuid) throws GXDesignTimeException, GXDataRetrievalException {
      // Hands the communicator both screen GUIDs and this application's GUID rather than the
      // context.
      return getCommunicator().getShortestScreenSequence(startGuid, endGuid, getGuid());
   }
   
   public String autoExtractScreensAndSteps(final GXAutoScreensAndStepsIdentificationConfiguration configuration, final Long progressBarId) throws GXDesignTimeException {
      return getCommunicator().autoExtractScreensAndSteps(configuration, progressBarId, this);
   }
   
   @Override
	public boolean isThrowExceptionOnSendField() {
		// True is the fallback used when the configuration cannot be fetched; the failure is
		// logged as a warning, not thrown.
		boolean appConfigExceptionPref = true;
		try {
			appConfigExceptionPref = this.getConfiguration().getSendOptionsConfig().isThrowExceptionOnSendFieldError();
		} catch (GXDesignTimeException e) {
			GXLog.warning(this, e);
		}

		// The server property overrides the configuration. When it is unset, its default is the
		// configuration value turned into text, so the configuration decides.
		String shouldThrowException = m_server.getProperty("com.zallador.applinx.length.mismatch.exception", Boolean.toString(appConfigExceptionPref));
		// Only the text "true", ignoring case, gives true. For example, configuration false with
		// the property unset gives "false" and so false; the property "TRUE" gives true whatever
		// the configuration says; "yes" gives false.
		return "true".equalsIgnoreCase(shouldThrowException);
	}

	public GXElement runFlow(GXFlowProcedureEntity flow, GXElement input)
			throws GXDesignTimeException {
		// Passes no session and the label "executeRPC". runPathProcedure differs only in passing
		// the caller's session and the label "runPathProcedure".
		return getCommunicator().runFlow(null, this, flow, input, "executeRPC");
	}

	public GXElement runPathProcedure(String sessionId, GXFlowProcedureEntity flow, GXElement input)
			throws GXDesignTimeException {
		return getCommunicator().runFlow(sessionId, this, flow, input, "runPathProcedure");
	}

	public GXFlowDebugInfo runWeb(GXIEntityDescriptor descriptor, GXFlowProcedureRootNode root, GXElement input)
			throws GXDesignTimeException {
		// Goes straight to the communicator with the descriptor and root node, without passing
		// this context.
		return getCommunicator().runWebProcedure(descriptor, root, input);
	}
	
	@Override
	public List<GXScreenGroupEntity> getScreenGroups() throws GXDesignTimeException {
		
		throw new UnsupportedOperationException("This operation is not yet supported : getScreenGroups");
	}

	@Override
	public GXReportAndTaskIDContainer registerToCentraSite(Long progressBarID) throws GXDesignTimeException {
		// Like the other registration calls below, this hands the communicator only this context.
		return getCommunicator().registerApplicationToCS(this);
	}

	@Override
	public GXCSApplicationRegistrationState isRegisteredToCentraSite() throws GXDesignTimeException, GXDataRetrievalException {
		return getCommunicator().isApplicationRegisteredToCS(this);
	}

	@Override
	public GXReportAndTaskIDContainer updateCentraSite(Long progressBarID) throws GXDesignTimeException {
		return getCommunicator().updateCentraSite(this);
	}

	@Override
	public GXReportAndTaskIDContainer unregisterFromCentraSite(Long progressBarID) throws GXDesignTimeException {
		return getCommunicator().unregisterApplicationFromCS(this);	}

	@Override
	public void removeCSRegistrationTaskID(Integer taskID) throws GXDesignTimeException {
		
		throw new UnsupportedOperationException("This operation is not yet supported : removeTaskIDFromMap");
	}

	@Override
	public GXFileMessage getWebApplicationArchive(GXWebDeploymentResourcesRequest webDeploymentResourcesRequest, String guid) throws GXDesignTimeException {
		// Takes the GUID from the caller rather than from this context's descriptor.
		return getCommunicator().getWebApplicationArchive(webDeploymentResourcesRequest, guid);
	}


   public GXFileMessage getPrintletJar()
   {
      // Requests the jar from the communicator without passing any application, unlike most calls
      // here.
      return getCommunicator().getPrintletJar();
   }

   @Override
   public void notifyLockChange(GXApplicationConfiguration applicationConfiguration) throws GXDesignTimeException {
      
      throw new UnsupportedOperationException("This operation is not yet supported : notifyLockChange");
   }
   
	@Override
	public void updateConnectionPoolState(String guid, GXConnectionPoolCommandsEnum status) throws GXDesignTimeException, GXDataRetrievalException {
		
		throw new UnsupportedOperationException("This operation is not yet supported : updateConnectionPoolState");
	}

	@Override
	public Map<String, GXConnectionPoolStatesEnum> getConnectionPoolState(Set<String> entityGuids) throws GXDesignTimeException, GXDataRetrievalException {
		
		throw new UnsupportedOperationException("This operation is not yet supported : getConnectionPoolState");
	}


	
}
