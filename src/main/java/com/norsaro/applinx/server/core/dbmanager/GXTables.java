/*
 * Keeps an in-memory registry of application elements such as folders, fields, screens, paths,
 * services, RPCs, pools and GUI elements, and indexes each one several ways at once: by guid, by
 * type and numeric id, by parent folder guid plus type and name, in a per-type list, and in a
 * per-type collection element. addGeneralElement registers an element by guid and then dispatches
 * on its type to a private add method that fills the other indexes, while removeGeneralElement
 * takes an element out of them using its Info record. The inner container classes share the outer
 * folder-content table, so adding or removing by id also updates the folder listing, and every
 * change to a folder listing raises the table version. GUI elements and pools are kept in their
 * own id tables rather than in typed containers, which is why several lookups treat those two
 * types separately.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXEntityWrapper;
import com.norsaro.applinx.common.designtime.entity.GXExternalWebServiceEntityWrapper;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXScreenGroupsPriorityComparator;
import com.norsaro.core_tech.entities.element.BusinessEntities_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.DataBase_Element;
import com.norsaro.core_tech.entities.element.DataBases_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.Fields_Element;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.core_tech.entities.element.GuiElement_Element;
import com.norsaro.core_tech.entities.element.GuiElements_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Paths_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.Pools_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroups_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Procedures_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.RPCs_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.Services_Element;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXTreeNodeStructure;
import com.norsaro.util.algorithms.common.GXMathUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

public class GXTables implements GXIApplicationElementProvider
{
	/**
	 * Folder guid to that folder's items grouped by type; entries are created on first lookup, so
	 * even reading an unknown guid adds an empty container.
	 */
	private final Map<String, GXFolderItemsContainer> m_folderContentTable;
	/**
	 * Guid to the registered element; for screens this ends up holding the
	 * GXOldAbstractScreenEntity wrapper rather than the plain Screen_Element, see
	 * addGeneralElement and addScreenEntity.
	 */
	private final Map<String, GXIMainLogicElement> m_entitiesByGuidTable;
	/**
	 * Element type to a container that indexes elements of that type by numeric id and feeds the
	 * folder-content table; filled lazily by getContainerByType.
	 */
	private final Map<Integer, GXMainLogicElementContainer> m_containerByType;
	/**
	 * Element type to the elements registered by guid; kept in step with m_entitiesByGuidTable by
	 * addEntityToUniqueIdTable and removeEntityFromUniqueidTable.
	 */
	private final Map<Integer, List<GXIMainLogicElement>> m_listByType;

	/**
	 * GUI elements by id. They are never put in a typed container, so id lookups and removal for
	 * this type go through this map.
	 */
	private final Map<Integer, GuiElement_Element> m_guiElementsTable;
	/**
	 * Pools by id, handled the same way as GUI elements.
	 */
	private final Map<Integer, Pool_Element> m_poolsElementsTable;
	private final Folders_Element m_folders;
	private final Fields_Element m_fields;
	/**
	 * Screen groups registered through addScreenEntity; they are put in order only when read
	 * through getScreenGroups.
	 */
	private final Set<GXOldScreenGroupEntity> m_screenGroups;
	/**
	 * Plain Screen_Element objects taken out of their wrappers; getScreens returns them sorted.
	 */
	private final Set<Screen_Element> m_screens;
	private final Paths_Element m_paths;
	private final Services_Element m_services;
	private final RPCs_Element m_rpcs;
	private final Pools_Element m_pools;
	private final GuiElements_Element m_guiElements;
	/**
	 * Info records of connection information sets; name lookups for that type use this list rather
	 * than a folder listing.
	 */
	private final FolderItems_Element	m_infoSets;
	private final Procedures_Element m_procedures;
	private final ProcedureGroups_Element m_procedureGroups;
	private final BusinessEntities_Element m_businessEntities;
	private final HostTables_Element m_hostTables;
	private final DataBases_Element m_databases;

	/**
	 * Raised by promoteDbVersion on each change to a folder listing, so two readings can be
	 * compared to tell whether anything changed in between.
	 */
	private int m_dbTableVersion = 0;

	/**
	 * Highest version seen among elements registered by guid, or higher once updateRevision() has
	 * incremented it.
	 */
	private long m_topRevision = 0;

	public GXTables()
	{
		m_folderContentTable = new HashMap<String, GXFolderItemsContainer>();
		m_entitiesByGuidTable = new HashMap<String, GXIMainLogicElement>();
		m_containerByType = new HashMap<Integer, GXMainLogicElementContainer>();
		m_listByType = new HashMap<Integer, List<GXIMainLogicElement>>();

		m_guiElementsTable = new HashMap<Integer, GuiElement_Element>();
		m_poolsElementsTable = new HashMap<Integer, Pool_Element>();
		m_folders = new Folders_Element();
		m_fields = new Fields_Element();
		m_screenGroups = new HashSet<GXOldScreenGroupEntity>();
		m_screens = new HashSet<Screen_Element>();
		m_paths = new Paths_Element();
		m_services = new Services_Element();
		m_rpcs = new RPCs_Element();
		m_pools = new Pools_Element();
		m_guiElements = new GuiElements_Element();
		m_infoSets = new FolderItems_Element();
		m_procedures = new Procedures_Element();
		m_procedureGroups = new ProcedureGroups_Element();
		m_businessEntities = new BusinessEntities_Element();
		m_hostTables = new HostTables_Element();
		m_databases = new DataBases_Element();
	}

	/**
	 * Returns the container for a type, creating and storing an empty one on first request, so it
	 * never returns null and a lookup of an unused type leaves an empty container behind.
	 */
	private GXMainLogicElementContainer getContainerByType(int type)
	{
		GXMainLogicElementContainer cont = m_containerByType.get(type);
		if (cont == null)
		{
			cont = new GXMainLogicElementContainer();
			m_containerByType.put(type, cont);
		}
		return cont;
	}

	/**
	 * Same lazy creation for the per-type list; the returned LinkedList is the stored one, so
	 * changes made by the caller alter the registry's own list.
	 */
	public List<GXIMainLogicElement> getListByType(int type)
	{
		List<GXIMainLogicElement> list = m_listByType.get(type);
		if (list == null)
		{
			list = new LinkedList<GXIMainLogicElement>();
			m_listByType.put(type, list);
		}
		return list;
	}

	//  Called when a change is made.
	protected void promoteDbVersion()
	{
		// Within this class only GXFolderTypedItemsContainer calls this, on each add, remove or
		// clear of a folder listing.
		m_dbTableVersion++;
	}

	//  Get the version of the database table.
	public int getDbTableVersion()
	{
		return m_dbTableVersion;
	}

	//  Get the top revision in the DB tables
	public long getTopRevision()
	{
		return m_topRevision;
	}

	/**
	 * Keeps m_topRevision as a running maximum: an element with version 12 raises a top revision
	 * of 9 to 12, while one with version 5 leaves it at 9. A null element is ignored.
	 */
	private void updateRevision(GXIMainLogicElement element)
	{
		if (null != element && element.getVersion() > m_topRevision)
			m_topRevision = element.getVersion();
	}

	/**
	 * Advances the top revision by one, whatever the element versions are.
	 */
	public void updateRevision()
	{
		++m_topRevision;
	}

	/**
	 * Elements with a null or empty guid are skipped entirely, so they get neither a revision
	 * update nor a place in the per-type list. An existing entry for the guid is replaced, and the
	 * old element leaves the new element's type list before the new one is appended, so
	 * registering the same element twice leaves a single list entry.
	 */
	private void addEntityToUniqueIdTable(GXIMainLogicElement element)
	{
		String guid = element.getGuid();

		if (guid != null && guid.length() > 0)
		{
			updateRevision(element);

			GXIMainLogicElement existing = m_entitiesByGuidTable.get(guid);
			m_entitiesByGuidTable.put(guid, element);
			if (existing != null)
				getListByType(element.getType()).remove(existing);

			addEntityToList(element);

		}
	}

	/**
	 * Drops the guid entry and, if there was one, the element from its type's list; a null or
	 * unknown id does nothing.
	 */
	private void removeEntityFromUniqueidTable(String uniqueId)
	{
		if (uniqueId != null)
		{
			GXIMainLogicElement element = m_entitiesByGuidTable.remove(uniqueId);

			if (element != null)
				getListByType(element.getType()).remove(element);
		}
	}

	/**
	 * Unlike getEntityByGuid this unwraps screens: the guid table holds a
	 * GXOldAbstractScreenEntity for them, and the Screen_Element from its getScreen() is returned
	 * instead. A null id returns null.
	 */
	public GXIMainLogicElement getElementByGuid(String uniqueId)
	{
		GXIMainLogicElement element = null;

		if (uniqueId != null)
		{
			element = getEntityByGuid(uniqueId);

			if (element instanceof GXOldAbstractScreenEntity)
			{
				return ((GXOldAbstractScreenEntity) element).getScreen();
			}
		}

		return element;
	}

	/**
	 * Null when no element has this guid.
	 */
	protected String getEntityName(String guid)
	{
		GXIMainLogicElement entity = getEntityByGuid(guid);

		return entity == null ? null : entity.getName();
	}

	public GXIMainLogicElement getEntityByGuid(String guid)
	{
		return m_entitiesByGuidTable.get(guid);
	}

	/**
	 * Never returns null; an unknown folder guid, including null since HashMap accepts a null key,
	 * gets a new empty container stored under it.
	 */
	private GXFolderItemsContainer getFolderItemsContainer(String folderGuid)
	{
		GXFolderItemsContainer container = m_folderContentTable.get(folderGuid);
		if (null == container)
		{
			container = new GXFolderItemsContainer();
			m_folderContentTable.put(folderGuid, container);
		}
		return container;
	}

	/**
	 * Builds the path recursively along the parent chain, stopping at an id with no folder, which
	 * gives the empty string. For folder 5 named B whose parent 3 is named A, and A's parent 9 is
	 * not registered: getFolderPath(9) is "", which becomes "/", so A gives "/A" and B gives
	 * "/A/B".
	 */
	protected String getFolderPath(int folderId)
	{
		Folder_Element folder = getFolderByIndex(folderId);
		if (folder == null)
			return "";
		String parentPath = getFolderPath(folder.getParentIndex());
		if (!parentPath.endsWith("/"))
			parentPath += "/";
		return parentPath + folder.getName();
	}

	/**
	 * Resolves the path to an id through getFolderIdByPath and looks that id up; an unresolved
	 * path gives -1, which is then looked up like any other id.
	 */
	protected Folder_Element getFolderByPath(String folderPath)
	{
		return getFolderByIndex(getFolderIdByPath(folderPath));
	}

	/**
	 * Walks the path one name at a time from the folder with id 0, matching each name among the
	 * current folder's child folders. Returns -1 for a null or empty path or when any name has no
	 * matching child, and 0 for "/". If the split yields A then B, it finds A under folder 0, then
	 * B under A, and returns B's id.
	 */
	private int getFolderIdByPath(String folderPath)
	{
		int reply = -1;
		int parentId = 0;
		if (folderPath != null && folderPath.length() > 0)
		{
			if (folderPath.equals("/"))
			{
				reply = parentId;
			}
			else
			{
				boolean isError = false;
				for (String name : folderToVector(folderPath))
				{
					Folder_Element curr = getFolder(parentId, name);
					if (curr == null)
					{
						isError = true;
						break;
					}
					parentId = curr.getId();
				}
				if (!isError)
					reply = parentId;
			}
		}
		return reply;
	}

	private static Vector<String> folderToVector(String fullName)
	{
		return GXStringUtil.separatedStringToVector(fullName, "/");
	}

	/**
	 * Non-recursive form: returns the folder's own stored list for that type, not a copy.
	 */
	protected FolderItems_Element getFolderItems(String folderGuid, int itemsType)
	{
		return getFolderItems(folderGuid, itemsType, false);
	}

	/**
	 * With isRecursive false the folder's stored list is returned directly, so the caller sees
	 * later changes and edits to it change the folder listing; with true a new list is filled from
	 * the folder and every folder below it.
	 */
	protected FolderItems_Element getFolderItems(String parentGuid, int itemsType, boolean isRecursive)
	{
		if (!isRecursive)
			return getFolderItemsContainer(parentGuid).getItems(itemsType);
		else
		{
			FolderItems_Element entities = new FolderItems_Element();
			recursiveFillFolderItems(parentGuid, itemsType, isRecursive, entities);
			return entities;
		}
	}

	/**
	 * Pre-order fill: the folder's own items of the type are appended before descending into each
	 * child folder listed under ATT_Type_FOLDER, so the result is grouped folder by folder.
	 */
	private void recursiveFillFolderItems(String parentGuid, int itemsType, boolean isRecursive, FolderItems_Element soFarEntities)
	{
		FolderItems_Element entities = getFolderItemsContainer(parentGuid).getItems(itemsType);
		addEntitiesToCollection(entities, soFarEntities);

		FolderItems_Element childFolders = getFolderItemsContainer(parentGuid).getItems(Core_Element.ATT_Type_FOLDER);

		int count = childFolders.getInfoCount();
		for (int i = 0; i < count; i++)
		{
			recursiveFillFolderItems(childFolders.getInfoAt(i).getGuid(), itemsType, true, soFarEntities);
		}
	}

	/**
	 * Appends each Info of addition to collection in order; a null addition adds nothing.
	 */
	private void addEntitiesToCollection(FolderItems_Element addition, FolderItems_Element collection)
	{
		if (null != addition)
		{
			int count = addition.getInfoCount();
			for (int i = 0; i < count; i++)
			{
				collection.addInfo(addition.getInfoAt(i));
			}
		}
	}

	/**
	 * Requires an element with this id and type to exist, because the result of getElement is used
	 * without a null check.
	 */
	protected Info_Element getElementInfo(int elementId, int type)
	{
		return getElement(elementId, type).getInfo();
	}

	/**
	 * GUI elements, connection information sets and pools are looked up by name across the whole
	 * registry, so parentGuid plays no part for them; all other types are looked up by name within
	 * the given folder's listing. Returns null when nothing matches.
	 */
	protected Info_Element getElementInfoByName(String parentGuid, int type, String name)
	{
		switch (type)
		{
			case Core_Element.ATT_Type_GUI_ELEMENT:
			{
				GuiElement_Element guiElement = getGuiElement(name);
				return guiElement != null ? guiElement.getInfo() : null;
			}
			case Core_Element.ATT_Type_CONNECTION_INFO_SET:
				return m_infoSets.getInfoByNameIgnoreCase(name);

			case Core_Element.ATT_Type_POOL:
			{
				Pool_Element pool = getPool(name);
				return pool != null ? pool.getInfo() : null;
			}
			default:
			{
				GXFolderItemsContainer container = getFolderItemsContainer(parentGuid);
				return container != null ? container.getItem(type, name) : null;
			}
		}
	}

	/**
	 * Depth-first search: the folder itself is checked first, then each child folder in listing
	 * order, recursing fully into one child before trying the next; the first match wins, and null
	 * means no folder in the subtree holds the name.
	 */
	protected GXIMainLogicElement getElementWithSubfolders(String name, String folderGuid, int type)
	{
		GXIMainLogicElement element = getElementByName(name, folderGuid, type);

		if (null != element)
		{
			return element;
		}
		else
		{
			FolderItems_Element subfolders = getFolderItemsContainer(folderGuid).getItems(Core_Element.ATT_Type_FOLDER);

			int subfolderCount = subfolders.getInfoCount();
			for (int i = 0; i < subfolderCount; i++)
			{
				element = getElementWithSubfolders(name, subfolders.getInfoAt(i).getGuid(), type);
				if (null != element)
					return element;
			}

			return null;
		}
	}

	/**
	 * GUI elements and connection information sets ignore folderGuid and are found by name over
	 * the whole registry; other types are resolved through the folder listing to an id and then to
	 * the element in that type's container.
	 */
	public GXIMainLogicElement getElementByName(String name, String folderGuid, int type)
	{
		switch (type)
		{
			case Core_Element.ATT_Type_GUI_ELEMENT:
				return getGuiElement(name);
			case Core_Element.ATT_Type_CONNECTION_INFO_SET:
				return getConnectionInformationSetByName(name);
			default:
				return getContainerByType(type).getElement(folderGuid, type, name);
		}
	}

	/**
	 * Returns the element only when exactly one element of the type has this name, compared with
	 * equalsIgnoreCase; no match, two or more matches, or a type not handled below all give null.
	 * For example screens named "Main" and "MAIN" count as two matches and give null.
	 */
	protected GXIMainLogicElement getElementIfNameIsUnique(String name, int type)
	{
		GXIMainLogicElement reply = null;
		boolean isFound = false;
		Enumeration<GXIMainLogicElement> elements = null;
		switch (type)
		{
			case Core_Element.ATT_Type_FOLDER:
				elements = getFolders().getFolder_List();
				break;
			case Core_Element.ATT_Type_FIELD:
				elements = getFields().getField_List();
				break;
			case Core_Element.ATT_Type_SCREEN:
				// Screens come as a List rather than an Enumeration, so they are scanned here and
				// the method returns directly, giving up at the second match.
				for (GXIMainLogicElement curr : getScreens())
				{
					if (curr.getName().equalsIgnoreCase(name))
					{
						if (reply != null)
							return null;
						reply = curr;
					}
				}
				return reply;
			case Core_Element.ATT_Type_PATH:
				elements = getPaths().getPath_List();
				break;
			case Core_Element.ATT_Type_SERVICE:
				elements = getServices().getService_List();
				break;
			case Core_Element.ATT_Type_GUI_ELEMENT:
				elements = getGuiElements().getGuiElement_List();
				break;
			case Core_Element.ATT_Type_CONNECTION_INFO_SET:
				elements = getConnectionInformationSets().getInfo_List();
				break;
			case Core_Element.ATT_Type_RPC:
				elements = getRPCs().getRPC_List();
				break;
			case Core_Element.ATT_Type_PROCEDURE:
				elements = getProcedures().getProcedure_List();
				break;
			case Core_Element.ATT_Type_PROCEDURE_GROUP:
				elements = getProcedureGroups().getProcedureGroup_List();
				break;
			case Core_Element.ATT_Type_POOL:
				elements = getPools().getPool_List();
				break;
			case Core_Element.ATT_Type_HOST_TABLE:
				elements = getHostTables().getHostTable_List();
				break;
			case Core_Element.ATT_Type_BUSINESS_ENTITY:
				elements = getBusinessEntities().getBusinessEntity_List();
				break;
			case Core_Element.ATT_Type_DATABASE:
				elements = getDatabases().getDataBase_List();
				break;
			case Core_Element.ATT_Type_TRANSFORM:
				// These four types have no collection element, so their container values are
				// copied into a Vector to get an Enumeration like the other cases.
				elements = new Vector<GXIMainLogicElement>(getTransformations()).elements();
				break;
			case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE:
				elements = new Vector<GXIMainLogicElement>(getExternalWebServices()).elements();
				break;
			case Core_Element.ATT_Type_PATTERN:
				elements = new Vector<GXIMainLogicElement>(getPatterns()).elements();
				break;
			case Core_Element.ATT_Type_BUSINESS_ACTIVITY:
				elements = new Vector<GXIMainLogicElement>(getBusinessActivities()).elements();
				break;
		}
		if (elements == null)
			return null;

		while (elements.hasMoreElements())
		{
			GXIMainLogicElement curr = elements.nextElement();
			if (curr.getName().equalsIgnoreCase(name))
			{
				// A second match makes the name ambiguous, so the result is cleared and the scan
				// stops.
				if (isFound)
				{
					reply = null;
					break;
				}
				else
				{
					reply = curr;
					isFound = true;
				}
			}
		}
		return reply;
	}

	/**
	 * Prefers the guid table and falls back to id and type; for a screen the guid path yields the
	 * wrapper entity while the fallback yields the Screen_Element.
	 */
	protected GXIMainLogicElement getElement(Info_Element info)
	{
		GXIMainLogicElement entity = getEntityByGuid(info.getGuid());
		if (null != entity)
			return entity;
		else
			return getElement(info.getId(), info.getType());
	}

	/**
	 * GUI elements and pools come from their own id tables, every other type from its typed
	 * container; null when nothing has the id.
	 */
	protected GXIMainLogicElement getElement(int elementId, int type)
	{
		switch (type)
		{
			case Core_Element.ATT_Type_GUI_ELEMENT:
				return getGuiElementByIndex(elementId);
			case Core_Element.ATT_Type_POOL:
				return getPoolByIndex(elementId);
			default:
				return getContainerByType(type).getElement(elementId);
		}
	}

	/**
	 * Acts only when the parent guid is null or empty, taking it from the folder at the entity's
	 * parent index; when no folder has that index the guid stays as it was.
	 */
	public void fixParentGuid(GXICoreElement entity)
	{
		String parentGuid = entity.getParentGuid();

		if (parentGuid == null || parentGuid.length() == 0)
		{
			GXIMainLogicElement parent = getElement(entity.getParentIndex(), Core_Element.ATT_Type_FOLDER);
			if (parent != null)
				entity.setParentGuid(parent.getGuid());
		}
	}

	/**
	 * Resolves the guid with getElementByGuid, so a screen yields its Screen_Element; null for an
	 * unknown guid.
	 */
	public String getEntityFullName(String guid)
	{
		GXIMainLogicElement element = getElementByGuid(guid);
		return element != null ? getElementFullPath(element) : null;
	}

	/**
	 * Null when no element has this id and type.
	 */
	protected String getElementFullPathById(int id, int type)
	{
		GXIMainLogicElement element = getElement(id, type);
		return element != null ? getElementFullPath(element) : null;
	}

	/**
	 * Joins the parent folder's path, formatted by GXElementHandler.formatFolderPath, with the
	 * element's name; the folder is found through the element's parent index, not its parent guid.
	 */
	public String getElementFullPath(GXIMainLogicElement element)
	{
		return GXElementHandler.formatFolderPath(getFolderPath(element.getParentIndex())) + element.getName();
	}

	/**
	 * Looks the guid up and removes through the element's Info; null when the guid is unknown.
	 */
	protected GXIMainLogicElement removeGeneralElement(String guid)
	{
		GXIMainLogicElement ent = getEntityByGuid(guid);
		if (null != ent)
			return removeGeneralElement(ent.getInfo());
		else
			return null;
	}

	/**
	 * Removal order: the typed container by id, which also drops the Info from its folder listing,
	 * then the type's collection element, then the guid table and per-type list, and finally the
	 * element's cached entity is cleared. Returns the removed element, or null when no element
	 * with this id and type is stored.
	 */
	protected GXIMainLogicElement removeGeneralElement(Info_Element info)
	{
		int id = info.getId();
		String guid = info.getGuid();
		int type = info.getType();

		GXIMainLogicElement element = getContainerByType(info.getType()).removeElement(id);

		// GUI elements and pools never enter a typed container, so a miss there is expected for
		// them and they are fetched from their own id tables instead; for any other type a miss
		// means there is nothing to remove.
		if (element == null)
		{
			if (type == Core_Element.ATT_Type_GUI_ELEMENT)
				element = m_guiElementsTable.get(id);
			else if (type == Core_Element.ATT_Type_POOL)
				element = m_poolsElementsTable.get(id);
			else
				return null;
		}

		switch (type)
		{
			case Core_Element.ATT_Type_FOLDER:
				m_folders.removeFolderById(id);
				break;
			case Core_Element.ATT_Type_FIELD:
				m_fields.removeFieldById(id);
				break;
			case Core_Element.ATT_Type_SCREEN:
			{
				// sub type 30 marks a screen group
				if (info.getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP)
					removeScreenGroupById(id);

				// element is the Screen_Element held by the screen container, the same object
				// addScreen put into m_screens.
				m_screens.remove(element);
			}
			break;
			case Core_Element.ATT_Type_PATH:
				m_paths.removePathById(id);
				break;
			case Core_Element.ATT_Type_SERVICE:
				m_services.removeServiceById(id);
				break;
			case Core_Element.ATT_Type_GUI_ELEMENT:
			{
				m_guiElements.removeGuiElementById(id);
				m_guiElementsTable.remove(id);
			}
			break;
			case Core_Element.ATT_Type_CONNECTION_INFO_SET:
				m_infoSets.removeInfoById(id);
				break;
			case Core_Element.ATT_Type_RPC:
				m_rpcs.removeRPCById(id);
				break;
			case Core_Element.ATT_Type_PROCEDURE:
				m_procedures.removeProcedureById(id);
				break;
			case Core_Element.ATT_Type_PROCEDURE_GROUP:
				m_procedureGroups.removeProcedureGroupById(id);
				break;
			case Core_Element.ATT_Type_POOL:
			{
				m_pools.removePoolById(id);
				m_poolsElementsTable.remove(id);
			}
			break;
			case Core_Element.ATT_Type_HOST_TABLE:
				m_hostTables.removeHostTableById(id);
				break;
			case Core_Element.ATT_Type_BUSINESS_ENTITY:
				m_businessEntities.removeBusinessEntityById(id);
				break;
			case Core_Element.ATT_Type_DATABASE:
				m_databases.removeDataBaseById(id);
				break;
		}
		// Runs after the type-specific steps, using the guid read from info at the start.
		removeEntityFromUniqueidTable(guid);

		element.clearCachedEntity();

		return element;
	}

	/**
	 * Registers the element by guid first, then dispatches on its type; a type with no case here
	 * is only registered by guid. Each cast requires the element's class to match its type code,
	 * otherwise a ClassCastException is thrown.
	 */
	protected void addGeneralElement(GXIMainLogicElement element)
	{
		addEntityToUniqueIdTable(element);

		switch (element.getType())
		{
			case Core_Element.ATT_Type_FOLDER:
				addFolder((Folder_Element) element);
				break;
			case Core_Element.ATT_Type_FIELD:
				addField((Field_Element) element);
				break;
			case Core_Element.ATT_Type_SCREEN:
				// A raw Screen_Element is wrapped in a screen entity first; addScreenEntity then
				// registers the wrapper by its guid and stores the inner Screen_Element in the
				// screen container and set.
				if (element instanceof Screen_Element)
					element = GXOldAbstractScreenEntity.newInstance((Screen_Element) element);
				addScreenEntity((GXOldAbstractScreenEntity) element);
				break;
			case Core_Element.ATT_Type_PATH:
				addPath((Path_Element) element);
				break;
			case Core_Element.ATT_Type_SERVICE:
				addService((Service_Element) element);
				break;
			case Core_Element.ATT_Type_GUI_ELEMENT:
				addGuiElement((GuiElement_Element) element);
				break;
			case Core_Element.ATT_Type_CONNECTION_INFO_SET:
				addConnectionInformationSet((ConnectionInfoSet_Element) element);
				break;
			case Core_Element.ATT_Type_RPC:
				addRPC((RPC_Element) element);
				break;
			case Core_Element.ATT_Type_PROCEDURE:
				addProcedure((Procedure_Element) element);
				break;
			case Core_Element.ATT_Type_PROCEDURE_GROUP:
				addProcedureGroup((ProcedureGroup_Element) element);
				break;
			case Core_Element.ATT_Type_POOL:
				addPool((Pool_Element) element);
				break;
			case Core_Element.ATT_Type_HOST_TABLE:
				addHostTable((HostTable_Element) element);
				break;
			case Core_Element.ATT_Type_BUSINESS_ENTITY:
				addBusinessEntity((BusinessEntity_Element) element);
				break;
			case Core_Element.ATT_Type_DATABASE:
				addDatabase((DataBase_Element) element);
				break;
			case Core_Element.ATT_Type_TRANSFORM:
				addTransform((GXTransformOldEntity) element);
				break;
			case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE:
				addExternalWebService((GXExternalWebServiceEntityWrapper) element);
				break;
			case Core_Element.ATT_Type_PATTERN:
				addPattern((GXEntityWrapper) element);
				break;
			case Core_Element.ATT_Type_BUSINESS_ACTIVITY:
				addBusinessActivity((GXEntityWrapper) element);
				break;
		}
	}

	/**
	 * Requires an element with this id and type, since the result of getElement is used without a
	 * null check.
	 */
	public String getUniqueIdById(int type, int id)
	{
		return getElement(id, type).getGuid();
	}

	/**
	 * Appends without a duplicate check; addEntityToUniqueIdTable removes any earlier entry for
	 * the same guid before calling this.
	 */
	private void addEntityToList(GXIMainLogicElement entity)
	{
		getListByType(entity.getType()).add(entity);
	}

	/**
	 * The container add also lists the folder under its parent guid. The guid registration repeats
	 * the one done in addGeneralElement, and because addEntityToUniqueIdTable replaces the entry,
	 * the per-type list still holds the folder once.
	 */
	private void addFolder(Folder_Element folder)
	{
		getContainerByType(Core_Element.ATT_Type_FOLDER).addElement(folder);
		m_folders.addFolder(folder);
		addEntityToUniqueIdTable(folder);
	}

	/**
	 * Finds a child folder by name under the folder with id parentId; that parent folder must be
	 * registered, because its guid is read without a null check.
	 */
	private Folder_Element getFolder(int parentId, String folderName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (Folder_Element) getContainerByType(Core_Element.ATT_Type_FOLDER).getElement(parentGuid, Core_Element.ATT_Type_FOLDER, folderName);
	}

	protected Folder_Element getFolderByIndex(int folderId)
	{
		return (Folder_Element) getContainerByType(Core_Element.ATT_Type_FOLDER).getElement(folderId);
	}

	protected Folders_Element getFolders()
	{
		return m_folders;
	}

	protected void removeAllFolders()
	{
		m_folders.removeAllFolder();
		getContainerByType(Core_Element.ATT_Type_FOLDER).removeAllElements(Core_Element.ATT_Type_FOLDER);
	}

	/**
	 * Pre-order listing of the whole tree, starting from the folder with id 0.
	 */
	protected Folders_Element getFoldersPreOrdered()
	{
		return getFoldersPreOrdered(0);
	}

	protected Folders_Element getFoldersPreOrdered(int rootId)
	{
		return getFoldersPreOrdered(rootId, m_folders);
	}

	/**
	 * Builds a tree node for each folder keyed by id, links them with buildTree and flattens the
	 * subtree under rootId in pre-order, each folder before its children. Returns null for a null
	 * or empty collection. For folders 0, 1 (parent 0), 2 and 3 (both parent 1) with rootId 1 the
	 * result starts with 1 followed by 2 and 3, with the order of 2 and 3 following the node
	 * table's enumeration order rather than the input order.
	 */
	public static Folders_Element getFoldersPreOrdered(int rootId, Folders_Element m_folders)
	{
		if ((m_folders != null) && (m_folders.getFolderCount() > 0))
		{
			GXNumericHashtable treeNodesHash = new GXNumericHashtable();

			int foldersCount = m_folders.getFolderCount();

			for (int i = 0; i < foldersCount; i++)
			{
				Folder_Element folder = m_folders.getFolderAt(i);
				GXTreeNodeStructure node = new GXTreeNodeStructure(folder);
				treeNodesHash.put(folder.getId(), node);
			}

			GXTreeNodeStructure rootNode = buildTree(treeNodesHash, rootId);

			Folders_Element folders = new Folders_Element();

			getTreePreOrdered(rootNode, folders);

			return folders;
		}

		return null;
	}

	//Get the folder full name with special character (/) as a separator between folder names
	public String getFolderAsString(int folderId)
	{

		// Id 0 is the root and gives "/" without consulting the folder collection; other ids are
		// resolved by GXElementHandler.getFolderPathFromId.
		String fullName;

		if (folderId == 0)
			fullName = "/";
		else
		{
			Folders_Element folders = getFolders();
			fullName = GXElementHandler.getFolderPathFromId(folders, folderId);
		}
		return fullName;
	}

	/**
	 * Takes the node with id 0 as the tree root and removes it from the table, otherwise the loop
	 * would treat it as a child as well. Each other folder is attached to its parent node when its
	 * parent index is positive and that node exists, and to the root when the index is 0 or
	 * negative; a folder whose positive parent id has no node is attached nowhere and drops out of
	 * the result. A folder with id 0 must be present, as rootNode is used without a null check.
	 */
	private static GXTreeNodeStructure buildTree(GXNumericHashtable treeNodesHash, int rootId)
	{
		GXTreeNodeStructure rootNode = (GXTreeNodeStructure) treeNodesHash.get(0);
		treeNodesHash.remove(0);

		// Stays the id-0 root when rootId is 0 or matches no folder, since node 0 has already left
		// the table the loop walks.
		GXTreeNodeStructure requestedRoot = rootNode;

		Enumeration<GXTreeNodeStructure> en = treeNodesHash.elements();

		while (en.hasMoreElements())
		{
			GXTreeNodeStructure node = en.nextElement();

			Folder_Element folder = (Folder_Element) node.getInnerObject();

			int parentId = folder.getParentIndex();

			if (parentId > 0) //=0 root
			{
				GXTreeNodeStructure parentNode = (GXTreeNodeStructure) treeNodesHash.get(parentId);

				if (parentNode != null)
				{
					parentNode.addChild(node);
				}
			}
			else
			{
				rootNode.addChild(node);
			}

			if (folder.getId() == rootId)
			{
				requestedRoot = node;
			}
		}
		return requestedRoot;
	}

	/**
	 * Recursive pre-order walk: a node carrying a folder is appended before its children are
	 * visited in child order; a node without one only passes the walk on.
	 */
	private static void getTreePreOrdered(GXTreeNodeStructure rootNode, Folders_Element folders)
	{
		if (rootNode.getInnerObject() != null)
		{
			folders.addFolder((Folder_Element) rootNode.getInnerObject());
		}
		for (int i = 0; i < rootNode.getChildCount(); i++)
		{
			getTreePreOrdered(rootNode.getChildAt(i), folders);
		}
	}

	/**
	 * Like addFolder: the container lists the field under its parent folder, and the repeated guid
	 * registration still leaves one list entry.
	 */
	private void addField(Field_Element field)
	{
		getContainerByType(Core_Element.ATT_Type_FIELD).addElement(field);
		m_fields.addField(field);
		addEntityToUniqueIdTable(field);
	}

	/**
	 * Looks the field up by name in the listing of the folder with id parentId; that folder must
	 * be registered, because its guid is read without a null check.
	 */
	protected Field_Element getField(int parentId, String fieldName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (Field_Element) getContainerByType(Core_Element.ATT_Type_FIELD).getElement(parentGuid, Core_Element.ATT_Type_FIELD, fieldName);
	}

	protected Field_Element getFieldByIndex(int fieldId)
	{
		return (Field_Element) getContainerByType(Core_Element.ATT_Type_FIELD).getElement(fieldId);
	}

	protected Fields_Element getFields()
	{
		return m_fields;
	}

	/**
	 * The wrapper goes into the guid table while its inner Screen_Element goes into the screen
	 * container and m_screens, so id and name lookups yield the Screen_Element and guid lookups
	 * the wrapper. Screen groups are also kept in m_screenGroups.
	 */
	private void addScreenEntity(GXOldAbstractScreenEntity screen)
	{
		addEntityToUniqueIdTable(screen);
		addScreen(screen.getScreen());

		if (screen instanceof GXOldScreenGroupEntity)
		{
			GXOldScreenGroupEntity grp = (GXOldScreenGroupEntity) screen;

			m_screenGroups.add(grp);
		}
	}

	private void addScreen(Screen_Element screen)
	{
		getContainerByType(Core_Element.ATT_Type_SCREEN).addElement(screen);
		m_screens.add(screen);
	}

	/**
	 * Same folder-scoped name lookup as getField, for screens; the Screen_Element is returned, not
	 * its wrapper.
	 */
	protected Screen_Element getScreen(int parentId, String screenName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (Screen_Element) getContainerByType(Core_Element.ATT_Type_SCREEN).getElement(parentGuid, Core_Element.ATT_Type_SCREEN, screenName);
	}

	protected Screen_Element getScreenByIndex(int screenId)
	{
		return (Screen_Element) getContainerByType(Core_Element.ATT_Type_SCREEN).getElement(screenId);
	}

	/**
	 * The cast only holds for screen guids: an entry of another type throws ClassCastException,
	 * and an unknown guid gives null.
	 */
	protected GXOldAbstractScreenEntity getScreenEntity(String guid)
	{
		return (GXOldAbstractScreenEntity) m_entitiesByGuidTable.get(guid);
	}

	protected String getScreenName(int screenId)
	{
		return getContainerByType(Core_Element.ATT_Type_SCREEN).getElementName(screenId);
	}

	/**
	 * Returns a sorted, read-only snapshot that does not follow later additions;
	 * GXIdentifierComparator sets the order, with screens that have more identifiers first.
	 */
	protected List<Screen_Element> getScreens()
	{
		SortedSet<Screen_Element> set = new TreeSet<Screen_Element>(new GXIdentifierComparator());
		set.addAll(m_screens);
		return Collections.unmodifiableList(new ArrayList<Screen_Element>(set));
	}

	/**
	 * Read-only snapshot ordered by GXScreenGroupsPriorityComparator.
	 */
	protected List<GXOldScreenGroupEntity> getScreenGroups()
	{
		SortedSet<GXOldScreenGroupEntity> set = new TreeSet<GXOldScreenGroupEntity>(GXScreenGroupsPriorityComparator.instance());
		set.addAll(m_screenGroups);
		return Collections.unmodifiableList(new ArrayList<GXOldScreenGroupEntity>(set));
	}

	/**
	 * Removes every group whose id matches, going through the iterator so the set can be changed
	 * during the scan.
	 */
	private void removeScreenGroupById(int screenId)
	{
		Iterator<GXOldScreenGroupEntity> iterator = m_screenGroups.iterator();
		while (iterator.hasNext())
		{
			GXOldScreenGroupEntity screenGroup = iterator.next();
			if (screenId == screenGroup.getId())
				iterator.remove();
		}
	}

	private void addPath(Path_Element path)
	{
		getContainerByType(Core_Element.ATT_Type_PATH).addElement(path);
		m_paths.addPath(path);
		addEntityToUniqueIdTable(path);
	}

	protected Path_Element getPath(int parentId, String pathName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (Path_Element) getContainerByType(Core_Element.ATT_Type_PATH).getElement(parentGuid, Core_Element.ATT_Type_PATH, pathName);
	}

	protected Path_Element getPathByIndex(int pathId)
	{
		return (Path_Element) getContainerByType(Core_Element.ATT_Type_PATH).getElement(pathId);
	}

	protected Paths_Element getPaths()
	{
		return m_paths;
	}

	protected String getPathName(int pathId)
	{
		return getContainerByType(Core_Element.ATT_Type_PATH).getElementName(pathId);
	}

	private void addService(Service_Element service)
	{
		getContainerByType(Core_Element.ATT_Type_SERVICE).addElement(service);
		m_services.addService(service);
		addEntityToUniqueIdTable(service);
	}

	protected Service_Element getServiceByIndex(int serviceId)
	{
		return (Service_Element) getContainerByType(Core_Element.ATT_Type_SERVICE).getElement(serviceId);
	}

	protected Services_Element getServices()
	{
		return m_services;
	}

	/**
	 * Pools bypass the typed containers: they go into m_poolsElementsTable by id and into the pool
	 * collection, so they appear in no folder listing.
	 */
	private void addPool(Pool_Element pool)
	{
		m_poolsElementsTable.put(pool.getId(), pool);
		m_pools.addPool(pool);
		addEntityToUniqueIdTable(pool);
	}

	/**
	 * Name match across all pools through getPoolByNameIgnoreCase; folders play no part.
	 */
	protected Pool_Element getPool(String poolName)
	{
		return m_pools.getPoolByNameIgnoreCase(poolName);
	}

	protected Pool_Element getPoolByIndex(int id)
	{
		return m_poolsElementsTable.get(id);
	}

	protected Pools_Element getPools()
	{
		return m_pools;
	}

	/**
	 * Same bypass as addPool: GUI elements go into their own id table and collection, not into a
	 * typed container or folder listing.
	 */
	private void addGuiElement(GuiElement_Element guiElement)
	{
		m_guiElementsTable.put(guiElement.getId(), guiElement);
		m_guiElements.addGuiElement(guiElement);
		addEntityToUniqueIdTable(guiElement);
	}

	protected GuiElement_Element getGuiElement(String guiElementName)
	{
		return m_guiElements.getGuiElementByNameIgnoreCase(guiElementName);
	}

	protected GuiElement_Element getGuiElementByIndex(int id)
	{
		return m_guiElementsTable.get(id);
	}

	protected GuiElements_Element getGuiElements()
	{
		return m_guiElements;
	}

	/**
	 * Returns 0 when no GUI element has the name, so 0 also means not found.
	 */
	protected int getGuiElementIndex(String guiElementName)
	{
		GuiElement_Element guiElement = getGuiElement(guiElementName);
		return guiElement != null ? guiElement.getId() : 0;
	}

	protected String getGuiElementName(int guiElementId)
	{
		GuiElement_Element guiElement = getGuiElementByIndex(guiElementId);
		return guiElement != null ? guiElement.getName() : null;
	}

	protected boolean containsGuiElement(String guiElementName)
	{
		return getGuiElement(guiElementName) != null;
	}

	protected void removeAllGuiElements()
	{
		m_guiElements.removeAllGuiElement();
		getContainerByType(Core_Element.ATT_Type_GUI_ELEMENT).removeAllElements(Core_Element.ATT_Type_GUI_ELEMENT);
	}

	/**
	 * A null set is ignored. The Info with the same id is removed from m_infoSets before the new
	 * one is added, so adding a set again replaces its Info rather than listing it twice; the
	 * container is chosen by the set's own type.
	 */
	private void addConnectionInformationSet(ConnectionInfoSet_Element set)
	{
		if (set != null)
		{
			getContainerByType(set.getType()).addElement(set);
			m_infoSets.removeInfoById(set.getId());
			m_infoSets.addInfo(set.getInfo());
			addEntityToUniqueIdTable(set);
		}

	}

	protected FolderItems_Element getConnectionInformationSets()
	{
		return m_infoSets;
	}

	/**
	 * Only ids above 0 count as found; the -1 from getConnectionInformationSetId, and an id of 0,
	 * both give null.
	 */
	protected ConnectionInfoSet_Element getConnectionInformationSetByName(String name)
	{
		int id = getConnectionInformationSetId(name);
		return id > 0 ? getConnectionInformationSet(id) : null;
	}

	protected ConnectionInfoSet_Element getConnectionInformationSet(int id)
	{
		return (ConnectionInfoSet_Element) getContainerByType(Core_Element.ATT_Type_CONNECTION_INFO_SET).getElement(id);
	}

	private int getConnectionInformationSetId(String name)
	{
		Info_Element info = m_infoSets.getInfoByNameIgnoreCase(name);
		return (info == null ? -1 : info.getId());
	}

	protected void removeAllConncetionInformationSets()
	{
		getContainerByType(Core_Element.ATT_Type_CONNECTION_INFO_SET).removeAllElements(Core_Element.ATT_Type_CONNECTION_INFO_SET);
		m_infoSets.removeAllInfo();
	}

	/**
	 * Scans only the folder's own screen listing, not subfolders, and keeps the names of screens
	 * whose image flag is set, in listing order; listed ids with no screen in the container are
	 * skipped.
	 */
	protected String[] getAvailableOfflineScreenNames(String folderGuid)
	{
		List<String> screenNames = new ArrayList<String>();
		FolderItems_Element folder = getFolderItems(folderGuid, Core_Element.ATT_Type_SCREEN);
		for (int i = 0; i < folder.getInfoCount(); i++)
		{
			Info_Element curr = folder.getInfoAt(i);
			Screen_Element screen = (Screen_Element) getContainerByType(Core_Element.ATT_Type_SCREEN).getElement(curr.getId());

			if (screen != null && screen.getImageAvailable())
				screenNames.add(screen.getName());
		}
		String[] result = new String[screenNames.size()];
		return screenNames.toArray(result);
	}

	/**
	 * Only clears the image flag on each screen in the container; the screens stay registered.
	 */
	protected void removeAllScreenImages()
	{
		for (GXIMainLogicElement curr : getContainerByType(Core_Element.ATT_Type_SCREEN).getElements())
		{
			Screen_Element screen = (Screen_Element) curr;
			screen.setImageAvailable(false);
		}
	}

	private void addRPC(RPC_Element rpc)
	{
		getContainerByType(Core_Element.ATT_Type_RPC).addElement(rpc);
		m_rpcs.addRPC(rpc);
		addEntityToUniqueIdTable(rpc);
	}

	protected RPC_Element getRPC(int parentId, String rpcName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (RPC_Element) getContainerByType(Core_Element.ATT_Type_RPC).getElement(parentGuid, Core_Element.ATT_Type_RPC, rpcName);
	}

	protected RPC_Element getRPCByIndex(int rpcId)
	{
		return (RPC_Element) getContainerByType(Core_Element.ATT_Type_RPC).getElement(rpcId);
	}

	protected RPCs_Element getRPCs()
	{
		return m_rpcs;
	}

	/**
	 * No guid registration here, since addGeneralElement has already done it before dispatching.
	 */
	private void addProcedure(Procedure_Element procedure)
	{
		getContainerByType(Core_Element.ATT_Type_PROCEDURE).addElement(procedure);
		m_procedures.addProcedure(procedure);
	}

	protected Procedure_Element getProcedure(int parentId, String procedureName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (Procedure_Element) getContainerByType(Core_Element.ATT_Type_PROCEDURE).getElement(parentGuid, Core_Element.ATT_Type_PROCEDURE, procedureName);
	}

	protected Procedure_Element getProcedure(int procedureId)
	{
		return (Procedure_Element) getContainerByType(Core_Element.ATT_Type_PROCEDURE).getElement(procedureId);
	}

	protected Procedures_Element getProcedures()
	{
		return m_procedures;
	}

	/**
	 * As with addProcedure, guid registration is left to addGeneralElement.
	 */
	private void addProcedureGroup(ProcedureGroup_Element procedureGroup)
	{
		getContainerByType(Core_Element.ATT_Type_PROCEDURE_GROUP).addElement(procedureGroup);
		m_procedureGroups.addProcedureGroup(procedureGroup);
	}

	protected ProcedureGroup_Element getProcedureGroup(int parentId, String procedureGroupName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (ProcedureGroup_Element) getContainerByType(Core_Element.ATT_Type_PROCEDURE_GROUP).getElement(parentGuid, Core_Element.ATT_Type_PROCEDURE_GROUP, procedureGroupName);
	}

	protected ProcedureGroup_Element getProcedureGroup(int procedureGroupId)
	{
		return (ProcedureGroup_Element) getContainerByType(Core_Element.ATT_Type_PROCEDURE_GROUP).getElement(procedureGroupId);
	}

	protected ProcedureGroups_Element getProcedureGroups()
	{
		return m_procedureGroups;
	}

	/**
	 * As with addProcedure, guid registration is left to addGeneralElement.
	 */
	private void addBusinessEntity(BusinessEntity_Element businessEntity)
	{
		getContainerByType(Core_Element.ATT_Type_BUSINESS_ENTITY).addElement(businessEntity);
		m_businessEntities.addBusinessEntity(businessEntity);
	}

	protected BusinessEntities_Element getBusinessEntities()
	{
		return m_businessEntities;
	}

	/**
	 * Guid registration for host tables is also done by addGeneralElement before this runs.
	 */
	private void addHostTable(HostTable_Element hostTable)
	{
		getContainerByType(Core_Element.ATT_Type_HOST_TABLE).addElement(hostTable);
		m_hostTables.addHostTable(hostTable);
	}

	protected HostTable_Element getHostTable(int parentId, String hostTableName)
	{
		String parentGuid = getFolderByIndex(parentId).getGuid();
		return (HostTable_Element) getContainerByType(Core_Element.ATT_Type_HOST_TABLE).getElement(parentGuid, Core_Element.ATT_Type_HOST_TABLE, hostTableName);
	}

	protected HostTable_Element getHostTable(int hostTableId)
	{
		return (HostTable_Element) getContainerByType(Core_Element.ATT_Type_HOST_TABLE).getElement(hostTableId);
	}

	protected HostTables_Element getHostTables()
	{
		return m_hostTables;
	}

	/**
	 * Guid registration for databases is also done by addGeneralElement before this runs.
	 */
	private void addDatabase(DataBase_Element database)
	{
		getContainerByType(Core_Element.ATT_Type_DATABASE).addElement(database);
		m_databases.addDataBase(database);
	}

	protected DataBases_Element getDatabases()
	{
		return m_databases;
	}

	/**
	 * Transforms have no collection element; the guid table and the typed container, which also
	 * lists them under their parent folder, are their only indexes.
	 */
	private void addTransform(GXTransformOldEntity transformation)
	{
		addEntityToUniqueIdTable(transformation);
		getContainerByType(Core_Element.ATT_Type_TRANSFORM).addElement(transformation);
	}

	protected Collection<GXIMainLogicElement> getTransformations()
	{
		return getContainerByType(Core_Element.ATT_Type_TRANSFORM).getElements();
	}

	protected int getTransformationsCount()
	{
		return getContainerByType(Core_Element.ATT_Type_TRANSFORM).getElementsCount();
	}

	protected void removeAllTransforms()
	{
		// Clears the transform container's id table and the transform entries of every folder
		// listing.
		getContainerByType(Core_Element.ATT_Type_TRANSFORM).removeAllElements(Core_Element.ATT_Type_TRANSFORM);

		for (GXIMainLogicElement trans : getTransformations())
		{
			removeGeneralElement(trans.getInfo());
		}
	}

	/**
	 * Patterns are indexed like transforms: guid table and typed container only.
	 */
	private void addPattern(GXEntityWrapper pattern)
	{
		addEntityToUniqueIdTable(pattern);
		getContainerByType(Core_Element.ATT_Type_PATTERN).addElement(pattern);
	}

	protected Collection<GXIMainLogicElement> getPatterns()
	{
		return getContainerByType(Core_Element.ATT_Type_PATTERN).getElements();
	}

	protected int getPatternsCount()
	{
		return getContainerByType(Core_Element.ATT_Type_PATTERN).getElementsCount();
	}

	protected void removeAllPatterns()
	{
		getContainerByType(Core_Element.ATT_Type_PATTERN).removeAllElements(Core_Element.ATT_Type_PATTERN);

		for (GXIMainLogicElement pattern : getPatterns())
		{
			removeGeneralElement(pattern.getInfo());
		}
	}

	private void addExternalWebService(GXExternalWebServiceEntityWrapper externalWS)
	{
		addEntityToUniqueIdTable(externalWS);
		getContainerByType(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE).addElement(externalWS);
	}

	protected Collection<GXIMainLogicElement> getExternalWebServices()
	{
		return getContainerByType(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE).getElements();
	}

	protected int getExternalWebServicesCount()
	{
		return getContainerByType(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE).getElementsCount();
	}

	protected void removeAllExternalWebServices()
	{
		getContainerByType(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE).removeAllElements(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE);

		for (GXIMainLogicElement trans : getExternalWebServices())
		{
			removeGeneralElement(trans.getInfo());
		}
	}

	private void addBusinessActivity(GXEntityWrapper businessActivity)
	{
		addEntityToUniqueIdTable(businessActivity);
		getContainerByType(Core_Element.ATT_Type_BUSINESS_ACTIVITY).addElement(businessActivity);
	}

	protected Collection<GXIMainLogicElement> getBusinessActivities()
	{
		return getContainerByType(Core_Element.ATT_Type_BUSINESS_ACTIVITY).getElements();
	}

	protected int getBusinessActivitiesCount()
	{
		return getContainerByType(Core_Element.ATT_Type_BUSINESS_ACTIVITY).getElementsCount();
	}

	protected void removeAllBusinessActivities()
	{
		getContainerByType(Core_Element.ATT_Type_BUSINESS_ACTIVITY).removeAllElements(Core_Element.ATT_Type_BUSINESS_ACTIVITY);

		for (GXIMainLogicElement businessActivity : getBusinessActivities())
		{
			removeGeneralElement(businessActivity.getInfo());
		}
	}

	/**
	 * One folder's items of a single type, held twice: a name-keyed table for lookups and a list
	 * that keeps insertion order for enumeration. As an inner class, each change reaches the outer
	 * registry's promoteDbVersion.
	 */
	class GXFolderTypedItemsContainer
	{
		private final GXCaseInsensitiveHashtable m_folderItemsTable;
		private final FolderItems_Element m_folderItemsVector;

		protected GXFolderTypedItemsContainer()
		{
			m_folderItemsTable = new GXCaseInsensitiveHashtable();
			m_folderItemsVector = new FolderItems_Element();
		}

		protected void addItem(Info_Element info)
		{
			m_folderItemsTable.put(info.getName(), info);
			m_folderItemsVector.addInfo(info);
			promoteDbVersion();
		}

		/**
		 * Lookup is by name only; the type is fixed by which container this is.
		 */
		protected Info_Element getItem(String name)
		{
			return (Info_Element) m_folderItemsTable.get(name);
		}

		protected FolderItems_Element getItems()
		{
			return m_folderItemsVector;
		}

		protected boolean contains(Info_Element info)
		{
			return contains(info.getName());
		}

		protected boolean contains(String name)
		{
			return m_folderItemsTable.contains(name);
		}

		/**
		 * Removes from the list by guid and from the table by name, and returns what the table
		 * held under that name, or null.
		 */
		protected Info_Element removeItem(Info_Element info)
		{
			promoteDbVersion();
			m_folderItemsVector.removeInfoByGuid(info.getGuid());
			return (Info_Element) m_folderItemsTable.remove(info.getName());
		}

		protected void removeAllItems()
		{
			m_folderItemsTable.clear();
			m_folderItemsVector.removeAllInfo();
			promoteDbVersion();
		}

		/**
		 * Describes the container from the type of its first item: three items give "has 3 "
		 * followed by that type's string and an "s"; an empty container gives a fixed text.
		 */
		public String toString()
		{
			int count = m_folderItemsVector.getInfoCount();
			if (count == 0)
				return "empty type container";

			StringBuffer sb = new StringBuffer();
			sb.append("has ").append(count).append(" ");
			sb.append(GXElementsUtil.getElementTypeAsString(m_folderItemsVector.getInfoAt(0).getType()));
			sb.append("s");
			return sb.toString();
		}
	}

	/**
	 * All items of one folder, split by type into lazily created typed containers; any access to a
	 * type, even a read, leaves an empty container for it.
	 */
	class GXFolderItemsContainer
	{
		private final GXNumericHashtable m_typedContainers;

		protected GXFolderItemsContainer()
		{
			m_typedContainers = new GXNumericHashtable();
		}

		private GXFolderTypedItemsContainer getContainerByType(int type)
		{
			GXFolderTypedItemsContainer cont = (GXFolderTypedItemsContainer) m_typedContainers.get(type);
			if (cont == null)
			{
				cont = new GXFolderTypedItemsContainer();
				m_typedContainers.put(type, cont);
			}
			return cont;
		}

		protected void addItem(Info_Element info)
		{
			getContainerByType(info.getType()).addItem(info);
		}

		protected void addItems(FolderItems_Element items)
		{
			for (int i = 0; i < items.getInfoCount(); i++)
				addItem(items.getInfoAt(i));
		}

		protected Info_Element getItem(int type, String name)
		{
			return getContainerByType(type).getItem(name);
		}

		private void addTypedItems(FolderItems_Element folderItems, int type)
		{
			FolderItems_Element typedItems = getItems(type);
			int count = typedItems.getInfoCount();
			for (int i = 0; i < count; i++)
				folderItems.addInfo(typedItems.getInfoAt(i));
		}

		/**
		 * Builds a new combined list, type after type in the key enumeration order of the
		 * typed-container table; within a type, insertion order is kept.
		 */
		protected FolderItems_Element getItems()
		{
			FolderItems_Element folderItems = new FolderItems_Element();
			Enumeration<Integer> en = m_typedContainers.keys();
			while (en.hasMoreElements())
			{
				int type = en.nextElement();
				addTypedItems(folderItems, type);
			}
			return folderItems;
		}

		/**
		 * ATT_Type_ALL gives a fresh combined copy, while a single type gives that container's own
		 * live list.
		 */
		protected FolderItems_Element getItems(int type)
		{
			if (type == Core_Element.ATT_Type_ALL)
				return getItems();
			return getContainerByType(type).getItems();
		}

		protected boolean contains(Info_Element info)
		{
			return getContainerByType(info.getType()).contains(info);
		}

		protected boolean contains(int type, String name)
		{
			return getContainerByType(type).contains(name);
		}

		protected Info_Element removeItem(Info_Element info)
		{
			return getContainerByType(info.getType()).removeItem(info);
		}

		protected void removeItems(FolderItems_Element items)
		{
			for (int i = 0; i < items.getInfoCount(); i++)
				removeItem(items.getInfoAt(i));
		}

		protected void removeAllItems(int type)
		{
			getContainerByType(type).removeAllItems();
		}
	}

	/**
	 * Elements of one type by numeric id. Adding or removing an element also adds or removes its
	 * Info in the listing of its parent folder, reached through the outer m_folderContentTable,
	 * which is what name lookups search.
	 */
	class GXMainLogicElementContainer
	{
		private final Map<Integer, GXIMainLogicElement> m_elementsTable;

		public GXMainLogicElementContainer()
		{
			m_elementsTable = new HashMap<Integer, GXIMainLogicElement>();
		}

		/**
		 * The parent guid selects the folder listing, so it has to be set before the element is
		 * added; a null guid lists the item under the null key.
		 */
		protected void addElement(GXIMainLogicElement element)
		{
			m_elementsTable.put(element.getId(), element);
			getFolderItemsContainer(element.getParentGuid()).addItem(element.getInfo()); //Details for searching items
		}

		/**
		 * Name to Info through the folder listing, then Info id to element through this container;
		 * null if the name is not listed in that folder.
		 */
		protected GXIMainLogicElement getElement(String folderGuid, int type, String elementName)
		{
			Info_Element info = getFolderItemsContainer(folderGuid).getItem(type, elementName);
			return info == null ? null : getElement(info.getId());
		}

		private String getElementName(int elementId)
		{
			GXIMainLogicElement element = getElement(elementId);
			return element == null ? null : element.getName();
		}

		protected GXIMainLogicElement getElement(int elementId)
		{
			return m_elementsTable.get(elementId);
		}

		protected int getElementsCount()
		{
			return m_elementsTable.size();
		}

		protected Collection<GXIMainLogicElement> getElements()
		{
			return m_elementsTable.values();
		}

		/**
		 * Uses the element's current parent guid to find the listing to remove from, so that guid
		 * should stay unchanged while the element is stored.
		 */
		protected GXIMainLogicElement removeElement(int elementId)
		{
			GXIMainLogicElement element = getElement(elementId);

			if (element != null)
			{
				m_elementsTable.remove(elementId);
				getFolderItemsContainer(element.getParentGuid()).removeItem(element.getInfo());
			}

			return element;
		}

		/**
		 * Clears every id in this container and this type's items from every known folder listing;
		 * the type argument only selects the folder entries. getFolderItemsContainer finds
		 * existing entries here, so walking the key set adds no keys during the loop.
		 */
		protected void removeAllElements(int type)
		{
			m_elementsTable.clear();

			//Remove from m_folderItemsTable
			for (String folderGuid : m_folderContentTable.keySet())
				getFolderItemsContainer(folderGuid).removeAllItems(type);
		}
	}

	/**
	 * Orders screens with more identifiers first. With equal counts of exactly one identifier
	 * each, the text rule below applies, with null text counted as length 0. Remaining ties give 0
	 * for equal screens and otherwise the difference of their hash codes. Example: identifier
	 * counts 2 and 1 give -1; single text identifiers of lengths 5 and 3 give -1.
	 */
	private static class GXIdentifierComparator implements Comparator<Screen_Element>, Serializable
	{
		public int compare(Screen_Element a, Screen_Element b)
		{
			int fa = a.getIdentifierCount();
			int fb = b.getIdentifierCount();
			if (fa == fb)
			{
				if (fa == 1)
				{
					Identifier_Element idA = a.getIdentifierAt(0);
					Identifier_Element idB = b.getIdentifierAt(0);
					// type 0 is a text identifier; longer text sorts first
					if (idA.getType() == 0 && idB.getType() == 0)
					{
						int lenA = (idA.getTextData() == null) ? 0 : idA.getTextData().length();
						int lenB = (idB.getTextData() == null) ? 0 : idB.getTextData().length();
						if (lenA > lenB)
							return -1;
						if (lenA < lenB)
							return 1;
					}
				}
				return a.equals(b) ? 0 : a.hashCode() - b.hashCode();
			}
			return fa > fb ? -1 : 1;
		}
	}

	/**
	 * Highest id held in this type's container, never below 0; ids 3, 7 and 12 give 12. GUI
	 * elements and pools are not stored in typed containers, so their ids are not counted. The
	 * inner container's private map is read directly, which Java permits within the enclosing
	 * class.
	 */
	public int getCurrentLastIndex(int type)
	{
		return Math.max(GXMathUtil.max(getContainerByType(type).m_elementsTable.keySet()), 0);
	}
	
}
