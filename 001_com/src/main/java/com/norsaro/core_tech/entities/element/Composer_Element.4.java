package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;

/**
 * The Pools, ConversionData and GuiElements children start out null. Accessors named add… create
 * them on demand, while plain getters and removers leave a missing child absent.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable {

	// members

	private Pools_Element m_Pools = null;
	private ConversionData_Element m_ConversionData = null;
	private GuiElements_Element m_GuiElements = null;

	/**
	 * For the <code>Services</code> association, get the index of element
	 * <code>Service</code> by key, or -1 if there is none.
	 * 
	 * @param HostName
	 *            value of key <code>String</code> <code>HostName</code>
	 * @return index of element <code>Service</code>
	 */
	public int getIndexOfServiceByHostName(String HostName) {
		// With no Services container, there is nothing to search and the result is -1.
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getIndexOfServiceByHostName(HostName);
		}

		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param HostName
	 *            value of key <code>String</code> <code>HostName</code>
	 */
	public void removeServiceByHostName(String HostName) {
		// Removal on an absent Services container is a no-op.
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeServiceByHostName(HostName);
		}

	}

	/**
	 * Case-insensitive lookup by HostName, delegated to the Services container. Returns null when
	 * there is no container.
	 */
	public Service_Element getServiceByHostNameIgnoreCase(
			String HostNameIgnoreCase) {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getServiceByHostNameIgnoreCase(HostNameIgnoreCase);
		}

		return null;
	}

	/**
	 * Index of the Service matched by HostName ignoring case, or -1 when there is no Services
	 * container.
	 */
	public int getIndexOfServiceByHostNameIgnoreCase(
			String HostNameIgnoreCase) {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services
					.getIndexOfServiceByHostNameIgnoreCase(HostNameIgnoreCase);
		}

		return -1;
	}

	/**
	 * Does nothing when there is no Services container; it never creates one just to remove from
	 * it.
	 */
	public void removeServiceByHostNameIgnoreCase(String HostNameIgnoreCase) {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeServiceByHostNameIgnoreCase(HostNameIgnoreCase);
		}

	}

	/**
	 * For the <code>Services</code> association, get an enumeration on all
	 * elements <code>Service</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>Service</code>
	 */
	public Enumeration getService_List() {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getService_List();
		}

		// An empty enumeration is returned instead of null, so callers and the key searches below
		// can iterate without a null check.
		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceAt(int Index) {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getServiceAt(Index);
		}

		return null;
	}

	/**
	 * For the <code>Services</code> association, remove the element
	 * <code>Service</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removeServiceAt(int Index) {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeServiceAt(Index);
		}

	}

	/**
	 * For the <code>Services</code> association, remove all elements
	 * <code>Service</code>.
	 */
	public void removeAllService() {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeAllService();
		}

	}

	/**
	 * For the <code>Services</code> association, set the specified element
	 * <code>Service</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is set
	 * @param Service
	 *            element to set
	 */
	public void setServiceAt(int Index, Service_Element Service) {
		// Setting, inserting or adding goes through addServices, so these writers may attach a
		// Services container that did not exist before. The readers and removers never do.
		Services_Element Services = addServices();

		Services.setServiceAt(Index, Service);
	}

	/**
	 * For the <code>Services</code> association, inserts the specified element
	 * <code>Service</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is inserted
	 * @param Service
	 *            element to insert
	 */
	public void insertServiceAt(int Index, Service_Element Service) {
		Services_Element Services = addServices();

		Services.insertServiceAt(Index, Service);
	}

	/**
	 * For the <code>Services</code> association, add as last element to the
	 * sequence of elements, the specified element <code>Service</code>.
	 * 
	 * @param Service
	 *            Element to add
	 * @return Index of added element
	 */
	public int addService(Service_Element Service) {
		Services_Element Services = addServices();

		return Services.addService(Service);
	}

	/**
	 * For the <code>Services</code> association, get the number of element
	 * <code>Service</code>.
	 * 
	 * @return number of element <code>Service</code>
	 */
	public int getServiceCount() {
		// A missing Services container counts as zero Services.
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getServiceCount();
		}

		return 0;
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param Id
	 *            value of key <code>%int%</code> <code>Id</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceById(int Id) {
		// The lookup walks the list once to find the index, then fetches by that index. The
		// returned Service is the first one whose Id matches.
		int index = getIndexOfServiceById(Id);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given Id, or -1.
	 */
	public int getIndexOfServiceById(int Id) {
		// With no Services container, getService_List yields an empty enumeration, so the loop
		// body never runs and the result is -1.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		// The index starts at -1 and is incremented before each element is checked. The first
		// element therefore gets index 0, and the result matches the positions getServiceAt
		// expects. Only the first Service with an equal Id is reported; later duplicates are never
		// seen.
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getId() == Id) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param Id
	 *            value of key <code>%int%</code> <code>Id</code>
	 */
	public void removeServiceById(int Id) {
		// Removes only the first Service with this Id. If other Services share the Id, they stay
		// in the list, and a further call is needed for each one.
		int index = getIndexOfServiceById(Id);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param Name
	 *            value of key <code>String</code> <code>Name</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByName(String Name) {
		int index = getIndexOfServiceByName(Name);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given Name, or -1.
	 */
	public int getIndexOfServiceByName(String Name) {
		// Name comparison is case-sensitive, using String.equals on the stored name. A null
		// argument never matches, because equals(null) is false. The first match by list order
		// wins.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getName().equals(Name)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param Name
	 *            value of key <code>String</code> <code>Name</code>
	 */
	public void removeServiceByName(String Name) {
		// Only the first Service with this exact Name is removed; duplicates stay.
		int index = getIndexOfServiceByName(Name);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * Case-insensitive lookup by Name. Returns the first Service whose Name equals the argument
	 * ignoring case, or null when there is none.
	 */
	public Service_Element getServiceByNameIgnoreCase(String NameIgnoreCase) {
		int index = getIndexOfServiceByNameIgnoreCase(NameIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first Service whose Name equals the argument ignoring case, or -1. A null
	 * argument never matches, because equalsIgnoreCase(null) is false.
	 */
	public int getIndexOfServiceByNameIgnoreCase(String NameIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getName().equalsIgnoreCase(NameIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first Service whose Name matches ignoring case. Names that differ only in
	 * case can leave further matches in the list.
	 */
	public void removeServiceByNameIgnoreCase(String NameIgnoreCase) {
		int index = getIndexOfServiceByNameIgnoreCase(NameIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param Guid
	 *            value of key <code>String</code> <code>Guid</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByGuid(String Guid) {
		int index = getIndexOfServiceByGuid(Guid);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given Guid, or -1.
	 */
	public int getIndexOfServiceByGuid(String Guid) {
		// The Guid is matched with case-sensitive equals, so the same Guid written in different
		// letter case does not match here. The IgnoreCase variant exists for that comparison.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getGuid().equals(Guid)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param Guid
	 *            value of key <code>String</code> <code>Guid</code>
	 */
	public void removeServiceByGuid(String Guid) {
		int index = getIndexOfServiceByGuid(Guid);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * Case-insensitive lookup by Guid. Returns the first matching Service, or null.
	 */
	public Service_Element getServiceByGuidIgnoreCase(String GuidIgnoreCase) {
		int index = getIndexOfServiceByGuidIgnoreCase(GuidIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first Service whose Guid equals the argument ignoring case, or -1.
	 */
	public int getIndexOfServiceByGuidIgnoreCase(String GuidIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getGuid().equalsIgnoreCase(GuidIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first Service whose Guid matches ignoring case.
	 */
	public void removeServiceByGuidIgnoreCase(String GuidIgnoreCase) {
		int index = getIndexOfServiceByGuidIgnoreCase(GuidIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolId
	 *            value of key <code>%int%</code> <code>PoolId</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolId(int PoolId) {
		int index = getIndexOfServiceByPoolId(PoolId);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given PoolId, or -1.
	 */
	public int getIndexOfServiceByPoolId(int PoolId) {
		// PoolId is compared as an int with ==. The first Service in list order carrying this
		// PoolId is reported, even when several Services share one pool.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolId() == PoolId) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolId
	 *            value of key <code>%int%</code> <code>PoolId</code>
	 */
	public void removeServiceByPoolId(int PoolId) {
		// Several Services can carry the same PoolId, but only the first one found is removed.
		int index = getIndexOfServiceByPoolId(PoolId);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolName
	 *            value of key <code>String</code> <code>PoolName</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolName(String PoolName) {
		int index = getIndexOfServiceByPoolName(PoolName);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given PoolName, or -1.
	 */
	public int getIndexOfServiceByPoolName(String PoolName) {
		// PoolName is matched case-sensitively; the first match by list order wins.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolName().equals(PoolName)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolName
	 *            value of key <code>String</code> <code>PoolName</code>
	 */
	public void removeServiceByPoolName(String PoolName) {
		int index = getIndexOfServiceByPoolName(PoolName);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * Case-insensitive lookup by PoolName. Returns the first matching Service, or null.
	 */
	public Service_Element getServiceByPoolNameIgnoreCase(
			String PoolNameIgnoreCase) {
		int index = getIndexOfServiceByPoolNameIgnoreCase(PoolNameIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first Service whose PoolName equals the argument ignoring case, or -1.
	 */
	public int getIndexOfServiceByPoolNameIgnoreCase(
			String PoolNameIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolName().equalsIgnoreCase(PoolNameIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first Service whose PoolName matches ignoring case.
	 */
	public void removeServiceByPoolNameIgnoreCase(String PoolNameIgnoreCase) {
		int index = getIndexOfServiceByPoolNameIgnoreCase(PoolNameIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolGuid
	 *            value of key <code>String</code> <code>PoolGuid</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolGuid(String PoolGuid) {
		int index = getIndexOfServiceByPoolGuid(PoolGuid);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given PoolGuid, or -1.
	 */
	public int getIndexOfServiceByPoolGuid(String PoolGuid) {
		// PoolGuid is matched case-sensitively; the first match by list order wins.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolGuid().equals(PoolGuid)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolGuid
	 *            value of key <code>String</code> <code>PoolGuid</code>
	 */
	public void removeServiceByPoolGuid(String PoolGuid) {
		int index = getIndexOfServiceByPoolGuid(PoolGuid);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * Case-insensitive lookup by PoolGuid. Returns the first matching Service, or null.
	 */
	public Service_Element getServiceByPoolGuidIgnoreCase(
			String PoolGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolGuidIgnoreCase(PoolGuidIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first Service whose PoolGuid equals the argument ignoring case, or -1.
	 */
	public int getIndexOfServiceByPoolGuidIgnoreCase(
			String PoolGuidIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolGuid().equalsIgnoreCase(PoolGuidIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first Service whose PoolGuid matches ignoring case.
	 */
	public void removeServiceByPoolGuidIgnoreCase(String PoolGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolGuidIgnoreCase(PoolGuidIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolConnectionInfoSetCoreId
	 *            value of key <code>%int%</code>
	 *            <code>PoolConnectionInfoSetCoreId</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreId(
			int PoolConnectionInfoSetCoreId) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreId(PoolConnectionInfoSetCoreId);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given
	 * PoolConnectionInfoSetCoreId, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreId(
			int PoolConnectionInfoSetCoreId) {
		// The int key is compared with ==, and the first Service in list order with this value is
		// reported.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreId() == PoolConnectionInfoSetCoreId) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolConnectionInfoSetCoreId
	 *            value of key <code>%int%</code>
	 *            <code>PoolConnectionInfoSetCoreId</code>
	 */
	public void removeServiceByPoolConnectionInfoSetCoreId(
			int PoolConnectionInfoSetCoreId) {
		// Removes only the first Service with this PoolConnectionInfoSetCoreId.
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreId(PoolConnectionInfoSetCoreId);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolConnectionInfoSetCoreName
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreName</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreName(
			String PoolConnectionInfoSetCoreName) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreName(PoolConnectionInfoSetCoreName);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given
	 * PoolConnectionInfoSetCoreName, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreName(
			String PoolConnectionInfoSetCoreName) {
		// Matched case-sensitively with equals; the first match by list order wins.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreName().equals(
					PoolConnectionInfoSetCoreName)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolConnectionInfoSetCoreName
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreName</code>
	 */
	public void removeServiceByPoolConnectionInfoSetCoreName(
			String PoolConnectionInfoSetCoreName) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreName(PoolConnectionInfoSetCoreName);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * Case-insensitive lookup by PoolConnectionInfoSetCoreName. Returns the first matching
	 * Service, or null.
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreNameIgnoreCase(
			String PoolConnectionInfoSetCoreNameIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(PoolConnectionInfoSetCoreNameIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first Service whose PoolConnectionInfoSetCoreName equals the argument ignoring
	 * case, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(
			String PoolConnectionInfoSetCoreNameIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreName().equalsIgnoreCase(
					PoolConnectionInfoSetCoreNameIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first Service whose PoolConnectionInfoSetCoreName matches ignoring case.
	 */
	public void removeServiceByPoolConnectionInfoSetCoreNameIgnoreCase(
			String PoolConnectionInfoSetCoreNameIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(PoolConnectionInfoSetCoreNameIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolConnectionInfoSetCoreGuid
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreGuid</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreGuid(
			String PoolConnectionInfoSetCoreGuid) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuid(PoolConnectionInfoSetCoreGuid);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given
	 * PoolConnectionInfoSetCoreGuid, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreGuid(
			String PoolConnectionInfoSetCoreGuid) {
		// Matched case-sensitively with equals; the first match by list order wins.
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreGuid().equals(
					PoolConnectionInfoSetCoreGuid)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolConnectionInfoSetCoreGuid
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreGuid</code>
	 */
	public void removeServiceByPoolConnectionInfoSetCoreGuid(
			String PoolConnectionInfoSetCoreGuid) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuid(PoolConnectionInfoSetCoreGuid);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * Case-insensitive lookup by PoolConnectionInfoSetCoreGuid. Returns the first matching
	 * Service, or null.
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(
			String PoolConnectionInfoSetCoreGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(PoolConnectionInfoSetCoreGuidIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first Service whose PoolConnectionInfoSetCoreGuid equals the argument ignoring
	 * case, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(
			String PoolConnectionInfoSetCoreGuidIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreGuid().equalsIgnoreCase(
					PoolConnectionInfoSetCoreGuidIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first Service whose PoolConnectionInfoSetCoreGuid matches ignoring case.
	 */
	public void removeServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(
			String PoolConnectionInfoSetCoreGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(PoolConnectionInfoSetCoreGuidIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Pools</code> association, set the element
	 * <code>Pools</code>.
	 * 
	 * @param Pools
	 *            element <code>Pools</code> to set
	 */
	public void setPools(Pools_Element Pools) {
		// Replacing the reference drops any Pools container held before; passing null detaches it.
		m_Pools = Pools;
	}

	/**
	 * For the <code>Pools</code> association, get the element
	 * <code>Pools</code>.
	 * 
	 * @return element <code>Pools</code>
	 */
	public Pools_Element getPools() {
		return m_Pools;
	}

	/**
	 * For the <code>Pools</code> association, get the element
	 * <code>Pools</code>, creating it first if it is absent.
	 * 
	 * @return element <code>Pools</code>
	 */
	public Pools_Element addPools() {
		// Creates the container only once. Later calls return the same Pools instance, so elements
		// added through it accumulate.
		if (getPools() == null) {
			setPools(new Pools_Element());
		}
		return m_Pools;
	}

	/**
	 * For the <code>Pools/Pool</code> association, get an enumeration on all
	 * elements <code>Pool</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>Pool</code>
	 */
	public Enumeration getPoolsPool_List() {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			return Pools.getPool_List();
		}

		// An absent Pools container reads as an empty enumeration rather than null.
		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>Pools/Pool</code> association, get the element
	 * <code>Pool</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>Pool</code>
	 */
	public Pool_Element getPoolsPoolAt(int Index) {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			return Pools.getPoolAt(Index);
		}

		// With no Pools container, every index yields null instead of an exception.
		return null;
	}

	/**
	 * For the <code>Pools/Pool</code> association, remove the element
	 * <code>Pool</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removePoolsPoolAt(int Index) {
		// Removal never creates the Pools container; without one, this does nothing.
		Pools_Element Pools = getPools();

		if (Pools != null) {
			Pools.removePoolAt(Index);
		}

	}

	/**
	 * For the <code>Pools/Pool</code> association, remove all elements
	 * <code>Pool</code>.
	 */
	public void removeAllPoolsPool() {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			Pools.removeAllPool();
		}

	}

	/**
	 * For the <code>Pools/Pool</code> association, set the specified element
	 * <code>Pool</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is set
	 * @param Pool
	 *            element to set
	 */
	public void setPoolsPoolAt(int Index, Pool_Element Pool) {
		// Writers go through addPools, so the first set, insert or add on a bare composer attaches
		// a new Pools container.
		Pools_Element Pools = addPools();

		Pools.setPoolAt(Index, Pool);
	}

	/**
	 * For the <code>Pools/Pool</code> association, inserts the specified
	 * element <code>Pool</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is inserted
	 * @param Pool
	 *            element to insert
	 */
	public void insertPoolsPoolAt(int Index, Pool_Element Pool) {
		Pools_Element Pools = addPools();

		Pools.insertPoolAt(Index, Pool);
	}

	/**
	 * For the <code>Pools/Pool</code> association, add as last element to the
	 * sequence of elements, the specified element <code>Pool</code>.
	 * 
	 * @param Pool
	 *            Element to add
	 * @return Index of added element
	 */
	public int addPoolsPool(Pool_Element Pool) {
		Pools_Element Pools = addPools();

		return Pools.addPool(Pool);
	}

	/**
	 * For the <code>Pools/Pool</code> association, get the number of element
	 * <code>Pool</code>.
	 * 
	 * @return number of element <code>Pool</code>
	 */
	public int getPoolsPoolCount() {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			return Pools.getPoolCount();
		}

		// A missing Pools container counts as zero Pools.
		return 0;
	}

	/**
	 * For the <code>ConversionData</code> association, set the element
	 * <code>ConversionData</code>.
	 * 
	 * @param ConversionData
	 *            element <code>ConversionData</code> to set
	 */
	public void setConversionData(ConversionData_Element ConversionData) {
		// Passing null detaches ConversionData, but the next attribute read or write through this
		// class recreates an empty one.
		m_ConversionData = ConversionData;
	}

	/**
	 * For the <code>ConversionData</code> association, get the element
	 * <code>ConversionData</code>.
	 * 
	 * @return element <code>ConversionData</code>
	 */
	public ConversionData_Element getConversionData() {
		return m_ConversionData;
	}

	/**
	 * For the <code>ConversionData</code> association, get the element
	 * <code>ConversionData</code>, creating it first if it is absent.
	 * 
	 * @return element <code>ConversionData</code>
	 */
	public ConversionData_Element addConversionData() {
		// Creates ConversionData only when absent, so repeated calls share one instance. Every
		// attribute getter and setter relies on this.
		if (getConversionData() == null) {
			setConversionData(new ConversionData_Element());
		}
		return m_ConversionData;
	}

	/**
	 * For the <code>ConversionData/FileName</code> association, set the
	 * attribute value <code>FileName</code>.
	 * 
	 * @param FileName
	 *            value to set
	 */
	public void setConversionDataFileName(String FileName) {
		// Attribute setters create ConversionData on demand, so the first set on a bare composer
		// attaches a new ConversionData before storing the value.
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setFileName(FileName);
	}

	/**
	 * For the <code>ConversionData/FileName</code> association, get the
	 * attribute value <code>FileName</code>.
	 * 
	 * @return value of attribute <code>FileName</code>
	 */
	public String getConversionDataFileName() {
		// Reading this value calls addConversionData, so on a composer with no ConversionData it
		// attaches a fresh empty one as a side effect. After that, getConversionData no longer
		// returns null. All the ConversionData attribute getters below behave the same way.
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getFileName();
	}

	/**
	 * For the <code>ConversionData/OnlyInput</code> association, set the
	 * attribute value <code>OnlyInput</code>.
	 * 
	 * @param OnlyInput
	 *            value to set
	 */
	public void setConversionDataOnlyInput(boolean OnlyInput) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setOnlyInput(OnlyInput);
	}

	/**
	 * For the <code>ConversionData/OnlyInput</code> association, get the
	 * attribute value <code>OnlyInput</code>.
	 * 
	 * @return value of attribute <code>OnlyInput</code>
	 */
	public boolean getConversionDataOnlyInput() {
		// Like the other ConversionData attribute getters, this creates and attaches an empty
		// ConversionData if none exists, so a plain read can change what getConversionData returns
		// later.
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getOnlyInput();
	}

	/**
	 * For the <code>ConversionData/ErrorLine</code> association, set the
	 * attribute value <code>ErrorLine</code>.
	 * 
	 * @param ErrorLine
	 *            value to set
	 */
	public void setConversionDataErrorLine(int ErrorLine) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setErrorLine(ErrorLine);
	}

	/**
	 * For the <code>ConversionData/ErrorLine</code> association, get the
	 * attribute value <code>ErrorLine</code>.
	 * 
	 * @return value of attribute <code>ErrorLine</code>
	 */
	public int getConversionDataErrorLine() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getErrorLine();
	}

	/**
	 * For the <code>ConversionData/UniqueId</code> association, set the
	 * attribute value <code>UniqueId</code>.
	 * 
	 * @param UniqueId
	 *            value to set
	 */
	public void setConversionDataUniqueId(boolean UniqueId) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setUniqueId(UniqueId);
	}

	/**
	 * For the <code>ConversionData/UniqueId</code> association, get the
	 * attribute value <code>UniqueId</code>.
	 * 
	 * @return value of attribute <code>UniqueId</code>
	 */
	public boolean getConversionDataUniqueId() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getUniqueId();
	}

	/**
	 * For the <code>ConversionData/OneFieldLength</code> association, set the
	 * attribute value <code>OneFieldLength</code>.
	 * 
	 * @param OneFieldLength
	 *            value to set
	 */
	public void setConversionDataOneFieldLength(boolean OneFieldLength) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setOneFieldLength(OneFieldLength);
	}

	/**
	 * For the <code>ConversionData/OneFieldLength</code> association, get the
	 * attribute value <code>OneFieldLength</code>.
	 * 
	 * @return value of attribute <code>OneFieldLength</code>
	 */
	public boolean getConversionDataOneFieldLength() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getOneFieldLength();
	}

	/**
	 * For the <code>ConversionData/FolderId</code> association, set the
	 * attribute value <code>FolderId</code>.
	 * 
	 * @param FolderId
	 *            value to set
	 */
	public void setConversionDataFolderId(int FolderId) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setFolderId(FolderId);
	}

	/**
	 * For the <code>ConversionData/FolderId</code> association, get the
	 * attribute value <code>FolderId</code>.
	 * 
	 * @return value of attribute <code>FolderId</code>
	 */
	public int getConversionDataFolderId() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getFolderId();
	}

	/**
	 * For the <code>ConversionData/UnprotectedAsBoth</code> association, set
	 * the attribute value <code>UnprotectedAsBoth</code>.
	 * 
	 * @param UnprotectedAsBoth
	 *            value to set
	 */
	public void setConversionDataUnprotectedAsBoth(boolean UnprotectedAsBoth) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setUnprotectedAsBoth(UnprotectedAsBoth);
	}

	/**
	 * For the <code>ConversionData/UnprotectedAsBoth</code> association, get
	 * the attribute value <code>UnprotectedAsBoth</code>.
	 * 
	 * @return value of attribute <code>UnprotectedAsBoth</code>
	 */
	public boolean getConversionDataUnprotectedAsBoth() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getUnprotectedAsBoth();
	}

	/**
	 * For the <code>ConversionData/IsHebrewDos</code> association, set the
	 * attribute value <code>IsHebrewDos</code>.
	 * 
	 * @param IsHebrewDos
	 *            value to set
	 */
	public void setConversionDataIsHebrewDos(boolean IsHebrewDos) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setIsHebrewDos(IsHebrewDos);
	}

	/**
	 * For the <code>ConversionData/IsHebrewDos</code> association, get the
	 * attribute value <code>IsHebrewDos</code>.
	 * 
	 * @return value of attribute <code>IsHebrewDos</code>
	 */
	public boolean getConversionDataIsHebrewDos() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getIsHebrewDos();
	}

	/**
	 * For the <code>ConversionData/SkipWrite</code> association, set the
	 * attribute value <code>SkipWrite</code>.
	 * 
	 * @param SkipWrite
	 *            value to set
	 */
	public void setConversionDataSkipWrite(boolean SkipWrite) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setSkipWrite(SkipWrite);
	}

	/**
	 * For the <code>ConversionData/SkipWrite</code> association, get the
	 * attribute value <code>SkipWrite</code>.
	 * 
	 * @return value of attribute <code>SkipWrite</code>
	 */
	public boolean getConversionDataSkipWrite() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getSkipWrite();
	}

	/**
	 * For the <code>ConversionData/SearchWindows</code> association, set the
	 * attribute value <code>SearchWindows</code>.
	 * 
	 * @param SearchWindows
	 *            value to set
	 */
	public void setConversionDataSearchWindows(boolean SearchWindows) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setSearchWindows(SearchWindows);
	}

	/**
	 * For the <code>ConversionData/SearchWindows</code> association, get the
	 * attribute value <code>SearchWindows</code>.
	 * 
	 * @return value of attribute <code>SearchWindows</code>
	 */
	public boolean getConversionDataSearchWindows() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getSearchWindows();
	}

	/**
	 * For the <code>ConversionData/NumberOfIds</code> association, set the
	 * attribute value <code>NumberOfIds</code>.
	 * 
	 * @param NumberOfIds
	 *            value to set
	 */
	public void setConversionDataNumberOfIds(int NumberOfIds) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setNumberOfIds(NumberOfIds);
	}

	/**
	 * For the <code>ConversionData/NumberOfIds</code> association, get the
	 * attribute value <code>NumberOfIds</code>.
	 * 
	 * @return value of attribute <code>NumberOfIds</code>
	 */
	public int getConversionDataNumberOfIds() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getNumberOfIds();
	}

	/**
	 * For the <code>ConversionData/StartLine</code> association, set the
	 * attribute value <code>StartLine</code>.
	 * 
	 * @param StartLine
	 *            value to set
	 */
	public void setConversionDataStartLine(int StartLine) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setStartLine(StartLine);
	}

	/**
	 * For the <code>ConversionData/StartLine</code> association, get the
	 * attribute value <code>StartLine</code>.
	 * 
	 * @return value of attribute <code>StartLine</code>
	 */
	public int getConversionDataStartLine() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getStartLine();
	}

	/**
	 * For the <code>ConversionData/ReportMode</code> association, set the
	 * attribute value <code>ReportMode</code>.
	 * 
	 * @param ReportMode
	 *            value to set
	 */
	public void setConversionDataReportMode(boolean ReportMode) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setReportMode(ReportMode);
	}

	/**
	 * For the <code>ConversionData/ReportMode</code> association, get the
	 * attribute value <code>ReportMode</code>.
	 * 
	 * @return value of attribute <code>ReportMode</code>
	 */
	public boolean getConversionDataReportMode() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getReportMode();
	}

	/**
	 * For the <code>ConversionData/AddIdentifierOffset</code> association, set
	 * the attribute value <code>AddIdentifierOffset</code>.
	 * 
	 * @param AddIdentifierOffset
	 *            value to set
	 */
	public void setConversionDataAddIdentifierOffset(boolean AddIdentifierOffset) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setAddIdentifierOffset(AddIdentifierOffset);
	}

	/**
	 * For the <code>ConversionData/AddIdentifierOffset</code> association, get
	 * the attribute value <code>AddIdentifierOffset</code>.
	 * 
	 * @return value of attribute <code>AddIdentifierOffset</code>
	 */
	public boolean getConversionDataAddIdentifierOffset() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getAddIdentifierOffset();
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, get an
	 * enumeration on all elements <code>UniqueIdPosition</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>UniqueIdPosition</code>
	 */
	public Enumeration getUniqueIdPosition_List() {
		// Unlike the attribute getters, the UniqueIdPosition accessors use getConversionData and
		// do not create the container. A missing ConversionData reads as an empty list, a null
		// element or a zero count.
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			return ConversionData.getUniqueIdPosition_List();
		}

		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, get the
	 * element <code>UniqueIdPosition</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>UniqueIdPosition</code>
	 */
	public UniqueIdPosition_Element getUniqueIdPositionAt(int Index) {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			return ConversionData.getUniqueIdPositionAt(Index);
		}

		return null;
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, remove
	 * the element <code>UniqueIdPosition</code> identified by a specified
	 * index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removeUniqueIdPositionAt(int Index) {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			ConversionData.removeUniqueIdPositionAt(Index);
		}

	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, remove
	 * all elements <code>UniqueIdPosition</code>.
	 */
	public void removeAllUniqueIdPosition() {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			ConversionData.removeAllUniqueIdPosition();
		}

	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, set the
	 * specified element <code>UniqueIdPosition</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is set
	 * @param UniqueIdPosition
	 *            element to set
	 */
	public void setUniqueIdPositionAt(int Index,
			UniqueIdPosition_Element UniqueIdPosition) {
		// Setting, inserting or adding a UniqueIdPosition creates the ConversionData container
		// first if it is absent. Removal does not create it.
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setUniqueIdPositionAt(Index, UniqueIdPosition);
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association,
	 * inserts the specified element <code>UniqueIdPosition</code> to a
	 * specified index.
	 * 
	 * @param Index
	 *            index where element is inserted
	 * @param UniqueIdPosition
	 *            element to insert
	 */
	public void insertUniqueIdPositionAt(int Index,
			UniqueIdPosition_Element UniqueIdPosition) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.insertUniqueIdPositionAt(Index, UniqueIdPosition);
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, add as
	 * last element to the sequence of elements, the specified element
	 * <code>UniqueIdPosition</code>.
	 * 
	 * @param UniqueIdPosition
	 *            Element to add
	 * @return Index of added element
	 */
	public int addUniqueIdPosition(UniqueIdPosition_Element UniqueIdPosition) {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.addUniqueIdPosition(UniqueIdPosition);
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, get the
	 * number of element <code>UniqueIdPosition</code>.
	 * 
	 * @return number of element <code>UniqueIdPosition</code>
	 */
	public int getUniqueIdPositionCount() {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			return ConversionData.getUniqueIdPositionCount();
		}

		return 0;
	}

	/**
	 * For the <code>GuiElements</code> association, set the element
	 * <code>GuiElements</code>.
	 * 
	 * @param GuiElements
	 *            element <code>GuiElements</code> to set
	 */
	public void setGuiElements(GuiElements_Element GuiElements) {
		// Passing null detaches GuiElements; getGuiElement_List then returns an empty enumeration.
		m_GuiElements = GuiElements;
	}

	/**
	 * For the <code>GuiElements</code> association, get the element
	 * <code>GuiElements</code>.
	 * 
	 * @return element <code>GuiElements</code>
	 */
	public GuiElements_Element getGuiElements() {
		return m_GuiElements;
	}

	/**
	 * For the <code>GuiElements</code> association, get the element
	 * <code>GuiElements</code>, creating it first if it is absent.
	 * 
	 * @return element <code>GuiElements</code>
	 */
	public GuiElements_Element addGuiElements() {
		// Creates GuiElements only when absent; repeated calls return the same instance.
		if (getGuiElements() == null) {
			setGuiElements(new GuiElements_Element());
		}
		return m_GuiElements;
	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, get an
	 * enumeration on all elements <code>GuiElement</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>GuiElement</code>
	 */
	public Enumeration getGuiElement_List() {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			return GuiElements.getGuiElement_List();
		}

		// An absent GuiElements container reads as an empty enumeration rather than null.
		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, get the element
	 * <code>GuiElement</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>GuiElement</code>
	 */
	public GuiElement_Element getGuiElementAt(int Index) {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			return GuiElements.getGuiElementAt(Index);
		}

		// With no GuiElements container, every index yields null.
		return null;
	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, remove the
	 * element <code>GuiElement</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removeGuiElementAt(int Index) {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			// Removal never creates the GuiElements container; without one, this is a no-op.
			GuiElements.removeGuiElementAt(Index);
		}

	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, remove all
	 * elements <code>GuiElement</code>.
	 */
	public void removeAllGuiElement() {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			GuiElements.removeAllGuiElement();
		}

	}

}
