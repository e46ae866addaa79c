package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element named "Composer" holding optional child groups; list accessors delegate to the
 * group and treat a missing group as empty, while add/set/insert create the group on demand.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private static String m__classname = "Composer";
	private static Vector m_contentGetMethods;

	private Namespaces_Element m_Namespaces;
	private DataBases_Element m_DataBases;
	private DBMetadata_Element m_DBMetadata;
	private GenerateBinaryClient_Element m_GenerateBinaryClient;
	private ImportWsdl_Element m_ImportWsdl;

	static
	{
		m_contentGetMethods = new Vector();
	}

	public BusinessEntity_Element getBusinessEntityByNamespaceCoreGuidIgnoreCase(String key)
	{
		// Returns the first match only; duplicates after it are never reached by this lookup or by
		// the matching remove.
		int i = getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(String key)
	{
		// The index counts every element from zero, so it lines up with getBusinessEntityAt and
		// removeBusinessEntityAt as long as the list is not changed in between.
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		// Throws NullPointerException if an entity has a null guid; a null key never matches
    		// because equalsIgnoreCase returns false for null.
    		if(value.getNamespaceCoreGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByNamespaceCoreGuidIgnoreCase(String key)
	{
		// Removes only the first matching entity; call repeatedly to drop all duplicates.
		int i = getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByParentCoreId(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreId(int key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		// Primitive int comparison, so no null handling is involved here.
    		if(value.getParentCoreId() == key)
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByParentCoreId(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreName(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreName(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreName(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		// Case-sensitive, unlike the IgnoreCase variant below; a null name on an entity
    		// throws, a null key just fails to match.
    		if(value.getParentCoreName().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreName(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreName(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreNameIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreNameIgnoreCase(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreNameIgnoreCase(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreName().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreNameIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreNameIgnoreCase(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreGuid(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuid(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreGuid(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		// Case-sensitive guid match; use the IgnoreCase variant when guids may differ only in
    		// letter case.
    		if(value.getParentCoreGuid().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreGuid(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuid(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	///Namespaces
	public void setNamespaces(Namespaces_Element Namespaces)
	{
		// Replaces the whole group, including any namespaces already added; null clears it and the
		// list accessors then report empty.
		m_Namespaces = Namespaces;
	}

	public Namespaces_Element getNamespaces()
	{
		return m_Namespaces;
	}

	/**
	 * Lazily creates the group so writers never see null; repeated calls return the same instance.
	 */
	public Namespaces_Element addNamespaces()
	{
		if(getNamespaces() == null)
		{
			setNamespaces(new Namespaces_Element());
		}
		return m_Namespaces;
	}

	public Enumeration getNamespace_List()
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			return group.getNamespace_List();
		else
		{
			// Returns an empty enumeration instead of null so callers can loop without a null
			// check and without creating the group.
			Vector value = new Vector();
			return value.elements();
		}
	}

	/**
	 * Returns null when the group does not exist; an out-of-range index with an existing group is
	 * left to the group.
	 */
	public Namespace_Element getNamespaceAt(int index)
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			return group.getNamespaceAt(index);
		else
			return null;
	}

	/**
	 * Silently does nothing when there is no group, so removal never creates one.
	 */
	public void removeNamespaceAt(int index)
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			group.removeNamespaceAt(index);
	}

	public void removeAllNamespace()
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			group.removeAllNamespace();
	}

	public void setNamespaceAt(int index, Namespace_Element value)
	{
		// Creating the group first means setting into an absent group targets a new empty one,
		// where any index is out of range for it.
		Namespaces_Element group = addNamespaces();
		group.setNamespaceAt(index, value);
	}

	public void insertNamespaceAt(int index, Namespace_Element value)
	{
		Namespaces_Element group = addNamespaces();
		group.insertNamespaceAt(index, value);
	}

	public int addNamespace(Namespace_Element value)
	{
		Namespaces_Element group = addNamespaces();
		// Returns whatever index the group assigns to the appended element.
		return group.addNamespace(value);
	}

	public int getNamespaceCount()
	{
		Namespaces_Element group = getNamespaces();
		// A missing group counts as zero rather than creating an empty group.
		return group!=null ? group.getNamespaceCount(): 0;
	}

	public Namespace_Element getNamespaceById(int key)
	{
		int i = getIndexOfNamespaceById(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceById(int key)
	{
		// Same first-match linear scan as the other lookups; cost grows with the number of
		// namespaces.
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getId() == key)
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceById(int key)
	{
		int i = getIndexOfNamespaceById(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByName(String key)
	{
		int i = getIndexOfNamespaceByName(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByName(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		// Case-sensitive; a namespace with a null name throws NullPointerException during the
    		// scan.
    		if(value.getName().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByName(String key)
	{
		int i = getIndexOfNamespaceByName(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByNameIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByNameIgnoreCase(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByNameIgnoreCase(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getName().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByNameIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByNameIgnoreCase(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByGuid(String key)
	{
		int i = getIndexOfNamespaceByGuid(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByGuid(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getGuid().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByGuid(String key)
	{
		int i = getIndexOfNamespaceByGuid(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByGuidIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByGuidIgnoreCase(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByGuidIgnoreCase(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByGuidIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByGuidIgnoreCase(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	///DataBases
	public void setDataBases(DataBases_Element DataBases)
	{
		// Replaces the whole database group; null clears it and lookups then find nothing.
		m_DataBases = DataBases;
	}

	public DataBases_Element getDataBases()
	{
		return m_DataBases;
	}

	public DataBases_Element addDataBases()
	{
		if(getDataBases() == null)
		{
			setDataBases(new DataBases_Element());
		}
		return m_DataBases;
	}

	public Enumeration getDataBase_List()
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			return group.getDataBase_List();
		else
		{
			Vector value = new Vector();
			return value.elements();
		}
	}

	public DataBase_Element getDataBaseAt(int index)
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			return group.getDataBaseAt(index);
		else
			return null;
	}

	public void removeDataBaseAt(int index)
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			group.removeDataBaseAt(index);
	}

	public void removeAllDataBase()
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			group.removeAllDataBase();
	}

	public void setDataBaseAt(int index, DataBase_Element value)
	{
		DataBases_Element group = addDataBases();
		group.setDataBaseAt(index, value);
	}

	public void insertDataBaseAt(int index, DataBase_Element value)
	{
		DataBases_Element group = addDataBases();
		group.insertDataBaseAt(index, value);
	}

	public int addDataBase(DataBase_Element value)
	{
		DataBases_Element group = addDataBases();
		return group.addDataBase(value);
	}

	public int getDataBaseCount()
	{
		DataBases_Element group = getDataBases();
		return group!=null ? group.getDataBaseCount(): 0;
	}

	public DataBase_Element getDataBaseById(int key)
	{
		int i = getIndexOfDataBaseById(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseById(int key)
	{
		// Index starts at -1 and is bumped before each comparison, so the first element yields 0.
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getId() == key)
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseById(int key)
	{
		int i = getIndexOfDataBaseById(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByName(String key)
	{
		int i = getIndexOfDataBaseByName(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByName(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		// Case-sensitive match; the IgnoreCase variant follows with the same first-match rule.
    		if(value.getName().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByName(String key)
	{
		int i = getIndexOfDataBaseByName(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByNameIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByNameIgnoreCase(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByNameIgnoreCase(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getName().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByNameIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByNameIgnoreCase(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByGuid(String key)
	{
		int i = getIndexOfDataBaseByGuid(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByGuid(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getGuid().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByGuid(String key)
	{
		int i = getIndexOfDataBaseByGuid(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByGuidIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByGuidIgnoreCase(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByGuidIgnoreCase(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByGuidIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByGuidIgnoreCase(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	///DBMetadata
	public void setDBMetadata(DBMetadata_Element DBMetadata)
	{
		m_DBMetadata = DBMetadata;
	}

	public DBMetadata_Element getDBMetadata()
	{
		return m_DBMetadata;
	}

	/**
	 * Unlike the list accessors, the scalar getters below call this too, so merely reading a value
	 * creates an empty metadata group.
	 */
	public DBMetadata_Element addDBMetadata()
	{
		if(getDBMetadata() == null)
		{
			setDBMetadata(new DBMetadata_Element());
		}
		return m_DBMetadata;
	}

	public void setDBMetadataDataBaseGuid(String DataBaseGuid)
	{
		DBMetadata_Element group = addDBMetadata();
		group.setDataBaseGuid(DataBaseGuid);
	}

	public String getDBMetadataDataBaseGuid()
	{
		// Reading creates the group as a side effect; a fresh group returns whatever its default
		// guid is.
		DBMetadata_Element group = addDBMetadata();
		return group.getDataBaseGuid();
	}

	public void setDBMetadataSelectStatement(String SelectStatement)
	{
		DBMetadata_Element group = addDBMetadata();
		group.setSelectStatement(SelectStatement);
	}

	public String getDBMetadataSelectStatement()
	{
		DBMetadata_Element group = addDBMetadata();
		return group.getSelectStatement();
	}

	public Enumeration getDBOutputParam_List()
	{
		// Read-only path: uses getDBMetadata so listing output params never creates the group.
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			return group.getDBOutputParam_List();
		else
		{
			Vector value = new Vector();
			return value.elements();
		}
	}

	public DBOutputParam_Element getDBOutputParamAt(int index)
	{
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			return group.getDBOutputParamAt(index);
		else
			return null;
	}

	public void removeDBOutputParamAt(int index)
	{
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			group.removeDBOutputParamAt(index);
	}

	public void removeAllDBOutputParam()
	{
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			group.removeAllDBOutputParam();
	}

	public void setDBOutputParamAt(int index, DBOutputParam_Element value)
	{
		// Writes create the metadata group first so the parameter has a container.
		DBMetadata_Element group = addDBMetadata();
		group.setDBOutputParamAt(index, value);
	}

	public void insertDBOutputParamAt(int index, DBOutputParam_Element value)
	{
		DBMetadata_Element group = addDBMetadata();
		group.insertDBOutputParamAt(index, value);
	}

	public int addDBOutputParam(DBOutputParam_Element value)
	{
		DBMetadata_Element group = addDBMetadata();
		return group.addDBOutputParam(value);
	}

	public int getDBOutputParamCount()
	{
		DBMetadata_Element group = getDBMetadata();
		return group!=null ? group.getDBOutputParamCount(): 0;
	}

	///GenerateBinaryClient
	public void setGenerateBinaryClient(GenerateBinaryClient_Element GenerateBinaryClient)
	{
		m_GenerateBinaryClient = GenerateBinaryClient;
	}

	public GenerateBinaryClient_Element getGenerateBinaryClient()
	{
		return m_GenerateBinaryClient;
	}

	/**
	 * Lazily creates the binary client group; the getters below use it too, so reads also create
	 * it.
	 */
	public GenerateBinaryClient_Element addGenerateBinaryClient()
	{
		if(getGenerateBinaryClient() == null)
		{
			setGenerateBinaryClient(new GenerateBinaryClient_Element());
		}
		return m_GenerateBinaryClient;
	}

	public void setGenerateBinaryClientGenerationType(int GenerationType)
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		group.setGenerationType(GenerationType);
	}

	public int getGenerateBinaryClientGenerationType()
	{
		// A read through this accessor leaves a non-null group behind, which changes what
		// getGenerateBinaryClient later returns.
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		return group.getGenerationType();
	}

	public void setGenerateBinaryClientEntityGUID(String EntityGUID)
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		group.setEntityGUID(EntityGUID);
	}

	public String getGenerateBinaryClientEntityGUID()
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		return group.getEntityGUID();
	}

	public String getGenerateBinaryClientTextData()
	{
		// Same create-on-read behaviour as the other binary client getters.
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		return group.getTextData();
	}

	public void setGenerateBinaryClientTextData(String data)
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		group.setTextData(data);
	}

	///ImportWsdl
	public void setImportWsdl(ImportWsdl_Element ImportWsdl)
	{
		m_ImportWsdl = ImportWsdl;
	}

	public ImportWsdl_Element getImportWsdl()
	{
		return m_ImportWsdl;
	}

	/**
	 * Lazily creates the import group; getImportWsdlWsdlUri uses it too, so a read leaves a group
	 * in place.
	 */
	public ImportWsdl_Element addImportWsdl()
	{
		if(getImportWsdl() == null)
		{
			setImportWsdl(new ImportWsdl_Element());
		}
		return m_ImportWsdl;
	}

	public void setImportWsdlWsdlUri(String WsdlUri)
	{
		ImportWsdl_Element group = addImportWsdl();
		group.setWsdlUri(WsdlUri);
	}

	public String getImportWsdlWsdlUri()
	{
		ImportWsdl_Element group = addImportWsdl();
		return group.getWsdlUri();
	}

	public String ___get_XmlElementName()
	{
		// The XML element name comes from the shared static field, the same for every instance.
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		// Backed by a static Vector shared by all instances; it stays empty since nothing in this
		// class adds to it.
		return m_contentGetMethods.elements();
	}

}
