/*
 * Keeps an ordered Vector of ToScreen_Element children under a ToScreens element and offers
 * index-based editing plus lookup and removal by id, name or guid. Each lookup scans the list from
 * the start and returns the first match's position or -1. The get-by and remove-by helpers build
 * on that index, returning null or doing nothing when nothing matches. The list is serialized as
 * repeated "ToScreen" children, copied or cloned entry by entry, and printed as an indented tree
 * with each child one level deeper.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.xmldatabind.GXXmlbindIElement;

public class ToScreens_Element 
extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
implements	com.norsaro.util.GXICopyable			
{

	private	static final long serialVersionUID = 12L;
	private	static				String	m__classname			= "ToScreens";
	
	/**
	 * Shared by all instances; holds the reflective getter getToScreen_List registered in the
	 * static block.
	 */
	private static	java.util.Vector m_contentGetMethods	= new java.util.Vector();

	/**	Creates an empty instance of this class. */
	public ToScreens_Element()
	{
		super();
	}

	/**
	 * Test-only constructor: it rejects false, and when nextBoolean is true it adds count
	 * children, one more than nextInt(4), each built with the random test constructor.
	 */
	public ToScreens_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
				addToScreen(new ToScreen_Element(true));
		}
	}

	/**	Copies this instance's contents into given 'anInstance' param. */
	public void	copyInto(Object anInstance) {
		ToScreens_Element out = (ToScreens_Element) anInstance;
		// Clearing first makes the target hold only deep clones of this list's entries; null
		// entries are skipped, so the target can end up shorter, e.g. three entries with one null
		// give two.
		out.removeAllToScreen();
		if (m_ToScreen_List != null) {
			java.util.Enumeration ToScreen = m_ToScreen_List.elements();
			while (ToScreen.hasMoreElements()) {
				ToScreen_Element curr = (ToScreen_Element) ToScreen.nextElement();
				if (curr != null) {
					out.addToScreen(curr.clone(true));
				}
			}
		}
	}
	

	/**	Clones this instance with optional deep cloning. */
	public ToScreens_Element clone(boolean deepCloning) {
		// Always builds a new Vector; deep cloning clones each child, while shallow cloning puts
		// the same child objects into the new list. Null entries are dropped in both cases.
		ToScreens_Element out = new ToScreens_Element();
		if (m_ToScreen_List != null) {
			java.util.Enumeration ToScreen = m_ToScreen_List.elements();
			while (ToScreen.hasMoreElements()) {
				ToScreen_Element curr = (ToScreen_Element) ToScreen.nextElement();
				if (curr != null) {
					if (deepCloning) {
						out.addToScreen(curr.clone(true));
					}
					else {
						out.addToScreen(curr);
					}
				}
			}
		}
		return out;
	}
	

	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler oos)
			throws java.io.IOException 
	{
		oos.writeChildrenVector("ToScreen", m_ToScreen_List);

	}
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler oos)
			throws java.io.IOException 
	{
		// Replaces the whole list with the children read under "ToScreen".
		m_ToScreen_List =
			oos.readChildrenVector("ToScreen", ToScreen_Element.class);		
	}

	
	public String toString(int level) {
		StringBuffer	stringBuf	= new StringBuffer();
		// Tabs per level as in ToScreen_Element; children are printed at level plus one, e.g.
		// level 0 gives ToScreens and then each child indented by one tab.
		for (int i = 0; i < level; i++) {
			stringBuf.append("	");
		}
		stringBuf.append("ToScreens");
		stringBuf.append('\n');
		level += 1;			
		java.util.Enumeration elems;
		elems = m_ToScreen_List.elements();
		while (elems.hasMoreElements()) {
												GXXmlbindIElement element =
														(GXXmlbindIElement) elems.nextElement();
			stringBuf.append(element.toString(level));
		}
		return stringBuf.toString();
	}

	static {
		// A failed lookup is swallowed, leaving the method list empty.
		try {
			m_contentGetMethods.addElement(
			ToScreens_Element.class.getMethod("getToScreen_List"));
		}
		catch (Exception e)	{}
	}

	
	/**
	 * Starts as an empty Vector; insertion order fixes the indexes used by every At and By method.
	 */
	private java.util.Vector m_ToScreen_List = new java.util.Vector();

	/**
	 * Returns an Enumeration backed by the Vector itself rather than a snapshot.
	 */
	public java.util.Enumeration getToScreen_List() {
		return m_ToScreen_List.elements();
	}

	/**
	 * The index must lie in 0 to count minus 1, otherwise Vector throws
	 * ArrayIndexOutOfBoundsException; the same holds for removeToScreenAt and setToScreenAt.
	 */
	public ToScreen_Element getToScreenAt(int index) {
		return ((ToScreen_Element) m_ToScreen_List.elementAt(index));
	}
	public void removeToScreenAt(int index) {
		m_ToScreen_List.removeElementAt(index);
	}
	public void removeAllToScreen() {
		m_ToScreen_List.removeAllElements();
	}
	public void setToScreenAt(int index, ToScreen_Element ToScreen) {
		m_ToScreen_List.setElementAt(ToScreen, index);
	}
	/**
	 * Also accepts an index equal to the count, which appends; later entries shift up by one.
	 */
	public void insertToScreenAt(int index, ToScreen_Element ToScreen) {
		m_ToScreen_List.insertElementAt(ToScreen, index);
	}	
	/**
	 * Returns the new size, e.g. adding to a list of 2 returns 3.
	 */
	public int addToScreen(ToScreen_Element ToScreen) {
		m_ToScreen_List.addElement(ToScreen);
		return getToScreenCount();
	}
	public int getToScreenCount() {
		return m_ToScreen_List.size();
	}
	public ToScreen_Element getToScreenById(int Id) {
		ToScreen_Element out = null;
		int i	= getIndexOfToScreenById(Id);
		if (i >= 0) {
			out = getToScreenAt(i);
		}
		return out;
	}
	/**
	 * Linear scan in list order; with duplicate ids the first match wins, e.g. ids [5,7,5] and Id
	 * 5 give 0, while Id 9 gives -1.
	 */
	public int getIndexOfToScreenById(int Id) {
		int indexId					= 0;
		java.util.Enumeration		elements		= getToScreen_List();
		while (elements.hasMoreElements()) {
			ToScreen_Element ToScreen =
				(ToScreen_Element) elements.nextElement();
			if ((ToScreen.getId() == Id)) {
				return indexId;
			}
			indexId++;
		}

		return -1;
	}
	/**
	 * Removes only the first matching entry; an id that is not found is a no-op.
	 */
	public void removeToScreenById(int Id) {
		int index	= getIndexOfToScreenById(Id);
		if (index >= 0) {
			removeToScreenAt(index);
		}
	}
	public ToScreen_Element getToScreenByName(String Name) {
		ToScreen_Element out = null;
		int i	= getIndexOfToScreenByName(Name);
		if (i >= 0) {
			out = getToScreenAt(i);
		}
		return out;
	}
	/**
	 * Compares with equals, so matching is case-sensitive; with duplicate names the first one
	 * wins.
	 */
	public int getIndexOfToScreenByName(String Name) {
		int indexId					= 0;
		java.util.Enumeration		elements		= getToScreen_List();
		while (elements.hasMoreElements()) {
			ToScreen_Element ToScreen =
				(ToScreen_Element) elements.nextElement();
			if ((ToScreen.getName().equals(Name))) {
				return indexId;
			}
			indexId++;
		}

		return -1;
	}
	public void removeToScreenByName(String Name) {
		int index	= getIndexOfToScreenByName(Name);
		if (index >= 0) {
			removeToScreenAt(index);
		}
	}
	public ToScreen_Element getToScreenByNameIgnoreCase(String Name) {
		ToScreen_Element out = null;
		int i	= getIndexOfToScreenByNameIgnoreCase(Name);
		if (i >= 0) {
			out = getToScreenAt(i);
		}
		return out;
	}
	/**
	 * Same scan but with equalsIgnoreCase, so "Main" finds a child named "MAIN".
	 */
	public int getIndexOfToScreenByNameIgnoreCase(String Name) {
		int indexId					= 0;
		java.util.Enumeration		elements		= getToScreen_List();
		while (elements.hasMoreElements()) {
			ToScreen_Element ToScreen =
				(ToScreen_Element) elements.nextElement();
			if ((ToScreen.getName().equalsIgnoreCase(Name))) {
				return indexId;
			}
			indexId++;
		}

		return -1;
	}
	public void removeToScreenByNameIgnoreCase(String Name) {
		int index	= getIndexOfToScreenByNameIgnoreCase(Name);
		if (index >= 0) {
			removeToScreenAt(index);
		}
	}
	public ToScreen_Element getToScreenByGuid(String Guid) {
		ToScreen_Element out = null;
		int i	= getIndexOfToScreenByGuid(Guid);
		if (i >= 0) {
			out = getToScreenAt(i);
		}
		return out;
	}
	/**
	 * Case-sensitive guid match; the first equal guid in list order wins.
	 */
	public int getIndexOfToScreenByGuid(String Guid) {
		int indexId					= 0;
		java.util.Enumeration		elements		= getToScreen_List();
		while (elements.hasMoreElements()) {
			ToScreen_Element ToScreen =
				(ToScreen_Element) elements.nextElement();
			if ((ToScreen.getGuid().equals(Guid))) {
				return indexId;
			}
			indexId++;
		}

		return -1;
	}
	public void removeToScreenByGuid(String Guid) {
		int index	= getIndexOfToScreenByGuid(Guid);
		if (index >= 0) {
			removeToScreenAt(index);
		}
	}
	public ToScreen_Element getToScreenByGuidIgnoreCase(String Guid) {
		ToScreen_Element out = null;
		int i	= getIndexOfToScreenByGuidIgnoreCase(Guid);
		if (i >= 0) {
			out = getToScreenAt(i);
		}
		return out;
	}
	/**
	 * Like the guid scan above, but letter case is ignored, so "ab" matches "AB".
	 */
	public int getIndexOfToScreenByGuidIgnoreCase(String Guid) {
		int indexId					= 0;
		java.util.Enumeration		elements		= getToScreen_List();
		while (elements.hasMoreElements()) {
			ToScreen_Element ToScreen =
				(ToScreen_Element) elements.nextElement();
			if ((ToScreen.getGuid().equalsIgnoreCase(Guid))) {
				return indexId;
			}
			indexId++;
		}

		return -1;
	}
	public void removeToScreenByGuidIgnoreCase(String Guid) {
		int index	= getIndexOfToScreenByGuidIgnoreCase(Guid);
		if (index >= 0) {
			removeToScreenAt(index);
		}
	}
	
		
	public	String	___get_XmlElementName()	{ return m__classname;}

	/**
	 * Enumerates the shared static method list, which is the same for every instance.
	 */
	public	java.util.Enumeration ___getContentGetMethods()	{
		return m_contentGetMethods.elements();
	}	
}
