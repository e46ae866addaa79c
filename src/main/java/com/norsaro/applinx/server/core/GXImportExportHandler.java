/*
 * Packs an application's configuration and design-time entities into a zip stream, and reads such
 * a zip (or a bare entities file) back into the repository. Export walks the requested folder
 * items, clones each entity, rewrites parent folder GUIDs into relative path names and adds it to
 * a Composer_Element; screen extended data and newer model entities go to a secondary object that
 * XStream serializes. Import reads the version, entities and secondary entries, then imports each
 * type list in a fixed order inside one repository transaction, importing referenced entities
 * first and remapping GUIDs through the copy context. Per-run maps, starting-folder data, the
 * current entity core and the report buffer are held in fields, so calls on one instance must not
 * overlap.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.entity.GXEntity;
import com.norsaro.applinx.common.designtime.entity.GXExternalWebServiceEntityWrapper;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXClickableDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXIProductDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXIEventDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXNavigationEventDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXApplicationConfigurationBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXBridgeFactory;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXHostConfigBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXMapStepBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPortType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXScreenExtendedData;
import com.norsaro.applinx.common.security.GXMemberPermissions;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXChangeMDBDBEntityToOtherSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXCleanupAllUnusedFlowObjectsSynchronizeTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXCreateExtendedScreenDataSynchTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXExecuteProcedureSchmaIdSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXIEntitiesSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXOldPathRTLStepDefaultValueSynchronizationTask;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXSessionDataInsert;
import com.norsaro.applinx.server.core.dbmanager.synchronize.GXTableEntitiesSynchronizationTask;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.element.Application_Element;
import com.norsaro.core_tech.config.element.Host_Element;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXFolderPermissionsHelper;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Composer_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FlowXml_Element;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.NamespaceCore_Element;
import com.norsaro.core_tech.entities.element.Namespace_Element;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.ParentCore_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.Root_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Screens_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Steps_Element;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.io.GXSingleResolveFromCoreStrategy;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.norsaro.util.version.GXVersion;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIElement;
import com.norsaro.xmldatabind.GXXmlbindIObjectFactory;
import com.norsaro.xmldatabind.GXXmlbindISerializer;
import com.norsaro.xmldatabind.xmlser.GXXslDefaultTransformer;
import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The report collected by writeLog is only filled after setCreateReport(true); getReport returns
 * it, and hasEncounteredProblems tells whether writeWarning ran at any point since construction.
 */
public class GXImportExportHandler
{

	/**
	 * Callback for readFromFile: it gets the stream of one zip entry (or of the whole file for a
	 * bare GXE file) and returns the parsed object. readFromFile closes the stream right after
	 * read returns, so an implementation must consume everything it needs before returning.
	 */
	public static interface GXIReader
	{
		Object read(InputStream inputStream) throws Exception;
	}

	/**
	 * Path token for going up one folder: convertParentGuidToFullName writes it into exported
	 * names, and convertFullNameToParentId and importEntity strip it again to climb from the
	 * starting folder.
	 */
	public static final String PREVIOUS_FOLDER = "..";

	/**
	 * Prefix for report lines about a child entity whose export failed while the export of its
	 * opener went on.
	 */
	private static final String          LOG_ERROR_SYMBOL                   = " ** ";
	/**
	 * Zip entry names; exportApplication writes them and readFromFile looks them up by the same
	 * constants, so both sides must stay in step.
	 */
	private static final String          VERSION_FILENAME                   = "Version.GXE";
	private static final String          CONFIG_FILENAME                    = "Config.GXE";
	private static final String          ENTITIES_FILENAME                  = "Entities.GXE";
	private static final String          ENTITIES2_FILENAME                 = "Entities2.GXE";
	/**
	 * Packages handed to the xmlbind object factory so it builds config or entity element classes;
	 * ENTITIES_PACKAGE is also used by exportEntity to build an element class name by reflection.
	 */
	public static final String           CONFIG_PACKAGE                     = "com.norsaro.core_tech.config.element";
	public static final String           ENTITIES_PACKAGE                   = "com.norsaro.core_tech.entities.element";
	/**
	 * Appended to an imported entity's name when another entity already holds that name: "Main"
	 * becomes "Main_Imported", and if that is taken too, "Main_Imported1", "Main_Imported2" and so
	 * on.
	 */
	private static final String          IMPORTED_ENTITY_SUFFIX             = "_Imported";

	/**
	 * Shared by every instance: a placeholder folder with id 0, an empty name and parent -1,
	 * returned by getDummyRoot when the repository has no folder for id 0.
	 */
	private static Folder_Element        ROOT_FOLDER_ELEMENT               = new Folder_Element();

	/**
	 * Files whose version is at most this one still need the entities XSL (see
	 * readEntitiesFromFile); the second constant limits which procedure exception paths may become
	 * the application exception path in importEntity.
	 */
	private static final GXVersion LAST_VERSION_FOR_XSL              = new GXVersion( "4.7.3.0011", "APX" );
	private static final GXVersion VERSION_OF_EXCEPTION_PATH_CHANGE  = new GXVersion( "8.0.0.0001", "APX" );

	// resource name related to Import/Export handling
	private static String                          ENTITIES_XSL_RESOURCE_NAME                = "resource/import_entities.xsl";
	
	/**
	 * Buffer appended by writeLog; resetReport replaces it in the constructor and around the
	 * synchronization tasks.
	 */
	private StringBuffer                 m_report;
	/**
	 * Repository access taken from the GXAppl; stays null when the handler is built without one,
	 * so every export or import path that touches the repository needs an appl.
	 */
	private GXApplicationResource        m_appResource;
	/**
	 * Maps an entity's original GUID to the core it got in the repository (putNewCore /
	 * getCoreByGuid), so references met later in the same import can be rewritten to the new GUID.
	 */
	private final GXCopyEntitiesContext m_copyContext;
	/**
	 * Folder GUID to the name prefix (ending in "/") written in front of entities of that folder;
	 * filled by getExportedEntities and convertParentGuidToFullName, and read by exportPathFolders
	 * to stop climbing.
	 */
	private GXNumericHashtable           m_folderIdToPathTable;
	private String                       m_appName;
	private String                       m_currentUserName;
	/**
	 * On import, the folder that names without a path and ".." climbs start from; on export, the
	 * GUID and path of the parent of the first exported item.
	 */
	private int                          m_startingFolderId;
	private String                       m_startingFolderGuid;
	private String                       m_startingFolderPath;
	/**
	 * Kept false while getExportedEntities exports ancestor folders and set to the caller's choice
	 * just before the items themselves are exported.
	 */
	private boolean                      m_isScreenImages       = false;
	/**
	 * When true, an entity that already exists in the repository is replaced and its references
	 * are imported again instead of being left as is.
	 */
	private boolean                      m_isOverwrite;
	/**
	 * When false, importEntityList skips connection info sets whose GUID already exists in the
	 * repository with the same type.
	 */
	private boolean                      m_isOverwriteInfoSet   = false;
	/**
	 * When true, export follows every reference of an entity, not only subordinate ones, and also
	 * exports the entities found by exportReferencedEntities.
	 */
	private boolean                      m_exportRelatedEntities;
	/**
	 * holds a flag telling if there was a problem during the import process. Has nothing to do with exceptions which are
	 * popped to the UI.
	 */
	private boolean                      m_hasEncounteredProblems;
	/**
	 * Null means every folder permission check passes.
	 */
	private GXMemberPermissions          m_userPermissions      = null;
	/**
	 * Core of the entity whose references are being resolved; isBrokenReferenceAllowed,
	 * isDoubleRelation, isReferenceAfterPathConvertValid and the info-core skip read it, so
	 * importEntity saves and restores it around nested imports.
	 */
	private Core_Element                 m_currentEntityCore    = null;
	/** Holds The guids of the entities that are referencing each other. **/
	private List<String>                 m_referencesVector     = null;

	/**
	 * Key "type-GUID" (folders: "type-name") to the exported clone; an entity already in the map
	 * is not added to the composer again.
	 */
	private Map<String, GXIMainLogicElement>           m_alreadyExportedEntities;
	/**
	 * Same key format, filled by importEntity after each insert or match, and by
	 * convertFullNameToParentId with folders resolved from relative paths.
	 */
	private Map<String, GXIMainLogicElement>           m_alreadyImportedEntities;
	/**
	 * Entities imported on demand while resolving a path reference; importEntityList imports them
	 * again when their own list is reached, because only a copy without steps was stored the first
	 * time.
	 */
	private Map<String, GXIMainLogicElement>           m_importedDummyEntities;

	/**
	 * Folder ids whose permission was already checked in this run; the stored value is only a
	 * marker.
	 */
	private GXNumericHashtable           m_permittedFolders;
	/** Map namespace entity guid to list of entities which reference it **/
	private final Map<String, Set<String>> m_namespaceToEntity    = new HashMap<String, Set<String>>();
	// guids of the imported map paths, removed from the old paths and pools
	private final List<String>           m_mapGuids                 = new ArrayList<String>();
	/**
	 * Per entity type counts of imported, replaced, moved and renamed entities, printed by
	 * logSummary.
	 */
	private Map<Integer, GXImportCounter> m_importCounterByType;

	/**
	 * Serializes the version file and the secondary entities; built with a resolving strategy
	 * bound to the application's core data model when an appl is given.
	 */
	private XStream                      m_xstream;

	/**
	 * Filled during export with screen extended data and GXEntity instances and written as the
	 * Entities2 entry; import works on a local list instead.
	 */
	private GXImportExportSecondaryEntitiesFileContentAfterVersion6  m_secondaryEntities = null;
	private GXAppl m_appl;
	/**
	 * Version read from the import file; null until importEntities runs, and then steering the XSL
	 * choices, the exception-path rule and which synchronization tasks run.
	 */
	private GXVersion m_fileVersion;

	/**
	 * Created on first use by getMapStepBridge.
	 */
	private GXMapStepBridge m_stepBridge;
	// to notify when each element is being imported
	private final GXListenersContainer<GXIProgressSupportListener> m_progressSupportListeners;
	
	/**
	 * GUIDs of host tables that removeObsoleteTable found missing from the imported screens; reset
	 * at the start of importEntities and left for the caller to delete.
	 */
	private List<String>                 m_entitesGuidsToDelete     = new ArrayList<String>();
	/**
	 * Defaults to false, so writeLog drops every message until setCreateReport(true) is called.
	 */
	private boolean m_createReport;	
	/**
	 * Builds the shared placeholder root once per class load; its GUID is freshly generated rather
	 * than read from any repository.
	 */
	static
	{
		ROOT_FOLDER_ELEMENT.setId( 0 );
		ROOT_FOLDER_ELEMENT.setGuid( new GXGuidGen().toString() );
		ROOT_FOLDER_ELEMENT.setName( "" );
		ROOT_FOLDER_ELEMENT.setParentIndex( -1 );
	}

	/**
	 * With an appl, the XStream deserializer resolves references against that application's core
	 * data model, and the repository resource and name come from it; without one a plain
	 * deserializer is used and m_appResource stays null.
	 */
	public GXImportExportHandler( GXMemberPermissions memberPermissions, GXAppl appl )
	{

		m_progressSupportListeners = new GXListenersContainer<GXIProgressSupportListener>(
				GXIProgressSupportListener.class );

		m_userPermissions = memberPermissions;

		if( appl != null )
		{
			m_appl = appl;
			m_xstream = GXXStreamFactory.createDeserializer(
					new GXSingleResolveFromCoreStrategy( GXIApplicationContext.CoreDataModel.class, appl.getServerContext().getApplicationContext(
							appl.getGuid() ) ) );
			m_appResource = appl.getAppResources();
			m_appName = appl.getName();
		}
		else
		{
			m_xstream = GXXStreamFactory.createDeserializer();
		}
		// Must come after m_appResource is assigned, because the copy context is built around it.
		m_copyContext = new GXCopyEntitiesContext( m_appResource );
		resetReport();
		m_hasEncounteredProblems = false;
	}

	public boolean hasEncounteredProblems()
	{
		return m_hasEncounteredProblems;
	}

	/**
	 * Writes the entries in the order Version, then Config when isConfig, then Entities and
	 * Entities2 when isEntities. isAppend only changes the log header. The zip is finished but the
	 * caller's output stream is not closed, so the caller still owns it.
	 */
	public void exportApplication( OutputStream output, boolean isConfig, boolean isEntities,
			FolderItems_Element exportInfos, boolean isIncludeSubfolders, boolean isAppend, boolean isScreenImages,
			boolean isRelative, boolean isOverwrite, boolean isRelated, boolean isEmpty ) throws GXGeneralException
	{

		Root_Element exportedEntitiesRoot = null;
		com.norsaro.core_tech.config.element.Root_Element currentApplicationRoot = null;

		writeLog( isEntities, isAppend, isScreenImages );

		// Every entry below is written through this wrapper onto the caller's stream.
		ZipOutputStream outputZip = new ZipOutputStream( output );
		try
		{
			// The Version entry is opened here and closed in the finally block of
			// exportVersionFile.
			outputZip.putNextEntry( new ZipEntry( VERSION_FILENAME ) );
			exportVersionFile( isConfig, currentApplicationRoot,  outputZip );
			
			if( isEntities )
				exportEntities( exportInfos, isIncludeSubfolders, isScreenImages, isRelative, isOverwrite, isRelated,
						isEmpty, exportedEntitiesRoot, outputZip);


		}
		catch( Exception e )
		{
			// getImportExportException also writes the message to the report before the wrapped
			// exception is thrown.
			GXLog.exception( this , e, e.getMessage());
			throw getImportExportException( e );
		}
		finally
		{
			try
			{
				// Runs even after a failure, so the zip's closing records are still written for
				// whatever entries were completed.
				outputZip.flush();
				outputZip.finish();
			}
			catch( Exception ex )
			{
				GXLog.exception( this , ex, ex.getMessage());
				throw getImportExportException( ex );
			}
		}
	}

	/**
	 * Resets m_secondaryEntities first so that the Entities and Entities2 entries come from the
	 * same pass: the first holds the xmlbind composer, the second the XStream form of what
	 * exportEntity collected along the way.
	 */
	protected void exportEntities( FolderItems_Element exportInfos, boolean isIncludeSubfolders, boolean isScreenImages,
			boolean isRelative, boolean isOverwrite, boolean isRelated, boolean isEmpty,
			Root_Element exportedEntitiesRoot, ZipOutputStream outputZip ) throws IOException, GXGeneralException, UnsupportedEncodingException
	{
		    m_secondaryEntities = new GXImportExportSecondaryEntitiesFileContentAfterVersion6();
			outputZip.putNextEntry( new ZipEntry( ENTITIES_FILENAME ) );
			try
			{
				exportEntities( outputZip, exportInfos, exportedEntitiesRoot, isIncludeSubfolders, isScreenImages,
						isRelative, isOverwrite, isRelated, isEmpty );
			}
			finally
			{
				outputZip.closeEntry();
			}
			outputZip.putNextEntry( new ZipEntry( ENTITIES2_FILENAME ) );
			try
			{
				// A non-empty export is encoded with the application's configured charset, the
				// same one readElements2FromInputStream decodes with; an empty export uses the
				// platform default charset.
				if( !isEmpty )
				{
					outputZip.write( m_xstream.toXML( m_secondaryEntities ).getBytes( m_appl.getConfig().getLanguageConfig().getCharset()
					 ) );
					
				}				
				else
				{
					outputZip.write( m_xstream.toXML( m_secondaryEntities ).getBytes() );
				}
			}
			finally
			{
				outputZip.closeEntry();
			}
	}

	/**
	 * Expects the Version entry to be open already and closes it whatever happens; a Config entry
	 * follows only when isConfig is set (live configuration) or a root element is handed in.
	 */
	protected void exportVersionFile( boolean isConfig, com.norsaro.core_tech.config.element.Root_Element currentApplicationRoot,	ZipOutputStream outputZip ) throws IOException, GXGeneralException
	{
		try
		{
			exportVersion( outputZip );
		}
		finally
		{
			outputZip.closeEntry();
		}

		if( isConfig || currentApplicationRoot != null )
		{
			outputZip.putNextEntry( new ZipEntry( CONFIG_FILENAME ) );
			try
			{
				if( isConfig )
					exportConfig( outputZip );
				else
					writeConfigToStream( outputZip, currentApplicationRoot );
			}
			finally
			{
				outputZip.closeEntry();
			}
		}
	}

	/**
	 * For isEntities=true the first line reads "Exporting the entities of application 'X'"; the
	 * second line joins the append choice and the image choice, e.g. "Append to Include screen
	 * images: No".
	 */
	protected void writeLog( boolean isEntities, boolean isAppend, boolean isScreenImages )
	{
		StringBuilder message = new StringBuilder( "Exporting the " ); //$NON-NLS-1$
		
		if( isEntities )
		{
			message.append( "entities " ); //$NON-NLS-1$
		}

		writeLog( message + "of application '" + m_appName + "'" ); //$NON-NLS-1$ //$NON-NLS-2$
		writeLog( "---------------------------------------------" ); //$NON-NLS-1$
		message = new StringBuilder( isAppend ? "Append to " : "Create / overwrite " ); //$NON-NLS-1$ //$NON-NLS-2$
		message.append( "Include screen images: " ); //$NON-NLS-1$
		message.append( isScreenImages ? "Yes" : "No" ); //$NON-NLS-1$ //$NON-NLS-2$
		writeLog( message.toString() );
		writeLog( "---------------------------------------------" ); //$NON-NLS-1$
	}

	/**
	 * The version entry holds only the running server version, turned into bytes with the platform
	 * default charset; readVersion reads it back the same way.
	 */
	private void exportVersion( OutputStream output ) throws IOException
	{
		GXImportExportVersionFileContent content = new GXImportExportVersionFileContent();
		content.version = GXRuntimeConsts.VERSION;
		output.write( m_xstream.toXML( content ).getBytes() );
	}

	/**
	 * Looks up the application by m_appName and then its connected host; if either is missing an
	 * exception is thrown before anything is written to the stream, since the root is serialized
	 * only at the end.
	 */
	private void exportConfig( OutputStream output ) throws GXGeneralException
	{
		// create new root element
		com.norsaro.core_tech.config.element.Root_Element root = new com.norsaro.core_tech.config.element.Root_Element();
		// add application config
		Application_Element applicationConfig = GXApplicationConfigurationBridge.instance().toElement(
				GXConfigManagerV2.instance().getApplicationByName( m_appName ) );
		if( applicationConfig == null )
		{
			throw getImportExportException( "The configuration of application '" + m_appName + "' was not found." ); //$NON-NLS-1$ //$NON-NLS-2$
		}
		root.addApplication( applicationConfig );
		writeLog( "Adding the configuration of application '" + m_appName + "'" ); //$NON-NLS-1$ //$NON-NLS-2$
		String hostName = applicationConfig.getConnectedHostName();

		// add host config
		Host_Element hostConfig = GXHostConfigBridge.instance().toElement( GXConfigManagerV2.instance().getHostByName( hostName ) );
		if( hostConfig == null )
		{
			throw getImportExportException( "The configuration of host '" + hostName + "' was not found." ); //$NON-NLS-1$ //$NON-NLS-2$
		}
		root.addHost( hostConfig );
		writeLog( "Adding the configuration of host '" + hostName + "'" ); //$NON-NLS-1$ //$NON-NLS-2$

		root.setGeneralServerVersion( GXRuntimeConsts.VERSION );
		writeConfigToStream( output, root );
		writeLog( "---------------------------------------------" ); //$NON-NLS-1$
	}

	/**
	 * The repository root is the folder with id 0; exportEntity never exports it but still
	 * descends into it when recursive.
	 */
	private boolean isRepositoryFolder( Core_Element core )
	{
		return ( core.getId() == 0 && core.getType() == Core_Element.ATT_Type_FOLDER );
	}

	// for core elements
	private boolean hasParentEntity( int elementType )
	{
		if( ( elementType == Core_Element.ATT_Type_GUI_ELEMENT || elementType == Core_Element.ATT_Type_POOL ) )
			return false;
		return true;
	}

	// for context elements
	private boolean isSubordinateEntity( int type, int subType )
	{
		return ( type == Core_Element.ATT_Type_GUI_ELEMENT || type == Core_Element.ATT_Type_FIELD
				|| ( type == Core_Element.ATT_Type_HOST_TABLE && subType == Info_Element.ATT_SubType_SCREEN_BASED_TABLE ) );
	}

	/**
	 * Pools are never exported as a referenced child.
	 */
	private boolean isValidExportChildrenEntity( int elementType )
	{
		return ( elementType != Core_Element.ATT_Type_POOL );
	}

	/**
	 * True when content is a back link from entity to a container (procedure group membership,
	 * namespace, parent); both child walks skip such links so they do not climb from a member into
	 * its group or namespace.
	 */
	private boolean isParentRelation( GXXmlbindIElement entity, Object content )
	{
		int coreType = 0;
		if( content instanceof com.norsaro.core_tech.entities.element.Core_Element )
			coreType = ( (com.norsaro.core_tech.entities.element.Core_Element)content ).getType();

		return ( ( entity instanceof RPC_Element && ( content instanceof MemberOfGroup_Element || coreType == Core_Element.ATT_Type_PROCEDURE_GROUP ) )
				|| ( entity instanceof Procedure_Element && ( content instanceof MemberOfGroup_Element || coreType == Core_Element.ATT_Type_PROCEDURE_GROUP ) )
				|| ( entity instanceof ProcedureGroup_Element && ( content instanceof NamespaceCore_Element || coreType == Core_Element.ATT_Type_NAMESPACE ) )
				|| ( entity instanceof BusinessEntity_Element && content instanceof ParentCore_Element)
				|| ( entity instanceof BusinessEntity_Element && ( content instanceof NamespaceCore_Element || coreType == Core_Element.ATT_Type_NAMESPACE ) )			
				);
	}

	/**
	 * True for a procedure group pointing at a procedure or RPC; on import such a reference is
	 * cleared, and the member is added to the group from the procedure side instead (see the
	 * procedure case in importEntity).
	 */
	private boolean isDoubleRelation( int referencedEntityType, int referencingEntityType )
	{
		if( referencingEntityType == Core_Element.ATT_Type_PROCEDURE_GROUP && ( referencedEntityType == Core_Element.ATT_Type_PROCEDURE || referencedEntityType == Core_Element.ATT_Type_RPC ) )
		{
			return true;
		}
		return false;
	}

	/**
	 * Builds the key for the exported and imported maps, e.g. getHashtableKey(3, "abc") gives
	 * "3-abc".
	 */
	private String getHashtableKey( int type, String identifier )
	{
		return type + "-" + identifier; //$NON-NLS-1$
	}

	/**
	 * Folders are keyed by name and other types by GUID, matching what exportEntity and
	 * importEntity store.
	 */
	private String getHashtableKey( Core_Element core )
	{
		if( core.getType() == Core_Element.ATT_Type_FOLDER )
			return getHashtableKey( Core_Element.ATT_Type_FOLDER, core.getName() );
		else
			return getHashtableKey( core.getType(), core.getGuid() );
	}

	/**
	 * The transaction is opened only for a real export; an empty export writes a composer with DB
	 * version -1, which importEntities reads as "skip the DB version check". Null exportInfos
	 * means the content of the root folder. Any failure rolls back, and endTransaction still runs
	 * in finally.
	 */
	private void exportEntities( OutputStream outputStream, FolderItems_Element exportInfos,
			Root_Element exportedEntitiesRoot, boolean isIncludeSubfolders, boolean isScreenImages, boolean isRelative,
			boolean isOverwrite, boolean isRelated, boolean isEmpty ) throws GXGeneralException
	{
		if( !isEmpty )
			m_appResource.startTransaction( m_currentUserName, true );

		try
        {
			m_alreadyExportedEntities = new HashMap<String, GXIMainLogicElement>();
			m_permittedFolders = new GXNumericHashtable();
			m_isOverwrite = isOverwrite;
			m_exportRelatedEntities = isRelated;
			Root_Element result = null;
			if( isEmpty )
			{
				result = new Root_Element();
				result.setComposerExtendedDataDbVersion( -1 );
			}
			else
			{
				if( exportInfos == null )
					exportInfos = m_appResource.getFolderContent( 0, 0 );
				result = getExportedEntities( exportInfos, exportedEntitiesRoot, isIncludeSubfolders, isScreenImages,
						isRelative );
				result.setComposerExtendedDataDbVersion( m_appResource.getDbFeatures() );
			}
			result.setComposerExtendedDataServerVersion( GXRuntimeConsts.VERSION );

            try
			{
				GXXmlbindISerializer serializer = GXXmlbindFactory.newSerializer();
				serializer.serialize( outputStream, result );
			}
            catch( Exception e )
            {
                GXLog.exception( this , e, e.getMessage());
                throw getImportExportException( e );
            }
        }
        catch( Throwable t )
        {
			GXLog.exception( this , t, t.getMessage());
			if( !isEmpty )
				m_appResource.rollbackTransaction();

			throw new GXGeneralException( t.getMessage(), t );
        }
        finally
        {
            if ( !isEmpty )
				m_appResource.endTransaction();
		}
	}

	/**
	 * Decides how names are written. In a relative export or one starting at the root, the
	 * starting folder maps to "" so its items get bare names. Otherwise its ancestor folders are
	 * exported too and it maps to its full path without the leading slash, e.g. "/A/B" gives
	 * "A/B/", while m_startingFolderPath "/" makes every other folder come out as a full path.
	 * Only the first item's parent is consulted.
	 */
	public Root_Element getExportedEntities( FolderItems_Element exportInfos, Root_Element exportedEntitiesRoot,
			boolean isRecursive, boolean isScreenImages, boolean isRelative ) throws GXGeneralException
	{
		m_isScreenImages = false;
		m_folderIdToPathTable = new GXNumericHashtable();

		if( exportedEntitiesRoot == null )
		{
			exportedEntitiesRoot = new Root_Element();
			exportedEntitiesRoot.setComposer( new Composer_Element() );
		}
		Composer_Element composerElement = exportedEntitiesRoot.getComposer();
		if( exportInfos.getInfoCount() > 0 )
		{
			int startingFolderId = exportInfos.getInfoAt( 0 ).getParentIndex();
			m_startingFolderGuid = exportInfos.getInfoAt( 0 ).getParentGuid();
			if( isRelative || startingFolderId == 0 )
			{
				m_folderIdToPathTable.put( m_startingFolderGuid, "" ); //$NON-NLS-1$
				m_startingFolderPath = m_appResource.getFolderAsString( m_startingFolderGuid );
			}
			else
			{
				m_startingFolderPath = "/"; //$NON-NLS-1$
				exportPathFolders( composerElement, m_startingFolderGuid );
				String absoluteStartingFolderPath = m_appResource.getFolderAsString( m_startingFolderGuid );
				m_folderIdToPathTable.put( m_startingFolderGuid, absoluteStartingFolderPath.substring( 1 ).concat( "/" ) ); //$NON-NLS-1$
			}
		}
		m_isScreenImages = isScreenImages;
		exportFolderEntities( composerElement, exportInfos, isRecursive );
		return exportedEntitiesRoot;
	}

	/**
	 * The view permission is checked once, on the parent of the first item.
	 */
	private void exportFolderEntities( Composer_Element composerElement, FolderItems_Element exportInfos,
			boolean isRecursive ) throws GXGeneralException
	{
		int infoCount = exportInfos.getInfoCount();
		if( infoCount > 0 )
		{
			checkViewPermissionOnFolder( exportInfos.getInfoAt( 0 ).getParentIndex() );
		}

		for( int i = 0; i < infoCount; i++ )
		{
			Info_Element info = exportInfos.getInfoAt( i );
			exportEntity( composerElement, info.getCore(), isRecursive );
		}
	}

	/**
	 * Only procedures, transforms, patterns, business activities and business entities have
	 * referenced entities looked up; each one's folder chain is exported first so its path name
	 * resolves on import.
	 */
	private void exportReferencedEntities( Composer_Element composerElement, GXIMainLogicElement entity,
			boolean isRecursive ) throws GXGeneralException
	{

		Collection<GXICoreElement> referencedEntities = new ArrayList<GXICoreElement>();
		switch( entity.getType() )
		{
		case Core_Element.ATT_Type_PROCEDURE:
		case Core_Element.ATT_Type_TRANSFORM:
		case Core_Element.ATT_Type_PATTERN:		
		case Core_Element.ATT_Type_BUSINESS_ACTIVITY:
			referencedEntities = getReferredEntities( entity );
			break;
		case Core_Element.ATT_Type_BUSINESS_ENTITY:
			referencedEntities = m_copyContext.getReferencedEntities( entity );
			break;
		default:
		}
		for( GXICoreElement tmpEntityCore : referencedEntities )
		{
			exportPathFolders( composerElement, tmpEntityCore.getParentGuid() );
			exportEntity( composerElement, tmpEntityCore.getCoreElement(), isRecursive );
		}
	}

	/**
	 * Exports one entity after its parent folder, its children and (in related mode) its
	 * referenced entities. The entity is registered in m_alreadyExportedEntities before its
	 * children are walked, so a child that points back at it stops there. Folders are also
	 * descended into when isRecursive is set, even the repository root, which itself is not
	 * exported.
	 */
	@SuppressWarnings("unchecked")
	private void exportEntity( Composer_Element composerElement, Core_Element entityCore, boolean isRecursive )
			throws GXGeneralException
	{
		// for adding entities to the composer element
		Class<?>[] addMethodArg = new Class[1];
		Object[] elementArgs = new Object[1];
		String sAddMethodName = null; // add method name

		int entityType = entityCore.getType();
		// will be used in case of a Screen
		GXOldAbstractScreenEntity exportedScreenEntity = null;

		if( !isRepositoryFolder( entityCore ) )
		{
			String entityTypeName = GXElementHandler.getCoreTypeAsString( entityType );
			String entityTypeAndName = entityTypeName + " '" + entityCore.getName() + "'"; //$NON-NLS-1$//$NON-NLS-2$
			try
			{
				// is the entity core valid
				if( entityType == 0 )
					return;

				GXIMainLogicElement exportedEntity = m_appResource.getElement( entityCore.getId(), entityType );

				if( exportedEntity == null )
				{
					writeLog( entityTypeAndName + " was not found." ); //$NON-NLS-1$
					return;
				}
				// disregard the default SessionData
				if ( "Default session data for used in read only applications.".equals( exportedEntity.getDescription() ) )
					return;
								
				m_currentEntityCore = exportedEntity.getInfoCore();
				// we need to clone before exporting the entity as we will make several changes inside that object now.
				if( exportedEntity.getType() == Core_Element.ATT_Type_SCREEN )
				{
					exportedScreenEntity = (GXOldAbstractScreenEntity)m_appResource.getEntityByGuid( exportedEntity.getGuid() );
					exportedScreenEntity = (GXOldAbstractScreenEntity)m_appResource.cloneElement( exportedScreenEntity,
							true );
					exportedEntity = exportedScreenEntity.getScreen();
				}
				else
				{
					exportedEntity = m_appResource.cloneElement( exportedEntity, true );
				}

				if( exportedEntity == null )
					throw getImportExportException( "Cannot clone " + entityTypeAndName );

				// Derives the composer's add method from the XML element name, e.g. "Path" gives
				// class ENTITIES_PACKAGE.Path_Element and method addPath; fields use
				// addFieldsField instead.
				if( !( exportedEntity instanceof GXEntity ) )
				{
					String xmlElementName = ( (GXXmlbindIElement)exportedEntity ).___get_XmlElementName();
					Class<?> ccl = Class.forName( ENTITIES_PACKAGE + "." + xmlElementName + "_Element" ); //$NON-NLS-1$ //$NON-NLS-2$
					addMethodArg[0] = ccl;
					sAddMethodName = ( entityType == Core_Element.ATT_Type_FIELD ) ? "addFieldsField" : "add" + xmlElementName; //$NON-NLS-1$ //$NON-NLS-2$
				}

				// for core elements we need to convert the parent guids to full names
				if( hasParentEntity( exportedEntity.getType() ) )
				{
					convertParentGuidToFullName( exportedEntity.getInfoCore() );
				}

				// don't export the same entity twice
				String entityName = exportedEntity.getName();
				entityTypeAndName = entityTypeName + " '" + entityName + "'"; //$NON-NLS-1$ //$NON-NLS-2$
				// Computed after the rename, so a folder's key holds its path-prefixed name.
				String identifier = exportedEntity.getType() == Core_Element.ATT_Type_FOLDER ? entityName : exportedEntity.getGuid();
				String hashtableKey = getHashtableKey( entityType, identifier );

				boolean isEntityAlreadyExported = ( m_alreadyExportedEntities.get( hashtableKey ) != null );

				// to export first the parent folder
				String parentGuid = exportedEntity.getParentGuid();

				// The parent folder is exported first without recursion, so only the folder itself
				// and not its other content is added.
				if( parentGuid != null )
				{
					String parentKey = getHashtableKey( 1, parentGuid );
					boolean isParentEntityAlreadyExported = ( m_alreadyExportedEntities.get( parentKey ) != null );

					if( !isParentEntityAlreadyExported )
					{
						exportEntity( composerElement, m_appResource.getFolders().getFolderByGuid( parentGuid ).getCoreElement(), false );
					}
				}

				if( !isEntityAlreadyExported )
				{
					// adding to exported entities to not export similar entities
					m_alreadyExportedEntities.put( hashtableKey, exportedEntity );
					// check referenced entities before adding it to the composer
					if( exportedEntity.getType() == Core_Element.ATT_Type_SCREEN )
					{
						checkEntityChildrenForExport( composerElement, exportedScreenEntity,
								isRecursive );
					}
					else
					{
						checkEntityChildrenForExport( composerElement, exportedEntity, isRecursive );
					}
					if( m_exportRelatedEntities )
					{
						exportReferencedEntities( composerElement, exportedEntity, isRecursive );
					}
					// export the entity
					writeLog( "Adding " + entityTypeAndName ); //$NON-NLS-1$
					// The screen image is attached only when images were requested and the
					// repository has one for this screen id.
					if( entityType == Core_Element.ATT_Type_SCREEN )
					{
						if( m_isScreenImages )
						{
							ScreenImage_Element screenImage = m_appResource.getScreenImage( entityCore.getId() );
							if( screenImage != null )
								( (Screen_Element)exportedEntity ).setScreenImage( screenImage );
						}
						// Stored under the screen GUID; addExtendedData reads it back by the same
						// GUID on import.
						m_secondaryEntities.addScreenExtendedData(exportedScreenEntity.getGuid(), new GXScreenExtendedData(exportedScreenEntity.getRegions(),
								exportedScreenEntity.getSteps(),exportedScreenEntity.getDynamicFieldMappings(),exportedScreenEntity.getSscreenGroupPattern(),
								exportedScreenEntity.getScreenMapType(),exportedScreenEntity.getScreenMapName()));
					
					}
					if( sAddMethodName != null )
					{
						Method m = composerElement.getClass().getMethod( sAddMethodName, addMethodArg );
						elementArgs[0] = exportedEntity;
						m.invoke( composerElement, elementArgs );
					}
					
					if(exportedEntity instanceof GXEntity)
					{
						m_secondaryEntities.add((GXEntity)exportedEntity);
					}
					
				}
			}
			catch( Exception e )
			{
				GXLog.exception( this , e, e.getMessage());
				throw getImportExportException( "Error exporting " + entityTypeAndName + ": " + e.getMessage() ); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		if( isRecursive && entityType == Core_Element.ATT_Type_FOLDER )
		{
			FolderItems_Element innerDirEntities = m_appResource.getFolderContent( entityCore.getId(),
					0 );
			exportFolderEntities( composerElement, innerDirEntities, isRecursive );
		}
	}

	/**
	 * xmlbind elements are walked reflectively; web service wrappers, transforms and screen
	 * entities use their model references instead. Each referred core is cloned so that the later
	 * rename into a path name does not touch the repository copy.
	 */
	private void checkEntityChildrenForExport( Composer_Element composerElement, GXIMainLogicElement entity,
			boolean isRecursive ) throws GXGeneralException
	{
		if( entity instanceof GXXmlbindAbstractElement )
		{
			checkEntityChildrenForExport( composerElement, (GXXmlbindIElement)entity, entity.getInfoCore(),
					isRecursive, entity.getSubType() );
		}
		else
		{ // new entities, needs to ge handled differently
			Collection<? extends GXICoreElement> entityChildren = null;
			if( entity instanceof GXExternalWebServiceEntityWrapper || entity instanceof GXTransformOldEntity
					|| entity instanceof GXOldAbstractScreenEntity )
			{
				entityChildren = getReferredEntities( entity );
			}

			if( entityChildren != null )
			{
				for( Iterator<? extends GXICoreElement> entityChildrenIterator = entityChildren.iterator(); entityChildrenIterator.hasNext(); )
				{
					GXICoreElement currCore = entityChildrenIterator.next();
					checkEntityChildrenForExport( composerElement, currCore.getCoreElement().clone( true ),
							entity.getCoreElement(), isRecursive, entity.getSubType() );
				}
			}
		}
	}

	/**
	 * Uses the repository resource as the element provider.
	 */
	private Collection<GXICoreElement> getReferredEntities( GXIMainLogicElement entity )
			throws GXDesignTimeException
	{
		return getReferredEntities( entity, m_appResource );
	}

	/**
	 * Builds the model entity through the application's bridge and keeps the targets of entity
	 * references, except the target screens of screen steps. A reference whose target cannot be
	 * resolved is logged and skipped, and the HashSet drops duplicate targets. Needs m_appl.
	 */
	private Collection<GXICoreElement> getReferredEntities( GXIMainLogicElement entity,
			GXIApplicationElementProvider elemProvider ) throws GXDesignTimeException
	{
		Collection<GXICoreElement> reply = new HashSet<GXICoreElement>();
		List<? extends GXIReference> refs = ((GXHandlerApplicationContext)m_appl.getApplicationContext()).getBridge( true
				).toModelEntity( entity ).getReferred();
		for( GXIReference ref : refs )
		{
			if( ref.getTarget() == null )
			{
				GXLog.warning( this , "Entity " + entity + " refers to an entity which we cannot find: " + ref ); //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}

			if( ref instanceof GXIEntityReference )
			{
				if(ref.getRole() != GXEntityRole.SCREEN_STEP_TARGET_SCREEN)
				{
					reply.add( elemProvider.getElementByGuid( ref.getTarget().getGuid() ) );
				}
			}
		}
		return reply;
	}

	/**
	 * A Core_Element is a reference: the opener's own core is skipped, and only positive ids or
	 * the -10 id that getScreenRegionsChildren gives placeholder transform cores are followed. A
	 * placeholder is swapped for the repository core when its GUID is found. Exporting a child
	 * that fails is logged and skipped rather than stopping the export. The reference's name is
	 * then rewritten to a path in place, so the exported XML carries paths instead of folder
	 * GUIDs.
	 */
	private void checkEntityChildrenForExport( Composer_Element composerElement, GXXmlbindIElement entity,
			Core_Element openerEntityCore, boolean isRecursive, int openerEntitySubType ) throws GXGeneralException
	{
		// is this a referenced entity
		if( entity instanceof Core_Element )
		{
			Core_Element entityCore = (Core_Element)entity;
			if( !entityCore.equals( openerEntityCore ) && ( entityCore.getId() > 0 || entityCore.getId() == -10 ) )
			{
				if( entityCore.getId() == -10 )
				{
					// we have a transform here, try to see if we can get this entity, return the local entity if so.
					GXIMainLogicElement element = m_appResource.getEntityByGuid( entityCore.getGuid() );
					if( element != null )
					{
						entityCore = element.getCoreElement().clone( true );
					}
					else
					{
						GXLog.warning( this , "Exporting enitity " + entityCore.getName() + " failed. " );
					}
				}
				if( entityCore != null )
				{
					int coreType = entityCore.getType();
					if( ( m_exportRelatedEntities || isSubordinateEntity( coreType, openerEntitySubType ) ) && isValidExportChildrenEntity( coreType ) )
					{
						try
						{
							if( m_exportRelatedEntities )
							{
								// we only need to do it if we want related entities!
								exportPathFolders( composerElement, entityCore.getParentGuid() );
							}
							exportEntity( composerElement, entityCore, isRecursive );
						}
						catch( GXGeneralException dbme )
						{
							GXLog.exception( this , dbme, dbme.getMessage());
							writeLog( LOG_ERROR_SYMBOL + dbme.getMessage() );
						}
					}
					// parent element needs to be from the imported file
					if( hasParentEntity( coreType ) )
					{
						convertParentGuidToFullName( entityCore );
					}
				}
			}
		}
		// if this is a non core entity, we need to check all of its Core_Element references and their references
		else
		{
			Enumeration<Method> getMethods = entity.___getContentGetMethods();
			while( getMethods.hasMoreElements() )
			{
				Method m = getMethods.nextElement();
				Object content = null;
				try
				{
					content = m.invoke( entity, (Object[])null );
				}
				catch( Exception e )
				{
					GXLog.exception( this , e, e.getMessage());
					throw getImportExportException( e );
				}
				if( content == null )
					continue;

				if( content instanceof Enumeration<?> )
				{
					Enumeration<Object> iterator = ( (Enumeration<Object>)content );
					while( iterator.hasMoreElements() )
					{
						Object item = iterator.nextElement();
						if( item != null && item instanceof GXXmlbindIElement && !isParentRelation( entity, item ) )
						{
							checkEntityChildrenForExport( composerElement, (GXXmlbindIElement)item, openerEntityCore,
									isRecursive, openerEntitySubType );
						}
					}
				}
				else
				{
					if( content instanceof GXXmlbindIElement && !isParentRelation( entity, content ) )
					{
						checkEntityChildrenForExport( composerElement, (GXXmlbindIElement)content, openerEntityCore,
								isRecursive, openerEntitySubType );
					}
				}
			}
		}
	}

	/**
	 * Climbs to the top-most missing ancestor first and exports on the way back down, so each
	 * folder is added after its parent. It stops at an empty GUID, the root folder, or a folder
	 * already in m_folderIdToPathTable.
	 */
	private void exportPathFolders( Composer_Element composerElement, String folderGuid ) throws GXGeneralException
	{
		if( shouldExportFolder( folderGuid ) && m_folderIdToPathTable.get( folderGuid ) == null )
		{
			Folder_Element folderElement = (Folder_Element)m_appResource.getElementByGuid( folderGuid );
			exportPathFolders( composerElement, folderElement.getParentGuid() );
			exportEntity( composerElement, folderElement.getInfoCore(), false );
		}
	}

	/**
	 * An empty GUID and the folder with id 0 are never exported as path folders.
	 */
	private boolean shouldExportFolder( String folderGuid )
	{
		if( GXStringUtil.isStringEmpty( folderGuid ) )// folder is empty
			return false;
		if( m_appResource.getElementByGuid( folderGuid ).getId() == 0 ) // root folder
			return false;

		return true;
	}

	/**
	 * Builds the name prefix relative to m_startingFolderPath and caches it per parent GUID.
	 * Example: starting path "/A/B" and parent "/A/C/D" share "A", differ at "C", and B is already
	 * consumed, so no leading "../" is added; the differing token adds "../C/", the rest adds
	 * "D/", and entity "X" becomes "../C/D/X". With start "/A/B/E" and parent "/A/C" the result is
	 * "../../C/". A parent below the start, e.g. "/A/B" under "/A", gives "B/".
	 */
	private void convertParentGuidToFullName( Core_Element entityCore ) throws GXGeneralException
	{
		String parentGuid = entityCore.getParentGuid();
		String newParentPath = null;

		if( m_folderIdToPathTable == null )
		{
			m_folderIdToPathTable = new GXNumericHashtable();
		}
		newParentPath = (String)m_folderIdToPathTable.get( parentGuid );
		if( newParentPath == null )
		{
			newParentPath = ""; //$NON-NLS-1$

			String oldParentPath = m_appResource.getFolderAsString( entityCore.getParentGuid() );
			StringTokenizer oldPathTokens = new StringTokenizer( oldParentPath, "/" ); //$NON-NLS-1$
			StringTokenizer startingPathTokens = new StringTokenizer( m_startingFolderPath, "/" ); //$NON-NLS-1$

			// compare old path to starting folder path
			String firstDifferentOldPathToken = null;
			while( oldPathTokens.hasMoreTokens() && startingPathTokens.hasMoreTokens() )
			{
				firstDifferentOldPathToken = oldPathTokens.nextToken();
				if( !firstDifferentOldPathToken.equals( startingPathTokens.nextToken() ) )
				{
					break;
				}
				firstDifferentOldPathToken = null;
			}

			// create the path to the root folder
			for( int currElem = 0; currElem < startingPathTokens.countTokens(); currElem++ )
			{
				newParentPath += PREVIOUS_FOLDER + '/';
			}

			// check if there is a last common folder at the relation
			if( firstDifferentOldPathToken != null )
			{
				// only need to go a single level up because there is no common element we can't go lower in the path
				// without going into a common element.
				newParentPath += PREVIOUS_FOLDER + '/';
				newParentPath += firstDifferentOldPathToken + '/';

			}

			// add the rest of the path we need to go
			while( oldPathTokens.hasMoreTokens() )
			{
				newParentPath += oldPathTokens.nextToken() + '/';
			}
			m_folderIdToPathTable.put( parentGuid, newParentPath );
		}

		// set the new path
		entityCore.setName( newParentPath + entityCore.getName() );
	}

	/**
	 * An unresolved reference is tolerated for a service pointing at a pool, for any reference
	 * from a procedure group, for any reference to a GUI element, and for a screen pointing at a
	 * screen.
	 */
	private boolean isBrokenReferenceAllowed( int referencedType )
	{
		int entityType = m_currentEntityCore.getType();

		return ( ( entityType == Core_Element.ATT_Type_SERVICE && referencedType == Core_Element.ATT_Type_POOL )
				|| entityType == Core_Element.ATT_Type_PROCEDURE_GROUP || referencedType == Core_Element.ATT_Type_GUI_ELEMENT || ( entityType == Core_Element.ATT_Type_SCREEN && referencedType == Core_Element.ATT_Type_SCREEN ) );
	}

	/**
	 * Resolves one reference (or walks one element) of the entity being imported and rewrites the
	 * reference in place so it points at what the repository will hold. References whose entity is
	 * only in the import are imported first through importEntity, which is why imports nest.
	 * Attributes that refer to data structures and Flow XML content are handled separately; any
	 * other element is walked through its content getters.
	 */
	@SuppressWarnings("unchecked")
	private void checkEntityChildrenForImport( GXXmlbindIElement entity, Composer_Element composerElement,
			GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntities, int openerEntitySubType, Set<GXIMainLogicElement> handledEntities ) throws GXGeneralException
	{
		if( GXLog.isDebugEnabled( this ) )
		{
			GXLog.debug( this,"Entity child for import: " + entity.toString( 0 ) + ", subtype: " + openerEntitySubType );
		}
		// is this a referenced entity
		if( entity instanceof Core_Element )
		{
			Core_Element entityCore = (Core_Element)entity;

			// Positive ids and the -10 placeholder transform id mark real references; zero (the
			// root) and other negative ids are left alone.
			if( entityCore.getId() > 0 || entityCore.getId() == -10 ) // zero is root folder
			{
				// if the referenced entity was imported with a new guid, we need to update us
				Core_Element changedCore = m_copyContext.getCoreByGuid( entityCore.getGuid() );

				if( changedCore != null && !changedCore.getGuid().equals( entityCore.getGuid() ) )

				{
					entityCore.setGuid( changedCore.getGuid() );
					entityCore.setId( changedCore.getId() );
					entityCore.setName( changedCore.getName() );
					entityCore.setParentIndex( changedCore.getParentIndex() );
					entityCore.setParentGuid( changedCore.getParentGuid() );
				}

				int coreType = entityCore.getType();
				String name = entityCore.getName();
				GXIMainLogicElement importedEntity = null;
				GXIMainLogicElement repositoryEntity = m_alreadyImportedEntities.get( getHashtableKey( coreType, entityCore.getGuid() ) );

				if( repositoryEntity == null )
				{
					// for core elements we need to convert the full names to new parent indexes
					convertFullNameToParentId( entityCore );
					// import this element if it is subordinate to the previous element
					if( isSubordinateEntity( coreType, openerEntitySubType ) )
					{
						switch( coreType )
						{
						case Core_Element.ATT_Type_FIELD:
							importedEntity = composerElement.getFields().getFieldByGuid(
									entityCore.getGuid() );
							break;
						case Core_Element.ATT_Type_GUI_ELEMENT:
							importedEntity = composerElement.getGuiElementByNameIgnoreCase( name );
							break;
						case Core_Element.ATT_Type_CONNECTION_INFO_SET:
							importedEntity = composerElement.getConnectionInfoSetByNameIgnoreCase( name );
							break;
						case Core_Element.ATT_Type_HOST_TABLE:
							importedEntity = composerElement.getHostTableByNameIgnoreCase( name );
							break;
						}
						if( importedEntity != null )
						{
							// import the entity
							importEntity( importedEntity, composerElement, secondaryEntities, handledEntities );
							changedCore = m_copyContext.getCoreByGuid( entityCore.getGuid() );
							if( changedCore != null && !changedCore.getGuid().equals( entityCore.getGuid() ) )
	
							{
								entityCore.setGuid( changedCore.getGuid() );
								entityCore.setId( changedCore.getId() );
								entityCore.setName( changedCore.getName() );
								entityCore.setParentIndex( changedCore.getParentIndex() );
								entityCore.setParentGuid( changedCore.getParentGuid() );
							}
							repositoryEntity = m_alreadyImportedEntities.get( getHashtableKey( coreType, entityCore.getGuid() ) );
						}
					}

					// Otherwise the reference is resolved in this order: repository by GUID with
					// matching type, composer by GUID with the special cases below, repository by
					// name in the parent folder, secondary entities by GUID, and finally, for a
					// path referenced from a path, importing a stripped copy of the composer path
					// or procedure of that name.
					if( repositoryEntity == null )
					{
						repositoryEntity = m_appResource.getElementByGuid( entityCore.getGuid() );
						if( repositoryEntity == null || repositoryEntity.getType() != entityCore.getType() )
						{
							// didn't find entity in repository by the guid
							importedEntity = GXElementHandler.getElementFromComposerByGuid( composerElement,
									entityCore.getGuid() );

							if( importedEntity != null && importedEntity.getType() == entityCore.getType() )
							{
								// A group-to-member reference whose member is only in the import
								// is cleared and left for the procedure side to restore.
								if( isDoubleRelation( entityCore.getType(), m_currentEntityCore.getType() ) )
								{
									// need to zero the reference
									entityCore.setGuid( null );
									entityCore.setId( 0 );
									entityCore.setName( null );
									entityCore.setParentIndex( -1 );
									entityCore.setParentGuid( null );
									return;
								}
								// For composer entities of subtype 12 or 15 the reference is left
								// untouched.
								if( importedEntity.getSubType() == 12 || importedEntity.getSubType() == 15 )
								{
									return;
								}
							}

							// When the composer entity has the same name, a same-named repository
							// entity in the parent folder is preferred, unless that entity is in
							// the composer too, in which case it still has to be imported itself.
							if( importedEntity != null && importedEntity.getType() == entityCore.getType() && importedEntity.getName().equals( entityCore.getName() ) )
							{
								// search the repository by name
								GXIMainLogicElement entityInRepositoryByName = m_appResource.getElementByName(
										entityCore.getParentIndex(), coreType, entityCore.getName() );
								// make sure we didnt get the same element from the composer! if we did, we need it to be imported.
								if( entityInRepositoryByName != null
										&& GXElementHandler.getElementFromComposerByGuid( composerElement, entityInRepositoryByName.getGuid() ) == null )
								{
									repositoryEntity = entityInRepositoryByName;
								}
							}
						}

						// if couldn't get by guid, search by name in this folder
						if( repositoryEntity == null || repositoryEntity.getType() != entityCore.getType() )
						{
							repositoryEntity = m_appResource.getElementByName( entityCore.getParentIndex(), coreType,
									entityCore.getName() );
						}

						if( repositoryEntity == null )
						{
							// check in secondary entities
							if( secondaryEntities != null )
							{
								GXEntity e = secondaryEntities.get( entityCore.getGuid() );
								repositoryEntity = e;
							}
						}

						if( repositoryEntity == null )
						{
							switch( coreType )
							{
							// Only a path referenced from a path is imported on the spot. A
							// reference to the name of the entity found earlier in the composer is
							// left unchanged; otherwise a clone of the named path without its
							// steps, or of the named procedure, is imported, and the entity stored
							// is recorded as a dummy for importEntityList to import fully later.
							case Core_Element.ATT_Type_PATH:
								if( m_currentEntityCore.getType() == Core_Element.ATT_Type_PATH )
								{
									if( importedEntity != null && name.equals( importedEntity.getInfo().getName() ) )
									{
										return;
									}
									importedEntity = composerElement.getPathByNameIgnoreCase( name );
									if( importedEntity != null )
									{
										importedEntity = m_appResource.cloneElement(
												importedEntity, true );
										( (Path_Element)importedEntity ).removeAllStep();
									}
									else
									{
										importedEntity = composerElement.getProcedureByNameIgnoreCase( name );
										if( importedEntity != null )
										{
											importedEntity = m_appResource.cloneElement(
													importedEntity, true );
											// The lookup key below must use the procedure's own
											// type.
											coreType = importedEntity.getType();
										}
									}
								}
								break;
							}
							if( importedEntity != null )
							{
								// import the entity
								importEntity( importedEntity, composerElement, secondaryEntities, handledEntities );

								// check again to see if our reference does exist now
								repositoryEntity = m_alreadyImportedEntities.get( getHashtableKey( coreType,
										importedEntity.getGuid() ) );
								if( repositoryEntity != null )
									m_importedDummyEntities.put(
											getHashtableKey( coreType, repositoryEntity.getGuid() ), repositoryEntity );
							}
						}
					}
				}
				// no need to import the entity if it was already imported
				if( repositoryEntity != null )
				{
					entityCore.setId( repositoryEntity.getId() );
					entityCore.setGuid( repositoryEntity.getGuid() );
					entityCore.setName( repositoryEntity.getName() );
					entityCore.setParentIndex( repositoryEntity.getParentIndex() );
					entityCore.setParentGuid( repositoryEntity.getParentGuid() );
				}
				else
				{
					// check to see if it's unnecessary to throw exception for not finding the referenced entity
					int currentType = m_currentEntityCore.getType();
					if( currentType == Core_Element.ATT_Type_PROCEDURE_GROUP )
					{
						// set the guid to null
						entityCore.setGuid( null );
						entityCore.setId( 0 );
					}
					else if( !isBrokenReferenceAllowed( coreType ) )
					{
						if( isReferenceAfterPathConvertValid( entityCore ) )
						{
							return;
						}
						throw getImportExportException( GXElementHandler.getCoreTypeAsString( coreType ) + " '" + name + "' was not found." ); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
		else if( entity instanceof Attribute_Element )
		{
			Attribute_Element exportedAttribute = (Attribute_Element)entity;
			if( exportedAttribute.getType() == 5 )
			{
				BusinessEntity_Element structEntity = null;
				// check if the data structure is to be imported
				Core_Element changedCore = m_copyContext.getCoreByGuid( exportedAttribute.getBusinessEntityGuid() );
				if( changedCore != null )
				{
					// update guid in case it was changed
					exportedAttribute.setBusinessEntityGuid( changedCore.getGuid() );
				}

				String attributeDataStructureGuid = exportedAttribute.getBusinessEntityGuid();
				GXIMainLogicElement guidElement = m_appResource.getElementByGuid( attributeDataStructureGuid );
				if( guidElement instanceof BusinessEntity_Element )
				{
					structEntity = (BusinessEntity_Element)guidElement;
				}
				if( structEntity == null )
				{
					structEntity = composerElement.getBusinessEntityByGuid( attributeDataStructureGuid );
					if( structEntity != null )
					{
						if( m_referencesVector == null )
							m_referencesVector = new ArrayList<String>();
						if( m_referencesVector.contains( attributeDataStructureGuid ) )
							throw new GXGeneralException( "Attribute '" + exportedAttribute.getName() + "' causes references-loop.", null ); //$NON-NLS-1$ //$NON-NLS-2$
						m_referencesVector.add( attributeDataStructureGuid );
						// import the referenced data structure
						importEntity( structEntity, composerElement, secondaryEntities, handledEntities );
						m_referencesVector.remove( attributeDataStructureGuid );
						if( m_referencesVector.isEmpty() )
							m_referencesVector = null;
						/*
						 * we need to check again to see if our reference does exist now and if so we need to update it
						 * properly
						 */
						changedCore = m_copyContext.getCoreByGuid( attributeDataStructureGuid );
						if( changedCore != null )
						{
							exportedAttribute.setBusinessEntityGuid( changedCore.getGuid() );
						}
					}
				}
				// An empty GUID only warns; any other GUID that resolves nowhere fails the import.
				if( structEntity == null )
				{
					handleDataStructureReferenceMissing( exportedAttribute, attributeDataStructureGuid );
				}
			}
		}
		else if( entity instanceof FlowXml_Element )
		{
			// flow XML content is not checked
		}
		// if this is a non core entity, we need to import all of its Core_Element references and their references
		else
		{
			Enumeration<Method> getMethods = entity.___getContentGetMethods();
			while( getMethods.hasMoreElements() )
			{
				Method m = getMethods.nextElement();
				Object content = null;
				try
				{
					content = m.invoke( entity );
				}
				catch( Exception e )
				{
					GXLog.exception( this , e, e.getMessage());
					throw getImportExportException( e );
				}

				if( content == null )
					continue;

				if( content instanceof Enumeration<?> )
				{
					Enumeration<Object> iterator = ( (Enumeration<Object>)content );
					while( iterator.hasMoreElements() )
					{
						Object item = iterator.nextElement();
						if( item != null && item instanceof GXXmlbindIElement && !isParentRelation( entity, item ) )
						{
							checkEntityChildrenForImport( (GXXmlbindIElement)item, composerElement, secondaryEntities, openerEntitySubType, handledEntities );
						}
					}
				}
				else
				{
					if( content instanceof GXXmlbindIElement && !isParentRelation( entity, content ) )
					{
						boolean isSameEntityCore = content instanceof Core_Element && entity instanceof Info_Element
								&& m_currentEntityCore.equals( content );

						// skip the info core of the entity being imported
						if( isSameEntityCore )
							continue;

						checkEntityChildrenForImport( (GXXmlbindIElement)content, composerElement, secondaryEntities, openerEntitySubType, handledEntities );
					}
				}
			}
		}
	}

	/**
	 * Tells an unset data structure reference (empty GUID, logged) from one that points to nothing
	 * (thrown).
	 */
	private void handleDataStructureReferenceMissing( Attribute_Element exportedAttribute, String attributeDataStructureGuid )
			throws GXGeneralException
	{
		String message = "Data Structure referenced by attribute '" + exportedAttribute.getName();
		if( attributeDataStructureGuid.equals( "" ) )
		{
			GXLog.warning( this , message + "' doesn't defined." );
		}
		else
		{
			throw new GXGeneralException( message + "' doesn't exist.", null );
		}
	}

	/**
	 * For newer model entities: a transform's children come from the copy context; a screen walks
	 * its inner Screen_Element and then one placeholder transform core per region. Other GXEntity
	 * types get no child walk here, apart from setting m_currentEntityCore.
	 */
	private void checkEntityChildrenForImport( GXEntity entity, Composer_Element composerElement,
			GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntities, Set<GXIMainLogicElement> handledEntities ) throws GXGeneralException
	{
		m_currentEntityCore = entity.getCoreElement();

		Collection<GXICoreElement> children = null;

		if( entity instanceof GXTransformOldEntity )
		{
			children = m_copyContext.getTransformChildren( (GXTransformOldEntity)entity );
		}
		else if( entity instanceof GXOldAbstractScreenEntity )
		{
			children = getScreenRegionsChildren( (GXOldAbstractScreenEntity)entity );
			checkEntityChildrenForImport( ((GXOldAbstractScreenEntity)entity).getScreen(), composerElement,
					secondaryEntities, entity.getSubType(), handledEntities );
		}

		if( children != null && children.size() > 0 )
		{
			for( Iterator<GXICoreElement> i = children.iterator(); i.hasNext(); )
			{
				GXICoreElement currChildCore = i.next();

				checkEntityChildrenForImport( currChildCore.getCoreElement(), composerElement, secondaryEntities,
						entity.getSubType(), handledEntities );
			}
		}
	}

	/**
	 * Accepts a service's reference to a path when the repository now holds a procedure under that
	 * GUID.
	 */
	private boolean isReferenceAfterPathConvertValid( Core_Element entityCore )
	{
		if( m_currentEntityCore.getType() == Core_Element.ATT_Type_SERVICE && entityCore.getType() == Core_Element.ATT_Type_PATH )
		{
			GXIMainLogicElement element = m_appResource.getElementByGuid( entityCore.getGuid() );
			if( element != null && element.getType() == Core_Element.ATT_Type_PROCEDURE )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Example with starting path "/A/B" and name "../C/X": the name becomes "X" and the relative
	 * path "../C"; removing the ".." leaves "C" and trims the current path to "/A", which gives
	 * "/A/C" for the folder lookup. A name without "/" gets the starting folder as parent. When
	 * climbing goes above the top of the starting path, as with ".." during an import into the
	 * root (path ""), the parent is set to -1 and null.
	 */
	private void convertFullNameToParentId( Core_Element entityCore ) throws GXGeneralException
	{
		// setting default values
		int parentId = m_startingFolderId;
		String parentGuid = m_startingFolderGuid;
		String currentFolderPath = null;

		String fileName = entityCore.getName();
		int folderPathEndIndex = fileName.lastIndexOf( "/" ); //$NON-NLS-1$
		if( folderPathEndIndex >= 0 )
		{// folder path should start after starting folder
			entityCore.setName( fileName.substring( folderPathEndIndex + 1 ) );
			String relativePath = fileName.substring( 0, folderPathEndIndex );
			Folder_Element folderElement = (Folder_Element)m_alreadyImportedEntities.get( getHashtableKey(
					1, relativePath ) );

			if( folderElement == null )
			{
				int prevParentsCount = -1;
				currentFolderPath = m_startingFolderPath;
				while( ( prevParentsCount = relativePath.indexOf( PREVIOUS_FOLDER ) ) >= 0 )
				{
					if( relativePath.equals( PREVIOUS_FOLDER ) )
					{
						relativePath = ""; //$NON-NLS-1$
					}
					else
					{
						relativePath = relativePath.substring( prevParentsCount + PREVIOUS_FOLDER.length() + 1 );
					}
					folderPathEndIndex = currentFolderPath.lastIndexOf( "/" ); //$NON-NLS-1$
					if( folderPathEndIndex < 0 )
					{
						// folder from the starting folder to the repository root not exists in the repository.
						entityCore.setParentIndex( -1 );
						entityCore.setParentGuid( null );
						return;
					}
					currentFolderPath = currentFolderPath.substring( 0, folderPathEndIndex );
				}
				if( currentFolderPath.length() == 0 )
				{
					currentFolderPath = "/"; //$NON-NLS-1$
				}
				else if( !currentFolderPath.endsWith( "/" ) ) //$NON-NLS-1$
				{ // for adding 'relative path'
					currentFolderPath += "/"; //$NON-NLS-1$
				}
				currentFolderPath += relativePath;
				// Id 0 is the root; if the repository has no folder for it, the shared placeholder
				// root is used.
				int folderId = m_appResource.getFolderId( currentFolderPath );
				if( folderId == 0 )
				{
					folderElement = m_appResource.getFolder( folderId );
					if( folderElement == null )
					{
						folderElement = getDummyRoot();
					}
				}
				else
				{
					folderElement = m_appResource.getFolder( folderId );
				}
				if( folderElement != null )
					m_alreadyImportedEntities.put( getHashtableKey( 1, relativePath ), folderElement );
			}
			if( folderElement != null )
			{
				parentId = folderElement.getId();
				parentGuid = folderElement.getGuid();
			}
		}
		entityCore.setParentIndex( parentId );
		entityCore.setParentGuid( parentGuid );
	}

	/**
	 * Always imports into the root folder. An empty version string falls back to 0.0.0.0.0, which
	 * counts as older than every threshold; the version decides whether the entities XSL runs (up
	 * to 4.7.3, see readEntitiesFromFile) and whether the Entities2 XStream text is converted (up
	 * to 6.1). Web service wrappers built from the procedures join the secondary list before the
	 * import starts.
	 */
	public void importEntities( String fileName, boolean isOverwrite, boolean isOverwriteInfoSet ) throws GXGeneralException
	{
		m_isOverwriteInfoSet=isOverwriteInfoSet;
		
		// step 1: get version file
		String version = readVersionFile( fileName );

		m_fileVersion = new GXVersion( "0.0.0.0.0" );
		if( version.length() > 0 )
			m_fileVersion = new GXVersion( version );
		
		GXLog.debug( this , "Import file version: " + m_fileVersion );
		
		// Cleared per import; callers read it through getEntitesGuidsToDelete afterwards.
		m_entitesGuidsToDelete = new ArrayList<String>();
		
		// Step 2: get entities
		Root_Element rootElement = readEntitiesFromFile( fileName, false );
		
		// Null means the Entities entry is missing from the file.
		if( rootElement == null )
			throw getImportExportException( "Import file doesn't contain entities" ); //$NON-NLS-1$
		
		boolean needXstreamXsl = true;
		if (m_fileVersion != null)
		{
			// for xstream we run the xsl only if file version is <= 6.1
			needXstreamXsl = (m_fileVersion.compareTo( GXXstreamEntityConverter.VERSION_61 ) <= 0);
		}

		// Step 3: get secondary entities
		GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntitiesList = readEntities2FromFile( fileName, true, needXstreamXsl );

		// Step 4: add external web services elements
		List<GXExternalWebServiceEntityWrapper> importExternalWebServices = importExternalWebServices( rootElement.getComposer().getProcedure_List() );
		if( importExternalWebServices != null )
		{
			for( GXExternalWebServiceEntityWrapper entityWrapper : importExternalWebServices )
			{
				if( secondaryEntitiesList == null )
				{
					secondaryEntitiesList = new GXImportExportSecondaryEntitiesFileContentAfterVersion6();
				}
				secondaryEntitiesList.add( entityWrapper );
			}
		}

		// Step 5: calculate the import work in steps for progress support
		m_progressSupportListeners.getProxy().onEvaluateProgressWork( new Object[] { rootElement, secondaryEntitiesList } );

		m_importCounterByType = new  HashMap<Integer, GXImportCounter>();
		// Step 6: fine, now we can import
		importEntities( rootElement.getComposer(), secondaryEntitiesList, 0, isOverwrite );
		
		// log summary info
		logSummary( m_importCounterByType );
	}

	/**
	 * Each counter's text carries {0}/{1} placeholders for the singular and plural type name, e.g.
	 * "1 {0} was imported, 2 {1} were replaced." becomes "1 Screen was imported, 2 Screens were
	 * replaced."; an empty counter yields "", which writeLog drops. The totals use "entity" and
	 * "entities".
	 */
	private void logSummary( Map<Integer, GXImportCounter> importCounterByType )
	{
		writeLog( "*************************************************" );
		GXImportCounter totalCounter = new GXImportCounter();

		for( Map.Entry<Integer, GXImportCounter> entry : importCounterByType.entrySet() )
		{
			
			GXImportCounter counter = entry.getValue();
			String coreTypeAsString = GXElementHandler.getCoreTypeAsString( entry.getKey() );
			writeLog( MessageFormat.format( counter.toString(), new Object[] { coreTypeAsString, coreTypeAsString +"s" } ) );
		
			totalCounter.addCounter(counter);
		}
		writeLog( MessageFormat.format( "In total, "+ totalCounter.toString(), new Object[] { "entity","entities" } ) );	
		
	}

	public List<String> getEntitesGuidsToDelete() {
		return m_entitesGuidsToDelete;
	}
	
	/**
	 * The DB features are compared as bit sets: local 7 (0111) accepts an export made with 5
	 * (0101) because 7 & 5 = 5, but rejects 9 (1001) because 7 & 9 = 1. -1 marks an empty export
	 * and skips the check. Namespaces come after procedure groups and business entities, because
	 * those record their namespace in m_namespaceToEntity and the namespace import then applies
	 * it.
	 */
	private void importEntities( Composer_Element composerElement, GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntities, int referenceFolder,
			boolean isOverwrite ) throws GXGeneralException
	{
		if ( composerElement.getExtendedDataDbVersion() != -1 )
		{	
			int localDBVersion = m_appResource.getDbFeatures();
			int importedDBVersion = composerElement.getExtendedDataDbVersion();
			int DBVersionsComparisonResult = localDBVersion & importedDBVersion;
			if ( DBVersionsComparisonResult != importedDBVersion ) // the DB version is lower or not equal the DB version of the composerElement
			{
				throw getImportExportException( "Cannot import entities because they were exported from a repository of a newer DB version." );
			}
		}
		m_alreadyImportedEntities = new HashMap<String, GXIMainLogicElement>();
		m_importedDummyEntities = new HashMap<String, GXIMainLogicElement>();
		m_permittedFolders = new GXNumericHashtable();

		// attach the new entity to the starting folder
		m_startingFolderId = referenceFolder;
		// Throws if the repository has no folder for the reference id, before the transaction
		// starts.
		m_startingFolderGuid = m_appResource.getFolder( m_startingFolderId ).getGuid();
		m_startingFolderPath = ( m_startingFolderId > 0 ? m_appResource.getFolderAsString( m_startingFolderId ) : "" ); //$NON-NLS-1$
		m_isOverwrite = isOverwrite;

		if( m_userPermissions != null )
		{
			// Appended to the user id so the transaction shows it was made by an import.
			m_currentUserName = m_userPermissions.getUserID() + " (import)"; //$NON-NLS-1$
		}
		else
		{
			m_currentUserName = GXServerResources.getCurrentDesignTimeUser();
		}
		try
		{
			m_appResource.startTransaction( m_currentUserName, true );

			importEntityList( composerElement.getFolder_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getFieldsField_List(), composerElement, secondaryEntities );
			Screens_Element screens = composerElement.getScreens();
			
			if( screens != null )
			{
				// screen groups are imported separately, before the screens
				Vector<GXOldScreenGroupEntity> screenGroups = new Vector<GXOldScreenGroupEntity>(); 
				Vector<GXOldScreenEntity> onlyScreens = new Vector<GXOldScreenEntity>();
				
				for (int i = 0; i < screens.getScreenCount(); i++)
				{
					if (screens.getScreenAt(i).getInfo().getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP)
					{
						GXOldAbstractScreenEntity currScreenGroup = new GXOldScreenGroupEntity(screens.getScreenAt(i));
						addExtendedData( secondaryEntities, currScreenGroup );
						screenGroups.add((GXOldScreenGroupEntity)currScreenGroup);
					}
					else
					{
						GXOldAbstractScreenEntity screenEntity = new GXOldScreenEntity(screens.getScreenAt(i));
						addExtendedData( secondaryEntities, screenEntity );
						onlyScreens.add((GXOldScreenEntity)screenEntity); 
					}					
				}
				
				importEntityList(screenGroups.elements(), composerElement, secondaryEntities);
				importEntityList(onlyScreens.elements(), composerElement, secondaryEntities);
			}						
			
			importEntityList( composerElement.getPath_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getConnectionInfoSet_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getProcedureGroup_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getRPC_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getBusinessEntity_List(), composerElement, secondaryEntities);
			importEntityList( composerElement.getService_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getProcedure_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getHostTable_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getNamespace_List(), composerElement, secondaryEntities );
			importEntityList( composerElement.getDataBase_List(), composerElement, secondaryEntities );

			if( secondaryEntities != null )
			{
				importSecondaryEntityList( secondaryEntities.getSecondaryEntities().iterator(), composerElement, secondaryEntities );
			}

			removeMapsFromEntities();

			addSessionData( composerElement, secondaryEntities );

		}
		catch( Throwable t )
		{
			// A cancellation nested two causes deep is rethrown as itself after the rollback, so
			// callers can tell a cancel from a failure.
			if( t.getCause() != null && t.getCause().getCause() instanceof GXProcessCanceledException )
			{
				m_appResource.rollbackTransaction();
				throw (GXProcessCanceledException)t.getCause().getCause();
			}

			GXLog.exception( this , t, t.getMessage());
			m_appResource.rollbackTransaction();

			throw new GXGeneralException( t.getMessage(), t );
		}
		finally
		{
			// Runs after a rollback too, so the transaction is always ended.
			m_appResource.endTransaction();
		}
	}

	/**
	 * The returned executer runs after an import, because each task decides from m_fileVersion
	 * whether to run. It clears the report first and again at the end, so any import report must
	 * be read with getReport before execute is called.
	 */
	public GXISynchronizationTasksExecuter createSynchronizationTasksExecuter()
	{
		return new GXISynchronizationTasksExecuter()
		{
			public void execute() throws GXDesignTimeException
			{

				GXIEntitiesSynchronizationTask[] synchTasks = new GXIEntitiesSynchronizationTask[] {
						new GXOldPathRTLStepDefaultValueSynchronizationTask( m_appResource.getPaths().getPath_List() ),
						new GXTableEntitiesSynchronizationTask( m_appl ),
						new GXCleanupAllUnusedFlowObjectsSynchronizeTask(),
						new GXExecuteProcedureSchmaIdSynchronizationTask(),
						new GXChangeMDBDBEntityToOtherSynchronizationTask()
				};
				
				resetReport();

				for( GXIEntitiesSynchronizationTask synchronizationTask : synchTasks )
				{
					if( synchronizationTask.shouldExecute( 0.0F, m_fileVersion ) )
						m_report.append( GXStringUtil.strNoNull( synchronizationTask.execute( m_appl.getApplicationContext() ) ) );
				}
				
				writeLog( m_report.toString() );
				resetReport();
			}
			
		};
	}
		
	/**
	 * Runs only when the repository lacks the entity with this fixed GUID. The new element gets
	 * the next index after the current last one, sits in the root folder and is named with a
	 * "Dummy" suffix; if a name N was taken, "NDummy (1) ", "NDummy (2) " and so on are tried,
	 * each with a trailing space. Its description is what exportEntity checks to leave it out of
	 * exports. A failure is only logged.
	 */
	private void addSessionData( com.norsaro.core_tech.entities.element.Composer_Element composer,
			GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondary )
	{
		if( m_appResource.getElementByGuid( "C9957106-F4FD-AAE9-3A41-D92291F0AE07" ) == null )
		{
			int index = m_appResource.getCurrentLastIndex( 14 );
			BusinessEntity_Element data = GXSessionDataInsert.createSessionDataElement( index + 1,
					m_appResource.getRootFolder().getGuid() );

			String name = data.getName();
			String dummyName = name + "Dummy";
			Info_Element existingInfo = m_appResource.getElementInfoByName( data.getParentGuid(),
					14, dummyName );
			if( existingInfo == null )
			{
				data.setName( dummyName );
			}
			else
			{
				int i = 0;
				while( existingInfo != null )
				{
					i++;
					existingInfo = m_appResource.getElementInfoByName( data.getParentGuid(), 14,
							dummyName + " (" + i + ") " );
				}
				data.setName( dummyName + " (" + i + ") " );
			}
			data.setDescription( "Default session data for used in read only applications." );
			try
			{
				importEntity( data, composer, secondary, new HashSet<GXIMainLogicElement>() );
			}
			catch( GXGeneralException ex )
			{
				GXLog.exception( this, ex, ex.getMessage() );
			}
		}
	}

	/**
	 * Turns a malformed endpoint or WSDL URI into a GXGeneralException.
	 */
	private List<GXExternalWebServiceEntityWrapper> importExternalWebServices( Enumeration<Procedure_Element> procedures ) throws GXGeneralException
	{
		List<GXExternalWebServiceEntityWrapper> services = null;

		try
		{
			services = createWebServices( procedures );
		}
		catch( URISyntaxException ex )
		{
			GXLog.exception( getClass(), ex, "Could not pharse URI: " + ex.getMessage() );
			throw new GXGeneralException( "Could not pharse URI: " + ex.getMessage(), ex );
		}
		
		return services;
	}

	/**
	 * Builds one wrapper per folder path plus service name: procedures "F/p1" and "F/p2" naming
	 * service "S" give a single wrapper "F/S", which takes the first procedure's id, parent and
	 * GUID. A name without "/" gives the folder path "" because lastIndexOf returns -1.
	 */
	private List<GXExternalWebServiceEntityWrapper> createWebServices( Enumeration<Procedure_Element> procedures )
			throws URISyntaxException
	{
		Map<String, String> existingServices = new HashMap<String, String>();

		List<GXExternalWebServiceEntityWrapper> newWebServices = new ArrayList<GXExternalWebServiceEntityWrapper>();

		while( procedures.hasMoreElements() )
		{
			Procedure_Element procedure = procedures.nextElement();
			String endpoint = procedure.getExternalWsServiceUrl();
			String namespace = procedure.getExternalWebServiceNamespace();
			String portName = procedure.getExternalWsServicePortName();
			int bindingType = procedure.getExternalWsServiceBindingMethod();
			String folderPath = procedure.getName().substring( 0, procedure.getName().lastIndexOf( '/' ) + 1 );
			String serviceName = procedure.getExternalWsServiceName();
			String wsdlUrl = procedure.getExternalWsServiceWsdlUrl();
			if( !GXStringUtil.isStringEmpty( serviceName ) )
			{
				boolean elementFormQualified = procedure.getIsElementFormQualified();
				
				if( !existingServices.containsKey( folderPath + serviceName ) )
				{
					int parentId = procedure.getParentIndex();
					String parentGuid = procedure.getParentGuid();
					String webServiceGuid = getExternalWebServiceGUID( procedure );
					
					GXExternalWebServiceEntityWrapper entityWrapper = createNewService( newWebServices, endpoint, namespace, portName, bindingType, serviceName, wsdlUrl, elementFormQualified, webServiceGuid, parentGuid, parentId, folderPath );
					entityWrapper.setId( procedure.getId() );
					
					existingServices.put( folderPath + serviceName, entityWrapper.getGuid() );
					
					newWebServices.add( entityWrapper );
				}
				
				procedure.setVisibility( Core_Element.ATT_Visibility_PRIVATE );
			}
		}
		
		return newWebServices;
	}

	/**
	 * For a wrapped procedure without a service GUID, the GUID of its first procedure-group
	 * membership is stored as the service GUID; the value returned may still be empty.
	 * importEntity calls it for this side effect.
	 */
	private String getExternalWebServiceGUID( Procedure_Element procedure )
	{
		if( procedure.getExternalWebServiceGUID().isEmpty() && procedure.getIsWrapped() && procedure.getMemberOfGroupCount() > 0 )
		{
			Enumeration<MemberOfGroup_Element> group = procedure.getMemberOfGroup_List();
			
			while (group.hasMoreElements())
			{
				MemberOfGroup_Element groupMember = group.nextElement();
				Core_Element groupCore = groupMember.getCore();
				
				if( groupCore != null && groupCore.getType() == Core_Element.ATT_Type_PROCEDURE_GROUP )
				{
					procedure.setExternalWebServiceGUID( groupCore.getGuid() );
					break;
				}
			}
		}
		
		return procedure.getExternalWebServiceGUID();
	}

	/**
	 * Spaces in the WSDL URL are encoded as %20 so the URI can be parsed; the endpoint is used as
	 * given, and a malformed one throws URISyntaxException.
	 */
	private GXExternalWebServiceEntityWrapper createNewService(List<GXExternalWebServiceEntityWrapper> newWebServices, String endpoint, String namespace, String portName, int bindingType, String serviceName, String wsdlUrl, boolean elementFormQualified, String webServiceGuid, String parentGuid, int parentId, String folderPath ) throws URISyntaxException
	{
		GXExternalWebServiceEntity gxWebService = new GXExternalWebServiceEntity();
		gxWebService.init( serviceName, portName, GXPortType.getPortType( bindingType ), new URI( endpoint ), new URI( wsdlUrl.replace( " ", "%20" ) ), namespace, elementFormQualified );
		
		GXExternalWebServiceEntityWrapper serviceWrapper = new GXExternalWebServiceEntityWrapper( gxWebService );
		serviceWrapper.setName( folderPath + serviceName );
		serviceWrapper.setCreatingUser( GXConsts.getAdminName() + " Synchronization Manager" );
		serviceWrapper.setDescription( "External Web Service entity imported from " + wsdlUrl );

		serviceWrapper.setGuid( webServiceGuid );
		serviceWrapper.setType( Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE );
		serviceWrapper.setParentIndex( parentId );
		serviceWrapper.setParentGuid( parentGuid );
		
		return serviceWrapper;
	}

	/**
	 * After all lists are imported, removes the GUIDs of the paths with record type 2 (collected
	 * in m_mapGuids) from the paths picked by getAllPathsOfType; a changed path is stored only
	 * when the resource is not a repository import file.
	 */
	private void removeMapsFromEntities() throws GXDBManagerException
	{
		Enumeration<GXIMainLogicElement> pathsEnum = m_appResource.getPaths().getPath_List();
		List<GXIMainLogicElement> AllPathsAndMaps = convertToList( pathsEnum );
		List<GXIMainLogicElement> AllPaths = GXCreateExtendedScreenDataSynchTask.getAllPathsOfType( AllPathsAndMaps, false );
		for( GXIMainLogicElement item : AllPaths )
		{
			Path_Element oldPathElement = (Path_Element)item;
			boolean pathChanged = GXCreateExtendedScreenDataSynchTask.removeMapsFromOldPath( m_mapGuids, oldPathElement );
			if( pathChanged && !m_appResource.isRepositoryImportFile() )
			{
				m_appResource.updateElement( oldPathElement );
			}
		}
	}

	/**
	 * A null enumeration gives an empty list.
	 */
	private List<GXIMainLogicElement> convertToList( Enumeration<GXIMainLogicElement> enumer )
	{
		List<GXIMainLogicElement> list = new ArrayList<GXIMainLogicElement>();
		if( enumer != null )
		{
			while( enumer.hasMoreElements() )
			{
				GXIMainLogicElement mainLogicElement = enumer.nextElement();
				list.add( mainLogicElement );
			}
		}
		return list;
	}

	/**
	 * Copies regions and dynamic field mappings, plus steps for a screen or the group pattern for
	 * a screen group, from the secondary data saved under the screen's GUID; without such data the
	 * screen is left as read from the composer.
	 */
	private void addExtendedData( GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntitiesList, GXOldAbstractScreenEntity screen )
	{
		if( secondaryEntitiesList != null )
		{
			GXScreenExtendedData extData = secondaryEntitiesList.getScreenRegions( screen.getGuid() );
			if (extData != null)
			{
				screen.setRegions( extData.getRegions() );
				screen.setDynamicFieldMappings( extData.getDynamicFieldMappings() );
				if (screen instanceof GXOldScreenEntity)
					((GXOldScreenEntity)screen).setSteps( extData.getSteps() );
				if (screen instanceof GXOldScreenGroupEntity)
					((GXOldScreenGroupEntity)screen).setScreenGroupPattern( extData.getScreenGroupPattern() );
			}
		}
	}

	/**
	 * Imports each element that is not yet imported, or only a dummy so far. Any failure stops the
	 * whole list with a message naming the entity. The finally block also runs for the continue
	 * below, so a skipped connection info set still counts as progress.
	 */
	private void importEntityList( Enumeration<? extends GXIMainLogicElement> list, Composer_Element composerElement,
			GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntities) throws GXGeneralException
	{
		while( list.hasMoreElements() )
		{
			GXIMainLogicElement entity = list.nextElement();
			try {
				Core_Element core = entity.getCoreElement();
				
				int eType = entity.getType();
				String guid = entity.getGuid();
				
				// skip importing connection info sets unless they should be overwritten
				if (eType == Core_Element.ATT_Type_CONNECTION_INFO_SET && !m_isOverwriteInfoSet){
					GXIMainLogicElement rpyEntity = m_appResource.getEntityByGuid( guid );

					// Found in repository
					if(rpyEntity!=null && rpyEntity.getType() == eType){
						GXLog.info(this , "Skipped connection info set: " + core.getName());
						continue;
					}
				}
				
				// dummy entities were used as place holders when referencing an entity which were not found right away.
				// At the end of the import, we still might have dummy entities, which were not removed!
				// in that case, our dummy entity is NOT in the m_alreadyImported list, because it was not really
				// imported.
				boolean isDummyImported = m_importedDummyEntities.get( getHashtableKey( eType, guid ) ) != null;
								
				// Folders are looked up by their path-prefixed name, everything else by GUID.
				boolean isEntityAlreadyImported = m_alreadyImportedEntities.containsKey( getHashtableKey( core ) );

				if(GXLog.isDebugEnabled( this )){
					GXLog.debug(this ,"Going to import entity: " + core.toString(0));
				}
				
				if( !isEntityAlreadyImported || isDummyImported )
				{
					// this case occurs when we could not find the entity by the guid
					if( isEntityAlreadyImported )
					{
						// The dummy's name no longer carries its path, so the path is put back in
						// front of it before it is imported again.
						convertParentGuidToFullName( core );
					}
					
					importEntity( entity, composerElement, secondaryEntities, new HashSet<GXIMainLogicElement>() );
				}
			}catch(Exception e){
				GXLog.debug(this , e.getMessage() , e);
				throw getImportExportException( "The import of the " + GXElementHandler.getCoreTypeAsString( entity.getType() ) + " " //$NON-NLS-1$ //$NON-NLS-2$
						+ entity.getName() + " has failed.\n" + e.getMessage() ); //$NON-NLS-1$
				
			}finally{
				/*
				 * notify progress support listeners
				 */
			m_progressSupportListeners.getProxy().handleProgress( entity );			
			}
			
		}
	}

	/**
	 * Secondary entities have no dummy handling: anything already imported is skipped, and
	 * progress is reported for each item either way.
	 */
	private void importSecondaryEntityList( Iterator<GXEntity> list, Composer_Element composerElement, GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntities ) throws GXGeneralException
	{
		while( list.hasNext() )
		{
			GXIMainLogicElement entity = list.next();
			try
			{
				Core_Element core = entity.getCoreElement();
				boolean isEntityAlreadyImported = m_alreadyImportedEntities.containsKey( getHashtableKey( core ) );
				if( !isEntityAlreadyImported )
				{
					importEntity( entity, composerElement, secondaryEntities, new HashSet<GXIMainLogicElement>() );
				}
			}
			catch( Exception e )
			{
				throw getImportExportException( "The import of the " + GXElementHandler.getCoreTypeAsString( entity.getType() ) + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ entity.getName() + " has failed.\n" + e.getMessage() ); //$NON-NLS-1$
			}
			finally
			{
				/*
				 * notify progress support listeners
				 */
				m_progressSupportListeners.getProxy().handleProgress( entity );
			}
		}
	}

	/**
	 * Finds the parent folder from the path in the name, decides whether the entity matches a
	 * repository entity by GUID and then by name, settles name clashes and the final GUID, imports
	 * its references first when it is new, overwritten or a dummy, applies type-specific fixes,
	 * and then inserts or updates it. Returns the repository id, or -1 for namespaces and
	 * record-type-2 paths, which are not stored themselves.
	 */
	private int importEntity( GXIMainLogicElement entity, Composer_Element composerElement, GXImportExportSecondaryEntitiesFileContentAfterVersion6 secondaryEntities, Set<GXIMainLogicElement> handledEntities )
	throws GXGeneralException
	{
		// Restored at the end, so a nested import of a reference does not leave the caller's
		// m_currentEntityCore pointing at the nested entity.
		Core_Element previouslyImportedCore = m_currentEntityCore;
		int entityId = -1;
		int entityParentId = m_startingFolderId;
		String entityParentGuid = m_startingFolderGuid;

		int entityType = entity.getType();
		String fullName = entity.getName();
		String entityName = fullName;

		String sCoreType = GXElementHandler.getCoreTypeAsString( entityType );
		String entityTypeAndName = sCoreType + " '" + fullName + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		GXLog.debug( this,"Entity type and name: " + entityTypeAndName );
		
		// check circular dependency
		if ( handledEntities.contains( entity))
		{
			m_alreadyImportedEntities.put( getHashtableKey(entityType, entity.getGuid()), entity );
			return entity.getId();
		}
		handledEntities.add( entity );
		
		try 
		{
			/* suppress 'upadte date' logic */
			GXGeneralEntityDBManager.shouldUpdateDate.set(false);
	
			// we aggregate here all references to a namespace entity and assign
			// the namespace inside the loop in the checkEntityChildrenForImport 
			if( entity instanceof Namespace_Element )
			{
				Namespace_Element ns = (Namespace_Element)entity;
				// Get all entities referencing this entity from the map
				Set<String> entities = m_namespaceToEntity.get( entity.getGuid() );
				if( entities != null && !m_appResource.isRepositoryImportFile() )
				{
					for( String nsEntityGuid : entities )
					{
						GXIMainLogicElement nsEntity = m_appResource.getEntityByGuid( nsEntityGuid );
						if( nsEntity != null )
						{
							// Assign the namespace to the entity and update it in the repository
							GXElementsUtil.assignNamespaceToEntity( nsEntity, ns.getQualifier() );
							m_appResource.updateElement( nsEntity );
						}
						else
						{
							throw new GXGeneralException( "Error while trying to import the Namespace " + ns.getName() + ". Entity with GUID " + nsEntityGuid + " was not found in the repository", null );
						}
					}
				}
				return -1;
			}
			
			// Exception path subtypes are turned into their execute counterparts (and 25 into 23);
			// selectApplicationPathException makes the first such path the application's exception
			// path when none is set yet.
			if( entity instanceof Path_Element )
			{
				GXApplicationConfiguration config = m_appl.getConfig();	
				( (Path_Element)entity ).setInvocationType( 0 );
				int newSubType = 0;
				// convert the path subtype to its execute subtype
				switch (  ((Path_Element)entity).getSubType() )
				{
					case Info_Element.ATT_SubType_PATH_EXACT_EXCEPTION:
						{
							newSubType = Info_Element.ATT_SubType_PATH_EXACT;
							break;
						}
					case Info_Element.ATT_SubType_PATH_BYSCREEN_EXCEPTION:
						{
							newSubType = Info_Element.ATT_SubType_PATH_BYSCREEN;
							break;					
						}
					case Info_Element.ATT_SubType_PATH_MAP_EXCEPTION:
						{
							newSubType = Info_Element.ATT_SubType_PATH_MAP;
							break;										
						}
					case 25:
						{
							newSubType = 23;
							break;										
						}
				}
				if (newSubType != 0)
				{
					selectApplicationPathException( config, entity );
					// convert to an "execute" path
					( (Path_Element)entity ).setSubType( newSubType );
				}
			}
			if( entity instanceof Procedure_Element )
			{
					GXApplicationConfiguration config = m_appl.getConfig();	
					int newSubType = 0;
					
					switch( ((Procedure_Element)entity).getSubType() )
					{
						case Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION:
							{
								newSubType = Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH;
								// only files up to the exception path change version select the application exception path here
								if( m_fileVersion == null || m_fileVersion.compareTo( VERSION_OF_EXCEPTION_PATH_CHANGE ) <= 0 )
								{
									selectApplicationPathException( config, entity );
								}
								break;										
							}
					}
					// reassign the new sub type if changed
					Procedure_Element procedureElement = (Procedure_Element)entity;
					if( newSubType != 0 )
					{
						procedureElement.setSubType( newSubType );
					}				
					getExternalWebServiceGUID( procedureElement );
			}
			// add the stored step in the path itself to their screens.
			if( entity instanceof Path_Element && ( ( (Path_Element)entity ).getRecordType() == 2 ) )
			{
				// assign to each screen their appropriate applied step.
				Steps_Element steps = ( (Path_Element)entity ).getSteps();
				Enumeration<Step_Element> eSteps; 
				if( steps == null )
				{
					eSteps = new Vector<Step_Element>().elements();
				}
				else
				{
					eSteps = steps.getStep_List();
				}
				GXMapStepBridge bridge = getMapStepBridge();
				while( eSteps.hasMoreElements() )
				{
					Step_Element step = eSteps.nextElement();
					for( int i = 0; i < step.getFromScreenCount(); i++ )
					{
						String fromScreenGuid = step.getFromScreenAt(i).getGuid();
						if( !GXStringUtil.isStringEmpty( fromScreenGuid ) )
						{
								GXAppMapStep newStep;
								try
								{
									newStep = bridge.toModelEntity( step );
									newStep.setState( GXAppMapStep.GXStepState.APPROVED );									                        
									addStepToScreen( fromScreenGuid, newStep );
								}
								catch( GXDesignTimeException ex ) 
								{
									GXLog.exception( this, ex, "While importing old Map Path and trying to split the steps to the relavent screens." );
								}
						}
					}
				}
				m_mapGuids.add( entity.getGuid() );
				return -1;
			}
			
			// When a clickable transform's navigation path reference did not resolve, a new
			// reference by the stored path GUID is built so it can resolve against the imported
			// entities.
			if (entityType == Core_Element.ATT_Type_TRANSFORM)
			{
				GXTransformOldEntity transformOldEntity = (GXTransformOldEntity) entity;
				GXIProductDefinition transProduct = transformOldEntity.getDefinition().getProductDefinition();
	
				if (transProduct instanceof GXClickableDefinition){
					GXIEventDefinition event = ((GXClickableDefinition) transProduct).getEvent();
	
					if (event instanceof GXNavigationEventDefinition){
						GXNavigationEventDefinition navigationEvent = (GXNavigationEventDefinition) event;
	
						// if reference to path was failed, we use the guid to create a new reference.
						if (navigationEvent.getPathReference() == null || navigationEvent.getPathReference().getTarget() == null){
							GXEntityByGuidReference<GXProcedureEntity<?>> ref = new GXEntityByGuidReference<GXProcedureEntity<?>>(m_appl.getApplicationContext(), navigationEvent.getPathGuid(), GXEntityRole.TRANSFORMATION_CLICKABLE_ACTION_PATH );
							navigationEvent.setPathReference(ref);
							navigationEvent.clearUselessPathGuid();
						}
					}
				}
			}
	
			// Only map GUIDs collected so far can be removed; paths are imported before services
			// in importEntities, so their GUIDs are already in the list.
			if (entity instanceof Service_Element)
			{
				Pool_Element pool = ((Service_Element)entity).getPool();		
				GXCreateExtendedScreenDataSynchTask.removeMapsFromPool( pool, m_mapGuids );
			}

			if (entity instanceof Pool_Element)
			{
				Pool_Element pool = (Pool_Element)entity;
				GXCreateExtendedScreenDataSynchTask.removeMapsFromPool( pool, m_mapGuids );
			}
			
			// A table invoked from a path or procedure gets the path-based subtype, any other the
			// screen-based subtype.
			if( entity instanceof HostTable_Element )
			{
				HostTable_Element table = (HostTable_Element)entity;
				int tblType = table.getInvokedObjectCore().getType();
				table.getInfo().setSubType( ( (tblType != Core_Element.ATT_Type_PATH) && (tblType != Core_Element.ATT_Type_PROCEDURE) ) ? Info_Element.ATT_SubType_SCREEN_BASED_TABLE : Info_Element.ATT_SubType_PATH_BASED_TABLE );
			}
	
			// The parent is taken, in order, from a folder already imported under this path, from
			// a composer folder with this name ignoring case (preferring one whose parent is not
			// in the composer), which is imported first, or from ".." climbing; otherwise the
			// import fails.
			int indexEnd = fullName.lastIndexOf( "/" ); //$NON-NLS-1$
			if( indexEnd > 0 )
			{
				// the full name is the folder path + file name
				entityName = fullName.substring( indexEnd + 1 );
				// get the name of the parent of this entity
				String sParentPath = fullName.substring( 0, indexEnd );
				GXLog.debug( this,"Folder path: " + sParentPath );
				
				// if the entity we are searching is not in starting folder
				// search for the parent from the imported files
				Folder_Element parent = (Folder_Element)m_alreadyImportedEntities.get( getHashtableKey( 1,
						sParentPath ) );
				if( parent == null )
				{
					Folder_Element bestMatch = null;
					for( int i = 0; i < composerElement.getFolderCount(); i++ )
					{
						Folder_Element fi = composerElement.getFolderAt( i );
						if( fi.getName().equalsIgnoreCase( sParentPath ) && ( bestMatch == null || ( composerElement.getFolderById( bestMatch.getParentIndex() ) != null && composerElement.getFolderById( fi.getParentIndex() ) == null ) ) )
							bestMatch = fi;
					}
					parent = bestMatch;
					// if no parent was found in the export file, this is perhaps a relative import,
					// so we try to resolve the relative folder path ('..'s)
					if( parent == null && sParentPath.startsWith( PREVIOUS_FOLDER ) && sParentPath.endsWith( PREVIOUS_FOLDER ) )
					{
						GXLog.debug( this,"No parent folder element was set" );

						int currentFolderIndex;
						
						Folder_Element currentFolder = m_appResource.getFolder( m_startingFolderId );

						int parentTagIndex;
						String folderPathWithoutPrevious = sParentPath;
						String currentFolderRelativePath = "";
						String rootFolderGuid = m_appResource.getFolder( 0 ).getGuid();

						while( folderPathWithoutPrevious.startsWith( GXImportExportHandler.PREVIOUS_FOLDER ) )
						{
							parentTagIndex = folderPathWithoutPrevious.indexOf( "/" );

							folderPathWithoutPrevious = parentTagIndex == -1 ? "" : folderPathWithoutPrevious.substring( parentTagIndex + 1 );//+1 means to take after "/"

							currentFolderRelativePath += ( currentFolderRelativePath.isEmpty() ? "" : "/" ) + GXImportExportHandler.PREVIOUS_FOLDER;

							if( m_alreadyImportedEntities.containsKey( currentFolderRelativePath ) )
							{
								// take the later imported folder element as the next parent folder
								currentFolder = (Folder_Element)m_alreadyImportedEntities.get( currentFolderRelativePath );
								continue;
							}

							currentFolderIndex = -1;
							Folder_Element newFolder = new Folder_Element();
							newFolder.setName( currentFolderRelativePath );
							if( currentFolder != null )
							{
								currentFolderIndex = currentFolder.getId();
								newFolder.setParentIndex( currentFolderIndex );
								newFolder.setParentGuid( currentFolder.getGuid() );
								currentFolder = m_appResource.getFolder( currentFolder.getParentIndex() );
							}
							else
							{
								newFolder.setParentIndex( 0 );
								newFolder.setParentGuid( rootFolderGuid );
							}

							if( currentFolder != null )
							{
								newFolder.setId( currentFolder.getId() );
								newFolder.setGuid( currentFolder.getGuid() );
							}
							else
							{
								newFolder.setId( 0 );
								newFolder.setGuid( rootFolderGuid );
							}
							m_alreadyImportedEntities.put( currentFolderRelativePath, newFolder );
							writeLog( "The relative path '" + currentFolderRelativePath + "' was translated to the absolute path " + m_appResource.getFolderAsString( newFolder.getId() ) );
						}

						if( currentFolder != null )
						{
							entityParentId = currentFolder.getId();
							entityParentGuid = currentFolder.getGuid();
						}
						else
						{
							entityParentId = 0;
							entityParentGuid = rootFolderGuid;
						}
					}
					else
					{
						if( parent == null )
							throw getImportExportException( "Unable to find the definition of Folder " + sParentPath ); //$NON-NLS-1$

						if( GXLog.isDebugEnabled( this ) )
						{
							GXLog.debug( this,"Parent folder element set to: " + parent.toString( 0 ) );
						}
						
						// Parent was found in the exported file
						// import the parent folder
						entityParentId = importEntity( parent, composerElement, secondaryEntities, handledEntities );
						// mark the parent Guid
						entityParentGuid = parent.getGuid();
					}
				}
				else
				{
					// the parent was already imported or created by us
					entityParentId = parent.getId();
					entityParentGuid = parent.getGuid();
				}
			}
			// assign the entity with it's given parent index
			entity.setParentIndex( entityParentId );
			entity.setParentGuid( entityParentGuid );
			entity.setName( entityName );
			m_currentEntityCore = entity.getInfoCore();
	
			// get the full name of the folder
			String entityFolderPath = m_appResource.getFolderAsString( entityParentId );
			if( !entityFolderPath.endsWith( "/" ) ) //$NON-NLS-1$
				entityFolderPath += "/"; //$NON-NLS-1$
	
			GXLog.debug( this,"Entity folder name: " + entityFolderPath );
	
			String originalUniqueId;
	
			// look for guid and then name
			originalUniqueId = entity.getGuid();
	
			Info_Element similarEntityInfo = null;
	
			// An empty GUID counts as no GUID; a repository entity with this GUID counts as the
			// match only if the type is the same.
			if( originalUniqueId != null && originalUniqueId.length() == 0 )
				originalUniqueId = null;
			else
			{
				GXIMainLogicElement guidInfoRpy = m_appResource.getElementByGuid( originalUniqueId );
				if( guidInfoRpy != null && guidInfoRpy.getType() == entityType )
					similarEntityInfo = guidInfoRpy.getInfo(); 
			}
	
			// Falls back to a match by name in the parent folder. If that repository entity is
			// itself in the composer under its GUID, it is another imported entity and not a
			// match; with overwrite on, it is renamed in the repository to its composer name when
			// that name is free.
			if( similarEntityInfo == null )
			{
				similarEntityInfo = m_appResource.getElementInfoByName( entityParentGuid, entityType, entityName );
				// if the entity exists in the repository but in the composer element it has a different name,
				// it is renamed in the repository too
				if( similarEntityInfo != null )
				{
					GXIMainLogicElement composerElementEntty = null;
					composerElementEntty = GXElementHandler.getElementFromComposerByGuid( composerElement, similarEntityInfo.getGuid() );
					if( composerElementEntty != null )
					{
						String composerName = composerElementEntty.getName();
						if( composerName != null && composerName.length() > 0 )
						{
							if( m_isOverwrite )
							{
								// check if the new name is also duplicated in the repository
								Info_Element checkDuplicateName = m_appResource.getElementInfoByName( entityParentGuid, entityType, composerName );
								if( checkDuplicateName == null )
								{
									GXIMainLogicElement resourceElement = m_appResource.getElementByName( entityParentId, entityType, entityName );
									if( resourceElement != null )
									{
										resourceElement = m_appResource.cloneElement( resourceElement, true );
										writeWarning("The name of the "+ sCoreType +" " + entityFolderPath + entityName +" is changed to: "+   composerName );
										resourceElement.setName( composerName );
										m_appResource.updateElement( resourceElement );
									}
								}
							}
						}
						similarEntityInfo = null;
					}
				}
			}
			
			//check if the similarEntity or originalUniqueId exist in repository
			boolean isOrignalGuidExistInRepository = m_appResource.getElementByGuid( originalUniqueId ) != null;   
			Info_Element entityInRepository = m_appResource.getElementInfoByName( entityParentGuid, entityType, entityName);
			boolean isHandlaCasesToWarning = ( (entityInRepository != null) && (similarEntityInfo == null || entityInRepository.getId() != similarEntityInfo.getId()) );				
			
			if ( isHandlaCasesToWarning )
			{	
				GXLog.debug( this,"Entity name belogs to other entity" );
				
				if( isHandlaCasesToWarning )
				{
					if (entityInRepository.getVisibility() == Core_Element.ATT_Visibility_PRIVATE  || entity.getVisibility() == Core_Element.ATT_Visibility_PRIVATE   )
					{
						isHandlaCasesToWarning = false;
					}
				}
					
				if (isHandlaCasesToWarning)
				{
					writeWarning("There is another "+ sCoreType +" with the name '" + entityName + "' in the folder '" + entityFolderPath + "'.");
					
					// if the names of repository and import not equal -> mean to be rename
					if (similarEntityInfo != null && !similarEntityInfo.getName().equals( entityInRepository.getName() ))
					{
						//preform a rename on the further handling of the element
						entity.setName( similarEntityInfo.getName() );
					}
					else
					{
						//need rename to not overwirte
						String newName = entityName + IMPORTED_ENTITY_SUFFIX;
						int num = 0;
						boolean isEntityExistInRepository = m_appResource.getElementInfoByName( entityParentGuid, entityType, newName ) != null;
						
						while( isEntityExistInRepository )
						{		
							num++;		
							String tempName = newName + (  num);
							isEntityExistInRepository = m_appResource.getElementInfoByName( entityParentGuid, entityType, tempName) != null;
							if (isEntityExistInRepository == false)
								newName = tempName;
						}
						entity.setName( newName );
					}
				}
			}
	
			// GUID choice: with neither a GUID nor a match, or with a GUID already used in the
			// repository but no match, a new GUID is generated; a match found by name with another
			// GUID passes that GUID on. In both cases the copy context maps the original GUID to
			// the new core so later references follow it.
			String existingGuid = ( similarEntityInfo == null ? null : similarEntityInfo.getGuid() );
			if( existingGuid != null && existingGuid.length() == 0 )
				existingGuid = null;

	
			// generate a new guid if there is none, or if the guid is taken by another entity
			if( ( originalUniqueId == null && existingGuid == null ) || isOrignalGuidExistInRepository && similarEntityInfo == null )
			{				
				entity.setGuid( new GXGuidGen().toString() );
				if( originalUniqueId != null )
				{
					m_copyContext.putNewCore( originalUniqueId, entity.getCoreElement() );
				}
			}
			// a different guid was found in the repository
			else if( existingGuid != null && !existingGuid.equals( originalUniqueId ) )
			{
				entity.setGuid( existingGuid );
				if( originalUniqueId != null )
				{
					m_copyContext.putNewCore( originalUniqueId, entity.getCoreElement() );
				}
			}
			boolean isDummyImported = m_importedDummyEntities.get( getHashtableKey( entityType, entity.getGuid() ) ) != null;
			// if entity exists so there is no need to handle it's children
			// if isOverwrite enabled the children needs to be imported
			if( similarEntityInfo == null || m_isOverwrite || isDummyImported )
			{
				if( entity instanceof GXEntity ){
					checkEntityChildrenForImport( (GXEntity)entity, composerElement, secondaryEntities, handledEntities );
				}
				else
				{
					checkEntityChildrenForImport( (GXXmlbindIElement)entity, composerElement, secondaryEntities, entity.getSubType(), handledEntities );
				}
			}
	
			ScreenImage_Element screenImage = null;
			switch( entityType )
			{
			case Core_Element.ATT_Type_SCREEN:
				GXOldAbstractScreenEntity screen = (GXOldAbstractScreenEntity)entity;
				// Dynamic field mappings whose field was imported under a new GUID are pointed at
				// that field's model descriptor.
				if (screen.getDynamicFieldMappings() != null){
					for (GXFieldMappingDynamic dynamicMapping : screen.getDynamicFieldMappings()){
						String guid = dynamicMapping.getFieldGuid();
						Core_Element core = m_copyContext.getCoreByGuid( guid );
						if (core != null){
							GXIMainLogicElement element = m_appl.getAppResources().getElementByGuid( core.getGuid() );
							GXIEntity modelEntity =  GXBridgeFactory.instance().getApplicationBridge( m_appl.getGuid(), true ).toModelEntity( element );
							dynamicMapping.setField(modelEntity.getDescriptor());
						}
					}
				} 
				
				// Queues host tables of this screen that the import no longer contains; only with
				// overwrite on.
				removeObsoleteTable( composerElement, screen );
						
				// store the image for this screen.
				Screen_Element screenEntity = screen.getScreen();
				if (screenEntity.getScreenImage() != null)
					screenImage = screenEntity.getScreenImage();									
				break;
	
			// Parameters without a GUID get a freshly generated one.
			case Core_Element.ATT_Type_RPC:
				// check for GUIDs in param!
				RPC_Element rpc = (RPC_Element)entity;
				for( int i = 0; i < rpc.getParameterCount(); i++ )
				{
					// check if parameter has a GUID.
					Parameter_Element param = rpc.getParameterAt( i );
					if( ( param.getGuid()).equals( "" ) )
					{
						param.setGuid( (new GXGuidGen()).toString() );
					}
				}
				break;
			// Attributes without a GUID get their name as GUID. For each group in the copy
			// context, the procedure adds itself as a member when missing, which restores
			// memberships cleared on the group side; the loop runs backwards.
			case Core_Element.ATT_Type_PROCEDURE: // import proc as member of group if it belongs to one
				Procedure_Element proc = (Procedure_Element)entity;
				setGuidToAttributes( proc.getInputAttributesAttribute_List() );
				setGuidToAttributes( proc.getOutputAttributesAttribute_List() );
				getExternalWebServiceGUID( proc );
				for( int i = proc.getMemberOfGroupCount() - 1; i >= 0; i-- )
				{
					MemberOfGroup_Element member = proc.getMemberOfGroupAt( i );
					Core_Element groupCore = m_copyContext.getCoreByGuid( member.getGuid() );
					if( groupCore != null )
					{
						ProcedureGroup_Element procedureGroup = (ProcedureGroup_Element)m_appResource.getElementByGuid( groupCore.getGuid() );
						if( !GXElementsUtil.isProcedureAlreadyInGroup( procedureGroup, proc ) )
						{
							MemberProcedure_Element memberProcedure = new MemberProcedure_Element();
							memberProcedure.setCore( entity.getInfoCore() );
							memberProcedure.setProcedureType( proc.getProcedureType() );
							memberProcedure.setInvokedObject( proc.getInvokedObject() );
							procedureGroup.addMemberProcedure( memberProcedure );
							if( !m_appResource.isRepositoryImportFile() )
							{
								m_appResource.updateElement( procedureGroup );
							}
						}
					}
				}
				break;
	
			// Removes member entries left with no id and no GUID, as produced when a member
			// reference could not be resolved or was cleared; the loop runs backwards so removals
			// keep the remaining indexes valid.
			case Core_Element.ATT_Type_PROCEDURE_GROUP:
				ProcedureGroup_Element group = (ProcedureGroup_Element)entity;
				for( int i = group.getMemberProcedureCount() - 1; i >= 0; i-- )
				{
					MemberProcedure_Element memberProcedure = group.getMemberProcedureAt( i );
					if( memberProcedure.getId() <= 0 && ( memberProcedure.getGuid() == null || memberProcedure.getGuid().length() == 0 ) )
					{
						group.removeMemberProcedureAt(i); //the prceedure have been deleted
					}
				}

				// Procedure Group belong to Namespace element
				if( group.getNamespaceCore() != null )
				{
					addNamespacedEntity( group.getNamespaceCoreGuid(), entity );
				}
				break;
			case Core_Element.ATT_Type_BUSINESS_ENTITY:
				BusinessEntity_Element businessEntity = (BusinessEntity_Element)entity;
				GXIApplicationContext appCntx = m_appl.getApplicationContext();
				// Session data is merged into the application's existing session data rather than
				// going through the attribute handling below.
				if (GXHandlerApplicationContext.isSessionData( businessEntity.getGuid() ) && appCntx.getSessionData() != null)
				{
					GXSessionDataImportHandler sessionDataImportHandler = new GXSessionDataImportHandler( appCntx, m_isOverwrite, m_report );
					sessionDataImportHandler.mergeSessionDataEntities( businessEntity );
				}
				else 
				{
					Enumeration<Attribute_Element> attributes = businessEntity.getBusinessCoreAttributesAttribute_List();
					setGuidToAttributes( attributes );
					// Data structure belongs to Namespace element
					if( businessEntity.getNamespaceCore() != null )
					{
						addNamespacedEntity( businessEntity.getNamespaceCoreGuid(), entity );
					}
				}
				break;
			}
	
			// A new entity: edit permission is checked unless the resource is a repository import
			// file; its references are converted, it is inserted, its screen image is stored under
			// the new id, and it is counted as imported.
			if( similarEntityInfo == null )
			{
				if( !m_appResource.isRepositoryImportFile() )
				{
					checkEditPermissionOnFolder( entityParentId ); // edit permission was not checked because
					// similarEntityInfo was not null
				}
				m_copyContext.convertEntityReferences( entity );
				entityId = m_appResource.insertElement( entity, true );
				entity.setId( entityId );
				if(screenImage!=null){
					screenImage.setScreenID(String.valueOf(entityId));
					m_appResource.insertScreenImage(screenImage);
				}
				writeLog(entityTypeAndName + " was imported");
				getImportCounter( entityType ).increaseImportedEntityCount();
			}
			else
			{
				entityId = similarEntityInfo.getId();
				entity.setId( entityId ); // we replace the entity so we need to set the new id back here.
				// session data is not overwritten
				if( !GXHandlerApplicationContext.isSessionData( entity.getGuid() ) )
				{
					if( !m_isOverwrite && !isDummyImported )
					{
						writeLog(entityTypeAndName + " already exists and was not replaced");
					}
					else
					{
						if( !isDummyImported )
						{
							writeLog(entityTypeAndName + " was replaced");
							getImportCounter( entityType ).increaseReplacedEntityCount();
						}
		
						checkEditPermissionOnFolder(entityParentId); // edit permission was not checked because similarEntityInfo was not null
		
						m_copyContext.convertEntityReferences(entity);
		
						// check if the entity was moved to different folder
						String existingEntityName = similarEntityInfo.getName();
						int existingEntyParentId = similarEntityInfo.getParentIndex();
						if (entityParentId != existingEntyParentId || !entity.getName().equals(existingEntityName))
						{
							String existingFullName = m_appResource.getFolderAsString(existingEntyParentId);
							if (!existingFullName.endsWith("/")) //$NON-NLS-1$
								existingFullName += "/";					
							existingFullName += existingEntityName;
							
							String bizDescMsg = "";
							String newFullName = entityFolderPath;
							if( entityParentId != existingEntyParentId )
							{
								bizDescMsg = "moved";
								if( !entity.getName().equals( existingEntityName ))
								{
									bizDescMsg += " and renamed as:";
									newFullName += entity.getName();
								}
								else
								{
									bizDescMsg += " to the folder:";
								}
								getImportCounter( entityType ).increaseMovedEntityCount();
							} else
							{
								bizDescMsg = "renamed as:";
								newFullName = entity.getName();
								getImportCounter( entityType ).increaseRenamedEntityCount();
							}
								

							// log message
							writeWarning("The " + sCoreType + " " + existingFullName + " was " + bizDescMsg + " " + newFullName);
						}
		
						if (!m_appResource.isRepositoryImportFile())
						{
							m_appResource.updateElement( entity );
						}
						if( screenImage != null)
						{
							screenImage.setScreenID( String.valueOf( entityId ));
							if (!m_appResource.isRepositoryImportFile())
							{
								m_appResource.updateScreenImage( screenImage );
							}
						}
					}
				}
			}
			// add it to the list of entities that were already imported
			String identifier = entityType == Core_Element.ATT_Type_FOLDER ? fullName : entity.getGuid();
			m_alreadyImportedEntities.put( getHashtableKey( entityType, identifier  ), entity );
	
			m_currentEntityCore = previouslyImportedCore;
			return entityId;
			}catch(GXGeneralException dbme ){
				GXLog.debug(this, dbme.getMessage(), dbme);
				throw getImportExportException("The import of " + entityTypeAndName + "  has failed:  " + dbme.getMessage());
			} finally{
				GXGeneralEntityDBManager.shouldUpdateDate.remove();
			}
	}

	/**
	 * With overwrite on, repository host tables invoked by this screen are queued for deletion
	 * unless the import holds a table of the same name invoked by the same screen.
	 */
	private void removeObsoleteTable( Composer_Element composerElement, GXOldAbstractScreenEntity screen )
	{
		String screenGuid = screen.getGuid();
		
		HostTables_Element hostTables = m_appl.getAppResources().getHostTablesByInvokedScreenGuid(screenGuid);
		
		if(m_isOverwrite && hostTables!=null){
			Enumeration<HostTable_Element> hostTableList = hostTables.getHostTable_List();
			while(hostTableList.hasMoreElements()){
					HostTable_Element hostTable = hostTableList.nextElement();
					boolean isTableExist = isTableExistInImportedScreen(composerElement, screen, hostTable);
					if(!isTableExist){
						m_entitesGuidsToDelete.add(hostTable.getGuid());
					}
				}
			}				
		}

	private boolean isTableExistInImportedScreen( Composer_Element composerElement, GXOldAbstractScreenEntity screen, HostTable_Element hostTable )
	{
		String name = hostTable.getName();		
		HostTable_Element tableWithSameName = composerElement.getHostTableByName(name);
		if(tableWithSameName!=null)		{
			return screen.getGuid().equals(tableWithSameName.getInvokedObjectGuid());	
		}
		
		return false;
	}

	/**
	 * Creates the counter for a type on first use.
	 */
	private GXImportCounter getImportCounter( int entityType )
    {
		GXImportCounter counter = m_importCounterByType.get( entityType );
	    if(counter ==null)
	    {
	    	counter = new GXImportCounter();
	    	m_importCounterByType.put( entityType, counter  );
	    }
	    return counter;
    }

	/**
	 * The first exception path imported becomes the application's exception path, and the
	 * configuration is saved at once; later ones are only logged as reverted to execute paths.
	 */
	private void selectApplicationPathException( GXApplicationConfiguration config, GXIMainLogicElement entity ) throws GXDesignTimeException
	{
		
		//if there is no path yet, set one as the exception path.
		if( config.getExceptionPathGuid() == null || config.getExceptionPathGuid().equals( "" ) )
		{
			String entityGuid = entity.getGuid();
			config.setExceptionPathGuid(entityGuid);
			m_appl.getApplicationContext().updateConfiguration( config, null, false );
			GXLog.warning( this , "the exception path " + entity.getName() + " is assigned as the applications' designated exception path");
		}
		else
		{
			GXLog.warning( this , "the exception path " + entity.getName() + " is reverted to be an execute path"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Adds the step to the screen's steps as a set, then stores the screen unless the resource is
	 * a repository import file; a storage failure is only logged.
	 */
	private void addStepToScreen( String fromScreenGuid, GXAppMapStep newStep )
	{
		GXIMainLogicElement elem = m_appResource.getEntityByGuid( fromScreenGuid );
		if( elem != null && elem instanceof GXOldScreenEntity )
		{
			Set<GXAppMapStep> steps = new HashSet<GXAppMapStep>( ( (GXOldScreenEntity)elem ).getSteps() );
			steps.add( newStep );
			( (GXOldScreenEntity)elem ).setSteps( steps );
			if( !m_appResource.isRepositoryImportFile() )
			{
				try
				{
					m_appResource.updateElement( elem );
				}
				catch( GXDBManagerException ex )
				{
					GXLog.exception( this, ex, "When importing map steps trouble updating screen element in repository" );
				}
			}
		}
		else
		{
			GXLog.error( this , "When importing map steps found a step which refers to screen that do not exist." ); //$NON-NLS-1$
		}
	}

	private GXMapStepBridge getMapStepBridge()
	{
		if( m_stepBridge == null )
		{
			m_stepBridge = new GXMapStepBridge( this.m_appl );
		}
		return m_stepBridge;
	}

	/**
	 * An attribute without a GUID gets its name as GUID, e.g. "Amount" gets "Amount".
	 */
	private void setGuidToAttributes( Enumeration<Attribute_Element> attributes )
	{
		while( attributes.hasMoreElements() )
		{
			Attribute_Element attribute = attributes.nextElement();
			String guid = attribute.getGuid();
			if( guid == null || guid.length() == 0 )
			{
				attribute.setGuid( attribute.getName() );
			}
		}
	}

	/**
	 * Adds reference to a namespace entity in order to assign the namespace to
	 * the entity after importing it
	 * 
	 * @param namespaceGuid
	 *            guid of imported namespace entity
	 * @param entity
	 *            entity to be aasigned to namespace
	 */
	private void addNamespacedEntity( String namespaceGuid, GXIMainLogicElement entity )
	{
		if( !m_namespaceToEntity.containsKey( namespaceGuid ) )
		{
			Set<String> entities = new HashSet<String>();
			m_namespaceToEntity.put( namespaceGuid, entities );
		}
		// add entity for the namespace
		m_namespaceToEntity.get( namespaceGuid ).add( entity.getGuid() );
	}

	/**
	 * Reads one zip entry through an xmlbind reader; see readFromFile for missing entries and bare
	 * GXE files.
	 */
	public GXXmlbindIElement readElementsFromFile( String inputFileName,
			String zipEntryName, final String packageName,
			final boolean isEntitiesXslNeeded ) throws GXGeneralException
			{
		GXIReader reader = new GXIReader()
		{
			public Object read( InputStream inputStream ) throws Exception
			{
				return readElementsFromInputStream( inputStream, packageName, isEntitiesXslNeeded );
			}
		};
		return (GXXmlbindIElement)readFromFile( inputFileName, zipEntryName, reader );
			}
	
	/**
	 * The stream is optionally run through the entities XSL first; the object factory then builds
	 * the root element from classes in packageName.
	 */
	public GXXmlbindIElement readElementsFromInputStream(
			InputStream inputStream, String packageName, boolean isEntitiesXslNeeded )
			throws GXGeneralException
	{
		GXXmlbindIElement element;
		InputStream xmlStream = null;
		try
		{
			GXXmlbindIObjectFactory factory = GXXmlbindFactory.newObjectFactory();
			if( isEntitiesXslNeeded )
			{
				xmlStream = runEntitiesXsl( inputStream );
			}
			else
			{
				xmlStream = inputStream;
			}
			element = factory.getRootElement( xmlStream, packageName );
			return element;
		}
		catch( Exception ioe )
		{
			throw getImportExportException( "An error occured while reading the entities XML:\n" + ioe.getMessage() ); //$NON-NLS-1$
		}
	}
	
	/**
	 * The whole transformed document is buffered in memory; a missing XSL resource fails the read.
	 */
	private InputStream runEntitiesXsl( InputStream inputStream ) throws Exception, IOException, GXXmlbindException,
			GXGeneralException
	{
		InputStream xmlStream;
		InputStream xslStream;
		xmlStream = null;
		/*
		 * get the xsl as a resource and run it against the input stream to result in the xmlStream.
		 */
		xslStream = getClass().getResourceAsStream( ENTITIES_XSL_RESOURCE_NAME );
		if( xslStream != null )
		{
			try
			{
				GXXslDefaultTransformer xsltTransformer = new GXXslDefaultTransformer( xslStream );

				ByteArrayOutputStream xslTransformOutput = new ByteArrayOutputStream( 0 );

				xsltTransformer.transform( xslTransformOutput, inputStream );

				byte[] data = xslTransformOutput.toByteArray();
				xmlStream = new ByteArrayInputStream( data );
			}
			finally
			{
				xslStream.close();
			}
			
			
		}
		else
		{
			throw getImportExportException( "XSL file for entities XML transformation was not found." ); //$NON-NLS-1$
		}
		return xmlStream;
	}

	// read root element from config file
	public com.norsaro.core_tech.config.element.Root_Element readConfigFromFile( String fileName )
			throws GXGeneralException
	{
		com.norsaro.core_tech.config.element.Root_Element root = null;
		root = (com.norsaro.core_tech.config.element.Root_Element)readElementsFromFile( fileName, CONFIG_FILENAME,
				CONFIG_PACKAGE, false );
		if( root == null || root.getApplicationCount() == 0 )
			throw new GXGeneralException( "Application configuration was not found.", null ); //$NON-NLS-1$
		return root;
	}

	// read root element from entities file
	public Root_Element readEntitiesFromFile( String fileName, boolean isAllowNull ) throws GXGeneralException
	{
		boolean needXsl = true;
		if (m_fileVersion != null)
		{
			// for xslt we run the xsl only if file version is <= 4.7.3 (Entities file)
			needXsl = (m_fileVersion.compareTo( LAST_VERSION_FOR_XSL ) <= 0);
		}
		Root_Element root = (Root_Element)readElementsFromFile( fileName, ENTITIES_FILENAME, ENTITIES_PACKAGE, needXsl );
		if( root == null )
			return null;
		Composer_Element composer = root.getComposer();
		if (GXVersion.current().compareTo( composer.getExtendedDataServerVersion() ) < 0)
			throw getImportExportException( "Cannot import entities because they were exported from a newer " + GXConsts.getAdminName() + " Server. " +
					"Entities " + GXConsts.getAdminName() + " version: " + composer.getExtendedDataServerVersion() +
					" current " + GXConsts.getAdminName() + " version: " + GXRuntimeConsts.VERSION );
		
		if( !isAllowNull && ( root == null || root.getComposer() == null ) )
			throw getImportExportException( "No application entities were found." ); //$NON-NLS-1$
		return root;
	}

	//read entities file for the transformations
	private GXImportExportSecondaryEntitiesFileContentAfterVersion6 readEntities2FromFile( final String fileName, boolean isAllowNull, final boolean needXstreamXsl ) 
			throws GXGeneralException
	{
		GXImportExportSecondaryEntitiesFileContentAfterVersion6 entities = null;
		entities = readElements2FromFile( fileName, needXstreamXsl );
		if( !isAllowNull && entities == null )
			throw getImportExportException( "No application entities were found." ); //$NON-NLS-1$
		return entities;
	}
	
	/**
	 * When the entry is missing, readFromFile returns null and retrieveSecondaryEntitiesFromFile
	 * passes the null through.
	 */
	private GXImportExportSecondaryEntitiesFileContentAfterVersion6 readElements2FromFile( final String inputFileName, final boolean needXstreamXsl ) throws GXGeneralException
	{
		GXIReader reader = new GXIReader()
		{
			public Object read( InputStream inputStream ) throws Exception
			{
				return readElements2FromInputStream( inputStream, needXstreamXsl );
			}
		};
		return retrieveSecondaryEntitiesFromFile( readFromFile( inputFileName, ENTITIES2_FILENAME, reader ) );
	}
	
	// read the version from the version file
	private String readVersionFile( final String inputFileName ) throws GXGeneralException
	{
		GXIReader reader = new GXIReader()
		{
			public Object read( InputStream inputStream ) throws Exception
			{
				return readVersion( inputStream );
			}
		};
		GXImportExportVersionFileContent ver = (GXImportExportVersionFileContent)readFromFile( inputFileName,
				VERSION_FILENAME, reader );
		return ver == null ? "" : ver.version;
	}

	/**
	 * Decodes with the platform default charset, the same one exportVersion encodes with.
	 */
	private GXImportExportVersionFileContent readVersion( InputStream inputStream ) throws IOException
	{
		Reader inputStreamReader = new InputStreamReader( inputStream );
		return (GXImportExportVersionFileContent)m_xstream.fromXML( inputStreamReader );
	}
	
	/**
	 * A name ending in "gxe" (any case) is read as one bare XML file, so every entry name gives
	 * the same content; any other name is opened as a zip, where a missing entry returns null. The
	 * stream, and the zip when there is one, are closed after the reader returns.
	 */
	private Object readFromFile( String fileName, String zipEntryName, GXIReader reader )
			throws GXGeneralException
	{
		ZipFile zipFile = null;
		InputStream inputStream = null;
		File infile = new File( fileName );
		if( !infile.exists() )
			throw getImportExportException( fileName + " was not found." ); //$NON-NLS-1$

		boolean isZipFile = !fileName.toLowerCase().endsWith( "GXE".toLowerCase() );
		if( isZipFile )
		{
			try
			{
				zipFile = new ZipFile( infile );
				ZipEntry ze = zipFile.getEntry( zipEntryName );
				if( ze == null )
				{
					zipFile.close();
					return null;
				}
				inputStream = zipFile.getInputStream( ze );
			}
			catch( IOException ioe )
			{
				if( zipFile != null )
				{
					try
					{
						zipFile.close();
					}
					catch( Exception e )
					{
						GXLog.exception(this, e, "failed to close zip");
					}
				}
				throw getImportExportException( "Error reading " + fileName + ". " + ioe.getMessage() ); //$NON-NLS-1$
			}
		}
		else
		{
			try
			{
				inputStream = new FileInputStream( infile );
			}
			catch( FileNotFoundException fnfe )
			{
				throw getImportExportException( fileName + " was not found." ); //$NON-NLS-1$
			}
		}

		try
		{
			return reader.read(inputStream);
		} catch (Exception ex) {
			GXLog.exception(this, ex, "error reading from file");
			throw getImportExportException( "Error reading " + fileName + ". " + ex.getMessage() ); //$NON-NLS-1$
		} finally
		{
			try {
				if (isZipFile) {
					zipFile.close();
				}
				inputStream.close(); 
			} catch (Exception e) {
				GXLog.exception(this,e, e.getMessage());
			}
		}
	}

	/**
	 * Decodes with the application's configured charset, the one the export used, converts files
	 * up to 6.1 to the current XStream form, then unwraps either content class.
	 */
	private GXImportExportSecondaryEntitiesFileContentAfterVersion6 readElements2FromInputStream(
			InputStream inputStream, final boolean needXstreamXsl) throws GXGeneralException
	{
		Object fileContent;
		Reader reader = null;
		try
		{
			byte[] bytes = GXFileUtil.readEntireStream( inputStream );
			String xml = new String( bytes, m_appl.getConfig().getLanguageConfig().getCharset());
						
			if( needXstreamXsl )
			{
				xml = GXXstreamEntityConverter.instance().convert( xml );
			}
			reader = new StringReader( xml );

			fileContent = m_xstream.fromXML( reader );
			GXImportExportSecondaryEntitiesFileContentAfterVersion6 entitiesFile = retrieveSecondaryEntitiesFromFile( fileContent );
			return entitiesFile;
		}
		catch( Exception e )
		{
			GXLog.debug( this , e.getMessage(), e );
			throw getImportExportException( "An error occured while reading the entities XML:\n" + e.getMessage() ); //$NON-NLS-1$
		}
	}

	/**
	 * Content in the old format is converted: its transformations become the entities, and each
	 * screen's regions become extended data holding only those regions.
	 */
	private GXImportExportSecondaryEntitiesFileContentAfterVersion6 retrieveSecondaryEntitiesFromFile( Object fileContent )
	{
		GXImportExportSecondaryEntitiesFileContentAfterVersion6 entitiesFile;
		if( fileContent instanceof GXImportExportSecondaryEntitiesFileContent )
		{
			// old entities2 file content
			GXImportExportSecondaryEntitiesFileContent oldContent = (GXImportExportSecondaryEntitiesFileContent)fileContent;
			entitiesFile = new GXImportExportSecondaryEntitiesFileContentAfterVersion6();
			entitiesFile.setEntities( oldContent.m_trasformations );
			for( Iterator<GXImportExportScreenRegions> iter = oldContent.m_screenRegions.iterator(); iter.hasNext(); )
			{
				GXImportExportScreenRegions screenRegion = iter.next();
				GXScreenExtendedData extData = new GXScreenExtendedData();
				extData.setRegions(screenRegion.Regions);
				entitiesFile.addScreenExtendedData(screenRegion.Guid, extData);
			}
		}
		else
		{
			// new entities2 file content (after Ver. 6)
			entitiesFile = (GXImportExportSecondaryEntitiesFileContentAfterVersion6)fileContent;
		}
		
		return entitiesFile;
	}
	
	// save config file to stream
	private void writeConfigToStream( OutputStream output, com.norsaro.core_tech.config.element.Root_Element root )
			throws GXGeneralException
	{
		try
		{
			GXXmlbindISerializer serializer = GXXmlbindFactory.newSerializer();
			serializer.setWriteAttributeDefaultValue( true );
			serializer.serialize( output, root );
		}
		catch( IOException ioe )
		{
			GXLog.debug( this , ioe.getMessage(), ioe );
			throw getImportExportException( ioe );
		}
		catch( GXXmlbindException xe )
		{
			GXLog.debug( this , xe.getMessage(), xe );
			throw getImportExportException( xe );
		}
	}

	private void checkViewPermissionOnFolder( int folderId ) throws GXGeneralException
	{
		checkPermissionOnFolder( folderId, false );
	}

	private void checkEditPermissionOnFolder( int folderId ) throws GXGeneralException
	{
		checkPermissionOnFolder( folderId, true );
	}

	/**
	 * The result is cached per folder id for the run; without user permissions every folder
	 * passes.
	 */
	private void checkPermissionOnFolder( int folderId, boolean isEdit ) throws GXGeneralException
	{
		if( ( m_permittedFolders != null ) && ( m_permittedFolders.get( folderId ) == null ) )
		{
			boolean hasPermission = true;
			if( m_userPermissions != null )
			{
				hasPermission = isEdit ? m_userPermissions.canEdit( m_appName, String.valueOf( folderId ), "Folder",
						GXFolderPermissionsHelper.getFolderAncestors( m_appResource.getFolders(), folderId ) ) : m_userPermissions.canView(
						m_appName, String.valueOf( folderId ), "Folder",
						GXFolderPermissionsHelper.getFolderAncestors( m_appResource.getFolders(), folderId ) );
			}
			if( !hasPermission )
				throw getImportExportException( "User " + m_userPermissions.getUserID() + " does not have permission to " + ( isEdit ? "edit" : "view" ) //$NON-NLS-2$
						+ " folder " + m_appResource.getFolderAsString( folderId ) + "." ); //$NON-NLS-1$
			m_permittedFolders.put( folderId, this );
		}
	}

	/**
	 * Logs the message to the report and returns the exception for the caller to throw.
	 */
	private GXGeneralException getImportExportException( Exception e ) throws GXGeneralException
	{
		writeLog( e.getMessage() );
		return new GXGeneralException( e.getMessage(), e );
	}

	/**
	 * Same as the version above, with an "(ERROR) " prefix in the report.
	 */
	private GXGeneralException getImportExportException( String error ) throws GXGeneralException
	{
		writeLog( "(ERROR) " + error );
		return new GXGeneralException( error, null );
	}

	private void resetReport()
	{
		m_report = new StringBuffer();
	}

	public String getReport()
	{
		return m_report.toString();
	}

	/**
	 * Does nothing unless setCreateReport(true) was called; empty messages are skipped, and every
	 * other one goes both to GXLog and to the report.
	 */
	public void writeLog( String message )
	{
		if( m_createReport == false )
			return;
		
		if( "".equals( message ) ) //$NON-NLS-1$
			return;
		
		GXLog.info( this, message );
		m_report.append( message + "\n" );
	}

	/**
	 * Sets the problem flag even when no report is being collected.
	 */
	private void writeWarning( String string )
	{
		writeLog( "(WARNING) " + string );
		m_hasEncounteredProblems = true;
	}

	/**
	 * The same static instance for every caller, so changes to it are seen everywhere.
	 */
	public static Folder_Element getDummyRoot()
	{
		return ROOT_FOLDER_ELEMENT;
	}

	/**
	 * Holds information about imoprted entities count by type.<br/>
	 * Counters are devied into "imported", "replaed", "moved" & "renamed" subcounters.
	 *
	 */
	private static class  GXImportCounter
    {
		private int m_imported = 0;
		private int m_replaced = 0;
		private int m_moved = 0;
		private int m_renamed = 0;

		public void increaseImportedEntityCount( int amount)
        {
	        m_imported += amount;
        }
		public void increaseReplacedEntityCount( int amount)
        {
	        m_replaced += amount;
        }
		public void increaseMovedEntityCount( int amount)
        {
	        m_moved += amount;
        }
		public void increaseRenamedEntityCount( int amount)
        {
	        m_renamed += amount;
        }

		public void increaseImportedEntityCount()
        {
	         increaseImportedEntityCount(1);
        }

		public void increaseMovedEntityCount()
        {
	         increaseMovedEntityCount(1);
        }
		public void increaseReplacedEntityCount()
        {
	         increaseReplacedEntityCount(1);
        }
		public void increaseRenamedEntityCount()
        {
	         increaseRenamedEntityCount(1);
        }

		public Integer getImportedEntityCount()
        {
	        return m_imported;
        } 
		public Integer getReplacedEntityCount()
        {
	        return m_replaced;
        } 
		

		public Integer getMovedEntityCount()
        {
	        return m_moved;
        } 

		public Integer getRenamedEntityCount()
        {
	        return m_renamed;
        } 

		/**
		 * Adds all four sub-counts of another counter to this one, for the totals line.
		 */
		public void addCounter(GXImportCounter counter)
		{
			this.increaseImportedEntityCount(counter.getImportedEntityCount());
			this.increaseRenamedEntityCount(counter.getRenamedEntityCount());
			this.increaseReplacedEntityCount(counter.getReplacedEntityCount());
			this.increaseMovedEntityCount(counter.getMovedEntityCount());
		}
		
		 /**
		 * list all counters within current totoal count instance.<br/>
		 * <code>toString()</code> method is used for log report comlitation.
		 * @return message for logging
		 */
        public String toString(){
		
			// Example: imported 1 and moved 2 give "1 {0} was imported, 2 {1} were moved." before
			// logSummary fills in the names.
			String importedDetail = getCounter( getImportedEntityCount(), "imported" );
			String replacedDetail = getCounter( getReplacedEntityCount(), "replaced" );
			String movedDetail = getCounter( getMovedEntityCount(), "moved" );
			String renamedDetail = getCounter( getRenamedEntityCount(), "renamed" );
			
			String message = (importedDetail != null ? importedDetail+ ","+ " " : "")+ 
			 (replacedDetail != null ? replacedDetail+ ","+ " " : "")+ 
			 (movedDetail != null ? movedDetail + ","+ " " : "")+ 
			 (renamedDetail != null ? renamedDetail + ","+ " " : "");
			 

			if( message.equals( "" ) )
				return message;
			
			// Drops the trailing ", " and ends the text with a period.
			return message.substring( 0, message.length() -2 ) +".";
        }

		/**
		 * One gives "1 {0} was ...", larger counts "3 {1} were ...", and zero gives null so
		 * toString leaves that part out.
		 */
		private String getCounter( Integer importedEntityCount, String counterType)
        {
	        if(importedEntityCount.intValue() > 0 )
	        {
	        	return importedEntityCount.toString() + " " + (importedEntityCount.intValue() == 1?"{0}":"{1}") + " " + (importedEntityCount.intValue() == 1?"was":"were") + " "+counterType;
	        }
	        return null;
        }
    }
	
	public void addProgressSupportListener( GXIProgressSupportListener listener )
	{
		m_progressSupportListeners.addListener( listener );
	}

	public void removeProgressSupportListener( GXIProgressSupportListener listener )
	{
		m_progressSupportListeners.removeListener( listener );
	}
	
	// support method for transform case.
	private static Collection<GXICoreElement> getScreenRegionsChildren( GXOldAbstractScreenEntity screen )
	{
		if( screen != null && screen.getRegionsCount() != 0 )
		{
			List<GXICoreElement> reply = new ArrayList<GXICoreElement>();

			for( Iterator<GXScreenRegion> regions = screen.getRegions().iterator(); regions.hasNext(); )
			{
				GXScreenRegion reg = regions.next();
				String transformGuid = reg.getTrasformGuid();

				// this could be null.
				Core_Element c = new Core_Element();
				c.setType( Core_Element.ATT_Type_TRANSFORM );
				c.setGuid( transformGuid );
				c.setName( reg.getTrasformName() );
				c.setId( -10 );

				reply.add( c );
			}
			return reply;
		}
		else
		{
			return Collections.emptySet();
		}
	}

	/**
	 * Must be called with true before an export or import for the report and for the log lines
	 * from writeLog.
	 */
	public void setCreateReport( boolean createReport )
	{
		m_createReport = createReport;
	}
}
