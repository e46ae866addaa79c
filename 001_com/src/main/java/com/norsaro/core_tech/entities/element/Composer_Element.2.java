package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;

/**
 * Root of the deserialized tree: each m_ field holds one optional child section, and any of them
 * may be null when that child was not read or set.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private ExtendedData_Element m_ExtendedData;
	private Applications_Element m_Applications;
	private FolderItems_Element m_FolderItems;
	private Folders_Element m_Folders;
	private Fields_Element m_Fields;
	private Screens_Element m_Screens;
	private ScreenImageNames_Element m_ScreenImageNames;
	private Paths_Element m_Paths;
	private Services_Element m_Services;
	private Pools_Element m_Pools;
	private ConversionData_Element m_ConversionData;
	private GuiElements_Element m_GuiElements;
	private DBSynchronization_Element m_DBSynchronization;
	private RPCs_Element m_RPCs;
	private PathRecording_Element m_PathRecording;
	private Procedures_Element m_Procedures;
	private ProcedureGroups_Element m_ProcedureGroups;
	private ImportExport_Element m_ImportExport;
	private ConnectionInfoSets_Element m_ConnectionInfoSets;
	private ProgramImport_Element m_ProgramImport;
	private DeleteFail_Element m_DeleteFail;
	private HostTables_Element m_HostTables;
	private BusinessEntities_Element m_BusinessEntities;
	private Namespaces_Element m_Namespaces;
	private DataBases_Element m_DataBases;
	private DBMetadata_Element m_DBMetadata;
	private GenerateBinaryClient_Element m_GenerateBinaryClient;
	private ImportWsdl_Element m_ImportWsdl;

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// Every child is read by its element name and bound to its class; the getters below treat
		// a null result as an absent section, so nothing here requires a child to be present.
		m_ExtendedData = (ExtendedData_Element)deserializationHandler.readChildObject("ExtendedData", ExtendedData_Element.class);
		m_Applications = (Applications_Element)deserializationHandler.readChildObject("Applications", Applications_Element.class);
		m_FolderItems = (FolderItems_Element)deserializationHandler.readChildObject("FolderItems", FolderItems_Element.class);
		m_Folders = (Folders_Element)deserializationHandler.readChildObject("Folders", Folders_Element.class);
		m_Fields = (Fields_Element)deserializationHandler.readChildObject("Fields", Fields_Element.class);
		m_Screens = (Screens_Element)deserializationHandler.readChildObject("Screens", Screens_Element.class);
		m_ScreenImageNames = (ScreenImageNames_Element)deserializationHandler.readChildObject("ScreenImageNames", ScreenImageNames_Element.class);
		m_Paths = (Paths_Element)deserializationHandler.readChildObject("Paths", Paths_Element.class);
		m_Services = (Services_Element)deserializationHandler.readChildObject("Services", Services_Element.class);
		m_Pools = (Pools_Element)deserializationHandler.readChildObject("Pools", Pools_Element.class);
		m_ConversionData = (ConversionData_Element)deserializationHandler.readChildObject("ConversionData", ConversionData_Element.class);
		m_GuiElements = (GuiElements_Element)deserializationHandler.readChildObject("GuiElements", GuiElements_Element.class);
		m_DBSynchronization = (DBSynchronization_Element)deserializationHandler.readChildObject("DBSynchronization", DBSynchronization_Element.class);
		m_RPCs = (RPCs_Element)deserializationHandler.readChildObject("RPCs", RPCs_Element.class);
		m_PathRecording = (PathRecording_Element)deserializationHandler.readChildObject("PathRecording", PathRecording_Element.class);
		m_Procedures = (Procedures_Element)deserializationHandler.readChildObject("Procedures", Procedures_Element.class);
		m_ProcedureGroups = (ProcedureGroups_Element)deserializationHandler.readChildObject("ProcedureGroups", ProcedureGroups_Element.class);
		m_ImportExport = (ImportExport_Element)deserializationHandler.readChildObject("ImportExport", ImportExport_Element.class);
		m_ConnectionInfoSets = (ConnectionInfoSets_Element)deserializationHandler.readChildObject("ConnectionInfoSets", ConnectionInfoSets_Element.class);
		m_ProgramImport = (ProgramImport_Element)deserializationHandler.readChildObject("ProgramImport", ProgramImport_Element.class);
		m_DeleteFail = (DeleteFail_Element)deserializationHandler.readChildObject("DeleteFail", DeleteFail_Element.class);
		m_HostTables = (HostTables_Element)deserializationHandler.readChildObject("HostTables", HostTables_Element.class);
		m_BusinessEntities = (BusinessEntities_Element)deserializationHandler.readChildObject("BusinessEntities", BusinessEntities_Element.class);
		m_Namespaces = (Namespaces_Element)deserializationHandler.readChildObject("Namespaces", Namespaces_Element.class);
		m_DataBases = (DataBases_Element)deserializationHandler.readChildObject("DataBases", DataBases_Element.class);
		m_DBMetadata = (DBMetadata_Element)deserializationHandler.readChildObject("DBMetadata", DBMetadata_Element.class);
		m_GenerateBinaryClient = (GenerateBinaryClient_Element)deserializationHandler.readChildObject("GenerateBinaryClient", GenerateBinaryClient_Element.class);
		m_ImportWsdl = (ImportWsdl_Element)deserializationHandler.readChildObject("ImportWsdl", ImportWsdl_Element.class);
	}

	/**
	 * Builds an indented outline: one tab per depth level, the "Composer" line, then each non-null
	 * child printed one level deeper, in the same order as readObjectData reads them. For example,
	 * depth 1 prints "\tComposer" and the children at depth 2.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Composer" + "\n");
		 // Raised after printing this element's own line so that only the children are indented
		 // further.
		 depth++;
		 
		if (getExtendedData() != null)
			stringBuf.append(getExtendedData().toString(depth));
		if (getApplications() != null)
			stringBuf.append(getApplications().toString(depth));
		if (getFolderItems() != null)
			stringBuf.append(getFolderItems().toString(depth));
		if (getFolders() != null)
			stringBuf.append(getFolders().toString(depth));
		if (getFields() != null)
			stringBuf.append(getFields().toString(depth));
		if (getScreens() != null)
			stringBuf.append(getScreens().toString(depth));
		if (getScreenImageNames() != null)
			stringBuf.append(getScreenImageNames().toString(depth));
		if (getPaths() != null)
			stringBuf.append(getPaths().toString(depth));
		if (getServices() != null)
			stringBuf.append(getServices().toString(depth));
		if (getPools() != null)
			stringBuf.append(getPools().toString(depth));
		if (getConversionData() != null)
			stringBuf.append(getConversionData().toString(depth));
		if (getGuiElements() != null)
			stringBuf.append(getGuiElements().toString(depth));
		if (getDBSynchronization() != null)
			stringBuf.append(getDBSynchronization().toString(depth));
		if (getRPCs() != null)
			stringBuf.append(getRPCs().toString(depth));
		if (getPathRecording() != null)
			stringBuf.append(getPathRecording().toString(depth));
		if (getProcedures() != null)
			stringBuf.append(getProcedures().toString(depth));
		if (getProcedureGroups() != null)
			stringBuf.append(getProcedureGroups().toString(depth));
		if (getImportExport() != null)
			stringBuf.append(getImportExport().toString(depth));
		if (getConnectionInfoSets() != null)
			stringBuf.append(getConnectionInfoSets().toString(depth));
		if (getProgramImport() != null)
			stringBuf.append(getProgramImport().toString(depth));
		if (getDeleteFail() != null)
			stringBuf.append(getDeleteFail().toString(depth));
		if (getHostTables() != null)
			stringBuf.append(getHostTables().toString(depth));
		if (getBusinessEntities() != null)
			stringBuf.append(getBusinessEntities().toString(depth));
		if (getNamespaces() != null)
			stringBuf.append(getNamespaces().toString(depth));
		if (getDataBases() != null)
			stringBuf.append(getDataBases().toString(depth));
		if (getDBMetadata() != null)
			stringBuf.append(getDBMetadata().toString(depth));
		if (getGenerateBinaryClient() != null)
			stringBuf.append(getGenerateBinaryClient().toString(depth));
		if (getImportWsdl() != null)
			stringBuf.append(getImportWsdl().toString(depth));
		return stringBuf.toString();
	}

	public void setExtendedData(ExtendedData_Element ExtendedData)
	{
		m_ExtendedData = ExtendedData;

	}

	public ExtendedData_Element getExtendedData()
	{
		return m_ExtendedData;
		
	}

	/**
	 * Lazily creates the ExtendedData section, so it never returns null; callers that only want to
	 * read should use getExtendedData to avoid creating an empty section as a side effect.
	 */
	public ExtendedData_Element addExtendedData()
	{
		if (getExtendedData() == null)
			setExtendedData(new ExtendedData_Element());
		return m_ExtendedData;
		
	}

	public void setExtendedDataOldId(String OldId)
	{
		addExtendedData().setOldId(OldId);
	}

	public String getExtendedDataOldId()
	{
		// Reading through addExtendedData creates an empty ExtendedData section when none exists,
		// so even a plain get changes this object and what toString prints.
		return addExtendedData().getOldId();
	}

	public void setExtendedDataDbVersion(int DbVersion)
	{
		addExtendedData().setDbVersion(DbVersion);
	}

	public int getExtendedDataDbVersion()
	{
		// The int getters below share that side effect and return whatever default a freshly
		// created section holds when no value was ever set.
		return addExtendedData().getDbVersion();
	}

	public void setExtendedDataScreenWidth(int ScreenWidth)
	{
		addExtendedData().setScreenWidth(ScreenWidth);
	}

	public int getExtendedDataScreenWidth()
	{
		return addExtendedData().getScreenWidth();
	}

	public void setExtendedDataTableVersion(int TableVersion)
	{
		addExtendedData().setTableVersion(TableVersion);
	}

	public int getExtendedDataTableVersion()
	{
		return addExtendedData().getTableVersion();
	}

	public void setExtendedDataFolderIndex(int FolderIndex)
	{
		addExtendedData().setFolderIndex(FolderIndex);
	}

	public int getExtendedDataFolderIndex()
	{
		return addExtendedData().getFolderIndex();
	}

	public void setExtendedDataServerVersion(String ServerVersion)
	{
		addExtendedData().setServerVersion(ServerVersion);
	}

	public String getExtendedDataServerVersion()
	{
		return addExtendedData().getServerVersion();
	}

	public void setExtendedDataRequestGuid(String RequestGuid)
	{
		addExtendedData().setRequestGuid(RequestGuid);
	}

	public String getExtendedDataRequestGuid()
	{
		return addExtendedData().getRequestGuid();
	}

	public void setExtendedDataResponseType(int ResponseType)
	{
		addExtendedData().setResponseType(ResponseType);
	}

	public int getExtendedDataResponseType()
	{
		return addExtendedData().getResponseType();
	}

	public void setApplications(Applications_Element Applications)
	{
		m_Applications = Applications;

	}

	public Applications_Element getApplications()
	{
		return m_Applications;
		
	}

	public Applications_Element addApplications()
	{
		if (getApplications() == null)
			setApplications(new Applications_Element());
		return m_Applications;
		
	}

	public Enumeration getApplication_List()
	{
		Applications_Element Applications = getApplications();
		// An absent section is reported as an empty enumeration rather than null, so callers can
		// iterate without a null check.
		return Applications != null ? Applications.getApplication_List() : new java.util.Vector().elements(); 
	}

	public Application_Element getApplicationAt(int index)
	{	
		Applications_Element Applications = getApplications();
		// Returns null both when the section is absent and for whatever the section returns at
		// that index; it does not create the section.
		return Applications != null ? Applications.getApplicationAt(index) : null; 
	}

	public void removeApplicationAt(int index)
	{
		Applications_Element Applications = getApplications();
		// Removal on an absent section is a silent no-op and never creates it.
		if(Applications != null)
			Applications.removeApplicationAt(index);
	}

	public void removeAllApplication()
	{
		Applications_Element Applications = getApplications();
		if (Applications != null)
			Applications.removeAllApplication();
	}

	public void setApplicationAt(int index, Application_Element Application)
	{
		// Write operations create the Applications section on demand, so setting or inserting into
		// an empty Composer works; index rules are those of Applications_Element.
		addApplications().setApplicationAt(index, Application);
	}

	public void insertApplicationAt(int index, Application_Element Application)
	{
		addApplications().insertApplicationAt(index, Application);
	}

	public int addApplication(Application_Element Application)
	{
		// Returns what Applications_Element.addApplication returns, after creating the section if
		// needed.
		return addApplications().addApplication(Application);
	}

	public int getApplicationCount()
	{
		Applications_Element Applications = getApplications();
		// Zero when the section is absent, without creating it.
		return Applications != null ? Applications.getApplicationCount() : 0; 
	}

	public void setFolderItems(FolderItems_Element FolderItems)
	{
		m_FolderItems = FolderItems;

	}

	public FolderItems_Element getFolderItems()
	{
		return m_FolderItems;
		
	}

	public FolderItems_Element addFolderItems()
	{
		if (getFolderItems() == null)
			setFolderItems(new FolderItems_Element());
		return m_FolderItems;
		
	}

	public Enumeration getFolderItemsInfo_List()
	{
		FolderItems_Element FolderItems = getFolderItems();
		// The Info list lives in FolderItems; an absent FolderItems section yields an empty
		// enumeration.
		return FolderItems != null ? FolderItems.getInfo_List() : new java.util.Vector().elements(); 
	}

	public Info_Element getFolderItemsInfoAt(int index)
	{	
		FolderItems_Element FolderItems = getFolderItems();
		return FolderItems != null ? FolderItems.getInfoAt(index) : null; 
	}

	public void removeFolderItemsInfoAt(int index)
	{
		FolderItems_Element FolderItems = getFolderItems();
		if(FolderItems != null)
			FolderItems.removeInfoAt(index);
	}

	public void removeAllFolderItemsInfo()
	{
		FolderItems_Element FolderItems = getFolderItems();
		if (FolderItems != null)
			FolderItems.removeAllInfo();
	}

	public void setFolderItemsInfoAt(int index, Info_Element Info)
	{
		// Creates FolderItems on first write, as with the other collection sections.
		addFolderItems().setInfoAt(index, Info);
	}

	public void insertFolderItemsInfoAt(int index, Info_Element Info)
	{
		addFolderItems().insertInfoAt(index, Info);
	}

	public int addFolderItemsInfo(Info_Element Info)
	{
		return addFolderItems().addInfo(Info);
	}

	public int getFolderItemsInfoCount()
	{
		FolderItems_Element FolderItems = getFolderItems();
		return FolderItems != null ? FolderItems.getInfoCount() : 0; 
	}

	public void setFolders(Folders_Element Folders)
	{
		m_Folders = Folders;

	}

	public Folders_Element getFolders()
	{
		return m_Folders;
		
	}

	public Folders_Element addFolders()
	{
		if (getFolders() == null)
			setFolders(new Folders_Element());
		return m_Folders;
		
	}

	public Enumeration getFolder_List()
	{
		Folders_Element Folders = getFolders();
		// Empty enumeration when there is no Folders section, so every lookup by key below returns
		// -1 or null instead of failing.
		return Folders != null ? Folders.getFolder_List() : new java.util.Vector().elements(); 
	}

	public Folder_Element getFolderAt(int index)
	{	
		Folders_Element Folders = getFolders();
		return Folders != null ? Folders.getFolderAt(index) : null; 
	}

	public void removeFolderAt(int index)
	{
		Folders_Element Folders = getFolders();
		if(Folders != null)
			Folders.removeFolderAt(index);
	}

	public void removeAllFolder()
	{
		Folders_Element Folders = getFolders();
		if (Folders != null)
			Folders.removeAllFolder();
	}

	public void setFolderAt(int index, Folder_Element Folder)
	{
		addFolders().setFolderAt(index, Folder);
	}

	public void insertFolderAt(int index, Folder_Element Folder)
	{
		addFolders().insertFolderAt(index, Folder);
	}

	public int addFolder(Folder_Element Folder)
	{
		return addFolders().addFolder(Folder);
	}

	public int getFolderCount()
	{
		Folders_Element Folders = getFolders();
		return Folders != null ? Folders.getFolderCount() : 0; 
	}

	public Folder_Element getFolderById(int key)
	{
		// Linear search over the folder list; returns null when no folder has this id or the
		// section is absent.
		int i = getIndexOfFolderById(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	public int getIndexOfFolderById(int key)
	{
		Enumeration elements = getFolder_List();
		// Starts at -1 and is incremented before each element is examined, so the first element
		// gets index 0 and the result matches the position used by getFolderAt and removeFolderAt.
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			// Returns the first match only; if two folders share an id, later ones are never found
			// or removed through this lookup.
			if(Folder.getId() == key)
				return i;
		}
		return -1;
	}

	public void removeFolderById(int key)
	{
		int i = getIndexOfFolderById(key);
		// Removal goes through the index found by the scan, so only the first matching folder is
		// removed; call repeatedly to remove duplicates.
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByName(String key)
	{
		// Exact, case-sensitive match on the folder name.
		int i = getIndexOfFolderByName(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	public int getIndexOfFolderByName(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			// The name is dereferenced, so a folder whose getName() returns null makes this throw
			// NullPointerException; a null key simply never matches a non-null name.
			if(Folder.getName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByName(String key)
	{
		int i = getIndexOfFolderByName(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByNameIgnoreCase(String key)
	{
		int i = getIndexOfFolderByNameIgnoreCase(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	public int getIndexOfFolderByNameIgnoreCase(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			// Case-insensitive variant; with duplicate names differing only in case, the earliest
			// one in list order wins.
			if(Folder.getName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByNameIgnoreCase(String key)
	{
		int i = getIndexOfFolderByNameIgnoreCase(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByGuid(String key)
	{
		// Exact, case-sensitive match on the folder guid.
		int i = getIndexOfFolderByGuid(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	public int getIndexOfFolderByGuid(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			// As with names, a folder with a null guid makes this throw rather than being skipped.
			if(Folder.getGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByGuid(String key)
	{
		int i = getIndexOfFolderByGuid(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByGuidIgnoreCase(String key)
	{
		// Matches the guid ignoring case, taking the first folder in list order.
		int i = getIndexOfFolderByGuidIgnoreCase(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	public int getIndexOfFolderByGuidIgnoreCase(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			if(Folder.getGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByGuidIgnoreCase(String key)
	{
		int i = getIndexOfFolderByGuidIgnoreCase(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public void setFields(Fields_Element Fields)
	{
		m_Fields = Fields;

	}

	public Fields_Element getFields()
	{
		return m_Fields;
		
	}

	public Fields_Element addFields()
	{
		if (getFields() == null)
			setFields(new Fields_Element());
		return m_Fields;
		
	}

	public Enumeration getFieldsField_List()
	{
		Fields_Element Fields = getFields();
		// The accessor names carry a Fields prefix and delegate to Field_List, Field_At and the
		// like on Fields_Element.
		return Fields != null ? Fields.getField_List() : new java.util.Vector().elements(); 
	}

	public Field_Element getFieldsFieldAt(int index)
	{	
		Fields_Element Fields = getFields();
		return Fields != null ? Fields.getFieldAt(index) : null; 
	}

	public void removeFieldsFieldAt(int index)
	{
		Fields_Element Fields = getFields();
		if(Fields != null)
			Fields.removeFieldAt(index);
	}

	public void removeAllFieldsField()
	{
		Fields_Element Fields = getFields();
		if (Fields != null)
			Fields.removeAllField();
	}

	public void setFieldsFieldAt(int index, Field_Element Field)
	{
		// Creates the Fields section on first write.
		addFields().setFieldAt(index, Field);
	}

	public void insertFieldsFieldAt(int index, Field_Element Field)
	{
		addFields().insertFieldAt(index, Field);
	}

	public int addFieldsField(Field_Element Field)
	{
		return addFields().addField(Field);
	}

	public int getFieldsFieldCount()
	{
		Fields_Element Fields = getFields();
		return Fields != null ? Fields.getFieldCount() : 0; 
	}

	public void setScreens(Screens_Element Screens)
	{
		m_Screens = Screens;

	}

	public Screens_Element getScreens()
	{
		return m_Screens;
		
	}

	public Screens_Element addScreens()
	{
		if (getScreens() == null)
			setScreens(new Screens_Element());
		return m_Screens;
		
	}

	public Enumeration getScreen_List()
	{
		Screens_Element Screens = getScreens();
		// Empty enumeration when no Screens section exists.
		return Screens != null ? Screens.getScreen_List() : new java.util.Vector().elements(); 
	}

	public Screen_Element getScreenAt(int index)
	{	
		Screens_Element Screens = getScreens();
		return Screens != null ? Screens.getScreenAt(index) : null; 
	}

	public void removeScreenAt(int index)
	{
		Screens_Element Screens = getScreens();
		if(Screens != null)
			Screens.removeScreenAt(index);
	}

	public void removeAllScreen()
	{
		Screens_Element Screens = getScreens();
		if (Screens != null)
			Screens.removeAllScreen();
	}

	public void setScreenAt(int index, Screen_Element Screen)
	{
		// Creates the Screens section on first write.
		addScreens().setScreenAt(index, Screen);
	}

	public void insertScreenAt(int index, Screen_Element Screen)
	{
		addScreens().insertScreenAt(index, Screen);
	}

	public int addScreen(Screen_Element Screen)
	{
		return addScreens().addScreen(Screen);
	}

	public int getScreenCount()
	{
		Screens_Element Screens = getScreens();
		return Screens != null ? Screens.getScreenCount() : 0; 
	}

	public Screen_Element getScreenById(int key)
	{
		// Index comes from getIndexOfScreenById; a negative value means no match and yields null.
		int i = getIndexOfScreenById(key);
		if(i >= 0)
			return getScreenAt(i);
		return null;
	}

}
