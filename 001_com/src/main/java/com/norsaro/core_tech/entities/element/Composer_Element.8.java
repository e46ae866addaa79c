package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Flat accessor layer over the element tree: each method reaches a nested element by walking
 * getters or add* creators. The get* chains return null on the first missing link, while add*
 * chains build any missing links.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable {

  private HostTables_Element m_HostTables;

  /**
   * Reading this value builds any missing DeleteFail, entity, Info and Core nodes as a side
   * effect, so a read alone can add elements to the tree.
   */
  public String getDeleteFailDeleteProblemEntityParentGuid()
  {
    return addDeleteFailDeleteProblemEntityInfoCore().getParentGuid();
  }

  /**
   * Builds the Info and Core nodes if they are absent before storing the value.
   */
  public void setDeleteFailDeleteProblemEntityVisibility(int Visibility)
  {
    addDeleteFailDeleteProblemEntityInfoCore().setVisibility(Visibility);
  }

  public int getDeleteFailDeleteProblemEntityVisibility()
  {
    return addDeleteFailDeleteProblemEntityInfoCore().getVisibility();
  }

  /**
   * Creates the entity and Info levels if needed, then attaches the given Core to that Info.
   */
  public void setDeleteFailDeleteProblemEntityInfoCore(Core_Element Core)
  {
    addDeleteFailDeleteProblemEntityInfo().setCore(Core);
  }

  /**
   * Pure lookup: returns null if the entity or its Info is absent, and never creates nodes.
   */
  public Core_Element getDeleteFailDeleteProblemEntityInfoCore()
  {
    Info_Element Info;
    Info = getDeleteFailDeleteProblemEntityInfo();
    return(Info!=null)?Info.getCore():null;
  }

  /**
   * Returns the existing Core or creates one, along with every missing ancestor on the path.
   */
  public Core_Element addDeleteFailDeleteProblemEntityInfoCore()
  {
    return addDeleteFailDeleteProblemEntityInfo().addCore();
  }

  public void setDeleteFailDeleteProblemEntityMappingID(MappingID_Element MappingID)
  {
    addDeleteFailDeleteProblemEntity().setMappingID(MappingID);
  }

  /**
   * Returns null when the entity is absent and adds nothing to the tree.
   */
  public MappingID_Element getDeleteFailDeleteProblemEntityMappingID()
  {
    DeleteProblemEntity_Element DeleteProblemEntity;
    DeleteProblemEntity = getDeleteFailDeleteProblemEntity();
    return(DeleteProblemEntity!=null)?DeleteProblemEntity.getMappingID():null;
  }

  public MappingID_Element addDeleteFailDeleteProblemEntityMappingID()
  {
    return addDeleteFailDeleteProblemEntity().addMappingID();
  }

  /**
   * Creates DeleteFail, the entity and MappingID as needed before attaching the screen element.
   */
  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreen(MappingIDScreen_Element MappingIDScreen)
  {
    addDeleteFailDeleteProblemEntityMappingID().setMappingIDScreen(MappingIDScreen);
  }

  /**
   * Returns null if any link up to MappingID is missing, without creating anything.
   */
  public MappingIDScreen_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDScreen()
  {
    MappingID_Element MappingID;
    MappingID = getDeleteFailDeleteProblemEntityMappingID();
    return(MappingID!=null)?MappingID.getMappingIDScreen():null;
  }

  public MappingIDScreen_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDScreen()
  {
    return addDeleteFailDeleteProblemEntityMappingID().addMappingIDScreen();
  }

  /**
   * Like the other scalar accessors here, both the setter and the getter go through the add* path.
   * Calling either one creates the whole screen Core chain if it is missing.
   */
  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenId(int Id)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setId(Id);
  }

  /**
   * Reading the Id materializes the screen Core chain, so this getter never returns null-derived
   * defaults from an absent path.
   */
  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenId()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getId();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenName(String Name)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setName(Name);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenName()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getName();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenType(int Type)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setType(Type);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenType()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getType();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentIndex(int ParentIndex)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setParentIndex(ParentIndex);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentIndex()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getParentIndex();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenGuid(String Guid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setGuid(Guid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentGuid(String ParentGuid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setParentGuid(ParentGuid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getParentGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenVisibility(int Visibility)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setVisibility(Visibility);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenVisibility()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getVisibility();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore(Core_Element Core)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreen().setCore(Core);
  }

  /**
   * Read-only variant: returns null if the screen element or any ancestor is missing.
   */
  public Core_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore()
  {
    MappingIDScreen_Element MappingIDScreen;
    MappingIDScreen = getDeleteFailDeleteProblemEntityMappingIDMappingIDScreen();
    return(MappingIDScreen!=null)?MappingIDScreen.getCore():null;
  }

  /**
   * Single creation point for the screen Core. All screen scalar accessors above depend on it.
   */
  public Core_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreen().addCore();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDField(MappingIDField_Element MappingIDField)
  {
    addDeleteFailDeleteProblemEntityMappingID().setMappingIDField(MappingIDField);
  }

  public MappingIDField_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDField()
  {
    MappingID_Element MappingID;
    MappingID = getDeleteFailDeleteProblemEntityMappingID();
    return(MappingID!=null)?MappingID.getMappingIDField():null;
  }

  public MappingIDField_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDField()
  {
    return addDeleteFailDeleteProblemEntityMappingID().addMappingIDField();
  }

  /**
   * Field-side scalars follow the same create-on-access rule as the screen ones, through
   * addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore.
   */
  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldId(int Id)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setId(Id);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldId()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getId();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldName(String Name)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setName(Name);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldName()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getName();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldType(int Type)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setType(Type);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldType()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getType();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentIndex(int ParentIndex)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setParentIndex(ParentIndex);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentIndex()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getParentIndex();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldGuid(String Guid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setGuid(Guid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentGuid(String ParentGuid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setParentGuid(ParentGuid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getParentGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldVisibility(int Visibility)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setVisibility(Visibility);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldVisibility()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getVisibility();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore(Core_Element Core)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDField().setCore(Core);
  }

  /**
   * Returns null without side effects when the field element or an ancestor is absent.
   */
  public Core_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore()
  {
    MappingIDField_Element MappingIDField;
    MappingIDField = getDeleteFailDeleteProblemEntityMappingIDMappingIDField();
    return(MappingIDField!=null)?MappingIDField.getCore():null;
  }

  public Core_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDField().addCore();
  }

  /**
   * Creates DeleteFail if absent, then replaces its Referencing with the given element, which may
   * be null.
   */
  public void setDeleteFailReferencing(Referencing_Element Referencing)
  {
    addDeleteFail().setReferencing(Referencing);
  }

  /**
   * Returns null when DeleteFail is absent.
   */
  public Referencing_Element getDeleteFailReferencing()
  {
    DeleteFail_Element DeleteFail;
    DeleteFail = getDeleteFail();
    return(DeleteFail!=null)?DeleteFail.getReferencing():null;
  }

  public Referencing_Element addDeleteFailReferencing()
  {
    return addDeleteFail().addReferencing();
  }

  public void setDeleteFailReferencingFolderItems(FolderItems_Element FolderItems)
  {
    addDeleteFailReferencing().setFolderItems(FolderItems);
  }

  public FolderItems_Element getDeleteFailReferencingFolderItems()
  {
    Referencing_Element Referencing;
    Referencing = getDeleteFailReferencing();
    return(Referencing!=null)?Referencing.getFolderItems():null;
  }

  public FolderItems_Element addDeleteFailReferencingFolderItems()
  {
    return addDeleteFailReferencing().addFolderItems();
  }

  /**
   * When FolderItems is absent, this returns an empty enumeration instead of null, so callers can
   * iterate without a check.
   */
  public Enumeration getDeleteFailReferencingFolderItemsInfo_List()
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    return(FolderItems!=null)?FolderItems.getInfo_List():(new Vector()).elements();
  }

  /**
   * Returns null when FolderItems is absent instead of failing on the index. Otherwise index
   * handling is left to FolderItems.
   */
  public Info_Element getDeleteFailReferencingFolderItemsInfoAt(int index)
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    return(FolderItems!=null)?FolderItems.getInfoAt(index):null;
  }

  /**
   * When FolderItems is absent this does nothing, and it does not create the container.
   */
  public void removeDeleteFailReferencingFolderItemsInfoAt(int index)
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    if(FolderItems!=null)
      FolderItems.removeInfoAt(index);
  }

  public void removeAllDeleteFailReferencingFolderItemsInfo()
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    if(FolderItems!=null)
      FolderItems.removeAllInfo();
  }

  /**
   * The container is created on demand, but the index rules of FolderItems still apply to the new,
   * empty list.
   */
  public void setDeleteFailReferencingFolderItemsInfoAt(int index, Info_Element Info)
  {
    addDeleteFailReferencingFolderItems().setInfoAt(index, Info);
  }

  public void insertDeleteFailReferencingFolderItemsInfoAt(int index, Info_Element Info)
  {
    addDeleteFailReferencingFolderItems().insertInfoAt(index, Info);
  }

  /**
   * Returns whatever FolderItems.addInfo returns for the appended item.
   */
  public int addDeleteFailReferencingFolderItemsInfo(Info_Element Info)
  {
    return addDeleteFailReferencingFolderItems().addInfo(Info);
  }

  /**
   * Returns 0 when the container is absent, consistent with the empty enumeration above.
   */
  public int getDeleteFailReferencingFolderItemsInfoCount()
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    return(FolderItems!=null)?FolderItems.getInfoCount():0;
  }

  /**
   * Replaces the whole HostTables container. Passing null clears it, and later add* calls then
   * start a fresh one.
   */
  public void setHostTables(HostTables_Element HostTables)
  {
    m_HostTables = HostTables;
  }

  public HostTables_Element getHostTables()
  {
    return m_HostTables;
  }

  /**
   * Lazily creates the container so writers never see null. The field is read after setHostTables
   * has stored the new instance.
   */
  public HostTables_Element addHostTables()
  {
    if (getHostTables() == null)
    {
      setHostTables(new HostTables_Element());
    }
    return m_HostTables;
  }

  /**
   * Returns an empty enumeration when no container exists, so the index searches below simply
   * report -1.
   */
  public Enumeration getHostTable_List()
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    return(HostTables!=null)?HostTables.getHostTable_List():(new Vector()).elements();
  }

  /**
   * Returns null when the container is absent rather than raising an index error.
   */
  public HostTable_Element getHostTableAt(int index)
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    return(HostTables!=null)?HostTables.getHostTableAt(index):null;
  }

  /**
   * Does nothing when no container exists.
   */
  public void removeHostTableAt(int index)
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    if(HostTables!=null)
      HostTables.removeHostTableAt(index);
  }

  public void removeAllHostTable()
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    if(HostTables!=null)
      HostTables.removeAllHostTable();
  }

  /**
   * Creates an empty container if needed before delegating, so index limits apply to that list.
   */
  public void setHostTableAt(int index, HostTable_Element HostTable)
  {
    addHostTables().setHostTableAt(index, HostTable);
  }

  public void insertHostTableAt(int index, HostTable_Element HostTable)
  {
    addHostTables().insertHostTableAt(index, HostTable);
  }

  public int addHostTable(HostTable_Element HostTable)
  {
    return addHostTables().addHostTable(HostTable);
  }

  /**
   * Returns 0 with no container.
   */
  public int getHostTableCount()
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    return(HostTables!=null)?HostTables.getHostTableCount():0;
  }

  /**
   * With duplicate ids, the first table in list order wins.
   */
  public HostTable_Element getHostTableById(int key)
  {
    int i = getIndexOfHostTableById(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Linear scan in list order. The counter is incremented before each comparison, so it equals the
   * position of the current element: the first element is 0, the third is 2. Returns -1 when there
   * is no match or the list is empty.
   */
  public int getIndexOfHostTableById(int key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getId() == key)
        return i;
    }
    return -1;
  }

  /**
   * Removes only the first matching table. Other tables with the same id remain.
   */
  public void removeHostTableById(int key)
  {
    int i = getIndexOfHostTableById(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByName(String key)
  {
    int i = getIndexOfHostTableByName(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Each table's name must be non-null, because equals is called on it. A null key matches
   * nothing.
   */
  public int getIndexOfHostTableByName(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getName().equals(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByName(String key)
  {
    int i = getIndexOfHostTableByName(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByNameIgnoreCase(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Case-insensitive match, so "Orders" and "ORDERS" find the same table. The first match wins.
   */
  public int getIndexOfHostTableByNameIgnoreCase(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getName().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }

  /**
   * Removes at most one table, the first whose name matches regardless of case.
   */
  public void removeHostTableByNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByNameIgnoreCase(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByGuid(String key)
  {
    int i = getIndexOfHostTableByGuid(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Each table's guid must be non-null for this scan. The comparison is exact and case-sensitive.
   */
  public int getIndexOfHostTableByGuid(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getGuid().equals(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByGuid(String key)
  {
    int i = getIndexOfHostTableByGuid(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByGuidIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByGuidIgnoreCase(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Case-insensitive guid match. A null key never matches.
   */
  public int getIndexOfHostTableByGuidIgnoreCase(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getGuid().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByGuidIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByGuidIgnoreCase(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectId(int key)
  {
    int i = getIndexOfHostTableByInvokedObjectId(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Compares primitive ints. The first table with this invoked object id is returned.
   */
  public int getIndexOfHostTableByInvokedObjectId(int key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectId() == key)
        return i;
    }
    return -1;
  }

  /**
   * Removes only the first table with this invoked object id.
   */
  public void removeHostTableByInvokedObjectId(int key)
  {
    int i = getIndexOfHostTableByInvokedObjectId(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectName(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectName(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Each table's invoked object name must be non-null. The match is exact.
   */
  public int getIndexOfHostTableByInvokedObjectName(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectName().equals(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByInvokedObjectName(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectName(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectNameIgnoreCase(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Case-insensitive match on the invoked object name. The first match wins.
   */
  public int getIndexOfHostTableByInvokedObjectNameIgnoreCase(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectName().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByInvokedObjectNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectNameIgnoreCase(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectGuid(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectGuid(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * Exact match on the invoked object guid, which must be non-null for every table scanned.
   */
  public int getIndexOfHostTableByInvokedObjectGuid(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectGuid().equals(key))
        return i;
    }
    return -1;
  }

}
