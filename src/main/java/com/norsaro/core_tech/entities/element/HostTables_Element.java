/*
 * Holds an ordered, growable list of HostTable_Element children and exposes it for XML data
 * binding. A serialization handler writes and reads the list under the child tag "HostTable". A
 * reflective table of content getters, filled once when the class loads, lets generic code reach
 * the list through getHostTable_List. Copying goes through copyInto or clone, which either clone
 * each child or share the child instances. Every lookup helper walks the list from the front in
 * the same way: a getIndexOf method returns the position of the first child whose field matches,
 * or -1, and the matching get and remove methods act on that position only when it is
 * non-negative.
 */
package com.norsaro.core_tech.entities.element;

// Creates a HostTables element. This element is generated from the element
// named "HostTables"
@SuppressWarnings({ "unchecked", "rawtypes", "serial", "unused" })
public class HostTables_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable
{
	// Used for custom serialization support
		private static final long serialVersionUID = 20L;
	
	// Class name used when serializing an element of type
	// com.norsaro.core_tech.entities.element.HostTables_Element
	private static String m__classname="HostTables";
	
	// Vector containing the get method descriptors of the content elements.
	// The vector is initialized at class-loading time.
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();
	// Runs once at class load and records the Method for getHostTable_List, so
	// ___getContentGetMethods can give callers reflective access to the children. Any exception,
	// such as the method not being found, is swallowed. That leaves the vector empty rather than
	// failing class initialization.
	static
	{
		try
		{
    		String mName;
    		// An empty parameter array selects the no-argument getter.
    		java.lang.Class[] _paramTypes = new java.lang.Class[0];
    		Class _ownerClass = HostTables_Element.class;
    		// Storing get method for element 'HostTable_List'
			mName = "getHostTable_List"; 
			m_contentGetMethods.addElement(_ownerClass.getMethod(mName,_paramTypes));   		
    	}
		catch(Exception e){}
	}
	
	// Backing store for the children, in document order. The copy and clone methods test it for
	// null because readObjectData replaces this reference with whatever the deserialization
	// handler returns; the other accessors use it without that test.
	private java.util.Vector m_HostTable_List = new java.util.Vector();

	// Used for serialization purposes
	public HostTables_Element() {}
	// Test-only constructor that fills the element with random content
	public HostTables_Element(boolean param) 
	{
		// Callers must pass true explicitly; false throws IllegalArgumentException before anything
		// is generated.
		if (!param)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		// Initialize all property fields in random context
		if (randomizer.nextBoolean())
		{
			// The child count is one more than randomizer.nextInt(4), and each child is built
			// through its own random constructor. The element therefore gets a nested random tree
			// or, when nextBoolean is false, stays empty.
			int mCount = randomizer.nextInt(4)+1;
			for (int i = 0; i < mCount; i++) {
				this.addHostTable(new HostTable_Element(true));
			}
		}
	}
	
	// Copy support; copyInto implements the com.norsaro.util.GXICopyable interface
	public void copyInto(Object into)
    {
        // The cast throws ClassCastException if the target is not a HostTables_Element.
        HostTables_Element cinto = (HostTables_Element)into;
        // The target's existing children are discarded first, so after the call it mirrors this
        // list rather than holding a union of both lists.
        cinto.removeAllHostTable();
        if (this.m_HostTable_List != null)
        {
	        java.util.Enumeration HostTable_e = this.m_HostTable_List.elements();
	        while (HostTable_e.hasMoreElements())
			{
			    HostTable_Element HostTable_curr = (HostTable_Element)HostTable_e.nextElement();
			    // Null entries are skipped, so the target can end up shorter than the source. Each
			    // copied child comes from HostTable_Element.clone(true), never the original
			    // instance.
			    if (HostTable_curr != null)
		        	cinto.addHostTable(HostTable_curr.clone(true));
			}
        }
    }
    
    // Builds a new element with the same children in the same order. With deepcopy true, each
    // child is cloned through clone(true). With false, the new list holds the very same child
    // objects, so changing a child through one container is visible through the other, though
    // adding or removing children is not.
    public HostTables_Element clone(boolean deepcopy)
	{
        HostTables_Element cinto = new HostTables_Element();
        if (this.m_HostTable_List != null)
        {
	        java.util.Enumeration HostTable_e = this.m_HostTable_List.elements();
	        while (HostTable_e.hasMoreElements())
			{
			    HostTable_Element HostTable_curr = (HostTable_Element)HostTable_e.nextElement();
			    // As in copyInto, null entries are dropped from the copy.
			    if (HostTable_curr != null)
			    {
			    	if (deepcopy)
				        cinto.addHostTable(HostTable_curr.clone(true));
			    	else
				        cinto.addHostTable(HostTable_curr);
			    }
			}
        }
        return cinto;
	}
	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Each child is written under the tag "HostTable"; readObjectData must use the same tag to
		// find them again.
		serializationHandler.writeChildrenVector("HostTable", m_HostTable_List);
	}
	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// The whole vector is replaced by the one the handler builds, so children added before the
		// read are not kept. Each entry is read as a HostTable_Element.
		m_HostTable_List = deserializationHandler.readChildrenVector("HostTable", HostTable_Element.class); 
	}

    // Returns an indented text dump of this element and its children
    public String toString(int  level)
    {
	    // Produces one line for this element, indented by level tabs, followed by each child's own
	    // dump one level deeper. For level 1 the header is a tab, then HostTables and a newline,
	    // and the children are asked for level 2.
	    StringBuffer stringBuf = new StringBuffer();	// Output string
	    // Set the indentation
	    for (int i = 0; i < level; i++)
		    stringBuf.append("\t");
	    stringBuf.append("HostTables\n");
	    // Incremented before the loop so every child is indented one tab more than this header.
	    level++;
	    com.norsaro.xmldatabind.GXXmlbindIElement innerElement = null;
	    for (java.util.Enumeration elementsEnumeration = m_HostTable_List.elements(); elementsEnumeration.hasMoreElements();)
	    {
		    // Children are cast to the data-binding element interface so its level-aware
		    // toString(int) can be called.
		    innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement)elementsEnumeration.nextElement();
		    stringBuf.append(innerElement.toString(level));
	    }
	    return stringBuf.toString();	// Return the string
    }
	
	// This method returns a java.util.Enumeration object.
	public java.util.Enumeration getHostTable_List()
	{
		// The Enumeration reads the live vector, so changing the list while iterating affects what
		// it returns. The search helpers below walk the list through this method.
		return m_HostTable_List.elements();
	}
	// These positional accessors delegate to Vector, which throws ArrayIndexOutOfBoundsException
	// for an index outside the list. insertHostTableAt also accepts an index equal to the count,
	// which appends.
	public HostTable_Element getHostTableAt(int indexOf)	{ return (HostTable_Element)m_HostTable_List.elementAt(indexOf); }
	public void removeHostTableAt(int indexOf){ m_HostTable_List.removeElementAt(indexOf); }
	public void removeAllHostTable(){ m_HostTable_List.removeAllElements(); }
	public void setHostTableAt(int indexOf, HostTable_Element e) { m_HostTable_List.setElementAt(e,indexOf); }
	public void insertHostTableAt(int indexOf, HostTable_Element e) { m_HostTable_List.insertElementAt(e, indexOf); }
	// Appends at the end and returns the new count rather than the new index. Adding to an empty
	// list returns 1, and the child's position is that value minus one.
	public int addHostTable(HostTable_Element e)	
	{ 
		m_HostTable_List.addElement(e);
		return getHostTableCount();
	}
	public int getHostTableCount()
	{
		return m_HostTable_List.size();
	}
	public HostTable_Element getHostTableById(int id)
	{
		int index = getIndexOfHostTableById(id);
		// The index check is needed because getHostTableAt would throw for -1 rather than return
		// null.
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableById(int id)
	{
		// Starting at -1 and incrementing before the comparison keeps index equal to the position
		// of the element just read, so the first element compared is at 0. For children with ids
		// 7, 3, 3, a search for 3 returns 1, never 2.
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getId() == id) return index;
		}
		return -1;
	}
	// Removes at most one child, the first with the given id; calling it again removes the next
	// duplicate, if any.
	public void removeHostTableById(int id)
	{
		int index = getIndexOfHostTableById(id);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByName(String xmlbindName)
	{
		int index = getIndexOfHostTableByName(xmlbindName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// String searches call equals on each child's own value, so every child must return a non-null
	// name here. A null argument simply matches nothing.
	public int getIndexOfHostTableByName(String xmlbindName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getName().equals(xmlbindName)) return index;
		}
		return -1;
	}
	public void removeHostTableByName(String xmlbindName)
	{
		int index = getIndexOfHostTableByName(xmlbindName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByNameIgnoreCase(String xmlbindName)
	{
		int index = getIndexOfHostTableByNameIgnoreCase(xmlbindName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// Same scan as the exact-name search but compared with equalsIgnoreCase, so "abc" and "ABC"
	// find the same child.
	public int getIndexOfHostTableByNameIgnoreCase(String xmlbindName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getName().equalsIgnoreCase(xmlbindName)) return index;
		}
		return -1;
	}
	public void removeHostTableByNameIgnoreCase(String xmlbindName)
	{
		int index = getIndexOfHostTableByNameIgnoreCase(xmlbindName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByGuid(String xmlbindGuid)
	{
		int index = getIndexOfHostTableByGuid(xmlbindGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// Guid lookups compare the text exactly, so the same guid written in a different letter case
	// is a different key here. The IgnoreCase variant below treats the two as equal.
	public int getIndexOfHostTableByGuid(String xmlbindGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getGuid().equals(xmlbindGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByGuid(String xmlbindGuid)
	{
		int index = getIndexOfHostTableByGuid(xmlbindGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByGuidIgnoreCase(String xmlbindGuid)
	{
		int index = getIndexOfHostTableByGuidIgnoreCase(xmlbindGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByGuidIgnoreCase(String xmlbindGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getGuid().equalsIgnoreCase(xmlbindGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByGuidIgnoreCase(String xmlbindGuid)
	{
		int index = getIndexOfHostTableByGuidIgnoreCase(xmlbindGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByInvokedObjectId(int xmlbindInvokedObjectId)
	{
		int index = getIndexOfHostTableByInvokedObjectId(xmlbindInvokedObjectId);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// Numeric keys such as the invoked object id are compared with ==. The string keys after this
	// follow the same rules as the name searches.
	public int getIndexOfHostTableByInvokedObjectId(int xmlbindInvokedObjectId)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getInvokedObjectId() == xmlbindInvokedObjectId) return index;
		}
		return -1;
	}
	public void removeHostTableByInvokedObjectId(int xmlbindInvokedObjectId)
	{
		int index = getIndexOfHostTableByInvokedObjectId(xmlbindInvokedObjectId);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByInvokedObjectName(String xmlbindInvokedObjectName)
	{
		int index = getIndexOfHostTableByInvokedObjectName(xmlbindInvokedObjectName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByInvokedObjectName(String xmlbindInvokedObjectName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getInvokedObjectName().equals(xmlbindInvokedObjectName)) return index;
		}
		return -1;
	}
	public void removeHostTableByInvokedObjectName(String xmlbindInvokedObjectName)
	{
		int index = getIndexOfHostTableByInvokedObjectName(xmlbindInvokedObjectName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByInvokedObjectNameIgnoreCase(String xmlbindInvokedObjectName)
	{
		int index = getIndexOfHostTableByInvokedObjectNameIgnoreCase(xmlbindInvokedObjectName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// equalsIgnoreCase returns false for a null argument, so a null name never matches and the
	// method returns -1.
	public int getIndexOfHostTableByInvokedObjectNameIgnoreCase(String xmlbindInvokedObjectName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getInvokedObjectName().equalsIgnoreCase(xmlbindInvokedObjectName)) return index;
		}
		return -1;
	}
	public void removeHostTableByInvokedObjectNameIgnoreCase(String xmlbindInvokedObjectName)
	{
		int index = getIndexOfHostTableByInvokedObjectNameIgnoreCase(xmlbindInvokedObjectName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByInvokedObjectGuid(String xmlbindInvokedObjectGuid)
	{
		int index = getIndexOfHostTableByInvokedObjectGuid(xmlbindInvokedObjectGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByInvokedObjectGuid(String xmlbindInvokedObjectGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getInvokedObjectGuid().equals(xmlbindInvokedObjectGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByInvokedObjectGuid(String xmlbindInvokedObjectGuid)
	{
		int index = getIndexOfHostTableByInvokedObjectGuid(xmlbindInvokedObjectGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByInvokedObjectGuidIgnoreCase(String xmlbindInvokedObjectGuid)
	{
		int index = getIndexOfHostTableByInvokedObjectGuidIgnoreCase(xmlbindInvokedObjectGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByInvokedObjectGuidIgnoreCase(String xmlbindInvokedObjectGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getInvokedObjectGuid().equalsIgnoreCase(xmlbindInvokedObjectGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByInvokedObjectGuidIgnoreCase(String xmlbindInvokedObjectGuid)
	{
		int index = getIndexOfHostTableByInvokedObjectGuidIgnoreCase(xmlbindInvokedObjectGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByMasterScreenId(int xmlbindMasterScreenId)
	{
		int index = getIndexOfHostTableByMasterScreenId(xmlbindMasterScreenId);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// Master screen lookups repeat the same pattern: the id is compared with ==, and the name and
	// guid with equals or equalsIgnoreCase. Each returns the earliest match.
	public int getIndexOfHostTableByMasterScreenId(int xmlbindMasterScreenId)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getMasterScreenId() == xmlbindMasterScreenId) return index;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenId(int xmlbindMasterScreenId)
	{
		int index = getIndexOfHostTableByMasterScreenId(xmlbindMasterScreenId);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByMasterScreenName(String xmlbindMasterScreenName)
	{
		int index = getIndexOfHostTableByMasterScreenName(xmlbindMasterScreenName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByMasterScreenName(String xmlbindMasterScreenName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getMasterScreenName().equals(xmlbindMasterScreenName)) return index;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenName(String xmlbindMasterScreenName)
	{
		int index = getIndexOfHostTableByMasterScreenName(xmlbindMasterScreenName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByMasterScreenNameIgnoreCase(String xmlbindMasterScreenName)
	{
		int index = getIndexOfHostTableByMasterScreenNameIgnoreCase(xmlbindMasterScreenName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByMasterScreenNameIgnoreCase(String xmlbindMasterScreenName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getMasterScreenName().equalsIgnoreCase(xmlbindMasterScreenName)) return index;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenNameIgnoreCase(String xmlbindMasterScreenName)
	{
		int index = getIndexOfHostTableByMasterScreenNameIgnoreCase(xmlbindMasterScreenName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByMasterScreenGuid(String xmlbindMasterScreenGuid)
	{
		int index = getIndexOfHostTableByMasterScreenGuid(xmlbindMasterScreenGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByMasterScreenGuid(String xmlbindMasterScreenGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getMasterScreenGuid().equals(xmlbindMasterScreenGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenGuid(String xmlbindMasterScreenGuid)
	{
		int index = getIndexOfHostTableByMasterScreenGuid(xmlbindMasterScreenGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByMasterScreenGuidIgnoreCase(String xmlbindMasterScreenGuid)
	{
		int index = getIndexOfHostTableByMasterScreenGuidIgnoreCase(xmlbindMasterScreenGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByMasterScreenGuidIgnoreCase(String xmlbindMasterScreenGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getMasterScreenGuid().equalsIgnoreCase(xmlbindMasterScreenGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenGuidIgnoreCase(String xmlbindMasterScreenGuid)
	{
		int index = getIndexOfHostTableByMasterScreenGuidIgnoreCase(xmlbindMasterScreenGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByLookupPathId(int xmlbindLookupPathId)
	{
		int index = getIndexOfHostTableByLookupPathId(xmlbindLookupPathId);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// Lookup path searches use the same scan. Each method restarts from the front, so a get
	// followed by a remove with the same key acts on the same child as long as the list is not
	// changed in between.
	public int getIndexOfHostTableByLookupPathId(int xmlbindLookupPathId)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getLookupPathId() == xmlbindLookupPathId) return index;
		}
		return -1;
	}
	public void removeHostTableByLookupPathId(int xmlbindLookupPathId)
	{
		int index = getIndexOfHostTableByLookupPathId(xmlbindLookupPathId);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByLookupPathName(String xmlbindLookupPathName)
	{
		int index = getIndexOfHostTableByLookupPathName(xmlbindLookupPathName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByLookupPathName(String xmlbindLookupPathName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getLookupPathName().equals(xmlbindLookupPathName)) return index;
		}
		return -1;
	}
	public void removeHostTableByLookupPathName(String xmlbindLookupPathName)
	{
		int index = getIndexOfHostTableByLookupPathName(xmlbindLookupPathName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByLookupPathNameIgnoreCase(String xmlbindLookupPathName)
	{
		int index = getIndexOfHostTableByLookupPathNameIgnoreCase(xmlbindLookupPathName);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByLookupPathNameIgnoreCase(String xmlbindLookupPathName)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getLookupPathName().equalsIgnoreCase(xmlbindLookupPathName)) return index;
		}
		return -1;
	}
	public void removeHostTableByLookupPathNameIgnoreCase(String xmlbindLookupPathName)
	{
		int index = getIndexOfHostTableByLookupPathNameIgnoreCase(xmlbindLookupPathName);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByLookupPathGuid(String xmlbindLookupPathGuid)
	{
		int index = getIndexOfHostTableByLookupPathGuid(xmlbindLookupPathGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	public int getIndexOfHostTableByLookupPathGuid(String xmlbindLookupPathGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getLookupPathGuid().equals(xmlbindLookupPathGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByLookupPathGuid(String xmlbindLookupPathGuid)
	{
		int index = getIndexOfHostTableByLookupPathGuid(xmlbindLookupPathGuid);
		if (index >= 0) removeHostTableAt(index);
	}
	public HostTable_Element getHostTableByLookupPathGuidIgnoreCase(String xmlbindLookupPathGuid)
	{
		int index = getIndexOfHostTableByLookupPathGuidIgnoreCase(xmlbindLookupPathGuid);
		if (index >= 0) return getHostTableAt(index);
		return null;
	}
	// Returns -1 both for an empty list and when no guid matches, so this value alone does not
	// tell the two apart; getHostTableCount does.
	public int getIndexOfHostTableByLookupPathGuidIgnoreCase(String xmlbindLookupPathGuid)
	{
		int index = -1;
		for (java.util.Enumeration elements = getHostTable_List(); elements.hasMoreElements();)
		{
			index++;
			HostTable_Element element = (HostTable_Element)(elements.nextElement());
			if (element.getLookupPathGuid().equalsIgnoreCase(xmlbindLookupPathGuid)) return index;
		}
		return -1;
	}
	public void removeHostTableByLookupPathGuidIgnoreCase(String xmlbindLookupPathGuid)
	{
		int index = getIndexOfHostTableByLookupPathGuidIgnoreCase(xmlbindLookupPathGuid);
		// Does nothing when no child matches, rather than throwing.
		if (index >= 0) removeHostTableAt(index);
	}

	// This method returns the XML element name for this element type.
	public String ___get_XmlElementName() { return m__classname; }

	// This method returns a java.util.Enumeration object.
	public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
