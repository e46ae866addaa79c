/*
 * Turns design-time elements, looked up by guid, id or name through the application's resources,
 * into runtime entities: database connections, host services, paths, procedure groups, procedures,
 * programs, folders, fields, screens and host tables. Most lookups follow one pattern. They check
 * a per-type cache keyed by guid, build the entity, copy the shared general info onto it, attach
 * it to its parent folder where relevant, and cache it only while its element still resolves in
 * the resources. Groups build their members, and host tables build their screens and paths,
 * through the same lookups, so those pieces come from or land in the shared cache. Clearing the
 * procedure type, or one procedure or program guid, also empties the procedure-group cache.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.flow.GXFlowDBObject;
import com.norsaro.applinx.common.runtime.GXIGeneralRuntimeEntity;
import com.norsaro.applinx.common.runtime.GXIProcedureProvider;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostService;
import com.norsaro.applinx.server.core.GXPath;
import com.norsaro.applinx.server.core.GXPathWrapperProcedure;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureArgumentDefinition;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.core.GXWebWrapperProcedure;
import com.norsaro.applinx.server.core.extws.GXProcedureExternalWS;
import com.norsaro.applinx.server.core.flow.GXFlowWrapperProcedure;
import com.norsaro.applinx.server.core.flow.GXRuntimeContextFactory;
import com.norsaro.applinx.server.core.program.GXAS400Program;
import com.norsaro.applinx.server.core.program.GXProgram;
import com.norsaro.applinx.server.core.table.GXHostTableDefinition;
import com.norsaro.applinx.server.core.table.GXPathWrapperTable;
import com.norsaro.applinx.server.core.table.GXRecordFilterDefinition;
import com.norsaro.applinx.server.core.table.GXScreenWrapperTable;
import com.norsaro.applinx.server.core.table.GXSortRuleDefinition;
import com.norsaro.applinx.server.core.table.GXTableMessageBridge;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXIProcedureGroupMember;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.DataBase_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.server.GXFieldDefinition;
import com.norsaro.core_tech.server.GXFolder;
import com.norsaro.core_tech.server.GXGeneralEntitiesUtil;
import com.norsaro.core_tech.server.GXGeneralEntity;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GXApplicationRuntimeResource implements GXIProcedureProvider
{

	/**
	 * Source of element lookups through getAppResources, of the host-type configuration and of the
	 * design-time context; every entity built here is constructed against it.
	 */
	private final GXAppl m_appl;

	public GXApplicationRuntimeResource(GXAppl application) {
		m_appl = application;
	}

	/**
	 * Synchronized so that two concurrent calls to this method cannot both miss the cache and
	 * build separate connection objects for one guid. A null or blank guid returns null without
	 * touching the cache, and an unknown guid returns null and caches nothing, so it is looked up
	 * again on the next call.
	 */
	public synchronized GXFlowDBObject getDataBaseEntity(String guid) {
		if (guid == null || guid.trim().length() == 0)
			return null;

		GXFlowDBObject db_object = (GXFlowDBObject) getFromCache(Core_Element.ATT_Type_DATABASE, guid);

		if (db_object == null) {
			// The cast assumes the guid names a database element; any other element type raises
			// ClassCastException.
			DataBase_Element db_element = (DataBase_Element) m_appl.getAppResources().getElementByGuid(guid);

			if (db_element != null) {
				db_object = new GXFlowDBObject(db_element.getGuid(), db_element.getName());

				String dsnName = db_element.getDsnName();
				// System-property variables in the DSN name are expanded here, so the stored
				// object holds the resolved name rather than the raw one.
				dsnName = GXXmlbindAbstractElement.___convertStringWithSystemPropertiesVariables(dsnName);

				db_object.setDsnName(dsnName);
				db_object.setDriver(db_element.getDriver());
				db_object.setUrlPrefix(db_element.getUrlPrefix());
				db_object.setUsername(db_element.getUsername());
				db_object.setPassword(db_element.getPassword());

				// Cached by the object's guid, so later calls return this same instance until
				// closeDataBaseConnections closes and forgets all of them.
				cache(Core_Element.ATT_Type_DATABASE, db_object);
			}
		}

		return db_object;
	}

	/**
	 * Host services are not cached, so each call builds a distinct instance for the same element.
	 */
	public GXHostService getHostServiceEntity(Service_Element service_element) {
		if (service_element == null)
			return null;

		GXHostService hostService = new GXHostService(m_appl, service_element.getId());

		setInfoToGeneralEntity(service_element, hostService);

		return hostService;

	}

	/**
	 * Returns null when the guid does not resolve or createPath gives no path. Paths are never
	 * cached, so each call builds a fresh path and adds it to the parent folder, if one is found.
	 */
	public GXPath getPathEntityByGuid(String guid) {
		GXPath reply = null;

		GXIMainLogicElement elem = m_appl.getAppResources().getElementByGuid(guid);
		if (elem != null) {
			reply = GXPath.createPath(m_appl, elem);

			if (reply != null) {
				setInfoToGeneralEntityAndParentFolder(elem, reply);
			}
		}

		return reply;
	}

	public GXProcedureGroup getProcedureGroupEntity(String name) {

		ProcedureGroup_Element group_element = m_appl.getAppResources().getProcedureGroup(name);

		return getProcedureGroupEntity(group_element);
	}

	public GXProcedureGroup getProcedureGroupEntity(String name, String folder) {

		ProcedureGroup_Element group_element = m_appl.getAppResources().getProcedureGroup(name, folder);

		return getProcedureGroupEntity(group_element);
	}

	/**
	 * A cache hit returns the stored group unchanged. On a miss, members are resolved in stored
	 * order by guid through getProcedureEntity, so they share instances with the procedure cache.
	 */
	public GXProcedureGroup getProcedureGroupEntity(ProcedureGroup_Element group_element) {
		if (group_element == null)
			return null;

		GXProcedureGroup group = (GXProcedureGroup) getFromCache(Core_Element.ATT_Type_PROCEDURE_GROUP, group_element.getGuid());

		if (group == null) {

			group = new GXProcedureGroup(m_appl, group_element.getId());

			setInfoToGeneralEntityAndParentFolder(group_element, group);
			MemberProcedure_Element member_proc;
			GXIMainLogicElement proc_element;
			GXProcedure proc;

			int procCount = group_element.getMemberProcedureCount();
			for (int i = 0; i < procCount; i++) {
				member_proc = group_element.getMemberProcedureAt(i);
				proc_element = m_appl.getAppResources().getElementByGuid(member_proc.getGuid());
				proc = getProcedureEntity(proc_element);

				group.addProcedure(proc);
			}

			// Caches only while the group's guid still resolves in the resources; a group built
			// from a detached element is returned but rebuilt on the next call.
			if (m_appl.getAppResources().getElementByGuid(group_element.getGuid()) != null)
				cache(Core_Element.ATT_Type_PROCEDURE_GROUP, group);
		}

		return group;
	}

	@Override
	public GXProcedure getProcedureEntityByGuid(String guid) {
		// The cast requires the guid to name a procedure-group member element; a failed lookup
		// passes null through and yields null.
		GXIProcedureGroupMember proc_element = (GXIProcedureGroupMember) m_appl.getAppResources().getElementByGuid(guid);

		return getProcedureEntity(proc_element);
	}

	public GXProcedure getProcedureEntity(GXIMainLogicElement general_element) {
		return getProcedureEntity(general_element, true);
	}

	/**
	 * With hashProcedure false the procedure is built but not cached, so each such call makes a
	 * new instance; a cache hit is returned whatever the flag.
	 */
	public GXProcedure getProcedureEntity(GXIMainLogicElement general_element, boolean hashProcedure) {
		if (general_element == null)
			return null;

		// RPC elements are also looked up and stored under the procedure type here, so one program
		// can sit in both the procedure and RPC caches under one guid.
		GXProcedure procedure = (GXProcedure) getFromCache(Core_Element.ATT_Type_PROCEDURE, general_element.getGuid());

		if (procedure == null) {

			// RPC elements map straight to a program by their own id; every other element is
			// treated as a Procedure_Element and dispatched on its procedure type.
			if (general_element.getType() == Core_Element.ATT_Type_RPC) {
				procedure = getProgramEntity(general_element.getId());
			}

			else {

				Procedure_Element procedure_element = (Procedure_Element) general_element;
				Core_Element invokedObjectCore = procedure_element.getInvokedObjectCore();

				// Type 0 resolves a program by invoked-object id, 1 builds a path wrapper, 2 and 3
				// a flow wrapper from the runtime context factory, 5 a GXProcedureExternalWS and 6
				// a web wrapper; any other value, 4 included, throws.
				switch (procedure_element.getProcedureType()) {

				case 0: {
					procedure = getProgramEntity(((Procedure_Element) general_element).getInvokedObjectId());
					break;
				}

				case 1: {
					// The path is built from the invoked object's guid, so invokedObjectCore must
					// be non-null for this type.
					procedure = new GXPathWrapperProcedure(m_appl, procedure_element.getGuid());

					((GXPathWrapperProcedure) procedure).setPath(getPathEntityByGuid(invokedObjectCore.getGuid()));

					// A host service is attached only when the element names one; otherwise the
					// procedure keeps none.
					if (procedure_element.getHostService() != null) {
						procedure.setHostService(getHostServiceEntity(m_appl.getAppResources().getServiceByGuid(
								procedure_element.getHostServiceGuid())));
					}

					// Argument arrays are sized from the element's counts and filled in order, so
					// slot i matches argument i on the element; zero arguments give an empty
					// array.
					GXProcedureArgumentDefinition[] inargs = new GXProcedureArgumentDefinition[procedure_element
							.getProcedureInputArgumentsProcedureArgumentCount()];
					for (int i = 0; i < inargs.length; i++) {
						inargs[i] = GXProcedureArgumentDefinition.getArgumentDefinition(procedure, m_appl.getAppResources(),
								procedure_element.getProcedureInputArgumentsProcedureArgumentAt(i));
					}
					procedure.setInArguments(inargs);

					GXProcedureArgumentDefinition[] outargs = new GXProcedureArgumentDefinition[procedure_element
							.getProcedureOutputArgumentsProcedureArgumentCount()];
					for (int i = 0; i < outargs.length; i++) {
						outargs[i] = GXProcedureArgumentDefinition.getArgumentDefinition(procedure, m_appl.getAppResources(),
								procedure_element.getProcedureOutputArgumentsProcedureArgumentAt(i));
					}
					procedure.setOutArguments(outargs);

					break;
				}

				case 2:
				case 3: {
					// Types 2 and 3 share one construction, after which the flow root is loaded
					// from the design-time entity with the procedure's guid.
					procedure = GXRuntimeContextFactory.createFlowWrapper(m_appl, procedure_element);
					handleFlowWrapperRootNode(procedure);
					break;
				}

				case 5: {
					procedure = new GXProcedureExternalWS(m_appl, procedure_element.getGuid());
					break;
				}

				case 6: {
					procedure = new GXWebWrapperProcedure(m_appl, procedure_element.getGuid());
					// The cast inside handleFlowWrapperRootNode requires the web wrapper to be a
					// GXFlowWrapperProcedure.
					handleFlowWrapperRootNode(procedure);
					break;
				}

				default:
					throw new RuntimeException("Procedure Type not recognized!");
				}
			}

			// When type 0 or type 8 yields a null program, null is returned.
			if (procedure == null)
				return null;
			// For type 0 the object is whatever getProgramEntity returned, possibly the cached
			// program, so the procedure element's general info is written onto that shared
			// program.
			setInfoToGeneralEntity(general_element, procedure);
			if (hashProcedure) {
				// Caches only while the procedure's own guid still resolves in the resources.
				if (m_appl.getAppResources().getElementByGuid(procedure.getGuid()) != null)
					cache(Core_Element.ATT_Type_PROCEDURE, procedure);
			}

		}

		return procedure;
	}

	/**
	 * A design-time failure is logged and the procedure is returned without a flow root; the cast
	 * requires a GXFlowWrapperProcedure.
	 */
	private void handleFlowWrapperRootNode(GXProcedure procedure) {
		try {
			GXFlowProcedureEntity procedureEntity = (GXFlowProcedureEntity) m_appl.getApplicationContext().getEntity(procedure.getGuid());

			((GXFlowWrapperProcedure) procedure).setFlowRoot(procedureEntity.getFlowRoot());
		}
		catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex);
		}
	}

	public GXProgram getProgramEntity(int parentId, String programName) {
		RPC_Element rpc = m_appl.getAppResources().getRPC(parentId, programName);

		return getProgramEntity(rpc);
	}

	public GXProgram getProgramEntity(int id) {
		RPC_Element rpc = m_appl.getAppResources().getRPC(id);

		return getProgramEntity(rpc);
	}

	/**
	 * Returns null for a null element and, on a cache miss, whenever the configured host type is
	 * not 1; only host type 1 builds a GXAS400Program.
	 */
	private GXProgram getProgramEntity(RPC_Element rpc_element) {
		if (rpc_element == null)
			return null;

		GXProgram program = null;

		program = (GXProgram) getFromCache(Core_Element.ATT_Type_RPC, rpc_element.getGuid());
		if (program == null) {
			int hostType = m_appl.conf.getHostType();
			// programs are only created for host type 1 (AS/400)
			if (hostType == 1) {
				program = new GXAS400Program(m_appl, rpc_element);
				setInfoToGeneralEntity(rpc_element, program);

				GXApplicationResource appResources = m_appl.getAppResources();

				// Cached only if the resources exist and still resolve the program's guid;
				// otherwise the program is returned uncached and rebuilt on the next call.
				if (appResources != null && appResources.getElementByGuid(program.getGuid()) != null)
					cache(Core_Element.ATT_Type_RPC, program);
			}
		}
		return program;
	}

	/**
	 * Creates and caches a <code>GXFolder</code> for every folder not cached yet.
	 */
	public void fillFoldersTable() {
		// Folders already cached keep their instance. Running this before building other entities
		// lets setInfoToGeneralEntityAndParentFolder attach children to these shared folders
		// instead of fresh uncached ones.
		Folder_Element folderElement;
		GXFolder folder;

		Folders_Element folders = m_appl.getAppResources().getFolders();
		for (int i = 0; i < folders.getFolderCount(); i++) {
			folderElement = folders.getFolderAt(i);

			folder = (GXFolder) getFromCache(Core_Element.ATT_Type_FOLDER, folderElement.getGuid());

			if (folder == null) {
				folder = createFolder(folderElement);
				cache(Core_Element.ATT_Type_FOLDER, folder);
			}
		}
	}

	/**
	 * Creates a <code>GXPath</code> and will return the path.
	 * 
	 * @param path_element
	 *            the path element
	 */
	public GXPath getPathDefinition(Path_Element path_element) {
		if (path_element == null)
			return null;

		// Unlike getPathEntityByGuid, no general info or parent folder is set on the result.
		GXPath pathDef = GXPath.createPath(m_appl, path_element);

		return pathDef;
	}

	/**
	 * Creates a <code>GXScreenDefinition</code> and will return the screen.
	 * 
	 * @param screen_element
	 *            the screen element
	 */
	public GXScreenDefinition getScreenDefinition(Screen_Element screen_element) {
		if (screen_element == null)
			return null;

		// Returns the bare definition; getScreenEntity adds the general info and the parent
		// folder.
		GXScreenDefinition screenDef = GXScreenDefinition.createInstance(m_appl, screen_element);

		return screenDef;
	}

	/**
	 * Creates a <code>GXFieldDefinition</code> and will return the field.
	 * 
	 * @param field_element
	 *            the field element
	 */
	public GXFieldDefinition getFieldDefinition(Field_Element field_element) {
		if (field_element == null)
			return null;

		// Copies only name, data type, length, example value and input mask; general info and
		// folder placement are left to getFieldEntity.
		GXFieldDefinition fieldDefinition = new GXFieldDefinition(m_appl, field_element.getId());
		fieldDefinition.setName(field_element.getName());
		fieldDefinition.setDataType(field_element.getDataType());
		fieldDefinition.setLength(field_element.getLength());
		fieldDefinition.setExampleValue(field_element.getExampleValue());
		fieldDefinition.setInputMask(field_element.getInputMask());

		return fieldDefinition;
	}

	/**
	 * Creates a <code>GXFolder</code> and will return the folder.
	 * 
	 * @param folder_Element
	 *            the folder element
	 */
	private GXFolder createFolder(Folder_Element folder_Element) {
		if (folder_Element == null)
			return null;

		// Not cached here. fillFoldersTable caches the folders it creates, while
		// setInfoToGeneralEntityAndParentFolder uses the result uncached.
		GXFolder folder = new GXFolder(m_appl, folder_Element.getId());

		setInfoToGeneralEntityAndParentFolder(folder_Element, folder);

		return folder;

	}

	public GXFieldDefinition getFieldEntity(int id) {

		Field_Element field = m_appl.getAppResources().getField(id);

		return getFieldEntity(field);
	}

	public GXFieldDefinition getFieldEntity(Field_Element field_element) {
		GXFieldDefinition fieldDef = getFieldDefinition(field_element);

		setInfoToGeneralEntityAndParentFolder(field_element, fieldDef);

		return fieldDef;
	}

	public GXScreenDefinition getScreenEntity(int id) {

		Screen_Element screen = m_appl.getAppResources().getScreen(id);

		return getScreenEntity(screen);
	}

	public GXScreenDefinition getScreenEntity(Screen_Element screen_element) {
		GXScreenDefinition screenDef = getScreenDefinition(screen_element);

		setInfoToGeneralEntityAndParentFolder(screen_element, screenDef);

		return screenDef;
	}

	public GXHostTableDefinition getHostTableEntity(int id) {

		HostTable_Element table = m_appl.getAppResources().getHostTable(id);

		return getHostTableEntity(table);
	}

	public GXHostTableDefinition getHostTableEntity(HostTable_Element table_element) {
		if (table_element == null)
			return null;

		GXHostTableDefinition table = null;

		Core_Element invokedCore = table_element.getInvokedObjectCore();
		table = (GXHostTableDefinition) getFromCache(Core_Element.ATT_Type_HOST_TABLE, table_element.getGuid());

		// A missing invoked object leaves table null, so null is returned and nothing is cached.
		if (table == null && invokedCore != null) {

			// Columns are translated first because filter and sort translation both resolve
			// columns through this table.
			GXNumericHashtable columnDefs = GXTableMessageBridge.translateColumns(m_appl, table_element);
			List<GXRecordFilterDefinition> filterDefs = GXTableMessageBridge.translateFilters(m_appl, table_element, columnDefs);
			List<GXSortRuleDefinition> ruleDefs = GXTableMessageBridge.translateSort(m_appl, table_element, columnDefs);

			GXScreenDefinition screenDef;
			GXPath pathDef;
			GXPath lookupPathDef = table_element.getLookupPathCore() == null ? null
					: getPathEntityByGuid(table_element.getLookupPathCore().getGuid());

			// A screen as invoked object gives a screen wrapper. Any other type is treated as a
			// path, with the master screen added only when its id resolves.
			switch (invokedCore.getType()) {
			// Screen Wrapper
			case Core_Element.ATT_Type_SCREEN:

				screenDef = getScreenEntity(table_element.getInvokedObject().getId());
				table = new GXScreenWrapperTable(m_appl, table_element.getId(), screenDef, columnDefs, filterDefs, ruleDefs, lookupPathDef);

				break;

			// Path Wrapper
			default:
				pathDef = getPathEntityByGuid(table_element.getInvokedObject().getGuid());
				Screen_Element screen_element = m_appl.getAppResources().getScreen(table_element.getMasterScreenId());
				screenDef = screen_element != null ? getScreenEntity(screen_element) : null;

				table = new GXPathWrapperTable(m_appl, table_element.getId(), pathDef, columnDefs, filterDefs, ruleDefs, screenDef,
						lookupPathDef);

				break;
			}

			setInfoToGeneralEntity(table_element, table);

			// Cached only while the resources still return a host table for this id.
			if (m_appl.getAppResources().getHostTable(table.getId()) != null)
				cache(Core_Element.ATT_Type_HOST_TABLE, table);
		}

		return table;
	}

	public void closeDataBaseConnections() {
		// getCachedMap creates the map if absent, so the loop sees an empty collection when
		// nothing is cached. Each connection is closed before the whole database cache is dropped,
		// so later getDataBaseEntity calls build new objects.
		Collection<GXIGeneralRuntimeEntity> db_objects = getCachedMap(Core_Element.ATT_Type_DATABASE).values();
		if (db_objects != null) {
			for (GXIGeneralRuntimeEntity db : db_objects) {
				((GXFlowDBObject) db).close();
			}
		}

		clearFromCache(Core_Element.ATT_Type_DATABASE);
	}

	private void setInfoToGeneralEntity(GXIMainLogicElement element, GXGeneralEntity generalEntity) {
		GXGeneralEntitiesUtil.setInfoToGeneralEntity(element, generalEntity);
	}

	/**
	 * The parent is the cached folder for the parent guid if there is one, otherwise a new folder
	 * built from the parent index. With no folder element at that index, the entity is left
	 * without a parent.
	 */
	private void setInfoToGeneralEntityAndParentFolder(GXIMainLogicElement element, GXGeneralEntity generalEntity) {
		setInfoToGeneralEntity(element, generalEntity);

		String parentFolderGuid = element.getParentGuid();
		GXFolder parentFolder = (GXFolder) getFromCache(Core_Element.ATT_Type_FOLDER, parentFolderGuid);
		if (parentFolder == null) {
			Folder_Element parentFolderElement = m_appl.getAppResources().getFolder(element.getParentIndex());
			parentFolder = createFolder(parentFolderElement);
		}
		if (parentFolder == null)
			return;
		parentFolder.addChild(generalEntity);
	}

	// runtime entities keyed by entity type, then by guid
	private final Map<Integer, Map<String, GXIGeneralRuntimeEntity>> m_cacheByType = new HashMap<Integer, Map<String, GXIGeneralRuntimeEntity>>();

	/**
	 * Replaces any entity already stored under the same guid for this type.
	 */
	protected void cache(int type, GXIGeneralRuntimeEntity runtimeEntity) {
		Map<String, GXIGeneralRuntimeEntity> map = getCachedMap(type);
		String guid = runtimeEntity.getGuid();
		map.put(guid, runtimeEntity);
	}

	/**
	 * Creates and registers an empty map on first use, so even getFromCache leaves an empty entry
	 * behind for a type never cached.
	 */
	protected Map<String, GXIGeneralRuntimeEntity> getCachedMap(int entityType) {
		Map<String, GXIGeneralRuntimeEntity> map = m_cacheByType.get(entityType);
		if (map == null) {
			map = new HashMap<String, GXIGeneralRuntimeEntity>();
			m_cacheByType.put(entityType, map);
		}

		return map;
	}

	protected GXIGeneralRuntimeEntity getFromCache(int type, String guid) {
		Map<String, GXIGeneralRuntimeEntity> map = getCachedMap(type);
		return map.get(guid);
	}

	/**
	 * Drops every entity of the type at once. Clearing only the RPC or procedure-group type
	 * cascades no further.
	 */
	protected void clearFromCache(int type) {
		Map<String, GXIGeneralRuntimeEntity> map = m_cacheByType.get(type);
		if (map != null) {
			map.clear();
			m_cacheByType.remove(type);
		}

		// clearing procedures also clears programs and procedure groups
		if (type == Core_Element.ATT_Type_PROCEDURE) {
			this.clearFromCache(Core_Element.ATT_Type_RPC);
			this.clearFromCache(Core_Element.ATT_Type_PROCEDURE_GROUP);
		}
	}

	/**
	 * Removes one guid and drops the type's map once it is empty. For a procedure or program guid,
	 * every procedure group is discarded and the guid is removed from both the RPC and procedure
	 * maps. Example: clearFromCache(PROCEDURE, g) removes g from the procedure map, repeats that
	 * removal as a no-op, removes g from the RPC map and empties the group cache.
	 */
	public void clearFromCache(int type, String guid) {
		Map<String, GXIGeneralRuntimeEntity> map = m_cacheByType.get(type);
		if (map != null) {
			map.remove(guid);
			if (map.isEmpty())
				m_cacheByType.remove(type);
		}

		if (type == Core_Element.ATT_Type_PROCEDURE || type == Core_Element.ATT_Type_RPC) {
			this.clearFromCache(Core_Element.ATT_Type_PROCEDURE_GROUP);
			clearFromTypeCache(guid, Core_Element.ATT_Type_RPC);
			clearFromTypeCache(guid, Core_Element.ATT_Type_PROCEDURE);
		}
	}

	/**
	 * Same removal as the single-guid path, but with no cascade, so the calls made from
	 * clearFromCache end here.
	 */
	private void clearFromTypeCache(String guid, int type) {
		Map<String, GXIGeneralRuntimeEntity> map = m_cacheByType.get(type);
		if (map != null) {
			map.remove(guid);
			if (map.isEmpty())
				m_cacheByType.remove(type);
		}

	}

}
