/*
 * Holds the Hosts XML element: an ordered list of Host child elements kept in one Vector, which is
 * read and written as repeated "Host" children. Lookups by name or guid, exact or
 * case-insensitive, scan the list in order and return the first match's index. The get-by-key and
 * remove-by-key methods are built on those index lookups. equals, clone and toString walk the same
 * vector in list order.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class Hosts_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 19L;
	
	public Hosts_Element() {
		super();
	}

	/**
	 * Test-only constructor; throws unless bDbg is true. On a coin flip it adds nCount + 1
	 * randomized hosts, so a draw of 0 still yields one host.
	 */
	public Hosts_Element(boolean bDbg) {
		super();
		if(!bDbg) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom  gxRandom = com.norsaro.util.GXRandom.instance();

		   	if (gxRandom.nextBoolean()) {
		   		int nCount = gxRandom.nextInt(4);
		   		for(int i=0; i < (nCount+1); i++) {
		   			Host_Element currItem = new Host_Element(true);
					addHost(currItem);
		   		}
		   	}
		   	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
	    if (!(o instanceof Hosts_Element))
	        return false;
	    Hosts_Element element = (Hosts_Element) o;


	// Sizes are checked first, so the paired loop can advance n2 together with n1 without running
	// out. Order matters: the same hosts in a different order are not equal.
	if (this.m_Host_List.size() != element.m_Host_List.size())
		return false;
	Enumeration n1 = this.m_Host_List.elements();
	Enumeration n2 = element.m_Host_List.elements();
	while (n1.hasMoreElements())
		if(!n1.nextElement().equals(n2.nextElement()))
			return false;

		return true;
	}
	
	public Hosts_Element clone(boolean bCloneContainedTypes) {
		Hosts_Element clone = new Hosts_Element();	

		// If the list is null, the clone keeps the empty vector it was constructed with.
		if (this.m_Host_List==null)
			return clone;
		Enumeration Host = this.m_Host_List.elements();
		while(Host.hasMoreElements()) {
			Host_Element toClone = (Host_Element)Host.nextElement();
			// Null entries are skipped, so the clone can hold fewer hosts than the source.
			if(toClone != null) {
				if (bCloneContainedTypes)
					clone.addHost(toClone.clone(true));
				else
					clone.addHost(toClone);
			}
		}

		return clone;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler)
	 */
	public void writeObjectData(GXISerializationHandler xmlHandler)
	throws IOException {

		// The whole vector is written as repeated "Host" child elements, in list order.
		xmlHandler.writeChildrenVector("Host", m_Host_List);	
	}

	/* (non-Javadoc)
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler)
	 */
	public void readObjectData(GXIDeserializationHandler xmlHandler) 
	throws IOException {
		// Replaces the list with the vector the handler returns, and does not merge into the
		// existing list.
		this.m_Host_List = xmlHandler.readChildrenVector("Host", Host_Element.class);
	}


	/*
		------------------------- TYPE HELPER METHODS ----------------------------
	*/

	public String toString(int nIndentDepth) {
		StringBuffer stringBuf = new StringBuffer();
		for(int m = 0; m < nIndentDepth; m++ )stringBuf.append("\t");
		stringBuf.append("Hosts\n");
		nIndentDepth++;
		// Element list - elements
		Enumeration elements = m_Host_List.elements();
		while(elements.hasMoreElements()) {
			GXXmlbindIElement currObj =
					(GXXmlbindIElement) elements.nextElement();
			stringBuf.append(currObj.toString(nIndentDepth));
		}
		return stringBuf.toString();
	}

	/**
	 * Name of XmlElement
	 */
	private static String m__classname = "Hosts";

	/**
	 * Returns Name of XML Element
	 */
	public String ___get_XmlElementName() {return m__classname; }

	/**
	 * Enumeration of all of its child objects respectively
	 * there getter functions of the xml keytype "content".
	 */  
	private static Vector m_contentGetMethods = new Vector();

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	} 

	static {
		// content
		try {m_contentGetMethods.addElement(Hosts_Element.class.getMethod("getHost_List", new Class [] { }  )); } catch(Exception dropit) {}
	} 

	/**
	 * Vector position is the index used by every lookup and array routine below.
	 */
	private Vector m_Host_List = new Vector();	

	// List routines
	public Host_Element getHostByName(String key) {
		int nIndex = getIndexOfHostByName(key);
		if (nIndex >= 0)
			return getHostAt(nIndex);
		return null;
	}

	/**
	 * index starts at -1 and is incremented before each test, so the first host is index 0. Each
	 * host's name is dereferenced, so every scanned host needs a non-null name. A null key matches
	 * nothing, because String.equals(null) is false.
	 */
	public int getIndexOfHostByName(String key) {
		Enumeration elements = getHost_List();
		Host_Element currObj;
		int index=-1;
		while(elements.hasMoreElements()) {
			index++;
			currObj = (Host_Element) elements.nextElement();
			if (currObj.getName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeHostByName(String key) {
		int nIndex = getIndexOfHostByName(key);
		if (nIndex >= 0)
			removeHostAt(nIndex);	 	
	}

	public Host_Element getHostByNameIgnoreCase(String key) {
		int nIndex = getIndexOfHostByNameIgnoreCase(key);
		if (nIndex >= 0)
			return getHostAt(nIndex);
		return null;
	}

	/**
	 * When several names differ only by case, the first one in list order wins.
	 */
	public int getIndexOfHostByNameIgnoreCase(String key) {
		Enumeration elements = getHost_List();
		Host_Element currObj;
		int index=-1;
		while(elements.hasMoreElements()) {
			index++;
			currObj = (Host_Element) elements.nextElement();
			if (currObj.getName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeHostByNameIgnoreCase(String key) {
		int nIndex = getIndexOfHostByNameIgnoreCase(key);
		if (nIndex >= 0)
			removeHostAt(nIndex);	 	
	}

	public Host_Element getHostByGuid(String key) {
		int nIndex = getIndexOfHostByGuid(key);
		if (nIndex >= 0)
			return getHostAt(nIndex);
		return null;
	}

	/**
	 * Same scan as the name lookup but on getGuid(), which must be non-null for each host scanned.
	 */
	public int getIndexOfHostByGuid(String key) {
		Enumeration elements = getHost_List();
		Host_Element currObj;
		int index=-1;
		while(elements.hasMoreElements()) {
			index++;
			currObj = (Host_Element) elements.nextElement();
			if (currObj.getGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeHostByGuid(String key) {
		int nIndex = getIndexOfHostByGuid(key);
		if (nIndex >= 0)
			removeHostAt(nIndex);	 	
	}

	public Host_Element getHostByGuidIgnoreCase(String key) {
		int nIndex = getIndexOfHostByGuidIgnoreCase(key);
		if (nIndex >= 0)
			return getHostAt(nIndex);
		return null;
	}

	public int getIndexOfHostByGuidIgnoreCase(String key) {
		Enumeration elements = getHost_List();
		Host_Element currObj;
		int index=-1;
		while(elements.hasMoreElements()) {
			index++;
			currObj = (Host_Element) elements.nextElement();
			if (currObj.getGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeHostByGuidIgnoreCase(String key) {
		int nIndex = getIndexOfHostByGuidIgnoreCase(key);
		if (nIndex >= 0)
			removeHostAt(nIndex);	 	
	}

    // array routines
    public Enumeration getHost_List() {
            return m_Host_List.elements();
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size - 1.
     */
    public Host_Element getHostAt(int nIndex) {
            return (Host_Element) m_Host_List.elementAt(nIndex);
    }

    public void removeHostAt(int nIndex) {
            m_Host_List.removeElementAt(nIndex);
    }

    public void removeAllHost() {
            m_Host_List.removeAllElements();
    }

    /**
     * Replaces an existing slot only; the index must be below the current size, since the list
     * does not grow.
     */
    public void setHostAt(int nIndex, Host_Element aHost) {
            m_Host_List.setElementAt(aHost, nIndex);
    }

    /**
     * The index may equal the size, which appends; later elements shift up by one.
     */
    public void insertHostAt(int nIndex, Host_Element aHost) {
            m_Host_List.insertElementAt(aHost, nIndex);
    }

    /**
     * Returns the new size, which is the added host's index plus one: adding to an empty list
     * returns 1.
     */
    public int addHost(Host_Element aHost) {
            m_Host_List.addElement(aHost);
            return getHostCount();
    }

    public int getHostCount() {
            return m_Host_List.size();
    }

}
