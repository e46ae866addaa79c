package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class holds three optional children in fields: ConnectionInfoSets, ProgramImport and
 * DeleteFail. ImportExport content is reached through getImportExport and addImportExport. Each
 * optional child has three forms: get returns null when the child is absent, add creates it when
 * missing, and set replaces it, with null allowed.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private ConnectionInfoSets_Element			m_ConnectionInfoSets;
	private ProgramImport_Element            	m_ProgramImport;
	private DeleteFail_Element                 	m_DeleteFail;
	
	
	//ImportExportReport_Element: optional 

	public void setImportExportReport(Report_Element Report)
	{
		// Setting the report creates ImportExport first when it is missing.
		addImportExport().setReport(Report);
	}
	
	public Report_Element getImportExportReport()
	{
		ImportExport_Element ImportExport = getImportExport();
		// Reading returns null when there is no ImportExport, and it does not create one. Compare
		// addImportExportReport.
		return	(ImportExport != null) ? ImportExport.getReport() : null;
	}
	
	public Report_Element addImportExportReport()
	{
		return	addImportExport().addReport();
	}
	
	public String getImportExportReportTextData()
	{
		// The text is read through addImportExportReport, not through getImportExportReport, so
		// this getter goes down the add path and does not return null for a missing report.
		return	addImportExportReport().getTextData();
	}
	
	public void setImportExportReportTextData(String data)
	{
		addImportExportReport().setTextData(data);
	}
	
	//ImportExportFolders_Element: optional 

	public void setImportExportFolders(Folders_Element Folders)
	{
		addImportExport().setFolders(Folders);
	}
	
	public Folders_Element getImportExportFolders()
	{
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getFolders() : null;
	}
	
	public Folders_Element addImportExportFolders()
	{
		return	addImportExport().addFolders();
	}

	//ImportExportFolderList: list sub-elements

	//getter for all Folder_Element	

	public Enumeration getImportExportFolder_List()
	{
		Folders_Element Folders = getImportExportFolders();
		// An absent Folders container gives an empty Enumeration, not null.
		return	(Folders != null) ? Folders.getFolder_List() : new Vector().elements();
	}
	
	//getter for Folder_Element with index "index"

	public Folder_Element getImportExportFolderAt(int index)
	{
		Folders_Element Folders = getImportExportFolders();
		return	(Folders != null) ? Folders.getFolderAt(index) : null;
	}
	
	//removeAt for Folder_Element with index "index"

	public void removeImportExportFolderAt(int index)
	{
		Folders_Element Folders = getImportExportFolders();
		// Removing from an absent container is a no-op.
		if (Folders != null) Folders.removeFolderAt(index);
	}
	
	//removeAll for Folder_Element

	public void removeAllImportExportFolder()
	{
		Folders_Element Folders = getImportExportFolders();
		if (Folders != null) Folders.removeAllFolder();
	}
	
	//setAt for Folder_Element with index "index"

	public void setImportExportFolderAt(int index, Folder_Element Folder)
	{
		// Set, insert and add create the Folders container when it is missing. Remove and count do
		// not.
		addImportExportFolders().setFolderAt(index, Folder);
	}
	
	//insertAt for Folder_Element with index "index"

	public void insertImportExportFolderAt(int index, Folder_Element Folder)
	{
		addImportExportFolders().insertFolderAt(index, Folder);
	}
	
	//add for Folder_Element

	public int addImportExportFolder(Folder_Element Folder)
	{
		return	addImportExportFolders().addFolder(Folder);
	}
	
	//get the size of Folder_Element sub-sequence elements

	public int getImportExportFolderCount()
	{
		Folders_Element Folders = getImportExportFolders();
		// An absent container counts as 0, the same as an empty one.
		return	(Folders != null) ? Folders.getFolderCount() : 0;
	}
	
	
	//ImportExportFolderItems_Element: optional 

	public void setImportExportFolderItems(FolderItems_Element FolderItems)
	{
		addImportExport().setFolderItems(FolderItems);
	}
	
	public FolderItems_Element getImportExportFolderItems()
	{
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getFolderItems() : null;
	}
	
	public FolderItems_Element addImportExportFolderItems()
	{
		return	addImportExport().addFolderItems();
	}

	//ImportExportFolderItemsInfoList: list sub-elements

	//getter for all Info_Element	

	public Enumeration getImportExportFolderItemsInfo_List()
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		return	(FolderItems != null) ? FolderItems.getInfo_List() : new Vector().elements();
	}
	
	//getter for Info_Element with index "index"

	public Info_Element getImportExportFolderItemsInfoAt(int index)
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		return	(FolderItems != null) ? FolderItems.getInfoAt(index) : null;
	}
	
	//removeAt for Info_Element with index "index"

	public void removeImportExportFolderItemsInfoAt(int index)
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		if (FolderItems != null) FolderItems.removeInfoAt(index);
	}
	
	//removeAll for Info_Element

	public void removeAllImportExportFolderItemsInfo()
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		if (FolderItems != null) FolderItems.removeAllInfo();
	}
	
	//setAt for Info_Element with index "index"

	public void setImportExportFolderItemsInfoAt(int index, Info_Element Info)
	{
		addImportExportFolderItems().setInfoAt(index, Info);
	}
	
	//insertAt for Info_Element with index "index"

	public void insertImportExportFolderItemsInfoAt(int index, Info_Element Info)
	{
		addImportExportFolderItems().insertInfoAt(index, Info);
	}
	
	//add for Info_Element

	public int addImportExportFolderItemsInfo(Info_Element Info)
	{
		return	addImportExportFolderItems().addInfo(Info);
	}
	
	//get the size of Info_Element sub-sequence elements

	public int getImportExportFolderItemsInfoCount()
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		return	(FolderItems != null) ? FolderItems.getInfoCount() : 0;
	}
	
	
	//ImportExportDB_Element attributes

	public void setImportExportDBURLParameters( String URLParameters )
	{
		addImportExportDB().setURLParameters(URLParameters);
	}
	public String getImportExportDBURLParameters()
	{
		// The getter reads through addImportExportDB, not through getImportExportDB, so it skips
		// the null check that getImportExportDB applies.
		return addImportExportDB().getURLParameters();
	}
	
	public void setImportExportDBUserName( String UserName )
	{
		addImportExportDB().setUserName(UserName);
	}
	
	public String getImportExportDBUserName()
	{
		return addImportExportDB().getUserName();
	}
	
	public void setImportExportDBODBC( String ODBC )
	{
		addImportExportDB().setODBC(ODBC);
	}
	
	public String getImportExportDBODBC()
	{
		return addImportExportDB().getODBC();
	}
	
	public void setImportExportDBDriver( String Driver )
	{
		addImportExportDB().setDriver(Driver);
	}
	
	public String getImportExportDBDriver()
	{
		return addImportExportDB().getDriver();
	}
	
	public void setImportExportDBPassword( String Password )
	{
		addImportExportDB().setPassword(Password);
	}
	
	public String getImportExportDBPassword()
	{
		return addImportExportDB().getPassword();
	}
	
	public void setImportExportDBURLPrefix( String URLPrefix )
	{
		addImportExportDB().setURLPrefix(URLPrefix);
	}
	
	public String getImportExportDBURLPrefix()
	{
		return addImportExportDB().getURLPrefix();
	}
	
	
	//ImportExportDB_Element: optional 

	public void setImportExportDB(DB_Element DB)
	{
		addImportExport().setDB(DB);
	}
	
	public DB_Element getImportExportDB()
	{
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getDB() : null;
	}
	
	public DB_Element addImportExportDB()
	{
		return	addImportExport().addDB();
	}

	//ConnectionInfoSets_Element: optional 

	public void setConnectionInfoSets(ConnectionInfoSets_Element ConnectionInfoSets)
	{
		// Passing null clears the child. A later addConnectionInfoSets call then makes a new,
		// empty one.
		m_ConnectionInfoSets =ConnectionInfoSets; 	
	}
	
	public ConnectionInfoSets_Element getConnectionInfoSets()
	{
		return m_ConnectionInfoSets; 	
	}
	
	public ConnectionInfoSets_Element addConnectionInfoSets()
	{
		// This is lazy creation: a new, empty ConnectionInfoSets_Element is made only when none is
		// held. After this call the field is never null, so set, insert and add on the list can
		// always go ahead.
		if (getConnectionInfoSets() == null ) setConnectionInfoSets( new ConnectionInfoSets_Element() ) ;
		return m_ConnectionInfoSets; 	
	}

	//ConnectionInfoSetList: list sub-elements

	//getter for all ConnectionInfoSet_Element	

	public Enumeration getConnectionInfoSet_List()
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		// When there is no container, an empty Enumeration is returned instead of null, so callers
		// can loop without a null check. Reading never creates the container.
		return	(ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSet_List() : new Vector().elements();
	}
	
	//getter for ConnectionInfoSet_Element with index "index"

	public ConnectionInfoSet_Element getConnectionInfoSetAt(int index)
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		return	(ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSetAt(index) : null;
	}
	
	//removeAt for ConnectionInfoSet_Element with index "index"

	public void removeConnectionInfoSetAt(int index)
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		if (ConnectionInfoSets != null) ConnectionInfoSets.removeConnectionInfoSetAt(index);
	}
	
	//removeAll for ConnectionInfoSet_Element

	public void removeAllConnectionInfoSet()
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		if (ConnectionInfoSets != null) ConnectionInfoSets.removeAllConnectionInfoSet();
	}
	
	//setAt for ConnectionInfoSet_Element with index "index"

	public void setConnectionInfoSetAt(int index, ConnectionInfoSet_Element ConnectionInfoSet)
	{
		addConnectionInfoSets().setConnectionInfoSetAt(index, ConnectionInfoSet);
	}
	
	//insertAt for ConnectionInfoSet_Element with index "index"

	public void insertConnectionInfoSetAt(int index, ConnectionInfoSet_Element ConnectionInfoSet)
	{
		addConnectionInfoSets().insertConnectionInfoSetAt(index, ConnectionInfoSet);
	}
	
	//add for ConnectionInfoSet_Element

	public int addConnectionInfoSet(ConnectionInfoSet_Element ConnectionInfoSet)
	{
		return	addConnectionInfoSets().addConnectionInfoSet(ConnectionInfoSet);
	}
	
	//get the size of ConnectionInfoSet_Element sub-sequence elements

	public int getConnectionInfoSetCount()
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		return	(ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSetCount() : 0;
	}
	
	
	//getter for ConnectionInfoSet_Element by ID

	public ConnectionInfoSet_Element getConnectionInfoSetById(int key)
	{
		int i = getIndexOfConnectionInfoSetById(key);
		// The position is resolved first and then fetched. Both steps read the same list, so they
		// agree as long as no other code changes it in between.
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetById(int key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		// The index starts at -1 and is raised before each test, so the first element gets 0. An
		// empty or absent list skips the loop and gives -1, which every ById, ByName and ByGuid
		// caller treats as "not found".
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			// The first item whose id equals key wins, so with duplicate ids the later ones can
			// never be reached by id. The return value is a position in the list at the moment of
			// the scan, and it goes stale after any insert or remove.
			if (curItem.getId() == key) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetById(int key)
	{
		int i = getIndexOfConnectionInfoSetById(key);
		// When nothing matches, the call does nothing. No container is created and nothing is
		// thrown.
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	//getter for ConnectionInfoSet_Element by Name

	public ConnectionInfoSet_Element getConnectionInfoSetByName(String key)
	{
		int i = getIndexOfConnectionInfoSetByName(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByName(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			// Every item must have a non-null name, because getName() is called on each item
			// scanned until a match is found. A null key matches nothing, since equals(null) is
			// false, and the result is then -1.
			if (curItem.getName().equals(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByName(String key)
	{
		int i = getIndexOfConnectionInfoSetByName(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	public ConnectionInfoSet_Element getConnectionInfoSetByNameIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByNameIgnoreCase(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByNameIgnoreCase(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			// This is the same scan as the exact-name lookup, but letter case is ignored, so
			// "Main" and "MAIN" match. Items must still have non-null names. A null key gives -1.
			if (curItem.getName().equalsIgnoreCase(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByNameIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByNameIgnoreCase(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	//getter for ConnectionInfoSet_Element by Guid

	public ConnectionInfoSet_Element getConnectionInfoSetByGuid(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuid(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByGuid(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			// Every item scanned must have a non-null guid. Only the first exact match is
			// returned.
			if (curItem.getGuid().equals(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByGuid(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuid(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	public ConnectionInfoSet_Element getConnectionInfoSetByGuidIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuidIgnoreCase(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByGuidIgnoreCase(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			// Guids are compared without regard to letter case. A null key matches nothing.
			if (curItem.getGuid().equalsIgnoreCase(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByGuidIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuidIgnoreCase(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	
	//Program import
	public void setProgramImport(ProgramImport_Element ProgramImport)
	{
		// Passing null drops the ProgramImport. The next getter call made through the add path
		// then creates an empty one.
		m_ProgramImport =ProgramImport; 	
	}
	
	public ProgramImport_Element getProgramImport()
	{
		return m_ProgramImport; 	
	}
	
	public ProgramImport_Element addProgramImport()
	{
		// When the field is null, an empty ProgramImport_Element is created and kept. Every
		// ProgramImport getter and setter below goes through this method.
		if (getProgramImport() == null ) setProgramImport( new ProgramImport_Element() ) ;
		return m_ProgramImport; 	
	}
	
	public void setProgramImportFilename( String Filename )
	{
		addProgramImport().setFilename(Filename);
	}
	
	public String getProgramImportFilename()
	{
		// This getter calls addProgramImport, so reading a field on a Composer that has no
		// ProgramImport creates an empty one and keeps it. That differs from getProgramImport,
		// which just returns null.
		return addProgramImport().getFilename();
	}
	
	public void setProgramImportLanguage( String Language )
	{
		addProgramImport().setLanguage(Language);
	}
	
	public String getProgramImportLanguage()
	{
		return addProgramImport().getLanguage();
	}
	
	public void setProgramImportParameterNames( int ParameterNames )
	{
		addProgramImport().setParameterNames(ParameterNames);
	}
	
	public int getProgramImportParameterNames()
	{
		return addProgramImport().getParameterNames();
	}
	
	public void setProgramImportHostLibrary( String HostLibrary )
	{
		addProgramImport().setHostLibrary(HostLibrary);
	}
	
	public String getProgramImportHostLibrary()
	{
		return addProgramImport().getHostLibrary();
	}
	
	public void setProgramImportHostFileName( String HostFileName )
	{
		addProgramImport().setHostFileName(HostFileName);
	}
	
	public String getProgramImportHostFileName()
	{
		return addProgramImport().getHostFileName();
	}
	
	public void setProgramImportHostMember( String HostMember )
	{
		addProgramImport().setHostMember(HostMember);
	}
	
	public String getProgramImportHostMember()
	{
		return addProgramImport().getHostMember();
	}
	
	public void setProgramImportHostName( String HostName )
	{
		addProgramImport().setHostName(HostName);
	}
	
	public String getProgramImportHostName()
	{
		return addProgramImport().getHostName();
	}
	
	public void setProgramImportHostUserID( String HostUserID )
	{
		addProgramImport().setHostUserID(HostUserID);
	}
	
	public String getProgramImportHostUserID()
	{
		return addProgramImport().getHostUserID();
	}
	
	public void setProgramImportHostPassword( String HostPassword )
	{
		addProgramImport().setHostPassword(HostPassword);
	}
	
	public String getProgramImportHostPassword()
	{
		return addProgramImport().getHostPassword();
	}
	
	public void setProgramImportApplinXHostName( String ApplinXHostName )
	{
		addProgramImport().setApplinXHostName(ApplinXHostName);
	}
	
	public String getProgramImportApplinXHostName()
	{
		return addProgramImport().getApplinXHostName();
	}
	
	public void setProgramImportLineLength( int LineLength )
	{
		addProgramImport().setLineLength(LineLength);
	}
	
	public int getProgramImportLineLength()
	{
		return addProgramImport().getLineLength();
	}
	
	public void setProgramImportRetrieveServiceName( String RetrieveServiceName )
	{
		addProgramImport().setRetrieveServiceName(RetrieveServiceName);
	}
	
	public String getProgramImportRetrieveServiceName()
	{
		return addProgramImport().getRetrieveServiceName();
	}
	
	public void setProgramImportRetrieveProcedureName( String RetrieveProcedureName )
	{
		addProgramImport().setRetrieveProcedureName(RetrieveProcedureName);
	}
	
	public String getProgramImportRetrieveProcedureName()
	{
		return addProgramImport().getRetrieveProcedureName();
	}
	
	//DeleteFail_Element: optional 

	public void setDeleteFail(DeleteFail_Element DeleteFail)
	{
		// Passing null clears the child. A later add call creates a fresh one.
		m_DeleteFail =DeleteFail; 	
	}
	
	public DeleteFail_Element getDeleteFail()
	{
		return m_DeleteFail; 	
	}
	
	public DeleteFail_Element addDeleteFail()
	{
		// When the field is null, an empty DeleteFail_Element is created and stored. After this
		// call the field is non-null.
		if (getDeleteFail() == null ) setDeleteFail( new DeleteFail_Element() ) ;
		return m_DeleteFail; 	
	}

	public void setDeleteFailDeleteProblemEntity(DeleteProblemEntity_Element DeleteProblemEntity)
	{
		addDeleteFail().setDeleteProblemEntity(DeleteProblemEntity);
	}
	
	public DeleteProblemEntity_Element getDeleteFailDeleteProblemEntity()
	{
		DeleteFail_Element DeleteFail = getDeleteFail();
		return	(DeleteFail != null) ? DeleteFail.getDeleteProblemEntity() : null;
	}
	
	public DeleteProblemEntity_Element addDeleteFailDeleteProblemEntity()
	{
		return	addDeleteFail().addDeleteProblemEntity();
	}

	public void setDeleteFailDeleteProblemEntitySubType( int SubType )
	{
		// This goes through the add chain DeleteFail, then DeleteProblemEntity, then Info, so
		// setting one field builds any missing parent nodes first.
		addDeleteFailDeleteProblemEntityInfo().setSubType(SubType);
	}
	
	public int getDeleteFailDeleteProblemEntitySubType()
	{
		// Reading also goes through the add chain, so it can add DeleteFail and
		// DeleteProblemEntity nodes when they are absent. Use getDeleteFailDeleteProblemEntityInfo
		// to inspect without adding.
		return addDeleteFailDeleteProblemEntityInfo().getSubType();
	}
	
	public void setDeleteFailDeleteProblemEntityDescription( String Description )
	{
		addDeleteFailDeleteProblemEntityInfo().setDescription(Description);
	}
	
	public String getDeleteFailDeleteProblemEntityDescription()
	{
		return addDeleteFailDeleteProblemEntityInfo().getDescription();
	}
	
	public void setDeleteFailDeleteProblemEntityCreated( String Created )
	{
		addDeleteFailDeleteProblemEntityInfo().setCreated(Created);
	}
	
	public String getDeleteFailDeleteProblemEntityCreated()
	{
		return addDeleteFailDeleteProblemEntityInfo().getCreated();
	}
	
	public void setDeleteFailDeleteProblemEntityLastUpdated( String LastUpdated )
	{
		addDeleteFailDeleteProblemEntityInfo().setLastUpdated(LastUpdated);
	}
	
	public String getDeleteFailDeleteProblemEntityLastUpdated()
	{
		return addDeleteFailDeleteProblemEntityInfo().getLastUpdated();
	}
	
	public void setDeleteFailDeleteProblemEntityCreatingUser( String CreatingUser )
	{
		addDeleteFailDeleteProblemEntityInfo().setCreatingUser(CreatingUser);
	}
	
	public String getDeleteFailDeleteProblemEntityCreatingUser()
	{
		return addDeleteFailDeleteProblemEntityInfo().getCreatingUser();
	}
	
	public void setDeleteFailDeleteProblemEntityModifyingUser( String ModifyingUser )
	{
		addDeleteFailDeleteProblemEntityInfo().setModifyingUser(ModifyingUser);
	}
	
	public String getDeleteFailDeleteProblemEntityModifyingUser()
	{
		return addDeleteFailDeleteProblemEntityInfo().getModifyingUser();
	}
	
	public void setDeleteFailDeleteProblemEntityVersion( long Version )
	{
		addDeleteFailDeleteProblemEntityInfo().setVersion(Version);
	}
	
	public long getDeleteFailDeleteProblemEntityVersion()
	{
		return addDeleteFailDeleteProblemEntityInfo().getVersion();
	}
	

	public void setDeleteFailDeleteProblemEntityInfo(Info_Element Info)
	{
		addDeleteFailDeleteProblemEntity().setInfo(Info);
	}
	
	public Info_Element getDeleteFailDeleteProblemEntityInfo()
	{
		DeleteProblemEntity_Element DeleteProblemEntity = getDeleteFailDeleteProblemEntity();
		// This is a read-only path. It returns null when either DeleteFail or DeleteProblemEntity
		// is absent, and creates nothing.
		return	(DeleteProblemEntity != null) ? DeleteProblemEntity.getInfo() : null;
	}
	
	public Info_Element addDeleteFailDeleteProblemEntityInfo()
	{
		return	addDeleteFailDeleteProblemEntity().addInfo();
	}

	public void setDeleteFailDeleteProblemEntityId( int Id )
	{
		// The id, name, type, parent index, guid and parent guid are reached through
		// addDeleteFailDeleteProblemEntityInfoCore, not through the Info chain used above.
		addDeleteFailDeleteProblemEntityInfoCore().setId(Id);
	}
	
	public int getDeleteFailDeleteProblemEntityId()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getId();
	}
	
	public void setDeleteFailDeleteProblemEntityName( String Name )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setName(Name);
	}
	
	public String getDeleteFailDeleteProblemEntityName()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getName();
	}
	
	public void setDeleteFailDeleteProblemEntityType( int Type )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setType(Type);
	}
	
	public int getDeleteFailDeleteProblemEntityType()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getType();
	}
	
	public void setDeleteFailDeleteProblemEntityParentIndex( int ParentIndex )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setParentIndex(ParentIndex);
	}
	
	public int getDeleteFailDeleteProblemEntityParentIndex()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getParentIndex();
	}
	
	public void setDeleteFailDeleteProblemEntityGuid( String Guid )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setGuid(Guid);
	}
	
	public String getDeleteFailDeleteProblemEntityGuid()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getGuid();
	}
	
	public void setDeleteFailDeleteProblemEntityParentGuid( String ParentGuid )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setParentGuid(ParentGuid);
	}
	
	
}
