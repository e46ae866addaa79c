/*
 * Server-side design-time context for one application, identified by its GUID. It reaches the
 * runtime application through fetchAppl and checkAppl, and reads the stored configuration fresh
 * from GXConfigManagerV2 on each call. Reads go to the application resources and are bridged into
 * model descriptors and entities. Writes such as update, insert, copy, move, delete, path
 * conversion and screen images run between startTransaction and endTransaction, with
 * rollbackTransaction on failure, and are checked against the server's reference lookup first.
 * refreshApplication registers this context as the DB listener and adds entity listeners only once
 * the application is LOADED, and dispose removes them. Database change callbacks arrive in
 * recordsChanged, which turns them into batched loaded, changed and removed events for the entity
 * listeners.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXFilePathsUtil;
import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.exceptions.GXCopyEntitiesFailedException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeleteAssignedExceptionPathException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeleteReferencedEntityException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeploymentException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXExportException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotAvailableException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotSyncException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositorySyncFailedException;
import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXCantDeleteReferencedEntityException;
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
import com.norsaro.applinx.common.designtime.model.GXAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXBusinessActivityAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXDescriptor;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXPathAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXSessionDataAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.centrasite.GXCSApplicationRegistrationState;
import com.norsaro.applinx.common.designtime.model.centrasite.GXReportAndTaskIDContainer;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPreDefinedType;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXFolderBasedDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXInnerDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntityEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXDescriptorReference;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityLoadedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityRemovedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityUtil;
import com.norsaro.applinx.common.designtime.model.entity.GXFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenEntityChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenEntityRemovedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenImageChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXBridgeFactory;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXDescriptorBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityTypeRegistry;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXIElementIdProvider;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXProcedureGroupBridge;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityFilter;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXExternalWsUrlFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIStatefulEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXAbstractFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXBusinessActivityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathWrapperProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathBasedTableType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.applinx.common.designtime.model.permission.GXPermissionType;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.common.flow.GXFlowDBObject;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.connector.centrasite.GXCentrasiteConnectorFactory;
import com.norsaro.applinx.server.connector.centrasite.GXRegisterToCSProgressTask;
import com.norsaro.applinx.server.connector.centrasite.GXUnregisterToCSProgressTask;
import com.norsaro.applinx.server.connector.centrasite.GXUpdateCSProgressTask;
import com.norsaro.applinx.server.core.activity.GXActivityCSVLogger;
import com.norsaro.applinx.server.core.activity.GXActivityCSVLoggersHolder;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBEvent;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXIDBListener;
import com.norsaro.applinx.server.core.dbmanager.GXTransformEntityDBManager;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXCleanupAllUnusedFlowObjectsSynchronizeTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXExecuteProcedureSchmaIdSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXIEntitiesSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXOldPathRTLStepDefaultValueSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXSynchronizeFlowIOGuids;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXTableEntitiesSynchronizationTask;
import com.norsaro.applinx.server.core.extws.GXExternalWSServiceProvider;
import com.norsaro.applinx.server.core.flow.path.convert.GXPathConverterV2;
import com.norsaro.applinx.server.core.licensing.GXLicenseManager;
import com.norsaro.applinx.server.core.trace.analyze.GXAnalyzeTraceFilesTask;
import com.norsaro.applinx.server.core.trace.extract.GXAutoExtractScreensAndStepsTask;
import com.norsaro.applinx.server.generation.GXGenerator;
import com.norsaro.applinx.server.generation.binary.GXAbstractCodeGenerator;
import com.norsaro.applinx.server.generation.binary.GXJavaCodeGenerator;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXServerWSDeploymentHandler;
import com.norsaro.applinx.server.screen.builders.GXOfflineScreenHandler;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.GXBusinessEntitySchemaUtil;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXEntitySchemaGenerator;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.DBSynchronization_Element;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXJavaNetworkingUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.GXZipUtil;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.io.GXICoreDataModel;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.norsaro.util.logging.GXNoticeLogger;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.version.GXVersion;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * This application handler is held by the server context, and aggregates all
 * application resources.
 */
@XStreamAlias("ServerApplication")
public class GXHandlerApplicationContext extends GXAbstractApplicationContext implements GXIElementIdProvider, GXIDBListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Classpath templates that seed a new file repository. createDBFromResource copies the H2 file
	 * as is for an INNER database, and createEmptyDerby copies the Derby zip next to its target
	 * folder and unpacks it there.
	 */
	private static final String EMPTY_H2_RESOURCE    = "dbmanager/resource/ApplinX.h2.db";
	private static final String EMPTY_DERBY_ZIPPED_RESOURCE = "dbmanager/resource/derby.zip";

	public GXHandlerApplicationContext(GXIServerResources servercontext, String appGuid) {
		super(servercontext, appGuid);
	}
	
	/**
	 * Fetches this application's bridge from the shared factory by GUID and passes useCache
	 * through. Reads of freshly written or changed elements in this class pass false, while
	 * ordinary lookups such as getEntity pass true.
	 */
	public GXEntityBridge getBridge(boolean useCache) {
		return GXBridgeFactory.instance().getApplicationBridge(getGuid(), useCache);
	}

	/**
	 * Returns null when the server context no longer knows this GUID. getState and dispose use
	 * this to treat an unregistered application as unloaded instead of calling fetchAppl on it.
	 */
	private GXAppl checkAppl() {
		if (getServerContext().checkApplicationByGuid(getGuid()) == null) {
			return null;
		}
		return fetchAppl();
	}
		
	/**
	 * Lists the direct children of a folder as sorted descriptors. A null folder yields a one-item
	 * list holding the root folder itself, not the root's contents. Otherwise the folder GUID is
	 * mapped to its element id and the content is read with 0 as the second argument. An item
	 * whose bridging throws is logged by name and skipped, and so is one that bridges to null, so
	 * one bad element does not fail the whole listing.
	 */
	@Override
	public List<GXIEntityDescriptor> getEntities(GXIEntityDescriptor folder) {
		FolderItems_Element items = null;
			
		if (folder == null) {
			Folder_Element rootElm = fetchAppl().getAppResources().getRootFolder();
		
			items = new FolderItems_Element();	
			items.addInfo(rootElm.getInfo());
		}
		else {
		    int folderId = fetchAppl().getAppResources().getElementByGuid(folder.getGuid()).getId();
		    items = fetchAppl().getAppResources().getFolderContent(folderId, 0);
		}
		int size = items.getInfoCount();
			
		List<GXIEntityDescriptor> reply = new ArrayList<GXIEntityDescriptor>(size);
		for (int i = 0; i < size; i++) {
		    try {
		    	Info_Element info = items.getInfoAt(i);
				GXIEntityDescriptor descriptor = GXDescriptorBridge.toModel(info, this);
				if (descriptor != null) {
				    reply.add(descriptor);
				}
			} catch (Throwable t) {
				Info_Element err = items.getInfoAt(i);
				GXLog.exception(this, t, "Error bridging the entity descriptor of " + err.getName());
			}
		}
		Collections.sort(reply);
		return reply;
	}
	
	/**
	 * Collects every entity whose type matches any of the given types. fetchApplWithRepository
	 * runs first, so an unavailable repository fails here, or an unsynchronized inner DB is
	 * auto-synchronized, before the tree is walked from the root. A descriptor matches when its
	 * type class equals the requested type class or is a subclass of it, so passing a base type
	 * also selects its subtypes. The break stops a descriptor from being added twice when several
	 * types match. Passing no types gives an empty list.
	 */
	@Override
    public List<GXIEntity> getEntities(GXIEntityType... types) throws GXDesignTimeException {
	    fetchApplWithRepository();
	    List<GXIEntityDescriptor> descriptors = GXEntityUtil.getAllEntityDescriptorsFlat(getRoot());
	    List<GXIEntityDescriptor> filteredDescriptors = new ArrayList<GXIEntityDescriptor>();
	    
	    for (GXIEntityDescriptor descriptor : descriptors) {
	        for (GXIEntityType type : types) {
	            if (type.getClass().isAssignableFrom(descriptor.getEntityType().getClass())) {
	                filteredDescriptors.add(descriptor);
	                break;
	            }
	        }
	    }
	    return (List<GXIEntity>) GXEntityUtil.buildEntityList(filteredDescriptors);
    }
	
	@Override
    public Map<String,GXRuntimeScreen> getAllOfflineScreens() throws GXDesignTimeException {
		return getAllOfflineScreens(false);
	}
	
	/**
	 * Both the no-argument and boolean forms hand the runtime application to
	 * GXOfflineScreenHandler with a null screen request. The no-argument form asks for screens
	 * without transformations.
	 */
	public Map<String,GXRuntimeScreen> getAllOfflineScreens(boolean doTransform) throws GXDesignTimeException {
	    return GXOfflineScreenHandler.getAllOfflineScreens(fetchAppl(),doTransform,null);
	}
	
	@Override
    public GXRuntimeScreen getOfflineScreen(String guid,boolean doTransforms) throws GXDesignTimeException, GXDataRetrievalException {
		return getOfflineScreen(guid, doTransforms, null);
	}
	
    /**
     * The request carries extra screen variables, such as those generateScreenPage sets. The
     * two-argument overload above passes null here.
     */
    public GXRuntimeScreen getOfflineScreen(String guid, boolean doTransforms, GXGetScreenRequest req) throws GXDesignTimeException, GXDataRetrievalException {
        return GXOfflineScreenHandler.getOfflineScreen(fetchAppl(), guid, doTransforms, req);
	}
	
	/**
	 * Turns a serialized application core model back into a live context. Only
	 * GXIApplicationContext.CoreDataModel is declared as resolvable, and resolveCore looks its
	 * GUID up in the server resources given at construction. getCore produces such a model, and
	 * getResolver hands out a new instance of this strategy.
	 */
	public static class ResolverStrategy implements GXIResolveFromCoreStrategy {
		
		private final GXIServerResources m_serverContext;
		
		public ResolverStrategy(GXIServerResources serverContext) {
	        m_serverContext = serverContext;
        }

        @Override
		public Vector<? extends Class<?>> getResolvedClasses() {
			Vector<Class<?>> vec = new Vector<Class<?>>();
			vec.add(GXIApplicationContext.CoreDataModel.class);
			return vec;
		}

		@Override
		public Object resolveCore(GXICoreDataModel core) {
			// Any other core model type is rejected with an IllegalArgumentException rather than
			// resolved.
			if (core instanceof GXIApplicationContext.CoreDataModel) {
				String applicationGuid = ((GXIApplicationContext.CoreDataModel)core).getGuid();
				return m_serverContext.getApplicationContext(applicationGuid);
			} else {
				throw new IllegalArgumentException("unsupported core data model");
			}
		}
	}
	
	@Override
	public String toString() {
		return getName() + " context";
	}
		
	/**
	 * Builds a new descriptor from the current configuration on every call. equals and hashCode
	 * both rely on it, so two contexts are equal when the descriptors built from their
	 * configurations are equal.
	 */
	@Override
	public GXApplicationDescriptor getApplicationDescriptor() {
		return new GXApplicationDescriptor(getConfiguration());
	}
	
	/**
	 * Searches from the root folder through every subfolder, trying the given types in turn.
	 */
	@Override
	public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityType... types) throws GXDesignTimeException {
	    return getEntityDescriptorByName(name, getRoot(), types);
	}
	
	/**
	 * Tries the types in the order given and returns the first hit, so when two entities share a
	 * name the earlier type wins. Returns null when no type finds a match.
	 */
	@Override
	public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityDescriptor folderDesc, GXIEntityType... types)
	    throws GXDesignTimeException {
	    for (GXIEntityType type : types) {
	        GXIEntityDescriptor entity = getEntityDescriptorByName(name, type, folderDesc);
	        if (entity != null) {
                return entity;
            }
	    }
	    return null;
	}
	
	/**
	 * Depth-first search of folderDesc, or of the root when it is null. Each child is first tested
	 * for an exact, case-sensitive name with a compatible type, and otherwise, if it is a folder,
	 * searched recursively before its later siblings. Example: root children [F1 containing X, X]
	 * returns the X inside F1, because F1 comes first. Each folder entity is fetched along the
	 * way.
	 */
	private GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityType type, GXIEntityDescriptor folderDesc)
        throws GXDesignTimeException {
	    if (folderDesc == null) {
	        folderDesc = getRoot();
	    }
	    List<GXIEntityDescriptor> entities = ((GXFolderEntity)folderDesc.fetchEntity()).getEntities();
	    for (GXIEntityDescriptor entityDescriptor : entities) {
            if (entityDescriptor.getName().equals(name) &&
                    type.getClass().isAssignableFrom(entityDescriptor.getEntityType().getClass())) {
                return entityDescriptor;
            }
            else if (entityDescriptor.getEntityType().equals(GXFolderType.instance())) {
                GXIEntityDescriptor result = getEntityDescriptorByName(name, type, entityDescriptor);
                if (result != null) {
                    return result;
                }
            }
        }
	    return null;
	}
	
	/**
	 * Resolves a slash-separated folder path one segment at a time, starting from the root (fd
	 * null). Empty segments from leading, trailing or doubled slashes are skipped, so "/a//b/" and
	 * "a/b" resolve alike and "" searches from the root. Each segment is found with the same
	 * depth-first search, so it can match a folder nested deeper than directly inside the previous
	 * one. A segment that is not found returns null. The final name lookup searches the resolved
	 * folder and all of its subfolders.
	 */
	@Override
	public GXIEntityDescriptor getEntityDescriptor(String name, String folderPath, GXIEntityType... types)
			throws GXDataRetrievalException, GXDesignTimeException {
		String[] subFolders = folderPath.split("/");
		GXIEntityDescriptor fd = null;
		for (String subFolder : subFolders) {
			if (subFolder.length() == 0) {
				continue;
			}
			fd = getApplication().getEntityDescriptorByName(subFolder, fd, GXFolderType.instance());
			if (fd == null) {
				return null;
			}
		}
		return getEntityDescriptorByName(name, fd, types);
	}

	/**
	 * Returns null for an empty GUID, an unknown GUID, or an element the cached bridge cannot turn
	 * into a model. Stateful entities have their state refreshed before they are returned. For
	 * procedure groups this consults the deployment handler, and any other stateful type makes
	 * refreshState throw.
	 */
	@Override
	public GXIEntity getEntity(String guid) throws GXDesignTimeException {
		if (GXStringUtil.isStringEmpty(guid)) {
			return null;
		}
		GXIMainLogicElement element = fetchAppl().getAppResources().getEntityByGuid(guid);
		if (element == null) {
		    return null;
		}
		boolean useCache = true;
		GXIEntity reply = getBridge(useCache).toModelEntity(element);
		if (reply == null) {
			return null;
		}
		if (reply instanceof GXIStatefulEntity) {
		    refreshState(reply);
		}
		return reply;
	}
	
	/**
	 * Only procedure groups have refreshable state here. Their deployment state is refreshed
	 * through the web-service deployment handler, and this is skipped when the handler is absent
	 * or the application is importing. Any other entity type passed in gets a
	 * GXDesignTimeException naming the entity and its type. Deployment failures are rewrapped as
	 * GXDesignTimeException.
	 */
	private void refreshState(GXIEntity entity) throws GXDesignTimeException {
        if (entity.getDescriptor().getEntityType() instanceof GXProcedureGroupType) {
            try {
	            if (getState() == GXState.IMPORTING) {
	                return; // to avoid regeneration wsdl while importing gxz
	            }
	            GXProcedureGroupEntity pg = (GXProcedureGroupEntity)entity;
                GXServerWSDeploymentHandler handler = GXServerWSDeploymentHandler.getInstance();
                if (handler != null) {
        	        handler.getApplicationDeploymentHandler(fetchAppl()).refreshDeploymentState(pg);
                }
            return;
            } catch (GXDeploymentException ex) {
                throw new GXDesignTimeException(ex);
            }
        }
        else {
            throw new GXDesignTimeException("Could not refresh state for entity \'" + entity.getDescriptor().getName() + 
                    "\' of type " + entity.getDescriptor().getEntityType(), null);
        }
	}

	/**
	 * Replaces the whole application from an import request inside one mass-update transaction. A
	 * DB manager failure rolls back and is rethrown as GXDesignTimeException, and endTransaction
	 * runs either way. After the replace, the runtime application is updated with both reload
	 * flags set, the context is refreshed to reattach listeners and rebuild references, and a
	 * fresh descriptor is returned.
	 */
	@Override
    public GXApplicationDescriptor replaceApplication(GXImportRequest req) throws GXDesignTimeException {
	    try {
	    	startTransaction(true);
			GXConfigManagerV2.instance().replaceApplication(req);
		} catch (GXDBManagerException ex1) {
			rollbackTransaction();
		    throw new GXDesignTimeException(ex1.getMessage(), ex1);
		}
		finally {
	    	endTransaction();
	    }

		// The thread-local flag is set to false for this thread only while updateAppl and
		// refreshApplication run. remove() in the finally clears it even if they throw, so the
		// setting does not carry over to later work on the same thread.
		GXApplicationResource.shouldReplaceEntityVersion.set(false);
		try {
			updateAppl(true, true);
			refreshApplication();
		} finally {
			GXApplicationResource.shouldReplaceEntityVersion.remove();
		}
	    
        return getApplicationDescriptor();
	}
	
	@Override
	public GXIEntityDescriptor getEntityDescriptor(String guid) {
		GXIMainLogicElement element = fetchAppl().getAppResources().getElementByGuid(guid);
		if (element == null) {
		    return GXEntityPlaceHolderDescriptor.getPredefinedDescriptor(guid); // it's ok to return a predefined descriptor, since one should not get predefined entities (which are outside the framework)
		}
		Info_Element info = element.getInfo();
		return GXDescriptorBridge.toModel(info, this);
	}

	@Override
	public String getName() {
		return getConfiguration().getName();
	}
	
    /**
     * Qualifies the application name with the server name. For example, application "Bank" on
     * server "Main" gives "Bank - Main".
     */
    @Override
    public String getCanonicalName() {
        return getName() + " - " + getServerContext().getName();
    }

    /**
     * Reports UNLOADED whenever the server context has no application under this GUID, and
     * otherwise asks the runtime application's state manager. isLoaded and isClosed compare
     * against this value.
     */
    @Override
	public GXState getState() {
		if (checkAppl() == null) {
			return GXState.UNLOADED;
		}
		return fetchAppl().getStateManager().getApplicationState();
	}
    
    @Override
	public boolean isLoaded() {
		return getState() == GXState.LOADED;
	}
	
    @Override
	public boolean isClosed() {
		return getState() == GXState.CLOSED;
	}

    /**
     * Read from the configuration manager on every call rather than cached, so getters such as
     * getName and isEditable see configuration updates at once.
     */
    @Override
	public GXApplicationConfiguration getConfiguration() {
		return GXConfigManagerV2.instance().getApplication(getGuid());
	}
	
    /**
     * Loading here only means obtaining the application with a usable repository. An
     * unsynchronized inner DB is auto-synchronized, and other repository problems surface as
     * GXDesignTimeException.
     */
    @Override
	public void load() throws GXDesignTimeException {
        fetchApplWithRepository();
	}

    /**
     * Disposes first, which clears references, detaches listeners, drops the cached bridge and
     * stops the application. It then reloads the runtime application and calls refreshApplication
     * to reattach listeners and rebuild references. A DB manager failure during the reload is only
     * logged, and the refresh still runs. Repository failures become GXDesignTimeException with
     * 7016 for a not-synchronized repository and 7000 for the others.
     */
    @Override
    public void reload() throws GXDesignTimeException {
        dispose();
        GXAppl appl = fetchAppl();
        try {
            appl.reloadApplication();
        } catch (GXDBManagerException ex) {
            GXLog.error(this, ex.getMessage());
        } catch (GXRepositoryException e) {
            int errorCode = 7000;
            if (e instanceof GXRepositoryNotSyncException) {
            	errorCode = 7016;
            }
            throw new GXDesignTimeException(e.getMessage(), e, errorCode);
        }
        refreshApplication();
    }
    
	/**
	 * Gate for operations that need the repository. NOT_AVAILABLE throws. NOT_SYNCHRONIZED is
	 * auto-synchronized only for an INNER database and throws for every other database type. Any
	 * other repository state returns the application as it is. Repository exceptions map to the
	 * same 7000 and 7016 codes that reload uses.
	 */
	private GXAppl fetchApplWithRepository() throws GXDesignTimeException {
	    try {
            GXAppl appl = fetchAppl();
            GXApplicationStateManager.GXRepositoryState state = appl.getStateManager().getRepositoryState();
            switch (state) {
                case NOT_AVAILABLE:
                    throw new GXRepositoryNotAvailableException();
                case NOT_SYNCHRONIZED:
                    if (getConfiguration().getRepositoryConfig().getDb().getDBType() == GXAbstractDBConfiguration.GXDBType.INNER) {
                        autoSynchronizeInnerDB(appl);
                    } else {
                        throw new GXRepositoryNotSyncException();
                    }
                    break;
            }
            return appl;
        } catch (GXRepositoryException e) {
        	int errorCode = 7000;
            if (e instanceof GXRepositoryNotSyncException) {
            	errorCode = 7016;
            }
            throw new GXDesignTimeException(e.getMessage(), e, errorCode);
        }
	}
	
	private void autoSynchronizeInnerDB(GXAppl appl) throws GXDesignTimeException {
	    /* 
	     * We have an inner DB that is not sync and needs to be auto sync: 
	     * 1) copy the current DB (it may be newer, auto synced or fresh installation). 
     	   * 2) perform sync
	     */
	    GXInnerDBConfiguration fileModel = (GXInnerDBConfiguration)getConfiguration().getRepositoryConfig().getDb();
	    // copy the current db
        String fileName = GXFileUtil.fixFilenameSeperators(fileModel.getFileName()); // fix separators
        // The folder that holds the DB file is what gets copied. A relative file name is resolved
        // under the server home directory.
        File sourceDB = new File(fileName).getParentFile();
        if (!sourceDB.isAbsolute()) {
	        sourceDB = new File(GXServerContext.instance().getServerHomeDirectory(), new File(fileName).getParent());
	    }
	    // The copy goes to a sibling folder named by the product version string stored in the
	    // repository. A failed copy is only logged, and synchronization still runs afterwards.
	    File destDB = new File(sourceDB.getParent(), appl.getAppResources().getProductVesion());
	    try {
	        GXFileUtil.copyFiles(sourceDB, destDB);
	    } catch (IOException ex) {
	        GXLog.exception(this, ex, ex.getMessage());
	    }
	    // perform the sync
	    synchronizeRepository();
	}

    /**
     * Only when the state is LOADED does this attach the context as DB listener, add the reference
     * lookup and maintenance manager as entity listeners, rebuild references and run the entity
     * synchronization tasks. In any other state it only validates the repository through
     * fetchApplWithRepository. dispose removes the same listeners.
     */
    @Override
    public void refreshApplication() throws GXDesignTimeException {
    	GXAppl appl = fetchApplWithRepository();
		if (getState() == GXState.LOADED) {
    		appl.getAppResources().addDBListener(this);
            addEntityListener(getServerContext().getReferenceLookup());
	        addEntityListener(getServerContext().getMaintenanceManager());
	        initRefsForFolder((GXFolderEntity) getRoot().fetchEntity());
	        executeEntitiesSynchronizationTasks();
    	}
	}
	
	/**
	 * Skipped when the repository is an import file. Otherwise the stored DB version and product
	 * version choose which synchronization tasks run, and a report that is not blank is logged at
	 * info level. The stored product version is then raised if the running version is newer.
	 */
	private void executeEntitiesSynchronizationTasks() throws GXDesignTimeException {
			if (!fetchAppl().getAppResources().isRepositoryImportFile()) {
				GXApplicationResource appResources = fetchAppl().getAppResources();
				float dbVersion = appResources.getDbVesion();
				GXVersion version = new GXVersion(appResources.getProductVesion());
				String entitiesReport = synchronizeEntities(dbVersion, version);
				if(!GXStringUtil.isStringEmptyWithTrim(entitiesReport)){
					GXLog.info(this, entitiesReport);
				}
				updateVersionInDB(appResources);
			}
	}
	
	/**
	 * Writes only when the running version compares greater than the one stored in the repository,
	 * so an equal or newer repository is left alone. A failure is logged and rethrown with 7016,
	 * the code also used for an unsynchronized repository.
	 */
	private static void updateVersionInDB(GXApplicationResource appResources)
			throws GXDesignTimeException {
		GXVersion version = new GXVersion(appResources.getProductVesion());
		if (GXVersion.current().compareTo(version) > 0) {
			try {
				appResources.synchronizeDatabaseProductVersion();
			} catch (GXDBManagerException e) {
				GXLog.exception(GXHandlerApplicationContext.class, e);
				throw new GXDesignTimeException(e.getMessage(), e, 7016);
			}
		}
	}
	 
    /**
     * Rebuilds the reference index for this application by starting a
     * GXInitializeReferencesSubTask bound to this context and the server's reference lookup, with
     * 0 as its last argument.
     */
    private void initRefsForFolder(GXFolderEntity folder){
    	GXInitializeReferencesSubTask task = new GXInitializeReferencesSubTask(this, getServerContext().getReferenceLookup(), 0);
    	task.start();
    }
    
    /**
     * Orders contexts by application name, using case-sensitive String order.
     */
    @Override
    public int compareTo(GXIApplicationContext arg0) {
       return getName().compareTo(arg0.getName());
    }

    @Override
    public GXIDisplayHostConfiguration getHostConfiguration() throws GXDesignTimeException {
    	return getConfiguration().getApplicationHostConfig().getHostConfiguration();
    }

    /**
     * Does nothing when the server context has already dropped this application. Otherwise the
     * references are cleared and the DB listener is detached, the latter only when both the
     * application and its repository are LOADED. The two entity listeners are then removed, the
     * cached bridge for this GUID is dropped from the factory, and the runtime application is
     * stopped last.
     */
    @Override
    public void dispose(){
    	if(checkAppl() == null){
    		return;
    	}
    	// remove all references for this application
    	clearReferences();
    	if(getState() == GXState.LOADED && fetchAppl().getStateManager().getRepositoryState() == GXApplicationStateManager.GXRepositoryState.LOADED) {
    		fetchAppl().getAppResources().removeDBListener(this);
    	}
    	removeEntityListener(getServerContext().getReferenceLookup());
    	removeEntityListener(getServerContext().getMaintenanceManager());
    	GXBridgeFactory.instance().removeApplicationBridge(getGuid());
		fetchAppl().stop();
    }
    
    /**
     * A missing root folder element is treated as an unavailable repository and reported with code
     * 7000. Every method that walks the tree from the root fails with this exception.
     */
    @Override
   	public GXIEntityDescriptor getRoot() throws GXDesignTimeException {
        Folder_Element rootElm = fetchAppl().getAppResources().getRootFolder();
        if (rootElm == null) {
            throw new GXDesignTimeException("The Repository is not available", null, 7000);
        }
           return GXDescriptorBridge.toModel(rootElm.getInfo(), this);
    }
   	
    @Override
    public List<GXIEntity> updateEntities(List<GXIEntity> entities) throws GXDesignTimeException, GXDeleteReferencedEntityException{
        return updateEntities(entities, false);
    }
    
    /**
     * Saves a batch in one transaction and returns the entities as read back from the store.
     * Read-only applications and empty lists are refused before the transaction opens, the empty
     * list with 7017. Entities that already exist are checked against their stored form before the
     * write and refresh their referrers after it, while new entities skip both steps. Any failure
     * rolls back the whole batch. Referenced-entity and design-time exceptions pass through
     * unchanged, DB manager errors become 5102, and anything else becomes a general error.
     * endTransaction always runs.
     */
    public List<GXIEntity> updateEntities(List<GXIEntity> entities, boolean isInsert) throws GXDesignTimeException, GXDeleteReferencedEntityException{
        if (isReadOnly()) {
        	throw new GXDesignTimeException("Can't update, application is marked as read only." , null);
        }
        if(entities.size() == 0) {
        	throw new GXDesignTimeException("Can't update, entity list is empty", null, 7017);
        }
        List<GXIEntity> updatedEntities = new ArrayList<GXIEntity>();
    	try {
    		startTransaction(false);
    		for (GXIEntity entity : entities) {
    			GXIMainLogicElement oldElement = fetchAppl().getAppResources().getEntityByGuid(entity.getDescriptor().getGuid());
    			if (oldElement != null) {
    		    	checkReferencesBeforeUpdate(entity, getBridge(true).toModelEntity(oldElement));
    			}
    			// The element is built from the caller's entity before anything is written.
    			// Reference checks for existing entities have already passed by this point.
    			GXIMainLogicElement element = getBridge(true).toElement(entity);
    			if (fetchAppl().getStateManager().getRepositoryState() != GXApplicationStateManager.GXRepositoryState.LOADING) {
                	element.setModifyingUser(getCurrentUser()); // don't update the modifying user during import process
                }
    			updateEntity(entity, element, isInsert);
    			// Reading back by GUID through an uncached bridge means the returned entity
    			// reflects what the resource stored, not the caller's input object.
    			GXIMainLogicElement updatedElement = fetchAppl().getAppResources().getEntityByGuid(element.getGuid());
    			GXIEntity updatedEntity = getBridge(false).toModelEntity(updatedElement);
    			updatedEntities.add(updatedEntity);
    			if (oldElement != null) {
    				// updateReferingEntitiesAfterUpdate can call updateEntities again for the
    				// referring procedures. That opens another startTransaction while this one is
    				// still open.
    				updateReferingEntitiesAfterUpdate(entity);
    			}
    		}
		}
    	catch (GXDeleteReferencedEntityException d) {
    		rollbackTransaction();
    		GXLog.debug(this, "Other entities refer to subentities in the entity the user is trying to update");
    		throw d;
    	}
    	catch (GXDBManagerException ex) {
    	    rollbackTransaction();
    		GXLog.error(this, ex);
    		throw new GXDesignTimeException(ex.getMessage(), null, 5102);
    	}
    	catch (GXDesignTimeException e) {
    		rollbackTransaction();
    		throw e;
    	}
    	catch (Throwable t) {
    	    rollbackTransaction();
			GXLog.exception(this, t, t.getMessage());
			throw new GXDesignTimeException(t.getMessage(), null, GXResponseCodes.ERROR_GENERAL);
		}
    	finally{
    		endTransaction();
    	}    
    	return updatedEntities;
    }
    
    @Override
    public <T extends GXIEntity> T updateEntity(T entity) throws GXDesignTimeException {
        return (T) updateEntity(entity, false);
    }
    
    /**
     * Shared by updateEntity and createEntity. It rejects a null entity with 7017 and any entity
     * type the server license does not support, then runs a one-element batch and returns its
     * first result.
     */
    private GXIEntity updateEntity(GXIEntity entity, boolean isInsert) throws GXDesignTimeException {
        if (entity == null) {
        	throw new GXDesignTimeException("Can't update, input entity is null", null, 7017);
        }
        if (!entity.getDescriptor().getEntityType().isSupportLicense(GXLicenseManager.instance().getServerLicense())) {
        	throw new GXDesignTimeException("Your license doesn't allow to create/update entity of type " + entity.getDescriptor().getEntityType().getName(), null);
        }
        List<GXIEntity> ents = new ArrayList<GXIEntity>();
        ents.add(entity);
        ents = updateEntities(ents, isInsert);
        if (ents != null && ents.isEmpty() == false) {
            return ents.get(0);
        }
        return null;
    }
    
    /**
     * Insert path: an external web service is expanded from its WSDL into several inserted
     * elements, while any other entity is attached to its parent by id, gets the creating user and
     * is inserted. Update path: optimistic concurrency, where the caller's revision must equal the
     * stored one or the update fails with ERROR_OVERWRITING. For example, a client still holding
     * revision 3 after another client saved revision 4 is refused. The modifying user is then set
     * on the descriptor before the element is updated.
     */
    private void updateEntity(GXIEntity entity, GXIMainLogicElement element, boolean isInsert) throws GXDBManagerException, GXDesignTimeException {
    	if (isInsert) {
    		if (entity.getDescriptor().getEntityType().equals(GXExternalWebServiceType.instance())) {
        		importExternalWebService(entity, element);
        		return; // fetchAppl().getAppResources().getEntityByGuid() is different, so this flow just doesn't apply here...
        	}
    		
    		// The parent must already exist in the store, because its element id becomes the new
    		// element's parent index.
    		GXIMainLogicElement parent = fetchAppl().getAppResources().getElementByGuid(element.getParentGuid());
            element.setParentIndex(parent.getId());
            ((GXEntityDescriptor)entity.getDescriptor()).setCreatingUser(getCurrentUser());
            fetchAppl().getAppResources().insertElement(element);
        }
    	else {
    		GXIEntityDescriptor validEntity = getEntityDescriptor(entity.getDescriptor().getGuid());
    		if (entity.getDescriptor().getRevision() != validEntity.getRevision()) {
    			throw new GXDesignTimeException(MessageFormat.format("Can not update entity {0}, it was modified from another client", entity.toString()), null, GXResponseCodes.ERROR_OVERWRITING);
    		}
    		((GXEntityDescriptor)entity.getDescriptor()).setModifyingUser(getCurrentUser());
    		fetchAppl().getAppResources().updateElement(element);
    	}
    }
    
    /**
     * The provider derives the elements from the service's WSDL together with the element built
     * from the entity. Each resulting element is stamped with the current user as creator and
     * inserted separately.
     */
    private void importExternalWebService(GXIEntity entity, GXIMainLogicElement element) throws GXDesignTimeException, GXDBManagerException {
        GXExternalWebServiceEntity extWS = (GXExternalWebServiceEntity)entity;
        List<GXIMainLogicElement> entities = GXExternalWSServiceProvider.createEntitiesFromWsdl(extWS, element, fetchAppl().getAppResources());
        for (GXIMainLogicElement ent : entities) {
        	ent.setCreatingUser(getCurrentUser());
        	fetchAppl().getAppResources().insertElement(ent);
        }
    }

    @Override
    public GXICoreDataModel getCore() {
        return new GXIApplicationContext.CoreDataModel(getGuid());
    }
    
    /**
     * Equality and hashCode both go through getApplicationDescriptor, which is rebuilt from the
     * current configuration. The result can therefore change when the configuration changes.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof GXIApplicationContext && getApplicationDescriptor() != null) {
            return getApplicationDescriptor().equals(((GXIApplicationContext)obj).getApplicationDescriptor());
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getApplicationDescriptor()).toHashCode();
    }
    
    /**
     * Acts only when the configuration uses a GXZ file as its repository. The target path is
     * resolved under the gxhome system property, using the default GXZ directory pattern with the
     * application name filled in. Uploaded content is written there and the configuration's file
     * name is set, and a write failure becomes GXConfigurationStorageException. Without uploaded
     * content, an empty GXZ is created only if no file exists yet, after creating its parent
     * folders.
     */
    private void checkCopyGXZFile(GXApplicationConfiguration config, GXFileMessage gxzFile) throws GXDesignTimeException {
    	if (config.getRepositoryConfig().isUseGXZAsRepository()) {
    	    String relativeDir = GXConsts.GXZ_DEFAULT_PATH.replace("<application-name>", config.getName());
    	    String gxzPath = GXFilePathsUtil.resolveFilePath(GXSystem.getProperty("com.norsaro.gxhome"), "ApplinX.gxz", relativeDir, false);    	    
        	if (gxzFile != null) {
    			try {
					//Creating gxz file
    				GXFileUtil.saveToFile(gxzPath, gxzFile.getFileContent(), true);
    				config.getRepositoryConfig().setGxzFileName("ApplinX.gxz");
				} catch (IOException ex1) {
                    GXLog.exception(GXRequestHandlerWorkbench.class, ex1, ex1.getMessage());
                    throw new GXConfigurationStorageException("Error saving gxz file", ex1);
				}
            }
        	else {
        		File file = new File(gxzPath);
        		if (!file.exists()) {
        			createDirectory(file.getParentFile());
        			GXExportHandler.createEmptyGxzFile(file);
        		}
        	}
    	}
    }
    
	/**
	 * Delegates with overrideDB false, so an old GXZ is never imported over a database that
	 * already holds its own entities.
	 */
	@Override
    public GXApplicationConfiguration updateConfiguration(GXApplicationConfiguration applicationConfiguration, GXFileMessage file, boolean importOldGxzToDb) throws GXDesignTimeException {
    	return updateConfiguration(applicationConfiguration, file, importOldGxzToDb, false);
    }
    
    /**
     * Applies a new configuration and, when asked, moves the old GXZ content into the new
     * database. A reload is needed when editability, the repository configuration or the RPC
     * configuration differ. The order is: note the old GXZ path, store any uploaded GXZ, persist
     * the configuration, create an empty file DB if needed, and update the runtime application.
     * The method then refuses to continue if the new repository is not synchronized, with a longer
     * message when an import was requested.
     */
    @Override
    public GXApplicationConfiguration updateConfiguration(GXApplicationConfiguration config, GXFileMessage gxzFile, boolean importOldGxzToDb, boolean overrideDB) throws GXDesignTimeException {
    	GXApplicationConfiguration originalConfiguration = getConfiguration(); 
    	GXApplicationConfiguration newConfiguration = config; 
		boolean reloadRequired =   originalConfiguration.isEditable() != newConfiguration.isEditable() ||
								 ! originalConfiguration.getRepositoryConfig().equals(newConfiguration.getRepositoryConfig()) ||
								 ! originalConfiguration.getRPCConfig().equals        (newConfiguration.getRPCConfig         ());
		String oldGxz = null; // represents old gxz file path that is used for the import only when 'importOldGxzToDb' is true
    	try {
    		boolean toImport = importOldGxzToDb; 
        	GXIApplicationContext application = GXServerContext.instance().getApplication(config.getGuid());
        	// The old GXZ path is resolved from the application's name before the new
        	// configuration is stored, so it still points at the previous location.
        	if (toImport) {
        		oldGxz = GXFilePathsUtil.getApplicationGXZFilePath(application.getName());
        	}
            checkCopyGXZFile(config, gxzFile);
        	GXConfigManagerV2.instance().updateApplication(config);
        	createEmptyDB();
        	updateAppl(reloadRequired, false);
        	GXAppl appl = checkAppl();
    		if (appl != null && appl.getStateManager().getRepositoryState() == GXApplicationStateManager.GXRepositoryState.NOT_SYNCHRONIZED) {
    			if (toImport) {
    				throw new GXRepositoryNotSyncException("The Repository is not synchronized, therefore the application cannot be loaded.\nAfter synchronizing, import from previously configured GXZ manually.");
    			}
    			else {
    				throw new GXRepositoryNotSyncException();
    			}
    		}
    		// Importing into an empty database clears the references and imports directly. A
    		// database holding more than the predefined entities is imported into only when
    		// overrideDB is set, after every top-level entity except the two predefined ones is
    		// deleted. Otherwise the import is skipped with an error log and the method still
    		// returns the configuration.
    		if (toImport && !GXStringUtil.isStringEmpty(oldGxz)) {
    			List<GXIEntityDescriptor> entities = ((GXIFolderEntity) application.getRoot().fetchEntity()).getEntities();
    			if (!isEmptyDB(entities)) {
    				if (overrideDB) {
        				clearReferences();
    					entities.removeAll(getPredifinedEntities());
    					deleteEntities(entities);
    					importOldGXZRepositoryToNewDB(application);
    				}
    				else {
    					GXLog.error(this, "New Database already contains entities. Import from previously configured GXZ wasn't done.");
    				}
    			} else {
    				clearReferences();
    				importOldGXZRepositoryToNewDB(application);
    			}
			}
			// After a reload with no import, references are cleared and rebuilt from the root.
			if (reloadRequired && !toImport) {
				clearReferences();
				initRefsForFolder((GXFolderEntity)getRoot().fetchEntity());
			}
			// Compared against the configuration captured on entry, so lock listeners are told
			// only when editability actually flips.
			notifyOnLockChange(newConfiguration.getGuid(), originalConfiguration.isEditable(), newConfiguration.isEditable());
    		return (getConfiguration()); // requesting a certainly updated configuration
    	} catch (GXRepositoryException ex) {
    	    throw new GXDesignTimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Notifies before persisting, so the comparison uses the stored editability. The configuration
     * is then saved without the reload and import steps that updateConfiguration performs.
     */
    @Override
    public void notifyLockChange(GXApplicationConfiguration config) throws GXDesignTimeException {
    	GXApplicationConfiguration originalConfiguration = getConfiguration(); 
    	GXApplicationConfiguration newConfiguration = config; 
    	notifyOnLockChange(newConfiguration.getGuid(), originalConfiguration.isEditable(), newConfiguration.isEditable());
    	GXConfigManagerV2.instance().updateApplication(config);
    }
    
    /**
     * Pushes the new lock status to the application manager only when editability changes.
     */
    private void notifyOnLockChange(String guid, boolean originalEditable, boolean newEditable) {
    	if (originalEditable != newEditable) {
	   		GXServerResources glb = GXServerContext.instance().getGXGlobal();
	   		glb.applManager.updateappLockStatus(guid, newEditable);
    	}
    }
    
    /**
     * A database counts as empty only when its root holds exactly two entities and both are
     * predefined. Any other count, including zero, counts as not empty.
     */
    private boolean isEmptyDB(List<GXIEntityDescriptor> entities) {
    	if (entities.size() == 2) {
    		for (GXIEntityDescriptor entity : entities) {
    			if (!isPredefinedEntity(entity)) {
    				return false;
    			}
    		}
    		return true;
    	}
    	return false;
    }
    
    /**
     * Matches the two fixed GUIDs that getPredifinedEntities also uses. getPPMPredefined fetches
     * the first, and isSessionData tests the second.
     */
    private boolean isPredefinedEntity(GXIEntityDescriptor entity) {
   		if (entity.getGuid().equals("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2") || 
    			entity.getGuid().equals("C9957106-F4FD-AAE9-3A41-D92291F0AE07")) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Descriptors for the same two GUIDs. updateConfiguration passes them to removeAll to keep
     * them out of the deletion, which relies on descriptor equals.
     */
    private List<GXIEntityDescriptor> getPredifinedEntities() {
    	List<GXIEntityDescriptor> entities = new ArrayList<GXIEntityDescriptor>();
    	entities.add(getEntityDescriptor("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2"));
    	entities.add(getEntityDescriptor("C9957106-F4FD-AAE9-3A41-D92291F0AE07"));
    	return entities;
    }
    
    /**
     * Imports from the db folder under the application's home directory, preferring the backup GXZ
     * and falling back to the regular GXZ name when the backup is absent. The whole file is read
     * into the request, so a read failure is logged and rethrown before any import starts. The
     * import runs with no progress id, and the repository's stored product version is updated
     * afterwards.
     */
    private static void importOldGXZRepositoryToNewDB(GXIApplicationContext application) throws GXDesignTimeException {
    	GXImportRequest req = new GXImportRequest();
    	String dir = ((GXHandlerApplicationContext)application).getHomeDirectory();
    	String fullPath = GXFilePathsUtil.resolveFilePath(dir, "ApplinXBackupDb.gxz", "db", true);
		File gxzFile = new File(fullPath);
		if (!gxzFile.exists()) {
			fullPath = GXFilePathsUtil.resolveFilePath(dir, "ApplinX.gxz", "db", true);
			gxzFile = new File(fullPath);
		}
		req.setFileName(gxzFile.getName());
		req.setApplicationGuid(application.getGuid());
		try {
			req.setFileContent(GXFileUtil.readEntireStream(new FileInputStream(gxzFile)));
		} catch (IOException ex) {
			GXLog.exception(GXHandlerApplicationContext.class, ex, ex.getMessage());
			throw new GXDesignTimeException(ex.getMessage(), ex);
	    }
		application.importEntities(req, null);
		GXApplicationResource appResources = ((GXHandlerApplicationContext)application).fetchAppl().getAppResources();
		updateVersionInDB(appResources);
    }
    
    public static void unlockApplication(GXApplicationResource appResources) throws GXDesignTimeException {
    	onOffLockApplication(appResources, false);
    }
    
    public static void lockApplication(GXApplicationResource appResources) throws GXDesignTimeException {
    	onOffLockApplication(appResources, true);
    }
    
	/**
	 * Locking maps to editable false and unlocking to editable true. The change goes through the
	 * owning context's updateConfiguration, so it is persisted and lock listeners are notified
	 * through the same path as any other configuration change.
	 */
	private static void onOffLockApplication(GXApplicationResource appResources, boolean onOff)
			throws GXDesignTimeException {
		GXAppl appl = appResources.getAppl();
		GXApplicationConfiguration conf = appl.getConfig();
    	conf.setEditable(!onOff);
    	appl.getApplicationContext().updateConfiguration(conf, null, false);
	}
    
    /**
     * Hands the current configuration and both reload flags to the application manager, then
     * replaces the auditing application with the configured one. Each call reads the configuration
     * afresh.
     */
    public void updateAppl(boolean reloadRequired, boolean reloadUI) {
    	GXServerResources glb = GXServerContext.instance().getGXGlobal();
   		glb.applManager.updateApplication(getConfiguration(), reloadRequired, reloadUI);
   		GXInvocationAuditorManager.getInstance().replaceAuditingApplication(getConfiguration().getAuditingApplication());
   	}

   public void updateApplicationPopUpMessage(String guid, String popupMessage){
	   GXServerResources glb = GXServerContext.instance().getGXGlobal();
	   glb.applManager.updateApplicationPopUpMessage(guid, popupMessage);
   }
  
	/**
	 * Renaming to the current name returns the descriptor without doing anything. Otherwise a
	 * loaded application is stopped, the configuration manager renames it, the runtime application
	 * is updated with a reload, and the context is refreshed so listeners and references are
	 * attached again.
	 */
	@Override
	public GXApplicationDescriptor renameApplication(String newName) throws GXDesignTimeException {
		if (newName.equals(getApplication().getName())) {
			return this.getApplicationDescriptor();
		}
	    if (getState() == GXState.LOADED) {
	    	fetchAppl().stop();
	    }
    	GXConfigManagerV2.instance().renameApplication(getGuid(), newName);
    	updateAppl(true, false);
    	refreshApplication();
    	return this.getApplicationDescriptor();
	}
	
	/**
	 * Picks the schema builder by the element's numeric type: path, host table, screen via its
	 * descriptor, program, procedure, and business entity. The procedure and business-entity
	 * builders also receive the table of all business entities. Any other type returns null, while
	 * an unknown GUID throws before the switch.
	 */
	@Override
	public GXSchemaElement fetchSchema(String guid, boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException {
		GXIMainLogicElement element = fetchAppl().getAppResources().getEntityByGuid(guid);
		if (element == null) {
			throw new GXDesignTimeException("Trying to fetch the schema of an entity that doesn't exist", null);
		}
		GXSchemaElement schema = null;
		switch (element.getType()) {
		case 4:
		    schema = GXEntitySchemaGenerator.createSchemaForPath(element, prefix, isTarget, fetchAppl().getAppResources(), nodeName);
			break;
			
		case 13:
			schema = GXEntitySchemaGenerator.createSchemaForTable((HostTable_Element) element, prefix);
			break;

		case 3:
			GXIEntityDescriptor desc = getEntityDescriptor(element.getGuid());
			schema = GXFlowSchemaUtil.createSchemaForScreen(desc, prefix, isTarget);
			break;
			
		case 8:
			schema = GXElementsUtil.buildProgramSchema((RPC_Element)element, prefix, isTarget);
			break;
		case 9:
			schema = GXElementsUtil.buildProcedureSchema((Procedure_Element)element, prefix, isTarget, fetchAppl().getAllBusinessEntitiesTable(false));
			break;
		case 14:
			schema = GXBusinessEntitySchemaUtil.instance().createSchemaForBusinessLogic((BusinessEntity_Element)element, prefix, fetchAppl().getAllBusinessEntitiesTable(false), nodeName);
			break;
		}
		return schema;
	}

    /**
     * Opens a transaction on the application resources under the current design-time user. The
     * callers here pair each start with endTransaction in a finally and call rollbackTransaction
     * on failure. Mass-update mode is used for replace, synchronize and delete, and normal mode
     * for single updates, copies, moves, conversions and screen images.
     */
    public void startTransaction(boolean isMassUpdate) throws GXDBManagerException {
        fetchAppl().getAppResources().startTransaction(getCurrentUser(), isMassUpdate);
    }

    /**
     * Used by checkRepository, which only reads.
     */
    public void startReadTransaction() throws GXDBManagerException {
        fetchAppl().getAppResources().startReadTransaction();
    }

    public void endTransaction(){
        fetchAppl().getAppResources().endTransaction();
    }
    
    public void rollbackTransaction() {
        fetchAppl().getAppResources().rollbackTransaction();
    }

	/**
	 * An unavailable repository is refused. If createEmptyDB had to create a new file database,
	 * that fresh copy is reloaded and success is reported without further synchronizing. Otherwise
	 * the DB and product versions are read before synchronizeDatabase runs and passed to
	 * synchronizeEntities afterwards. A failed synchronization logs its report and throws. On
	 * success the application is reloaded and the entity task report is appended to the database
	 * report.
	 */
	@Override
	public GXSyncRepositoryData synchronizeRepository() throws GXDesignTimeException {
		if (fetchAppl().getStateManager().getRepositoryState() == GXApplicationStateManager.GXRepositoryState.NOT_AVAILABLE) {
		    throw new GXRepositorySyncFailedException("Synchronization cannot be performed. The repository is not available.", null);
		}
		boolean isNew = createEmptyDB();
		if (isNew) {
		    String msg = "Repository created successfully";
			GXSyncRepositoryData syncData = new GXSyncRepositoryData(true, msg);
			reload();
			return syncData;
		}
		try {
	    	startTransaction(true);
	        float dbVersion = fetchAppl().getAppResources().getDbVesion();
	        GXVersion version = new GXVersion(fetchAppl().getAppResources().getProductVesion());
		    DBSynchronization_Element result = fetchAppl().getAppResources().synchronizeDatabase();
			if (!result.getSynchronized()) {
		        GXLog.error(this, result.getReport());
		        throw new GXRepositorySyncFailedException(MessageFormat.format("Repository of application {0} was NOT synchronized.\nSee log for synchronization report.", getName()), null);
		    }
			// reload runs while the synchronization transaction is still open, so the entity tasks
			// below run against the reloaded application.
			reload();
			String entitiesReport = synchronizeEntities(dbVersion, version);
			result.setReport(result.getReport() + GXStringConsts.NEW_LINE + entitiesReport);
			GXNoticeLogger.log(MessageFormat.format("**** Repository of application {0} was successfully synchronized ****", getName()));
			return new GXSyncRepositoryData(result.getSynchronized(), result.getReport());
		}
		catch (GXDesignTimeException e) {
			rollbackTransaction();
			throw e;
		}
		catch (Throwable e) {
		    rollbackTransaction();
			GXLog.exception(this, e, "The synchronization process of application " + fetchAppl().getName() + " failed.");
			throw new GXRepositorySyncFailedException(e.getMessage(), e);
		}
		finally {
		    endTransaction();
		}
	}

    /**
     * Runs a fixed list of tasks in order, each only when shouldExecute accepts the DB and product
     * version, and appends their non-null reports after two leading line breaks. Some tasks take
     * the current path list or the application at construction, before any task runs. Callers test
     * the result with a trimmed emptiness check, under which a report of only the leading line
     * breaks counts as empty.
     */
    private String synchronizeEntities(float dbVersion, GXVersion version) throws GXDesignTimeException {
        GXIEntitiesSynchronizationTask[] tasks = new GXIEntitiesSynchronizationTask[] {
                new GXSynchronizeFlowIOGuids(),
                new GXOldPathRTLStepDefaultValueSynchronizationTask(fetchAppl().getAppResources().getPaths().getPath_List()),
                new GXTableEntitiesSynchronizationTask(fetchAppl()),
                new GXCleanupAllUnusedFlowObjectsSynchronizeTask(),
                new GXExecuteProcedureSchmaIdSynchronizationTask()};
        StringBuffer report = new StringBuffer(GXStringConsts.NEW_LINE + GXStringConsts.NEW_LINE);
        for(GXIEntitiesSynchronizationTask task : tasks) {
            if (task.shouldExecute(dbVersion, version)) {
                String taskReport = task.execute(this);
                if (taskReport != null) {
                    report.append(taskReport);
                }
            }
        }
        return report.toString();
    }
    
    /**
     * Returns true only when a new database was actually created. GXZ-backed repositories and
     * database types other than INNER and APACHE_DERBY are never created. An existing file or
     * folder is left untouched and reported as false.
     */
    public boolean createEmptyDB() throws GXDesignTimeException {
    	if (getConfiguration().getRepositoryConfig().isUseGXZAsRepository()) {
    		return false;
    	}
	    GXAbstractDBConfiguration.GXDBType dbType = getConfiguration().getRepositoryConfig().getDb().getDBType();
        switch (dbType) {
            case INNER:
                return createEmptyInnerDB();
            case APACHE_DERBY:
                return createEmptyDerby();
            default:
                return false; // Don't auto create if the type of DB is not based on a file
        }
    }

    /**
     * mkdirs returns false both when it fails and when the folder already exists, so the exists
     * check tells the two apart. Only a folder that is still missing throws.
     */
    private void createDirectory(File parentFile) throws GXDesignTimeException {
        boolean isFolderCreated = parentFile.mkdirs();
        if (!isFolderCreated && !parentFile.exists()) {
            throw new GXDesignTimeException("The folder " + parentFile.getAbsolutePath() + " cannot be created", null);
        }
    }

    /**
     * Separators in the configured file name are fixed before it is resolved and seeded from the
     * H2 template.
     */
    private boolean createEmptyInnerDB() throws GXDesignTimeException {
        GXInnerDBConfiguration fileModel = (GXInnerDBConfiguration) getConfiguration().getRepositoryConfig().getDb();
        String fileName = GXFileUtil.fixFilenameSeperators(fileModel.getFileName());
        return createDBFromResource(fileName, EMPTY_H2_RESOURCE);
    }
	
    /**
     * Relative file names resolve under the server home directory. An existing target returns
     * false without being touched. Otherwise the parent folders are created and the classpath
     * template is copied to the target, and any copy failure is reported as being unable to create
     * the repository.
     */
    private boolean createDBFromResource(String fileName, String emptyDBResource) throws GXDesignTimeException {
        File destDB = new File(fileName);
        if (!destDB.isAbsolute()) {
            destDB = new File(GXServerContext.instance().getServerHomeDirectory(), fileName);
        }
        if (destDB.exists()) {
            return false;
        }
        createDirectory(destDB.getParentFile());
        try {
            GXFileUtil.copyFile(this.getClass(), emptyDBResource, destDB.getAbsolutePath(), null);
            return true;
        } catch (Exception ex) {
        	String msg = "Unable to create repository";
            throw new GXDesignTimeException(msg, ex);
        }
	}
    
    /**
     * Derby repositories are folders, and the configured path, relative ones taken under the
     * server home, must not exist yet. The zipped template is copied beside it with ".zip"
     * appended, unzipped, and then the zip is deleted. For example, the path db/derby yields
     * home/db/derby.zip before unpacking. Failures include the cause's message in the exception
     * text.
     */
    private boolean createEmptyDerby() throws GXDesignTimeException {
	    GXFolderBasedDBConfiguration fileModel = (GXFolderBasedDBConfiguration) getConfiguration().getRepositoryConfig().getDb();
	    File destFolder = new File(fileModel.getPath());
	    if (!destFolder.isAbsolute()) {
	        destFolder = new File(GXServerContext.instance().getServerHomeDirectory(), fileModel.getPath());
	    }
	    if (destFolder.exists()) {
	        return false;
	    }
	    createDirectory(destFolder.getParentFile());
	    try {
	        String zipFileName = destFolder.getAbsolutePath() + ".zip";
	        GXFileUtil.copyFile(this.getClass(), EMPTY_DERBY_ZIPPED_RESOURCE, zipFileName, null);
	        GXZipUtil.unzip(zipFileName);
	        GXFileUtil.deleteFile(zipFileName);
	        return true;
	    } catch (Exception ex) {
	        String msg = "Unable to create Derby repository";
            throw new GXDesignTimeException(msg + "-" + ex.getMessage(), ex);
	    }
	} 

	/**
	 * Runs the resources' database check in a read transaction and returns its synchronized flag
	 * and report without synchronizing anything.
	 */
	@Override
	public GXSyncRepositoryData checkRepository() throws GXDesignTimeException {
	    try {
			startReadTransaction();
	        DBSynchronization_Element result = fetchAppl().getAppResources().checkDatabase();
	        return new GXSyncRepositoryData(result.getSynchronized(), result.getReport());
	    } catch (GXDBManagerException ex) {
	    	rollbackTransaction();
	        GXLog.error(this, "The repository check process of application " + fetchAppl().getName() + " failed.");
	        throw new GXDesignTimeException(ex.getMessage(), ex);
	    }
	    finally {
	    	endTransaction();
	    }
	}
	
	@Override
    public <T extends GXIEntity> T createEntity(T entity) throws GXDesignTimeException {
		return (T) updateEntity(entity, true);
	}

	@Override
	public List<GXIReference> findReferingEntities(GXIDescriptor descriptor) throws GXDesignTimeException, GXDataRetrievalException {
		Set<GXEntityByGuidReference<GXIEntity>> refs = getServerContext().getReferenceLookup().getReferringEntities(descriptor);
		List<GXIReference> reply = new ArrayList<GXIReference>();
		reply.addAll(refs);
		return reply; 
	}

	@Override
    public List<GXIEntityDescriptor> copy(List<GXIEntityDescriptor> entitiesDescriptors, GXIEntityDescriptor target) throws GXDesignTimeException{
		return copyOrMove(entitiesDescriptors, target, true);
	}
	
	@Override
    public List<GXIEntityDescriptor> move(List<GXIEntityDescriptor> entitiesDescriptors, GXIEntityDescriptor target) throws GXDesignTimeException{
		return copyOrMove(entitiesDescriptors, target, false);
	}
	
	/**
	 * The root folder can be neither copied nor moved. The selection is widened with each item's
	 * private entities, found recursively, and then checked so that the target is neither one of
	 * the items nor inside a selected folder. The resource copies or moves the items into the
	 * target folder in one transaction, and the returned elements become descriptors. A move also
	 * records the current user. Any failure rolls back and surfaces as
	 * GXCopyEntitiesFailedException.
	 */
	private List<GXIEntityDescriptor> copyOrMove(List<GXIEntityDescriptor> entitiesDescriptors,
												 GXIEntityDescriptor target,
												 boolean isCopy) throws GXDesignTimeException {
		String str;
		if (isCopy) {
			str = "copy";
		}
		else {
			str = "move";
		}
		List<GXIEntityDescriptor> allDescriptors = new ArrayList<GXIEntityDescriptor>();
    	for (GXIEntityDescriptor descriptor : entitiesDescriptors) {
    		if(descriptor.getApplication().getRoot().equals(descriptor)){
    			throw new GXDesignTimeException("Impossible to " + str + " root folder", null);
    		}
    		allDescriptors.addAll(GXEntityUtil.findPrivateEntitiesRecursively(descriptor));
    	}
    	allDescriptors.addAll(entitiesDescriptors);
    	if(!validateAction(allDescriptors, target)){
    		throw new GXDesignTimeException("Impossible to " + str + " folder to its sub folder", null);
    	}
    	Folders_Element newFolders = new Folders_Element();
    	FolderItems_Element newEntities = new FolderItems_Element();
    	FolderItems_Element items = GXDescriptorBridge.toFolderItems(allDescriptors, fetchAppl().getAppResources());
    	List<GXIEntityDescriptor> list = null;
    	try {
    		startTransaction(false);
    		int folderId = fetchAppl().getAppResources().getElementByGuid(target.getGuid()).getId();
    		List<GXIMainLogicElement> elementsList;
    		if (isCopy) {
    			elementsList = fetchAppl().getAppResources().copyFolderItems(folderId, items, newFolders, newEntities);
    		}
    		else {
    			elementsList = fetchAppl().getAppResources().moveFolderItems(getCurrentUser(), folderId, items, newFolders, newEntities);
    		}
    		GXIMainLogicElement[] elementsArray = new GXIMainLogicElement[elementsList.size()];
    		elementsArray = elementsList.toArray(elementsArray);
    		list = GXDescriptorBridge.toDescriptorList(elementsArray, this);
		} catch (Throwable e) {
			rollbackTransaction();
			throw new GXCopyEntitiesFailedException(e.getMessage(), e);
		}
    	finally{
    		endTransaction();
    	}
    	
        return list;
	}

	/**
	 * Deletes the given items from one folder, identified by the folder's element id, in its own
	 * mass-update transaction. A referenced-entity refusal from the resource becomes
	 * GXDeleteReferencedEntityException carrying the folder, and DB errors become
	 * GXDesignTimeException. Both cases roll back before being rethrown.
	 */
	private void deleteEntityByFolder(GXIEntityDescriptor folder, List<GXIEntityDescriptor> entities) 
	            throws GXDeleteReferencedEntityException, GXDesignTimeException {
		int folderId = fetchAppl().getAppResources().getElementByGuid(folder.getGuid()).getId();
	    try {
    		try {
				startTransaction(true);
				fetchAppl().getAppResources().deleteFolderItems(
						getCurrentUser(),
						folderId, 
						GXDescriptorBridge.toFolderItems(entities, fetchAppl().getAppResources()));
			} catch (GXCantDeleteReferencedEntityException ex) {
				throw new GXDeleteReferencedEntityException(ex.getMessage(), ex, folder);
		    } catch (GXDBManagerException ex) {
		    	throw new GXDesignTimeException(ex.getMessage(), ex);
		    }
    	}
	    catch (Throwable e) {
	    	rollbackTransaction();
	    	if (e instanceof GXDesignTimeException) {
	    		throw (GXDesignTimeException)e;
	    	}
	    	else if (e instanceof RuntimeException) {
	    		throw (RuntimeException)e;
	    	}
	    }
    	finally{
    		endTransaction();
    	}
	}

	/**
	 * Expands the selection first: each descriptor brings its private entities and, for folders,
	 * every descendant not already selected. Inside one transaction the exception-path and
	 * reference checks run over the whole expanded set. The items are then grouped by parent
	 * folder and deleted folder by folder, deepest first. Each folder delete opens its own
	 * transaction inside this one, and any failure rolls back.
	 */
	@Override
    public void deleteEntities(List<GXIEntityDescriptor> entitiesDescriptors) throws GXDesignTimeException, GXDataRetrievalException, GXDeleteReferencedEntityException {
	    List<GXIEntityDescriptor> entitiesForDelete = new ArrayList<GXIEntityDescriptor>();
	    for (GXIEntityDescriptor descriptor : entitiesDescriptors) {
	        entitiesForDelete.addAll(findEntitiesForDelete(descriptor, entitiesDescriptors));
	    }
	    try {
	    	startTransaction(true);
	    	checkBeforeDelete(entitiesForDelete);
		    Map<GXIEntityDescriptor, List<GXIEntityDescriptor>> foldersMap  = 
		    		new HashMap<GXIEntityDescriptor, List<GXIEntityDescriptor>>();
		    for (GXIEntityDescriptor descriptor : entitiesForDelete) {
                GXIEntityDescriptor folder = descriptor.getParent();
                if (foldersMap.containsKey(folder)) {
                    foldersMap.get(folder).add(descriptor);
                }
                else {
                    List<GXIEntityDescriptor> list = new ArrayList<GXIEntityDescriptor>();
                    list.add(descriptor);
                    foldersMap.put(folder, list);
                }
            }
		    
		    ArrayList<GXIEntityDescriptor> folders = new ArrayList<GXIEntityDescriptor>(foldersMap.keySet());
		    Collections.sort(folders, new Comparator<GXIEntityDescriptor>() {
                @Override
                public int compare(GXIEntityDescriptor o1, GXIEntityDescriptor o2) {
                    // Sorts by descending full-name length, so a folder such as /A/B (4
                    // characters) is processed before /A (2 characters). Folders of equal length
                    // stay in the map's iteration order.
                    return o2.getFullName().length() - o1.getFullName().length();
                }
            });
		    
            for (GXIEntityDescriptor parent : folders) {
                deleteEntityByFolder(parent, foldersMap.get(parent));
            }
	    }
		catch (Throwable e) {
	    	rollbackTransaction();
	    	if (e instanceof GXDesignTimeException) {
	    		throw (GXDesignTimeException)e;
	    	}
	    	else if (e instanceof GXDataRetrievalException) {
	    		throw (GXDataRetrievalException)e;
	    	}
	    	else if (e instanceof GXDeleteReferencedEntityException) {
	    		throw (GXDeleteReferencedEntityException)e;
	    	}
	    	else if (e instanceof RuntimeException) {
	    		throw (RuntimeException)e;
	    	}
	    }
	    finally {
	    	endTransaction();
	    }
    }

    /**
     * Returns the descriptor and its private entities. For a folder it also adds every child not
     * in the caller's selection, together with that child's own expansion. Children that are
     * already selected are skipped because the loop in deleteEntities expands them itself.
     */
    private Collection<GXIEntityDescriptor> findEntitiesForDelete(GXIEntityDescriptor descriptor, List<GXIEntityDescriptor> entitiesDescriptors) throws GXDesignTimeException {
	    Collection<GXIEntityDescriptor> items = new ArrayList<GXIEntityDescriptor>();
        items.add(descriptor);
        items.addAll(GXEntityUtil.findPrivateEntitiesRecursively(descriptor));
        if (descriptor.getEntityType() instanceof GXFolderType) { 
            List<GXIEntityDescriptor> children = getEntities(descriptor);
            for (GXIEntityDescriptor child : children) {
                if (!entitiesDescriptors.contains(child)) {
                    items.add(child);
                    items.addAll(findEntitiesForDelete(child, entitiesDescriptors));
                }
            }
        }
        return items;
    }
    
    /**
     * The design-time user that stamps creators and modifiers and opens transactions.
     */
    private String getCurrentUser() {
		return GXServerResources.getCurrentDesignTimeUser();
	}

	/**
	 * Screen core elements from the common core set are looked up first. Otherwise the application
	 * element's id is returned, or 0 for an unknown GUID.
	 */
	@Override
	public int getElementId(String guid) {
		Core_Element core = GXCommonCoreEntities.getScreenCoreByGuid(guid);
		if (core != null) {
			return core.getId();
		}
		GXIMainLogicElement element = fetchAppl().getAppResources().getElementByGuid(guid);
		return (element == null) ? 0 : element.getId();
	}

	/**
	 * Ids of zero or below belong to the common core screen elements and are resolved there.
	 * Positive ids are looked up by id and type in the application resources. Returns null when
	 * nothing matches.
	 */
	@Override
	public String getElementGuid(int id, int type) {
		if (id <= 0) {
			Core_Element core = GXCommonCoreEntities.getScreenCoreById(id);
			return (core == null) ? null : core.getGuid();
		}
		GXIMainLogicElement element = fetchAppl().getAppResources().getElement(id, type);
		return (element == null) ? null : element.getGuid();
	}
	
	/**
	 * An unchanged name returns the descriptor as it is. Otherwise the new name is set on the
	 * fetched entity's descriptor and the entity is saved through updateEntity, so the revision,
	 * license and reference checks all apply. The returned descriptor is the one read back.
	 */
	@Override
    public GXIEntityDescriptor renameEntity(String newName,	GXIEntityDescriptor descriptor) throws GXDesignTimeException,GXDataRetrievalException {
		if (newName.equals(descriptor.getName())) {
			return descriptor;
		}
		GXIEntity entity = descriptor.fetchEntity();
		((GXEntityDescriptor) entity.getDescriptor()).setName(newName);
		GXIEntity updatedEntity = updateEntity(entity);
		return updatedEntity.getDescriptor();
	}

	/**
	 * Returns false when the target is one of the entries or lies anywhere below a folder among
	 * them, since that would place a folder inside itself.
	 */
	private boolean validateAction(List<GXIEntityDescriptor> entitiesDescriptors, GXIEntityDescriptor target)
			throws GXDesignTimeException, GXDataRetrievalException {
		for (GXIEntityDescriptor temp : entitiesDescriptors) {
			if (temp.equals(target)) {
				return false;
			} else if (temp.getEntityType().equals(GXFolderType.instance())) {
				// Recurses into each folder; a match anywhere in its subtree rejects the action,
				// and the remaining entries in the list are still compared with the target.
				if (!validateAction(((GXIFolderEntity) temp.fetchEntity()).getEntities(), target)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public GXExportResponse exportApplication(GXExportApplicationRequest request) throws GXDesignTimeException {
	    GXExportHandler handler = new GXExportHandler(this, fetchAppl());
	    return handler.exportApplication(request);
	}
	
	@Override
	public GXExportResponse exportEntities(GXExportEntitiesRequest request) throws GXExportException {
	    GXExportHandler handler = new GXExportHandler(this, fetchAppl());
        return handler.exportEntities(request);
	}

	@Override
	public GXImportEntitiesResponse importEntities(GXImportRequest request, Long progressBarId) throws GXDesignTimeException, GXDataRetrievalException {
	    if (isReadOnly()) { // check before backup to avoid deletion of backup
	        throw new GXDesignTimeException("Application is read-only, and can't import entities", null);
	    }
	    GXImportEntitiesTask importTask = new GXImportEntitiesTask(progressBarId, request, fetchAppl());
        importTask.run();
        return importTask.getResponse();
    }
	
	@Override
    public String[] getDbOutputParameters(String guid, String statement) {
		GXFlowDBObject dbObj = fetchAppl().getAppResources().getRuntimeResource().getDataBaseEntity(guid);
		if (dbObj != null) {
          try {
	          return dbObj.getSelectMetadata(statement);
          } catch (Exception ex) {
	          ex.printStackTrace();
	          return null;
          }
		}
		return null;
	}

	/**
	 * Absolute folder named after the application under the server's applications directory.
	 * importOldGXZRepositoryToNewDB looks for GXZ files in its db subfolder.
	 */
	public String getHomeDirectory() {
	    return new File(GXServerContext.instance().getApplicationsDirectory(), getName()).getAbsolutePath();
	}
	
    @Override
    public String[] getReplayFiles() {
        String recordsDirPath = GXConsts.TRACE_FILES_DEFAULT_PATH.replace("<application-name>", getName());
        File recordsDir = new File(GXServerContext.instance().getServerHomeDirectory(), recordsDirPath);
        if (!recordsDir.exists()) {
            return new String[] {};
        }
        File[] allFiles = recordsDir.listFiles();
        List<String> validFiles = new ArrayList<String>();
        for (File file : allFiles) {
            if (file.isFile() && (file.getName().toLowerCase().endsWith("gct") || file.getName().toLowerCase().endsWith("gct.zip") 
                    || file.getName().toLowerCase().endsWith("gctx.zip")  || file.getName().toLowerCase().endsWith("gctx"))) {
                validFiles.add(file.getName());
            }
        }
        String[] arr = new String[validFiles.size()];
        Collections.sort(validFiles);
        return validFiles.toArray(arr);
    }

    @Override
    public GXGenerateProcedureClientResponse generateBinaryClient(GXGenerateRequest request) throws GXDesignTimeException,
            GXDataRetrievalException {
    	String guid = request.getGuid();
    	GXProcedureGroupEntity procedureGroupEntity = (GXProcedureGroupEntity)getEntity(guid);
    	GXProcedureGroupBridge bridge = new GXProcedureGroupBridge(this);
    	ProcedureGroup_Element element = bridge.toElement(procedureGroupEntity);
    	GXProcedureGroup procedureGroup = fetchAppl().getAppResources().getRuntimeResource().getProcedureGroupEntity(element);
    	GXGenerateProcedureClientResponse response = new GXGenerateProcedureClientResponse();
    	GXAbstractCodeGenerator codeGenerator = new GXJavaCodeGenerator(procedureGroup);
    	String serverAddress = null;
		try {
			serverAddress = GXJavaNetworkingUtil.getLocalHostName()+":"+GXConfigManagerV2.instance().getServer().getServerNonSecuredPort();
		} catch (NumberFormatException ex) {
            GXLog.exception(this, ex, ex.getMessage());
            return null;
		} catch (UnknownHostException ex) {
            GXLog.exception(this, ex, ex.getMessage());
            return null;
		}
    	String code = codeGenerator.getProcedureClientCode(serverAddress, getName(), GXStringUtil.removeFirstSlashFromString(procedureGroup.getAbsolutePath()));
    	response.setData(code);
    	return response;
    }

    @Override
    public GXGenerateProcedureJSPPageResponse generateProcedureJSPPage(GXGenerateRequest request) throws GXDesignTimeException,
            GXDataRetrievalException {
        String guid = request.getGuid();
        return GXGenerator.generateProcedure(fetchAppl(), guid);
    }
    
    @Override
    public GXGenerateScreenPageResponse generateScreenPage(GXGenerateScreenPageRequest request) throws GXDesignTimeException,
            GXDataRetrievalException {
    	String guid = request.getGuid();
    	GXGetScreenRequest req = new GXGetScreenRequest();
        req.addVariable("com.norsaro.applinx.screen.window.enabled" , "true");
        req.addVariable("com.norsaro.applinx.apply.transformations" , String.valueOf(request.isGenerateTransformations()));
        GXRuntimeScreen runtimeScreen = getOfflineScreen(guid, request.isGenerateTransformations() ,req);
        if (runtimeScreen == null) {
            throw new GXDesignTimeException("Can't generate a screen without screen image", null);
        }
        return GXGenerator.generateScreen(new GXClientScreen(runtimeScreen), request);
    }
    
    @Override
    public void deleteReplayFile(String replayFile) throws GXDesignTimeException, GXDataRetrievalException {
        String defaultDir = GXConsts.TRACE_FILES_DEFAULT_PATH.replace("<application-name>", getName());
        String gctPath = GXFilePathsUtil.resolveFilePath(GXSystem.getProperty("com.norsaro.gxhome"), replayFile, defaultDir, false);
        File gctFile = new File(gctPath);
        String plainName = new File(replayFile).getName();
        File traceDir = new File(GXFilePathsUtil.resolveFilePath(GXSystem.getProperty("com.norsaro.gxhome"), plainName, defaultDir, false)).getParentFile();
        try {
            if (traceDir == null || !isInsideDirectory(gctFile, traceDir)) {
                throw new GXDesignTimeException("The file " + replayFile + " is not a trace file of application " + getName(), null);
            }
        } catch (IOException ex) {
            throw new GXDesignTimeException(ex.getMessage(), ex);
        }
        if (!gctFile.exists()) {
            GXLog.warning(GXRequestHandlerWorkbench.class, "Deleting the file " + gctPath + " failed, because it doesnt exists.");
        }
        else {
            GXFileUtil.deleteFile(gctFile);
        }
    }

    /**
     * Canonical paths resolve ".." segments and links before the prefix test. Appending the
     * separator stops a sibling with a longer name from matching, so directory /t/app does not
     * accept /t/app2/x.gct. The directory itself does not count as inside itself.
     */
    private static boolean isInsideDirectory(File file, File dir) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    @Override
    public boolean isReadOnly() {
        return !isEditable();
    }
    
    @Override
    public Object performDeployment(GXDeploymentOperationRequestData.Operation operation, GXIEntityDescriptor procedureGroup) throws GXDesignTimeException {
        try {
            GXServerWSDeploymentHandler handler = GXServerWSDeploymentHandler.getInstance();
            if (handler == null) {
                throw new GXDesignTimeException("Could not perform deployment - deployment handler is not available", null, 10006);
            }
            return GXServerWSDeploymentHandler.getInstance().getApplicationDeploymentHandler(fetchAppl()).perfromDeployment(operation, procedureGroup.getGuid());
        } catch (GXDeploymentException ex) {
            throw new GXDesignTimeException(ex);
        }      
    }

	@Override
	public String createGuid() {
		return new GXGuidGen().toString();
	}
	
	/**
	 * Dry run of the conversion that convertPathToPathProcedure performs. The path and the
	 * optional wrapper go through the same converter, this method writes nothing to the resources
	 * itself, and the converter's collected warnings are returned.
	 */
	@SuppressWarnings("deprecation")
    @Override
	public String convertPathToPathProcedureCheckWarnings(GXIEntityDescriptor pathDesc, GXIEntityDescriptor pathWrapper) {
		GXLog.info(this, "ready to start conversion check on " + pathDesc.toString());
		Path_Element path = (Path_Element) fetchAppl().getAppResources().getElementByGuid(pathDesc.getGuid());
		GXPathConverterV2 conv = new GXPathConverterV2(fetchAppl().getAppResources(), this);
		Procedure_Element pathWrapperElement = null;
    	if (pathWrapper != null) {
    		pathWrapperElement = (Procedure_Element) fetchAppl().getAppResources().getElementByGuid(pathWrapper.getGuid());
    	}
    	Procedure_Element convertedPath = conv.convertPath(path, pathWrapperElement);
    	conv.convertPathWrapper(pathWrapperElement, convertedPath);
    	return conv.getWarnings();
	}
	
    /**
     * Replaces an old path, and optionally its wrapper, with a converted path procedure over two
     * transactions. Before any write, the references to the path and the wrapper are captured,
     * because the first transaction deletes both originals and inserts backup copies. The second
     * transaction inserts the converted procedure and wrapper and repoints referring tables and
     * old wrappers. It then refreshes caches, rewrites the flow mappings of entities that executed
     * the old path or wrapper, and notifies listeners. Returns descriptors for the new procedure
     * and, when given, for the wrapper's GUID.
     */
    @SuppressWarnings("deprecation")
    @Override
	public List<GXIEntityDescriptor> convertPathToPathProcedure(GXIEntityDescriptor pathDesc, String name, GXIEntityDescriptor pathWrapper) throws GXDesignTimeException, GXDataRetrievalException {
		GXLog.info(this, "ready to start converting " + pathDesc.toString());
		GXPathConverterV2 conv = new GXPathConverterV2(fetchAppl().getAppResources(), this);
		Path_Element path = (Path_Element) fetchAppl().getAppResources().getElementByGuid(pathDesc.getGuid());
		Procedure_Element pathWrapperElement = null;
		Set<GXEntityByGuidReference<GXIEntity>> wrapperReferringEntities = new HashSet<GXEntityByGuidReference<GXIEntity>>();
    	if (pathWrapper != null) {
    		pathWrapperElement = (Procedure_Element) fetchAppl().getAppResources().getElementByGuid(pathWrapper.getGuid());
    		wrapperReferringEntities = getServerContext().getReferenceLookup().getReferringEntities(getEntityDescriptor(pathWrapperElement.getGuid()));
    	}
    	Procedure_Element proc = conv.convertPath(path, pathWrapperElement);
    	proc.setName(name);
    	Procedure_Element convertPathWrapper = conv.convertPathWrapper(pathWrapperElement, proc);
    	// save old references
    	List<? extends GXIReference> oldPathRefs = findReferingEntities(pathDesc); // this includes all entities that use this procedure
        Set<GXEntityByGuidReference<GXIEntity>> referringEntities = getServerContext().getReferenceLookup().getReferringEntities(getEntityDescriptor(path.getGuid()));

        
    	Path_Element backPath = null;
    	try {
    		startTransaction(false);
    		fetchAppl().getAppResources().deleteElement(path, false);
    		backPath = conv.createBackupOldPath(path);
    		fetchAppl().getAppResources().insertElement(backPath);
    		if (pathWrapperElement != null) {
        		fetchAppl().getAppResources().deleteElement(pathWrapperElement, false);
        		Procedure_Element backWrapper = conv.createBackupWrapper(pathWrapperElement, backPath);
            	fetchAppl().getAppResources().insertElement(backWrapper);
        	}
    	}
    	catch (GXDBManagerException e) {
    		GXLog.exception(this, e, "Path convert failed");
    		rollbackTransaction();
    		throw new GXDesignTimeException("Failed to convert path to flow: " + e.getMessage(), e);
    	}
    	finally {
    	    endTransaction();
    	    GXLog.debug(this, "*** finished, after commit");
    	}

    	
    	// This transaction is separate from the first one: the deletions and backups have already
    	// been ended by the earlier finally before this one starts.
    	try {
    		startTransaction(false);
    		GXLog.debug(this, "*** before insert flow path");
    		fetchAppl().getAppResources().insertElement(proc);
        	if (convertPathWrapper != null) {
            	fetchAppl().getAppResources().insertElement(convertPathWrapper);
        	}
        	// update to proc all references of path
        	FolderItems_Element items = fetchAppl().getAppResources().getReferringElements(proc); 
    		//fixed ref for all except wrapper, which is done separately due to a(Missing Entity) reference on it
    		for (GXEntityByGuidReference<GXIEntity> e : referringEntities) {
    			GXIEntityDescriptor descriptor = e.getTarget();
    			if (descriptor.getEntityType() == GXPathBasedTableType.instance()) {
    				// fix the refering path based table
                    HostTable_Element pathBasedTable = (HostTable_Element) fetchAppl().getAppResources().getElementByGuid(e.getGuid());
                    // Tables that invoked the old path now invoke the new procedure by its id and
                    // type.
                    pathBasedTable.setInvokedObjectId(proc.getId());
                    pathBasedTable.setInvokedObjectType(proc.getType());
                    fetchAppl().getAppResources().updateElement(pathBasedTable);
    			} else if (descriptor.getEntityType() == GXOldPathWrapperProcedureType.instance()) {
    				// fix the refering path wrapper
                    Procedure_Element referingPathWrapperElement = (Procedure_Element) fetchAppl().getAppResources().getElementByGuid(e.getGuid());
                    // Wrappers that still referred to the old path now point at the backup path's
                    // core element.
                    referingPathWrapperElement.setInvokedObjectCore(backPath.getCoreElement());
                    fetchAppl().getAppResources().updateElement(referingPathWrapperElement);
    			}
    		}
    		FolderItems_Element procInfo = new FolderItems_Element();
    		procInfo.addInfo(proc.getInfo());
    		fetchAppl().getAppResources().reloadSpecificItems(items); // cache in applicaiton resources should be updated
    				
    		fetchAppl().getAppResources().getRuntimeResource().clearFromCache(Core_Element.ATT_Type_PROCEDURE, proc.getGuid()); // must clear from cache to force reload
    		if (convertPathWrapper != null) {
    			fetchAppl().getAppResources().getRuntimeResource().clearFromCache(Core_Element.ATT_Type_PROCEDURE, convertPathWrapper.getGuid()); // must clear from cache to force reload
    		}
    		List<GXEntityChangeEvent> entitiesChanged = new LinkedList<GXEntityChangeEvent>();
    		for (GXIReference ref : oldPathRefs) { // these references include the wrapper, though no need to update it.
    			if (ref instanceof GXIEntityReference) {
    				GXIEntityDescriptor referringOldPath = ((GXIEntityReference)ref).getTarget();
                    updateReferringOldPath(pathDesc, referringOldPath);
                    entitiesChanged.add(new GXEntityChangeEvent(referringOldPath, referringOldPath, Collections.<GXIDescriptor>emptyList()));
    			}
    		}
    		// update the wrapper in procedure group.
    		for (GXEntityByGuidReference<GXIEntity> ref : wrapperReferringEntities) {
    			GXIEntityDescriptor referringEntity = ref.getTarget();
    			updateEntityReferringToPathWrapper(pathWrapper, referringEntity);
    			entitiesChanged.add(new GXEntityChangeEvent(referringEntity, referringEntity, Collections.<GXIDescriptor>emptyList()));
    		}
    		// All the changes collected from both loops reach listeners in one entitiesChanged
    		// call, each event using the same descriptor as old and new with no references to
    		// remove.
    		m_entityListeners.getProxy().entitiesChanged(entitiesChanged);
    		GXLog.debug(this, "*** finished, ready to commit");
    		
    	}
    	catch (GXDBManagerException e) {
    		GXLog.exception(this, e, "Path convert failed");
    		rollbackTransaction();
    		throw new GXDesignTimeException("Failed to convert path to flow: " + e.getMessage(), e);
    	}
    	finally {
    	    endTransaction();
    	    GXLog.debug(this, "*** finished, after commit");
    	}
    	List<GXIEntityDescriptor> list = new LinkedList<GXIEntityDescriptor>();
    	list.add(getEntityDescriptor(proc.getGuid()));
    	if (pathWrapper != null) {
    		list.add(getEntityDescriptor(pathWrapper.getGuid()));
    	}
    	return list;
    }

    /**
     * A procedure group gets the wrapper's descriptor substituted in place, keeping the order of
     * its procedures. A flow or path procedure has each execute-procedure node that calls the
     * wrapper relinked. Input links under the node are rewritten from node id plus schema name to
     * schema id plus node id, so with node "N1" and schema "amount" with id "S7", "N1amount"
     * becomes "S7N1". Output links are rewritten the same way in all mappers and path items. The
     * entity is then saved through updateEntity, and other entity types are left unchanged.
     */
    private void updateEntityReferringToPathWrapper(GXIEntityDescriptor convertedWrapperDesc, GXIEntityDescriptor referringEntity) throws GXDBManagerException, GXDesignTimeException {
		if (referringEntity.getEntityType() == GXProcedureGroupType.instance()) {
			GXProcedureGroupEntity procedureGRP = (GXProcedureGroupEntity)referringEntity.fetchEntity();
			List<GXIEntityDescriptor> procedures = procedureGRP.getProcedures();
			List<GXIEntityDescriptor> newProcedures = new ArrayList<GXIEntityDescriptor>();
			for (GXIEntityDescriptor pro : procedures) {
				if (pro.getGuid().equals(convertedWrapperDesc.getGuid())) {
					newProcedures.add(convertedWrapperDesc);
				}
				else {
					newProcedures.add(pro);
				}
			}
			procedureGRP.setProcedures(newProcedures);
			updateEntity(procedureGRP);
		}
		else if (referringEntity.getEntityType() == GXFlowProcedureType.instance() ||
				referringEntity.getEntityType() == GXPathProcedureType.instance()) {
			GXFlowProcedureEntity procedure = (GXFlowProcedureEntity)referringEntity.fetchEntity();
            GXPathProcedureEntity convertedWrapperEntity = (GXPathProcedureEntity) getEntity(convertedWrapperDesc.getGuid());
			Enumeration<GXFlowObject> elements = procedure.getFlowRoot().getObjectTable().elements();
    		while (elements.hasMoreElements()) {
    			GXFlowObject element = elements.nextElement();
    			if (element instanceof GXExecuteProcedureNode) {
    				GXExecuteProcedureNode execProcNode = (GXExecuteProcedureNode) element;
			        if (convertedWrapperDesc.getGuid().equals(execProcNode.getProcedure().getProcedureGuid())) {
			        	String parentId = execProcNode.getId();
			        	// update input
			        	GXSchemaElement input = convertedWrapperEntity.getFlowRoot().getInput();
			        	if (input.getChildren() != null) {
			        		List<GXSchemaElement> sortedSchemas = input.sortByNameLength();
				        	for (GXSchemaElement schema : sortedSchemas) {
								GXFixLinkOperation operation = new GXFixLinkOperation(parentId + schema.getName(), schema.getId() + parentId);
								execProcNode.getMapper().fixLink(operation, true);
			        		}
			        	}
			        	// update output
			        	GXSchemaElement output = convertedWrapperEntity.getFlowRoot().getOutputSchema();
			        	if (output.getChildren() != null) {
			        		List<GXSchemaElement> sortedSchemas = output.sortByNameLength();
				        	for(GXSchemaElement schema: sortedSchemas) {
				        		String recreatedPreviousSchemaId = parentId + schema.getName();
                                String convertedSchemaId = schema.getId();
                                GXFixLinkOperation operation = new GXFixLinkOperation(recreatedPreviousSchemaId, convertedSchemaId + parentId);
				        		procedure.getFlowRoot().getObjectTable().fixLinkInAllMappers(operation);
				        		procedure.getFlowRoot().getObjectTable().fixPathItems(recreatedPreviousSchemaId, convertedSchemaId + parentId);
				        	}
			        	}
			        }
    			}
    		}
    		updateEntity(procedure);
		}
	}

	/**
	 * For a flow procedure that referred to the old path, each execute-procedure node has the
	 * links to the converted path's input and output schema ids fixed using the node id as parent.
	 * Path items are renamed from the bare schema id to schema id plus node id, for example "S7"
	 * to "S7N1". The procedure is then saved through updateEntity, and entities that are not flow
	 * procedures are ignored.
	 */
	private void updateReferringOldPath(GXIEntityDescriptor path, GXIEntityDescriptor referringOldPath) throws GXDesignTimeException {
        GXIEntity referringOldPathEntity = referringOldPath.fetchEntity();
		if (referringOldPathEntity instanceof GXFlowProcedureEntity) {
			GXFlowProcedureEntity referringProcedure = (GXFlowProcedureEntity)referringOldPathEntity;
			Enumeration<GXFlowObject> elements = referringProcedure.getFlowRoot().getObjectTable().elements();
			GXPathProcedureEntity convertedPathEtity = null;
			try {
				convertedPathEtity = (GXPathProcedureEntity) getEntity(path.getGuid());
			} catch (GXDesignTimeException ex) {
				GXLog.exception(this, ex);
				throw ex;
			}
    		while (elements.hasMoreElements()) {
    			GXFlowObject element = elements.nextElement();
    			if (element instanceof GXExecuteProcedureNode) {
    				String parentId = ((GXExecuteProcedureNode) element).getId();
		        	// update input
		        	GXSchemaElement input = convertedPathEtity.getFlowRoot().getInput();
		        	if (input.getChildren() != null) {
		        		List<GXSchemaElement> sortedSchemas = input.sortByNameLength();
			        	for (GXSchemaElement schema : sortedSchemas) {
		        			((GXExecuteProcedureNode) element).getMapper().fixConvertedPathLinks(schema.getId(), parentId, true);
		        		}
		        	}
		        	// update output
		        	GXSchemaElement output = convertedPathEtity.getFlowRoot().getOutputSchema();
		        	if (output.getChildren() != null) {
		        		List<GXSchemaElement> sortedSchemas = output.sortByNameLength();
			        	for (GXSchemaElement schema: sortedSchemas) {
			        		referringProcedure.getFlowRoot().getObjectTable().fixConvertedPathLinkInAllMappers(schema.getId(), parentId);
			        		referringProcedure.getFlowRoot().getObjectTable().fixPathItems(schema.getId(), schema.getId() + parentId);
			        	}
		        	}
    			}
    		}
    		updateEntity(referringOldPathEntity);
		}
		
	}

    /**
     * Single-descriptor form of deleteEntities, with the same expansion and checks.
     */
    public void deleteEntity(GXIEntityDescriptor ent) throws GXDeleteReferencedEntityException, GXDesignTimeException, GXDataRetrievalException {
        List<GXIEntityDescriptor> ents = new ArrayList<GXIEntityDescriptor>(1);
        ents.add(ent);
        deleteEntities(ents);
    }
	
	@Override
	public void createScreenImage(String sessionId, String screenGUID) throws GXDesignTimeException {
        GXUser user = ((GXUser)((GXServerResources)getServerContext()).getUsersTable().getUser(sessionId));
        if (user != null) {
            ScreenImage_Element screen = user.getScreenImageElement();
            createScreenImage(screen, screenGUID);
        }
	}
	
	/**
	 * Stores the image with the screen's element id as its screen id. Listeners are then notified
	 * with the descriptor found by turning that id back into a GUID with type 3. DB failures roll
	 * back, and endTransaction always runs.
	 */
	public void createScreenImage(ScreenImage_Element screen, String screenGUID) throws GXDesignTimeException {
	    try {
	    	startTransaction(false);
		    screen.setScreenID(String.valueOf(getElementId(screenGUID)));
	        fetchAppl().getAppResources().insertScreenImage(screen);
	        m_entityListeners.getProxy().screenImageChanged(new GXScreenImageChangeEvent(getEntityDescriptor(getElementGuid(Integer.valueOf(screen.getScreenID()), 3))));
	    } catch (GXDBManagerException ex) {
	    	rollbackTransaction();
	        throw new GXDesignTimeException("Could not create screen image for screen \'" + getEntityDescriptor(ex.getMessage()), ex);
	    }
	    finally {
	    	endTransaction();
	    }
	}

	@Override
    public void updateScreenImage(String sessionId, String screenGUID) throws GXDesignTimeException {
        GXUser user = ((GXUser)((GXServerResources)getServerContext()).getUsersTable().getUser(sessionId));
        if (user != null) {
            ScreenImage_Element screen = user.getScreenImageElement();
            screen.setScreenID(String.valueOf(getElementId(screenGUID)));
            updateScreenImage(screen);
        }
	}
	
	/**
	 * Updates the stored image and notifies listeners the same way createScreenImage does, inside
	 * its own transaction.
	 */
	public void updateScreenImage(ScreenImage_Element screen) throws GXDesignTimeException {
	    try {
	    	startTransaction(false);
	        fetchAppl().getAppResources().updateScreenImage(screen);
	        m_entityListeners.getProxy().screenImageChanged(new GXScreenImageChangeEvent(getEntityDescriptor(getElementGuid(Integer.valueOf(screen.getScreenID()), 3))));
	    } catch (GXDBManagerException ex) {
	    	rollbackTransaction();
	        throw new GXDesignTimeException("Could not update screen image for screen \'" + getEntityDescriptor(ex.getMessage()), ex);
	    }
	    finally {
	    	endTransaction();
	    }
	}
	
    @Override
    public GXPermissionType getPermissionType() {
        return GXPermissionType.APPLICATION;
    }

	@Override
	public GXIApplicationContext getApplication() {
		return this; 
	}
	
	@Override
	public List<GXIEntityDescriptor> getAllFolders() throws GXDesignTimeException {
		List<GXIEntityDescriptor> folders = getAllFoldersRecursive((GXIFolderEntity)getRoot().fetchEntity());
		folders.add(getRoot());
		return folders;
	}
	
	private List<GXIEntityDescriptor> getAllFoldersRecursive(GXIFolderEntity folder) throws GXDesignTimeException {
		List<GXIEntityDescriptor> allFolders = new ArrayList<GXIEntityDescriptor>();
		List<GXIEntityDescriptor> entitites = folder.getEntities();
		for (GXIEntityDescriptor entityDescriptor : entitites) {
			if (entityDescriptor.getEntityType().equals(GXFolderType.instance())) {
				allFolders.add(entityDescriptor);
				List<GXIEntityDescriptor> subFolders = getAllFoldersRecursive((GXIFolderEntity)entityDescriptor.fetchEntity());
				allFolders.addAll(subFolders);
			}			
		}
		return allFolders;
	}
	
	@Override
	public GXIDescriptor getDescriptor(String guid) {
	    GXIDescriptor desc = getEntityDescriptor(guid);
	    if (desc == null) {
	        desc = new GXDescriptor(guid, this);
	    }
	    return desc;
	}
	
	/**
	 * Blocks updates that would remove something other entities point at. Screens check themselves
	 * against their old form. Session data may not drop an attribute that any entity refers to.
	 * Flow procedures compare input and output attributes, and business activities compare local
	 * and user-defined attributes, through checkReferredAttributesAreNotRemoved. Other types pass
	 * unchecked.
	 */
	private void checkReferencesBeforeUpdate(GXIEntity newEntity, GXIEntity oldEntity) throws GXDesignTimeException {
		GXIEntityType type = newEntity.getDescriptor().getEntityType();
		if (type instanceof GXScreenType) {
			GXAbstractScreenEntity newScreen = (GXAbstractScreenEntity)newEntity;
	        newScreen.checkReferencesBeforeUpdate((GXAbstractScreenEntity)oldEntity);
		}
		else if (type instanceof GXSessionDataType) {
			List<GXAttribute> oldSessionDataAttributes = ((GXDataStructureEntity)oldEntity).getAttributes();
			List<GXAttribute> newSessionDataAttributes = ((GXDataStructureEntity)newEntity).getAttributes();
			List<String> newSessionDataAttributeGuids = getAttributeGuids(newSessionDataAttributes);
			for (GXAttribute oldAttribute : oldSessionDataAttributes) {
				// Attributes are matched by GUID, so renaming an attribute keeps its references
				// while deleting it or recreating it under a new GUID counts as removal.
				if (!newSessionDataAttributeGuids.contains(oldAttribute.getGuid())) {
					GXSessionDataAttributeDescriptor attributeDescriptor = 
							new GXSessionDataAttributeDescriptor(getApplication(), oldAttribute.getGuid());
					if (!getServerContext().getReferenceLookup().
                            getReferringEntities(attributeDescriptor).isEmpty()) {
					    StringBuffer msg = new StringBuffer();
					    msg.append("It is not possible to save the SessionData as other entities refer to the ");
                        msg.append(oldAttribute.getName());
                        msg.append(" attribute which you edited. " +
                        		"Either remove the references to this attribute or revert to the previously saved entity " +
                        		"(close the Editor without saving).");
						throw new GXDeleteReferencedEntityException(msg.toString(), null, attributeDescriptor);
					}
				}
			}
		}
		else if (type instanceof GXAbstractFlowProcedureType) {
			GXFlowProcedureEntity oldPath = (GXFlowProcedureEntity)oldEntity;
			GXFlowProcedureEntity newPath = (GXFlowProcedureEntity)newEntity;
			checkReferredAttributesAreNotRemoved(
					oldEntity, oldPath.getInput().getAttributes(), 
					newPath, newPath.getInput().getAttributes(),
					"input");
			checkReferredAttributesAreNotRemoved(
					oldEntity, oldPath.getOutput().getAttributes(), 
					newPath, newPath.getOutput().getAttributes(),
					"output");
		} else if (type instanceof GXBusinessActivityType) {
			GXBusinessActivityEntity<GXAttribute> oldActivity = (GXBusinessActivityEntity<GXAttribute>)oldEntity;
			GXBusinessActivityEntity<GXAttribute> newActivity = (GXBusinessActivityEntity<GXAttribute>)newEntity;
			checkReferredAttributesAreNotRemoved(
					oldEntity, oldActivity.getLocalVariables().getAttributes(), 
					newActivity, newActivity.getLocalVariables().getAttributes(),
					"local variable");
			checkReferredAttributesAreNotRemoved(
					oldEntity, oldActivity.getUserDefinedAtributes().getAttributes(), 
					newActivity, newActivity.getUserDefinedAtributes().getAttributes(),
					"user defined");
		}
	}

	/**
	 * For each old attribute missing from the new list, an attribute descriptor is built and the
	 * reference lookup is asked who refers to it. Activities use one keyed by the container GUID,
	 * and other entities use a path attribute descriptor. Attributes with no referrers pass. The
	 * update is refused only when there are referrers and the new entity itself still declares a
	 * reference to that attribute.
	 */
	private void checkReferredAttributesAreNotRemoved(GXIEntity attributesContainer, List<GXAttribute> oldAttributes, GXIEntity newProcedure, List<GXAttribute> newAttributes, String attributeType) throws GXDeleteReferencedEntityException {
		List<String> newAttributeGuids = getAttributeGuids(newAttributes);

		for (GXAttribute oldAttribute : oldAttributes) {

			if (!newAttributeGuids.contains(oldAttribute.getGuid())) {
				boolean isActivity = attributesContainer.getDescriptor().getEntityType().equals(GXBusinessActivityType.instance());
				GXAttributeDescriptor attributeDescriptor;
				if (isActivity) {
					attributeDescriptor = new GXBusinessActivityAttributeDescriptor(getApplication(), attributesContainer.getDescriptor().getGuid(), oldAttribute.getGuid());
				} else {
					attributeDescriptor = new GXPathAttributeDescriptor((GXAbstractEntity)attributesContainer, oldAttribute);
				}
				// this won't work for activities cause the attribute is removed on update.
				boolean isEmpty = getServerContext().getReferenceLookup().
                        getReferringEntities(attributeDescriptor).isEmpty();
				if (!hasAttributeReference(newProcedure, attributeDescriptor) && !isEmpty) {
					return; // nothing to check, there is no real reference to the removed attribute.
				}
				if (!isEmpty) {
					String msg = MessageFormat.format("Update action was canceled. " +
					 		"\nCould not update the {0} \"{1}\" to remove {2} attribute " +
					 		"\"{3}\" because the attribute is referred to.", new Object[]{
					    attributesContainer.getDescriptor().getEntityType(), 
					    attributesContainer.getDescriptor().getName(),
					    attributeType,
					    oldAttribute.getName()
					    });
                    throw new GXDeleteReferencedEntityException(msg, null, attributeDescriptor);

				}
			}
		}
	}

	/**
	 * True when any reference the entity declares targets a descriptor equal to the attribute
	 * descriptor.
	 */
	private boolean hasAttributeReference(GXIEntity newPath, GXAttributeDescriptor attributeDescriptor) {
		boolean contains = false;
		for (GXIReference refered : newPath.getReferred()) {
			
			if (refered.getTarget().equals(attributeDescriptor)) {
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	/**
	 * After a data structure changes, every flow procedure, path procedure or business activity
	 * that refers to it is read again through an uncached bridge. Those entities are saved again
	 * in one updateEntities batch. A referring entity missing from the store fails with code 5102,
	 * and other entity types trigger nothing.
	 */
	private void updateReferingEntitiesAfterUpdate(GXIEntity newEntity) throws GXDesignTimeException {
		GXIEntityType type = newEntity.getDescriptor().getEntityType();
		
		if (type instanceof GXDataStructureType) {
			List<? extends GXIReference> refEntities = findReferingEntities(newEntity.getDescriptor());
			List<GXIEntity> entitiesToUpdate = new ArrayList<GXIEntity>();

			for (GXIReference reference : refEntities) {
				GXEntityDescriptor desc = (GXEntityDescriptor)reference.getTarget();
				if (desc.getEntityType().equals(GXFlowProcedureType.instance()) ||
						desc.getEntityType().equals(GXPathProcedureType.instance()) || 
						desc.getEntityType().equals(GXBusinessActivityType.instance())) {
					GXIMainLogicElement entityElement = fetchAppl().getAppResources().getEntityByGuid(desc.getGuid());
					if (entityElement == null) {
					    throw new GXDesignTimeException("Cannot update referring paths for the " + newEntity.toString(), null, 5102);
					}
					GXIEntity fixedEntity = getBridge(false).toModelEntity(entityElement);
					entitiesToUpdate.add(fixedEntity);
				}
			}
			if (!entitiesToUpdate.isEmpty()) {
				updateEntities(entitiesToUpdate);
			}
		}
	}

	private List<String> getAttributeGuids(List<GXAttribute> attributes) {
		List<String> guids = new ArrayList<String>();
		for (GXAttribute attr : attributes) {
			guids.add(attr.getGuid());
		}
		return guids;
	}
	
	/**
	 * General restrictions run before the reference checks, so an assigned exception path is
	 * reported before any soft reference is removed.
	 */
	private void checkBeforeDelete(List<GXIEntityDescriptor> entitiesForDelete) throws GXDesignTimeException {
		checkGeneralDeleteRestrictions(entitiesForDelete);
		checkAndSaveReferencesBeforeDelete(entitiesForDelete);
	}
	
	/**
	 * The path set as the application's exception path cannot be deleted while it is assigned. A
	 * null exception path GUID blocks nothing.
	 */
	private void checkGeneralDeleteRestrictions(List<GXIEntityDescriptor> entitiesForDelete) throws GXDesignTimeException {
		for (GXIEntityDescriptor entityDescriptor : entitiesForDelete) {
			GXIEntityType type = entityDescriptor.getEntityType();
			if (type instanceof GXPathProcedureType) {
				String exceptionPathGuid = getApplication().getConfiguration().getExceptionPathGuid();
				if (((exceptionPathGuid != null) && (exceptionPathGuid.equals(entityDescriptor.getGuid())))) {
					String msg = MessageFormat.format("The path ''{0}'' cannot be deleted as it is not " +
							"possible to delete an Exception Path. Change the Exception path definitions in the Application Properties before attempting to delete this path.",
							new Object[]{entityDescriptor.getName()});
					throw new GXDeleteAssignedExceptionPathException(msg, entityDescriptor);
				}
			}
		}
	}
	
	/**
	 * For each entity being deleted, referrers that are also in the delete set are ignored. A
	 * strong reference from any other entity stops the delete. Soft references are collected and
	 * then removed from their referrers. Finally the entity's own outgoing references are stored
	 * with the lookup as belonging to an entity about to be deleted.
	 */
	private void checkAndSaveReferencesBeforeDelete(List<GXIEntityDescriptor> entitiesDescriptors) throws GXDeleteReferencedEntityException {
		for (GXIEntityDescriptor entityDescriptor : entitiesDescriptors) {
			Set<GXEntityByGuidReference<GXIEntity>> refs = getServerContext().getReferenceLookup().getReferringEntities(entityDescriptor);
	    	if (!refs.isEmpty()) {
	    	    List<GXIReference> softReferences = new ArrayList<GXIReference>();
	    		for (GXIReference ref : refs) {
		    		if (!entitiesDescriptors.contains(ref.getTarget())) {
		    			if (ref.getRole().isStrong()) {
		    				String msg = MessageFormat.format("Delete action was cancelled. " +
	                                "\nIt is not possible to delete the {0} {1} as another entity refers to this entity.\n" +
	                                "Refer to the Reference view to see the referring entities. ",
	                                new Object[] {
	                                		entityDescriptor.getEntityType().getName(), 
	                                		entityDescriptor.getName() });
	                        throw new GXDeleteReferencedEntityException(msg, null, entityDescriptor);
		    			}
		    			softReferences.add(ref);
		    		}
	    		}
	    		for (GXIReference ref : softReferences) { // soft references are removed automatically.
	    			try {
	    			    ref.getTarget().removeSoftReference(new GXDescriptorReference(entityDescriptor, ref.getRole()));  // use the target role in the reference (entityDescriptor is a placeholder)
	    			} catch (GXDesignTimeException ex) {
	    				throw new GXDeleteReferencedEntityException(ex.getMessage(), ex, entityDescriptor);
	    			}
	    		}
	    	}
	    	getServerContext().getReferenceLookup().storeEntityToBeDeleted(entityDescriptor, getReferredEntities(entityDescriptor.fetchEntity()));
		}
	}
	
	/**
	 * DB listener callback. Each event is keyed by the changed member's GUID and type, or the new
	 * entity's when there is no changed member. A GUID that no longer resolves is a removal,
	 * bridged from the new entity's info. No old entity means a load, and anything else is a
	 * change. A bridging failure drops only that event. Listeners get at most three batched calls,
	 * in the order loaded, changed, removed, with none for an empty category.
	 */
	@Override
    public void recordsChanged(GXApplicationResource applResource,	List<GXDBEvent> events) {
		List<GXEntityLoadedEvent> entitiesLoaded = new LinkedList<GXEntityLoadedEvent>();
    	List<GXEntityChangeEvent> entitiesUpdated = new LinkedList<GXEntityChangeEvent>();
    	List<GXEntityRemovedEvent> entitiesDeleted = new LinkedList<GXEntityRemovedEvent>();
    	
    	for (GXDBEvent event : events) {
    		int entityType = 0;
    		String entityGuid;
    		if (event.getChangedMember() != null) {
    			entityGuid = event.getChangedMember().getGuid();
    			entityType = event.getChangedMember().getType();
    		}
    		else {
    			entityGuid = event.getNewEntity().getGuid();
    			entityType = event.getNewEntity().getType();
    		}
    		// Remark! Obsolete entities should be ignored. After checking the type, the logic here assumes the entity is not obsolete
    		if (GXEntityTypeRegistry.isObsolete(entityType)) {
    			continue;
    		}
    		try {
    		   	GXIEntityDescriptor desc = getEntityDescriptor(entityGuid);
    			if (desc == null) {
    				// entity removed, do not listen the entity type change because it will be changed to folder during removing
    				desc = GXDescriptorBridge.toModel(event.getNewEntity().getInfo(), this);
    				GXEntityRemovedEvent entityRemovedEvent = 
    						(GXEntityRemovedEvent)createEntityRemovedOrChanegedEvent(event, desc, true);
    				entitiesDeleted.add(entityRemovedEvent);
    			}
    			else if (event.getOldEntity() == null) {
    				entitiesLoaded.add(new GXEntityLoadedEvent(desc));
    			}
    			else {
    				GXEntityChangeEvent entityChangeEvent = 
    						(GXEntityChangeEvent)createEntityRemovedOrChanegedEvent(event, desc, false);
    				entitiesUpdated.add(entityChangeEvent);
    			}
    		} catch (GXDesignTimeException ex) { // in case of failure in transformation through bridge, lost notification of DB change.
    			GXLog.exception(this, ex, MessageFormat.format("Entity bridging has failed: {0}. " +
    					"Entity listeners will not be notified.", ex.getMessage()));
    		} 
    	} 

		if (!entitiesLoaded.isEmpty()) {
			m_entityListeners.getProxy().entitiesLoaded(entitiesLoaded);
		}
		if (!entitiesUpdated.isEmpty()) {
			m_entityListeners.getProxy().entitiesChanged(entitiesUpdated);
		}
		if (!entitiesDeleted.isEmpty()) {
			m_entityListeners.getProxy().entitiesRemoved(entitiesDeleted);
		}
    }
	
	/**
	 * Removals of screens carry the screen's field mappings taken from the new element, while
	 * other removals carry only the descriptor. Changes carry the old and new descriptors and the
	 * references the old version held, plus mappings for screens. Folders, and any change during
	 * import, skip that collection, so their events carry empty lists.
	 */
	private GXAbstractEntityEvent createEntityRemovedOrChanegedEvent(GXDBEvent event,
			GXIEntityDescriptor desc, boolean isRemove) throws GXDesignTimeException {
		List<GXIDescriptor> referencesToRemove = new ArrayList<GXIDescriptor>();
		List<GXAbstractFieldMapping> mappings = new ArrayList<GXAbstractFieldMapping>();
		GXAbstractEntityEvent entityRemovedOrChaneged; 
		if (isRemove) {
			if (desc.getEntityType() instanceof GXScreenType) {
				// Remark: Screen event containing screen mapper was fixed, since it impelements a FieldMappingsContainer interface.
				// It means it job is only the update reference DB
				fetchReferencesAndMappingsIfRelevant(event.getNewEntity(), referencesToRemove, mappings);
				entityRemovedOrChaneged = new GXScreenEntityRemovedEvent(desc, mappings);
			}
			else {
				entityRemovedOrChaneged = new GXEntityRemovedEvent(desc);
			}
		}
		else { // event.getOldEntity() != null
			if (!(desc.getEntityType() instanceof GXFolderType) && !getState().equals(GXState.IMPORTING)) {
                fetchReferencesAndMappingsIfRelevant(event.getOldEntity(), referencesToRemove, mappings);
            }
			if (desc.getEntityType() instanceof GXScreenType) {
				entityRemovedOrChaneged = new GXScreenEntityChangeEvent(getEntityDescriptor(event.getOldEntity().getGuid()), desc, referencesToRemove, mappings);
			}
			else {
				entityRemovedOrChaneged = new GXEntityChangeEvent(getEntityDescriptor(event.getOldEntity().getGuid()), desc, referencesToRemove);
			}
		}
		
		return entityRemovedOrChaneged;
	}
	
	/**
	 * Bridges the element without the cache and appends its referred descriptors to the caller's
	 * list, plus its mappings for screens. Any failure, including a runtime one, becomes a
	 * GXDesignTimeException naming the element.
	 */
	private void fetchReferencesAndMappingsIfRelevant(GXIMainLogicElement elem, 
										List<GXIDescriptor> referred,
										List<GXAbstractFieldMapping> mappings) throws GXDesignTimeException {
		GXIEntity entity;
		try {
			entity = getBridge(false).toModelEntity(elem);
			referred.addAll(getReferredEntities(entity));
			if (entity.getDescriptor().getEntityType() instanceof GXScreenType) {
				mappings.addAll(((GXAbstractScreenEntity)entity).getMappings());
			}
		} catch (Throwable t) {
			String message = MessageFormat.format("Cannot bridge entity: {0}. References will not be removed correctly.", elem.getName());
			throw new GXDesignTimeException(message, t);
		}
	}
	
	/**
	 * Targets of the entity's declared references, with null targets skipped. Used both for change
	 * events and to record what a deleted entity referred to.
	 */
	private List<GXIDescriptor> getReferredEntities(GXIEntity entity) {
		List<GXIReference> referredEntities = new ArrayList<GXIReference>();
    	List<GXIDescriptor> reply = new ArrayList<GXIDescriptor>();
		referredEntities.addAll(entity.getReferred());
    	for (GXIReference referredEntity : referredEntities) {
			GXIDescriptor targetDescriptor = referredEntity.getTarget();
			if (targetDescriptor != null) {
				reply.add(targetDescriptor);
			}
		}
    	return reply;
	}
	
	@Override
    public GXImportScreenMapHandlerResponse importScreenMap(GXImportScreenMapRequest req, Long progressBarId) throws GXDesignTimeException, GXDataRetrievalException {
	    GXImportScreenMapTask importScreenMapTask = new GXImportScreenMapTask(progressBarId, this, req);
        importScreenMapTask.run();
        return importScreenMapTask.getHandlerResponse();
    }
	
	/**
	 * The AS400 host category maps to AS400, and every other category maps to OTHER.
	 */
	private GXPreDefinedType getPreDefinedType() throws GXDesignTimeException {
		GXPreDefinedType preDefinedType;
		if(getApplication().getHostConfiguration().getCategory().equals(GXAbstractHostConfiguration.GXHostCategory.AS400)){
			preDefinedType = GXPreDefinedType.AS400;
		}
		else {
			preDefinedType = GXPreDefinedType.OTHER;
		}
		return preDefinedType;
	}
		
	@Override
	public GXImportEntitiesResponse importPredefined() throws GXDesignTimeException {
		GXPreDefinedType type = getPreDefinedType();
    	GXImportRequest req = new GXImportRequest();
    	String fullPath;
    	if(type.equals(GXPreDefinedType.AS400)){
    		fullPath = "resource/AS400.GXZ";
    		req.setFileName("AS400.GXZ");
    	}
    	else{
    		fullPath = "resource/General.GXZ";
    		req.setFileName("General.GXZ");
    	}
		req.setApplicationGuid(getGuid());
		req.setOverwrite(false);
		try {
			InputStream preDefinedResource = GXTransformEntityDBManager.class.getResourceAsStream(fullPath);
			req.setFileContent(GXFileUtil.readEntireStream(preDefinedResource));
		} catch (IOException ex) {
			GXLog.exception(GXHandlerApplicationContext.class, ex, ex.getMessage());
	    }
		return importEntities(req, null);
	}

	/**
	 * Drops every indexed reference for this application's GUID from the server-wide lookup.
	 */
	private void clearReferences() {
		getServerContext().getReferenceLookup().clearReferencesForApplication(getGuid());
	}

	@Override
    public GXUpdateExternalWebServicesResponse updateExternalWebServices(GXUpdateExtenalWebServiceRequest request) throws GXDesignTimeException {
	    GXUpdateExternalWebServicesResponse response = new GXUpdateExternalWebServicesResponse();
	    String guid = request.getGuid();
	    if (guid != null) {
            GXIEntity entity = getApplication().getEntity(guid);
            if (!(entity instanceof GXExternalWebServiceEntity)) {
                throw new GXDesignTimeException(
                        MessageFormat.format("The entity {0} is not an External Web Service - updating failed.", entity.getDescriptor().getName()), null);
            }
            updateExternalWebService(request, (GXExternalWebServiceEntity)entity);
        }
	    else {
	        List<GXIEntity> externalWsEntities = getApplication().getEntities(GXExternalWebServiceType.instance());
	        List<GXIEntity> filteredExternalWsEntities = GXEntityFilter.filter(externalWsEntities, new GXExternalWsUrlFilter(request.getOldAuthority()));
	        StringBuffer report = new StringBuffer("The following external web services were updated: \n\n");
	        for (GXIEntity entity : filteredExternalWsEntities) {
	            updateExternalWebService(request, (GXExternalWebServiceEntity)entity);
	            report.append(entity.getDescriptor().getName());
	            report.append("\n");
            }
	        report.append("\n");
	        report.append(String.valueOf(filteredExternalWsEntities.size()));
	        report.append(" external web services updated.\n");
	        response.setReport(report.toString());
	    }
        return response;
    }

    /**
     * Rewrites the URLs to the new address and port, and the WSDL URL when requested, then saves
     * through updateEntity. A malformed URI fails with code 8500 before anything is saved.
     */
    private void updateExternalWebService(GXUpdateExtenalWebServiceRequest request, GXExternalWebServiceEntity externalWsEntity) throws GXDesignTimeException {
        try {
            externalWsEntity.updateUrls(request.getNewAddress(), request.getNewPort(), request.isUpdateWsdlUrl());
        } catch (URISyntaxException ex) {
            throw new GXDesignTimeException(
                    MessageFormat.format("Updating the External Web Service {0} failed.", externalWsEntity.getName()), ex, 8500);
        }
        updateEntity(externalWsEntity);
    }
    
    @Override
    public GXIResolveFromCoreStrategy getResolver() {
        return new ResolverStrategy(getServerContext());
    }

    @Override
    public void copyScreenImage(GXCopyScreenImageRequest request) throws GXDesignTimeException, GXDataRetrievalException {
        ScreenImage_Element screenImage = fetchAppl().getAppResources().getScreenImage(request.getFromGuid());
        if (screenImage != null) {
            createScreenImage(screenImage, request.getToGuid());
        }
    }

    @Override
    public boolean isEditable() {
        return getConfiguration().isEditable() && !isUsingGXZFile();
    }

    private boolean isUsingGXZFile() {
        return getConfiguration().getRepositoryConfig().isUseGXZAsRepository();
    }
    
    @Override
    public GXDataStructureEntity getSessionData() throws GXDesignTimeException {
    	List<GXIEntity> entities = getEntities(GXSessionDataType.instance());
    	if (entities.size() == 0) {
    	    if (isReadOnly()) {
    	        return null;
    	    }
    		throw new GXDesignTimeException("No Session Data found", null);
    	}
    	if (entities.size() > 1) {
    		throw new GXDesignTimeException("More than one Session Data found", null);
    	}
    	return (GXDataStructureEntity)entities.get(0);
    }
    
    @Override
    public GXDataStructureEntity getPPMPredefined() throws GXDesignTimeException {
        GXIEntity ppmPredefinedEntity = getEntity("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
        if (ppmPredefinedEntity == null) {
            if (isReadOnly()) {
                return null;
            }
            throw new GXDesignTimeException("No PPMPredefined data structure found", null);
        }
        return (GXDataStructureEntity) ppmPredefinedEntity;
    }

	@Override
	public GXAnalyzeTraceFilesTaskResults analyzeTraceFiles(
			GXActivityAnalysisConfiguration request, Long progressBarId) throws GXDesignTimeException {
		long id = System.nanoTime();
		GXAnalyzeTraceFilesTask analyzeTask = new GXAnalyzeTraceFilesTask(progressBarId, request, this, id);
        analyzeTask.run();
        GXAnalyzeTraceFilesTaskResults taskResult = analyzeTask.getTaskResults();
        if (taskResult == null || taskResult.getAnalyzedFilesCount() == 0) {
        	GXLog.error(this, "Trace files analysis didn't analyze anything.");
        }
        updateCSVLogger(id);
        return taskResult;
	}
	
	/**
	 * If the task registered no logger under the id, one is added for this application at 0 just
	 * to write a no-events entry. The logger is removed from the holder in either case.
	 */
	private void updateCSVLogger(long id) {
		GXActivityCSVLoggersHolder holder = GXActivityCSVLoggersHolder.getInstance();
		GXActivityCSVLogger logger = holder.getLogger(id);
		if (logger == null) {
			GXAppl appl = GXServerContext.instance().getGXApplication(getName());
			holder.addLogger(id, appl, 0);
			holder.getLogger(id).writeNoEventsFound();
		}
		holder.removeLogger(id);
	}
	
	@Override
	public List<String> getProcessTypeList() throws GXDesignTimeException {
		List<String> processTypes = new LinkedList<String>();
		List<GXIEntity> entities = getEntities(GXBusinessActivityType.instance());
		for (GXIEntity entity : entities) {
			@SuppressWarnings("unchecked")
			GXBusinessActivityEntity<GXAttribute> activity = (GXBusinessActivityEntity<GXAttribute>) entity;
			GXActivityRootNode activityRootNode = activity.getFlowRootNode();
			String processType = activityRootNode.getProcessType();
			if (!GXStringUtil.isStringEmptyWithTrim(processType) && !processTypes.contains(processType)) { 
				processTypes.add(activityRootNode.getProcessType());
			}
		}
		Collections.sort(processTypes, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.compareToIgnoreCase(o2);
			}
		});
		return processTypes;
	}

	@Override
	public List<GXIEntityDescriptor> getShortestScreenSequence(String sourceGUID,
			String destinationGUID) {
		List<GXIEntityDescriptor> connectingScreens = null;
		List<String> screenGuids = fetchAppl().getAppResources().getShortestScreenSequence(sourceGUID,destinationGUID);
		if(screenGuids != null) {
			connectingScreens = new ArrayList<GXIEntityDescriptor>(screenGuids.size());
			
			for (String guid : screenGuids) {
				connectingScreens.add(getEntityDescriptor(guid));
			}
		}
		return connectingScreens;
	}
	
	@Override
	public String autoExtractScreensAndSteps(GXAutoScreensAndStepsIdentificationConfiguration configuration, Long progressBarId) throws GXDesignTimeException {
	    GXAutoExtractScreensAndStepsTask autoExtractScreensAndStepsTask = new GXAutoExtractScreensAndStepsTask(progressBarId, configuration, this);
	    autoExtractScreensAndStepsTask.run();
	    return autoExtractScreensAndStepsTask.getTaskReport();
	}

    @Override
    public List<GXScreenGroupEntity> getScreenGroups() throws GXDesignTimeException {
        List<GXOldScreenGroupEntity> oldScreenGroups = GXServerContext.instance().getGXApplication(getName()).getScreenGroups();
        List<GXScreenGroupEntity> screenGroups = new ArrayList<GXScreenGroupEntity>(oldScreenGroups.size());
        GXEntityBridge bridge = GXBridgeFactory.instance().getApplicationBridge(getGuid(), true);
        for (GXOldScreenGroupEntity oldGroup : oldScreenGroups) {
            GXScreenGroupEntity group = (GXScreenGroupEntity) bridge.toModelEntity(oldGroup);
            screenGroups.add(group);
        }
        return screenGroups;
    }
    
    /**
     * True only for the fixed GUID that isPredefinedEntity also treats as predefined. A null GUID
     * gives false.
     */
    public static boolean isSessionData(String guid) {
        return guid != null && "C9957106-F4FD-AAE9-3A41-D92291F0AE07".equals(guid);
    }

    @Override
   	public boolean isThrowExceptionOnSendField() {
    		boolean appConfigExceptionPref = true;
    		appConfigExceptionPref = getConfiguration().getSendOptionsConfig().isThrowExceptionOnSendFieldError();
    		String shouldThrowException = GXSystem.getProperty("com.zallador.applinx.length.mismatch.exception", Boolean.toString(appConfigExceptionPref), true);
    		return "true".equalsIgnoreCase(shouldThrowException);
    }
    
    
    @Override
    public GXReportAndTaskIDContainer registerToCentraSite(Long progressID) throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException{
    	GXRegisterToCSProgressTask task = new GXRegisterToCSProgressTask(progressID, getGuid());
    	task.run();
    	return new GXReportAndTaskIDContainer(task.getReport(), task.getJobId());
    }
    
    @Override
    public GXCSApplicationRegistrationState isRegisteredToCentraSite(){
    	return GXCentrasiteConnectorFactory.isApplicationRegistered(getGuid());
    }
    
    @Override
    public GXReportAndTaskIDContainer updateCentraSite(Long progressID)throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException{
    	GXUpdateCSProgressTask task = new GXUpdateCSProgressTask(progressID, getGuid());
    	task.run();
    	return new GXReportAndTaskIDContainer(task.getResult(), task.getJobId());
    }
    @Override
    public GXReportAndTaskIDContainer unregisterFromCentraSite(Long progressID)throws GXDesignTimeException, GXDataRetrievalException{
    	GXUnregisterToCSProgressTask task = new GXUnregisterToCSProgressTask(progressID, getGuid());
    	task.run();
    	return new GXReportAndTaskIDContainer(task.getResult(), task.getJobId());
    }
    
    @Override
    public void removeCSRegistrationTaskID(Integer taskID)throws GXDesignTimeException{
    	GXCentrasiteConnectorFactory.removeTaskRegistrationKey(taskID);
    }


	@Override
	public GXFileMessage getWebApplicationArchive(GXWebDeploymentResourcesRequest webDeploymentResourcesRequest, String guid) {
		throw new UnsupportedOperationException("This operation is not yet supported : getWebApplicationArchive");
	}

	@Override
	public void updateConnectionPoolState(String guid,
			GXConnectionPoolCommandsEnum command)
			throws GXDesignTimeException, GXDataRetrievalException {
		GXAppl app = fetchAppl();
		app.getServices().getService(guid).changeState(command);
	}

	@Override
	public Map<String, GXConnectionPoolStatesEnum> getConnectionPoolState(Set<String> entityGuids)
			throws GXDesignTimeException, GXDataRetrievalException {
		GXAppl app = fetchAppl();
		Map<String, GXConnectionPoolStatesEnum> guidToState = new HashMap<>();
		// Every requested GUID must name an existing service.
		entityGuids.stream().forEach(e -> {
			guidToState.put(e, app.getServices().getService(e).getStatus());
		});

		return guidToState;
	}

}
