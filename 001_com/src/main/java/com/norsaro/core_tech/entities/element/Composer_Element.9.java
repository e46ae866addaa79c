package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Part of a class. Each lookup here is a linear scan that returns the first match by position, so
 * when entries share a key, only the earliest one is found or removed. Every lookup returns -1 or
 * null when nothing matches. None of them guards against a null key on the stored element: an
 * entry whose field is null makes equals or equalsIgnoreCase throw NullPointerException.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private BusinessEntities_Element m_BusinessEntities;
	/**
	 * Removes only the first matching host table, and does nothing when there is no match. To
	 * remove every duplicate, call it until the index lookup returns -1.
	 */
	public void removeHostTableByInvokedObjectGuid(String rxInvokedObjectGuid) {
		int nIndex = this.getIndexOfHostTableByInvokedObjectGuid(rxInvokedObjectGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByInvokedObjectGuidIgnoreCase(String rxInvokedObjectGuid) {
		int nIndex = this.getIndexOfHostTableByInvokedObjectGuidIgnoreCase(rxInvokedObjectGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByInvokedObjectGuidIgnoreCase(String rxInvokedObjectGuid) {
		int nIndex = -1;
		// The host table list comes from the base class, and the returned position is used with
		// getHostTableAt and removeHostTableAt, so all three must index the same order.
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			// The index is bumped before the element is read, so it starts at -1 and the first
			// element gets index 0. With three entries and a match on the third, this returns 2.
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			// The stored value is the receiver, so a null argument simply fails to match, but a
			// null stored GUID throws.
			if (eltHostTable.getInvokedObjectGuid().equalsIgnoreCase(rxInvokedObjectGuid))
				return nIndex;
		}
		// This is reached when the list is empty or no entry matches. Callers test for nIndex >=
		// 0, so any negative value would mean "absent".
		return -1;
	}
	public void removeHostTableByInvokedObjectGuidIgnoreCase(String rxInvokedObjectGuid) {
		int nIndex = this.getIndexOfHostTableByInvokedObjectGuidIgnoreCase(rxInvokedObjectGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenId(int rnMasterScreenId) {
		int nIndex = this.getIndexOfHostTableByMasterScreenId(rnMasterScreenId);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenId(int rnMasterScreenId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			// Ids are compared as primitives, so a default id of 0 matches the first entry whose
			// id was never set.
			if (eltHostTable.getMasterScreenId() == rnMasterScreenId)
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenId(int rnMasterScreenId) {
		int nIndex = this.getIndexOfHostTableByMasterScreenId(rnMasterScreenId);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenName(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenName(rxMasterScreenName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenName(String rxMasterScreenName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			// This comparison is case-sensitive. The IgnoreCase variant can match a different,
			// earlier entry when names differ only in case.
			if (eltHostTable.getMasterScreenName().equals(rxMasterScreenName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenName(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenName(rxMasterScreenName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenNameIgnoreCase(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenNameIgnoreCase(rxMasterScreenName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenNameIgnoreCase(String rxMasterScreenName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenName().equalsIgnoreCase(rxMasterScreenName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenNameIgnoreCase(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenNameIgnoreCase(rxMasterScreenName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenGuid(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuid(rxMasterScreenGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenGuid(String rxMasterScreenGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenGuid().equals(rxMasterScreenGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenGuid(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuid(rxMasterScreenGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenGuidIgnoreCase(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuidIgnoreCase(rxMasterScreenGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenGuidIgnoreCase(String rxMasterScreenGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenGuid().equalsIgnoreCase(rxMasterScreenGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenGuidIgnoreCase(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuidIgnoreCase(rxMasterScreenGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathId(int rnLookupPathId) {
		int nIndex = this.getIndexOfHostTableByLookupPathId(rnLookupPathId);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathId(int rnLookupPathId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathId() == rnLookupPathId)
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathId(int rnLookupPathId) {
		int nIndex = this.getIndexOfHostTableByLookupPathId(rnLookupPathId);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathName(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathName(rxLookupPathName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathName(String rxLookupPathName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathName().equals(rxLookupPathName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathName(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathName(rxLookupPathName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathNameIgnoreCase(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathNameIgnoreCase(rxLookupPathName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathNameIgnoreCase(String rxLookupPathName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathName().equalsIgnoreCase(rxLookupPathName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathNameIgnoreCase(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathNameIgnoreCase(rxLookupPathName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathGuid(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuid(rxLookupPathGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathGuid(String rxLookupPathGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathGuid().equals(rxLookupPathGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathGuid(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuid(rxLookupPathGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathGuidIgnoreCase(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuidIgnoreCase(rxLookupPathGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathGuidIgnoreCase(String rxLookupPathGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathGuid().equalsIgnoreCase(rxLookupPathGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathGuidIgnoreCase(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuidIgnoreCase(rxLookupPathGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	/**
	 * Replaces the container outright. Entities in the previous container are no longer reachable
	 * through this element, and passing null makes the read paths report empty.
	 */
	public void setBusinessEntities(BusinessEntities_Element reltBusinessEntities) {
		m_BusinessEntities = reltBusinessEntities;
	}
	public BusinessEntities_Element getBusinessEntities() {
		return m_BusinessEntities;
	}
	/**
	 * Creates the container on first use, so the write paths below never see null. Read paths
	 * deliberately avoid it, so reading never creates an empty container.
	 */
	public BusinessEntities_Element addBusinessEntities() {
		if (this.getBusinessEntities() == null)
			this.setBusinessEntities(new BusinessEntities_Element());
		return m_BusinessEntities;
	}
	public Enumeration getBusinessEntity_List() {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		// With no container this returns an empty enumeration instead of null, so the scans below
		// just return -1.
		return (eltBusinessEntities != null)?eltBusinessEntities.getBusinessEntity_List():new Vector().elements();
	}
	public BusinessEntity_Element getBusinessEntityAt(int rnIndex) {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		// Returns null when there is no container. Otherwise the bounds behaviour of the index is
		// whatever the container does.
		return (eltBusinessEntities != null)?eltBusinessEntities.getBusinessEntityAt(rnIndex):null;
	}
	/**
	 * With no container this is a silent no-op, even for an out-of-range index.
	 */
	public void removeBusinessEntityAt(int rnIndex) {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		if (eltBusinessEntities != null)
			eltBusinessEntities.removeBusinessEntityAt(rnIndex);
	}
	public void removeAllBusinessEntity() {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		if (eltBusinessEntities != null)
			eltBusinessEntities.removeAllBusinessEntity();
	}
	/**
	 * Creates the container if it is missing before setting, so an index that is invalid for an
	 * empty list reaches the container's own checks.
	 */
	public void setBusinessEntityAt(int rnIndex, BusinessEntity_Element BusinessEntity) {
		this.addBusinessEntities().setBusinessEntityAt(rnIndex,BusinessEntity);
	}
	public void insertBusinessEntityAt(int rnIndex, BusinessEntity_Element BusinessEntity) {
		this.addBusinessEntities().insertBusinessEntityAt(rnIndex,BusinessEntity);
	}
	/**
	 * Returns whatever the container returns for the add. The container is created first if it is
	 * absent.
	 */
	public int addBusinessEntity(BusinessEntity_Element reltBusinessEntity) {
		return this.addBusinessEntities().addBusinessEntity(reltBusinessEntity);
	}
	public int getBusinessEntityCount() {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		// Reports 0 both when there is no container and when the container is empty. The caller
		// cannot tell the two cases apart.
		return (eltBusinessEntities != null)?eltBusinessEntities.getBusinessEntityCount():0;
	}
	public BusinessEntity_Element getBusinessEntityById(int rnId) {
		int nIndex = this.getIndexOfBusinessEntityById(rnId);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	/**
	 * The positions found here are passed to getBusinessEntityAt and removeBusinessEntityAt, so
	 * they must follow the same order as getBusinessEntity_List.
	 */
	public int getIndexOfBusinessEntityById(int rnId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			// Same counting as the host table scans: the first entity is index 0.
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// A primitive comparison, so an id that was never set, and so is 0, matches a search
			// for 0.
			if (eltBusinessEntity.getId() == rnId)
				return nIndex;
		}
		return -1;
	}
	/**
	 * Removes only the first entity with this id, and does nothing if none matches or there is no
	 * container.
	 */
	public void removeBusinessEntityById(int rnId) {
		int nIndex = this.getIndexOfBusinessEntityById(rnId);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByName(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByName(rxName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByName(String rxName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// Case-sensitive. A stored null name throws here before any later entry is checked.
			if (eltBusinessEntity.getName().equals(rxName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByName(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByName(rxName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNameIgnoreCase(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByNameIgnoreCase(rxName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNameIgnoreCase(String rxName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// Matches the first name that is equal apart from case, which can differ from the
			// exact-match lookup when several names differ only in case.
			if (eltBusinessEntity.getName().equalsIgnoreCase(rxName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNameIgnoreCase(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByNameIgnoreCase(rxName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByGuid(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuid(rxGuid);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByGuid(String rxGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// GUIDs compare here as exact strings. Values that differ only in letter case count as
			// different, unlike the IgnoreCase variant.
			if (eltBusinessEntity.getGuid().equals(rxGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByGuid(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuid(rxGuid);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByGuidIgnoreCase(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuidIgnoreCase(rxGuid);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByGuidIgnoreCase(String rxGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getGuid().equalsIgnoreCase(rxGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByGuidIgnoreCase(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuidIgnoreCase(rxGuid);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByBusinessCoreDBName(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBName(rxBusinessCoreDBName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByBusinessCoreDBName(String rxBusinessCoreDBName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// Case-sensitive. A stored null value throws NullPointerException.
			if (eltBusinessEntity.getBusinessCoreDBName().equals(rxBusinessCoreDBName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByBusinessCoreDBName(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBName(rxBusinessCoreDBName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByBusinessCoreDBNameIgnoreCase(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(rxBusinessCoreDBName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(String rxBusinessCoreDBName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getBusinessCoreDBName().equalsIgnoreCase(rxBusinessCoreDBName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByBusinessCoreDBNameIgnoreCase(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(rxBusinessCoreDBName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreId(int rnNamespaceCoreId) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreId(rnNamespaceCoreId);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreId(int rnNamespaceCoreId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// A primitive comparison. An unset value of 0 matches the first such entity.
			if (eltBusinessEntity.getNamespaceCoreId() == rnNamespaceCoreId)
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreId(int rnNamespaceCoreId) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreId(rnNamespaceCoreId);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreName(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreName(rxNamespaceCoreName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreName(String rxNamespaceCoreName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// Case-sensitive. A null name on any entity scanned before a match throws.
			if (eltBusinessEntity.getNamespaceCoreName().equals(rxNamespaceCoreName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreName(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreName(rxNamespaceCoreName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreNameIgnoreCase(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(rxNamespaceCoreName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(String rxNamespaceCoreName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getNamespaceCoreName().equalsIgnoreCase(rxNamespaceCoreName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreNameIgnoreCase(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(rxNamespaceCoreName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreGuid(String rxNamespaceCoreGuid) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreGuid(rxNamespaceCoreGuid);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreGuid(String rxNamespaceCoreGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			// Exact comparison. Use the IgnoreCase form for GUIDs whose hex case may differ.
			if (eltBusinessEntity.getNamespaceCoreGuid().equals(rxNamespaceCoreGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreGuid(String rxNamespaceCoreGuid) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreGuid(rxNamespaceCoreGuid);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}

}
