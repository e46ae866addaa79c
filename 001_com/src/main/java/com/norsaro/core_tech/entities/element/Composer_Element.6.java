package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element holding an optional ProcedureGroups child and an optional ImportExport child;
 * both stay null until set or created through an add method. The procedure list helpers
 * (getProcedure_List, getProcedureAt, removeProcedureAt) come from outside this listing.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private  ProcedureGroups_Element   m_ProcedureGroups       ;
	private  ImportExport_Element      m_ImportExport          ;
	/**
	 * Returns the first procedure whose invoked-object GUID equals the argument exactly, or null
	 * when none matches.
	 */
	public Procedure_Element getProcedureByInvokedObjectGuid(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuid(InvokedObjectGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Linear scan that returns the zero-based position of the first match, or -1. The index is
	 * bumped before each element is read, so the first element is 0. The call runs
	 * getInvokedObjectGuid() on each element, so an element whose GUID is null throws here, while
	 * a null argument just never matches.
	 */
	public int getIndexOfProcedureByInvokedObjectGuid(String InvokedObjectGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			// Incrementing before the compare keeps the index aligned with the element just taken
			// from the enumeration, so the returned value can be handed straight to getProcedureAt
			// or removeProcedureAt.
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getInvokedObjectGuid().equals(InvokedObjectGuid))
				return index;
		}
		return -1;
	}

	/**
	 * Removes only the first matching procedure; later duplicates with the same GUID stay in the
	 * list. Does nothing when there is no match.
	 */
	public void removeProcedureByInvokedObjectGuid(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuid(InvokedObjectGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByInvokedObjectGuidIgnoreCase(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuidIgnoreCase(InvokedObjectGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Same scan as the exact-match version, but the comparison ignores case, so "ABC" finds "abc".
	 * If two entries differ only by case, the earlier one wins.
	 */
	public int getIndexOfProcedureByInvokedObjectGuidIgnoreCase(String InvokedObjectGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getInvokedObjectGuid().equalsIgnoreCase(InvokedObjectGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByInvokedObjectGuidIgnoreCase(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuidIgnoreCase(InvokedObjectGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceId(int HostServiceId)
	{
		int i = getIndexOfProcedureByHostServiceId(HostServiceId);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Numeric match on host service id; returns the first index, or -1 if none matches, including
	 * when the list is empty.
	 */
	public int getIndexOfProcedureByHostServiceId(int HostServiceId)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceId() == HostServiceId)
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceId(int HostServiceId)
	{
		int i = getIndexOfProcedureByHostServiceId(HostServiceId);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceName(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceName(HostServiceName);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Exact match on host service name. The element's name is dereferenced, so a procedure with a
	 * null name throws during the scan.
	 */
	public int getIndexOfProcedureByHostServiceName(String HostServiceName)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceName().equals(HostServiceName))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceName(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceName(HostServiceName);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceNameIgnoreCase(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceNameIgnoreCase(HostServiceName);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Case-insensitive host service name lookup; the first case-insensitive match is returned even
	 * if an exact-case match appears later.
	 */
	public int getIndexOfProcedureByHostServiceNameIgnoreCase(String HostServiceName)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceName().equalsIgnoreCase(HostServiceName))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceNameIgnoreCase(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceNameIgnoreCase(HostServiceName);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceGuid(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuid(HostServiceGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Exact match on host service GUID. The search stops at the first hit, so duplicate GUIDs are
	 * not detected.
	 */
	public int getIndexOfProcedureByHostServiceGuid(String HostServiceGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceGuid().equals(HostServiceGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceGuid(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuid(HostServiceGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceGuidIgnoreCase(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuidIgnoreCase(HostServiceGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByHostServiceGuidIgnoreCase(String HostServiceGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceGuid().equalsIgnoreCase(HostServiceGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceGuidIgnoreCase(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuidIgnoreCase(HostServiceGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public void setProcedureGroups(ProcedureGroups_Element Value)
	{
		m_ProcedureGroups = Value;
	}

	public ProcedureGroups_Element getProcedureGroups()
	{
		return m_ProcedureGroups;
	}

	/**
	 * Creates the ProcedureGroups child on first use. Every setter, insert and add for groups goes
	 * through here, so writing a group never hits a null container, while reads and removes leave
	 * a null container untouched.
	 */
	public ProcedureGroups_Element addProcedureGroups()
	{
		if(this.getProcedureGroups() == null)
			this.setProcedureGroups(new ProcedureGroups_Element());
		return m_ProcedureGroups;
	}

	/**
	 * Falls back to an empty enumeration when no container exists, so the index scans below return
	 * -1 instead of throwing.
	 */
	public Enumeration getProcedureGroup_List()
	{
		ProcedureGroups_Element list = this.getProcedureGroups();
		return(list != null? list.getProcedureGroup_List() : new Vector().elements());
	}

	/**
	 * Returns null when the container is absent, whatever index is passed. With a container
	 * present, index checking is left to ProcedureGroups_Element.
	 */
	public ProcedureGroup_Element getProcedureGroupAt(int index)
	{
		ProcedureGroups_Element list = this.getProcedureGroups();
		return(list != null ? list.getProcedureGroupAt(index) : null);
	}

	/**
	 * Silently does nothing when there is no container.
	 */
	public void removeProcedureGroupAt(int index)
	{
		ProcedureGroups_Element list =  getProcedureGroups();
		if(list != null)
			list.removeProcedureGroupAt(index);
	}
	public void removeAllProcedureGroup()
	{
		ProcedureGroups_Element list =  getProcedureGroups();
		if(list != null)
			list.removeAllProcedureGroup();
	}

	/**
	 * Creates the container if it is missing before delegating. An index beyond the current size
	 * is handled by ProcedureGroups_Element, not here.
	 */
	public void setProcedureGroupAt(int index, ProcedureGroup_Element value)
	{
		addProcedureGroups().setProcedureGroupAt(index, value);
	}

	public void insertProcedureGroupAt(int index, ProcedureGroup_Element value)
	{
		addProcedureGroups().insertProcedureGroupAt(index, value);
	}

	public int addProcedureGroup(ProcedureGroup_Element value)
	{
		return addProcedureGroups().addProcedureGroup(value);
	}

	/**
	 * Reports 0 when the container is absent rather than creating it.
	 */
	public int getProcedureGroupCount()
	{
		ProcedureGroups_Element list =  getProcedureGroups();
		return(list != null ? list.getProcedureGroupCount() : 0);
	}
	public ProcedureGroup_Element getProcedureGroupById(int Id)
	{
		int i = getIndexOfProcedureGroupById(Id);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Scan by numeric group id; returns the zero-based position of the first match, or -1.
	 */
	public int getIndexOfProcedureGroupById(int Id)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getId() == Id)
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupById(int Id)
	{
		int i = getIndexOfProcedureGroupById(Id);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByName(String Name)
	{
		int i = getIndexOfProcedureGroupByName(Name);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Exact name match. The group's name is dereferenced, so a null name on any group scanned
	 * before a match throws.
	 */
	public int getIndexOfProcedureGroupByName(String Name)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getName().equals(Name))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByName(String Name)
	{
		int i = getIndexOfProcedureGroupByName(Name);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNameIgnoreCase(String Name)
	{
		int i = getIndexOfProcedureGroupByNameIgnoreCase(Name);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Case-insensitive name match; returns the first group whose name matches ignoring case.
	 */
	public int getIndexOfProcedureGroupByNameIgnoreCase(String Name)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getName().equalsIgnoreCase(Name))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNameIgnoreCase(String Name)
	{
		int i = getIndexOfProcedureGroupByNameIgnoreCase(Name);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByGuid(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuid(Guid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Exact GUID match over groups; returns the first hit.
	 */
	public int getIndexOfProcedureGroupByGuid(String Guid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getGuid().equals(Guid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByGuid(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuid(Guid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByGuidIgnoreCase(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuidIgnoreCase(Guid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByGuidIgnoreCase(String Guid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getGuid().equalsIgnoreCase(Guid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByGuidIgnoreCase(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuidIgnoreCase(Guid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreId(int NamespaceCoreId)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreId(NamespaceCoreId);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Matches the namespace core id numerically; the first group with that id wins.
	 */
	public int getIndexOfProcedureGroupByNamespaceCoreId(int NamespaceCoreId)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreId() == NamespaceCoreId)
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreId(int NamespaceCoreId)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreId(NamespaceCoreId);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreName(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreName(NamespaceCoreName);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Exact namespace core name match; the group's value must be non-null for every group scanned
	 * before a hit.
	 */
	public int getIndexOfProcedureGroupByNamespaceCoreName(String NamespaceCoreName)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreName().equals(NamespaceCoreName))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreName(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreName(NamespaceCoreName);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreNameIgnoreCase(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(NamespaceCoreName);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Same as above but ignores case.
	 */
	public int getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(String NamespaceCoreName)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreName().equalsIgnoreCase(NamespaceCoreName))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreNameIgnoreCase(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(NamespaceCoreName);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreGuid(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuid(NamespaceCoreGuid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Exact namespace core GUID match.
	 */
	public int getIndexOfProcedureGroupByNamespaceCoreGuid(String NamespaceCoreGuid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreGuid().equals(NamespaceCoreGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreGuid(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuid(NamespaceCoreGuid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreGuidIgnoreCase(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(NamespaceCoreGuid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Case-insensitive namespace core GUID match.
	 */
	public int getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(String NamespaceCoreGuid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreGuid().equalsIgnoreCase(NamespaceCoreGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreGuidIgnoreCase(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(NamespaceCoreGuid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public void setImportExport(ImportExport_Element Value)
	{
		m_ImportExport = Value;
	}

	public ImportExport_Element getImportExport()
	{
		return m_ImportExport;
	}

	/**
	 * Lazily creates the ImportExport child and returns it; repeated calls return the same
	 * instance.
	 */
	public ImportExport_Element addImportExport()
	{
		if(this.getImportExport() == null)
			this.setImportExport(new ImportExport_Element());
		return m_ImportExport;
	}

	public void setImportExportApplicationName(String ApplicationName)
	{
		addImportExport().setApplicationName(ApplicationName);
	}

	/**
	 * Even this getter goes through addImportExport, so reading a value creates an empty
	 * ImportExport child as a side effect. The child may then be serialized where it was absent
	 * before. The other ImportExport getters below behave the same way.
	 */
	public String getImportExportApplicationName()
	{
		return addImportExport().getApplicationName();
	}

	public void setImportExportFileName(String FileName)
	{
		addImportExport().setFileName(FileName);
	}

	public String getImportExportFileName()
	{
		return addImportExport().getFileName();
	}

	public void setImportExportOperationStatus(int OperationStatus)
	{
		addImportExport().setOperationStatus(OperationStatus);
	}

	public int getImportExportOperationStatus()
	{
		return addImportExport().getOperationStatus();
	}

	public void setImportExportHostName(String HostName)
	{
		addImportExport().setHostName(HostName);
	}

	public String getImportExportHostName()
	{
		return addImportExport().getHostName();
	}

	public void setImportExportRegionName(String RegionName)
	{
		addImportExport().setRegionName(RegionName);
	}

	public String getImportExportRegionName()
	{
		return addImportExport().getRegionName();
	}

	public void setImportExportReplaceHost(boolean ReplaceHost)
	{
		addImportExport().setReplaceHost(ReplaceHost);
	}

	public boolean getImportExportReplaceHost()
	{
		return addImportExport().getReplaceHost();
	}

	public void setImportExportReplaceRegion(boolean ReplaceRegion)
	{
		addImportExport().setReplaceRegion(ReplaceRegion);
	}

	public boolean getImportExportReplaceRegion()
	{
		return addImportExport().getReplaceRegion();
	}

	/**
	 * Goes through addImportExportExport, so both the ImportExport and the Export children are
	 * created if missing.
	 */
	public void setImportExportExportAppend(boolean Append)
	{
		addImportExportExport().setAppend(Append);
	}

	/**
	 * Reading the flag also creates the ImportExport and Export children if they are missing.
	 */
	public boolean getImportExportExportAppend()
	{
		return addImportExportExport().getAppend();
	}

	public void setImportExportExportRecursive(boolean Recursive)
	{
		addImportExportExport().setRecursive(Recursive);
	}

	public boolean getImportExportExportRecursive()
	{
		return addImportExportExport().getRecursive();
	}

	public void setImportExportExportRelativePath(boolean RelativePath)
	{
		addImportExportExport().setRelativePath(RelativePath);
	}

	public boolean getImportExportExportRelativePath()
	{
		return addImportExportExport().getRelativePath();
	}

	public void setImportExportExportScreenImages(boolean ScreenImages)
	{
		addImportExportExport().setScreenImages(ScreenImages);
	}

	public boolean getImportExportExportScreenImages()
	{
		return addImportExportExport().getScreenImages();
	}

	public void setImportExportExportOverwrite(boolean Overwrite)
	{
		addImportExportExport().setOverwrite(Overwrite);
	}

	public boolean getImportExportExportOverwrite()
	{
		return addImportExportExport().getOverwrite();
	}

	public void setImportExportExportRelatedEntities(boolean RelatedEntities)
	{
		addImportExportExport().setRelatedEntities(RelatedEntities);
	}

	public boolean getImportExportExportRelatedEntities()
	{
		return addImportExportExport().getRelatedEntities();
	}

	public void setImportExportExport(Export_Element Export)
	{
		addImportExport().setExport(Export);
	}

	/**
	 * Unlike the field getters, this one does not create anything; it returns null when either
	 * level is missing.
	 */
	public Export_Element getImportExportExport()
	{
		ImportExport_Element ImportExport =  getImportExport();
		return ImportExport != null ? ImportExport.getExport() : null;
	}

	/**
	 * Two-level lazy creation: ImportExport first, then its Export child via addExport.
	 */
	public Export_Element addImportExportExport()
	{
		return addImportExport().addExport();
	}

	public void setImportExportImportDeleteRows(boolean DeleteRows)
	{
		addImportExportImport().setDeleteRows(DeleteRows);
	}

	/**
	 * Reading creates the ImportExport and Import children if they are missing.
	 */
	public boolean getImportExportImportDeleteRows()
	{
		return addImportExportImport().getDeleteRows();
	}

	public void setImportExportImportUponCollision(int UponCollision)
	{
		addImportExportImport().setUponCollision(UponCollision);
	}

	public int getImportExportImportUponCollision()
	{
		return addImportExportImport().getUponCollision();
	}

	public void setImportExportImport(Import_Element Import)
	{
		addImportExport().setImport(Import);
	}

	/**
	 * Returns null without creating when ImportExport is absent, mirroring getImportExportExport.
	 */
	public Import_Element getImportExportImport()
	{
		ImportExport_Element ImportExport =  getImportExport();
		return ImportExport != null ? ImportExport.getImport() : null;
	}

	/**
	 * Two-level lazy creation: ImportExport, then its Import child.
	 */
	public Import_Element addImportExportImport()
	{
		return addImportExport().addImport();
	}

}
