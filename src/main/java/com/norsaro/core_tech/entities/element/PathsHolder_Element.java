/*
 * Holds an ordered, mutable list of Core_Element children and binds it to an XML element named
 * "PathsHolder". The list is written and read as repeated "Core" children through the
 * serialization handlers. The same list is reached in three ways: direct index access; linear
 * searches by id, name or guid, which feed the matching get and remove methods; and a reflective
 * getter that the binding layer gets from ___getContentGetMethods. Copying and cloning rebuild the
 * list entry by entry rather than sharing the Vector.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**********************************************************************************************
                                   Implementation of Element "PathsHolder"
**********************************************************************************************/
public class PathsHolder_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 12L;

	public PathsHolder_Element()
	{
	}

	/**
	 * Only a true argument is accepted, so other code must use the no-argument constructor. The
	 * result is either an empty holder or one with at least one child, and each child comes from
	 * Core_Element's own test constructor, so generated trees vary in size.
	 */
	public PathsHolder_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom o_rng = GXRandom.instance();
		if (o_rng.nextBoolean())
		{
			int count = o_rng.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
			{
				addCore(new Core_Element(isTest));
			} // for
		} // if
	} // ctor

	/**
	 * Clears the target first so that its list is replaced, not appended to. Every copied child is
	 * a deep clone, with no shallow option. Null entries are skipped, so the target can end up
	 * with fewer children than the source.
	 */
	public void copyInto(Object target)
	{
		PathsHolder_Element e = (PathsHolder_Element) target;
		e.removeAllCore();
		if (m_Core_List != null)
		{
			for (Enumeration Core = m_Core_List.elements(); Core.hasMoreElements();)
			{
				Core_Element curr = (Core_Element) Core.nextElement();
				if (curr != null)
					e.addCore(curr.clone(true));
			} // for
		} // if
	} // copyInto

	/**
	 * With isDeep false, the new holder gets its own Vector but shares the same Core_Element
	 * objects. Adding or removing entries in one holder leaves the other alone, but changing a
	 * child shows in both. Null entries are dropped in either mode.
	 */
	public PathsHolder_Element clone(boolean isDeep)
	{
		PathsHolder_Element e = new PathsHolder_Element();
		if (m_Core_List != null)
		{
			for (Enumeration Core = m_Core_List.elements(); Core.hasMoreElements();)
			{
				Core_Element curr = (Core_Element) Core.nextElement();
				if (curr != null)
					if (isDeep)
						e.addCore(curr.clone(true));
					else
						e.addCore(curr);
			} // for
		} // if
		return e;
	} // clone

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("Core", m_Core_List);
	} // writeObjectData

	/**
	 * Replaces the whole list with the Vector the handler returns, so any children added before
	 * the read are discarded.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Core_List = deserializationHandler.readChildrenVector("Core", Core_Element.class);
	} // readObjectData

	/**
	 * Writes one tab per level and then renders the children one level deeper; for example, level
	 * 1 gives a tab, "PathsHolder", a newline, and then each child rendered at level 2.
	 */
	public String toString(int indentationLevel)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for (i = 0; i < indentationLevel; i++)
		{
			stringBuf.append("\t");
		} // for

		stringBuf.append("PathsHolder\n");
		indentationLevel++;
		{
			Enumeration elementsEnumeration = this.m_Core_List.elements();
			while (elementsEnumeration.hasMoreElements())
			{
				GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
				stringBuf.append(innerElement.toString(indentationLevel));
			} // while
		}

		return (stringBuf.toString());
	} // toString

	private Vector m_Core_List = new Vector();

	public Core_Element getCoreById(int key)
	{
		int idx = getIndexOfCoreById(key);
		return ((idx >= 0) ? this.getCoreAt(idx) : (null));
	}

	/**
	 * Linear scan that returns the first match. idx starts at -1 and is raised before each test,
	 * so the first element is index 0. The scan returns -1 for an empty list or no match, and the
	 * get and remove wrappers do nothing on -1.
	 */
	public int getIndexOfCoreById(int key)
	{
		int idx = -1;
		for (Enumeration e = getCore_List(); e.hasMoreElements();)
		{
			idx++;
			Core_Element o = (Core_Element) e.nextElement();
			if (o.getId() == key)
				return (idx);
		} // for
		return (-1);
	}

	public void removeCoreById(int key)
	{
		int idx = getIndexOfCoreById(key);
		if (idx >= 0)
			removeCoreAt(idx);
	}

	public Core_Element getCoreByName(String key)
	{
		int idx = getIndexOfCoreByName(key);
		return ((idx >= 0) ? this.getCoreAt(idx) : (null));
	}

	/**
	 * Matching uses equals on each element's name, so it is case-sensitive, and the first of any
	 * duplicate names wins.
	 */
	public int getIndexOfCoreByName(String key)
	{
		int idx = -1;
		for (Enumeration e = getCore_List(); e.hasMoreElements();)
		{
			idx++;
			Core_Element o = (Core_Element) e.nextElement();
			if (o.getName().equals(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removeCoreByName(String key)
	{
		int idx = getIndexOfCoreByName(key);
		if (idx >= 0)
			removeCoreAt(idx);
	}

	public Core_Element getCoreByNameIgnoreCase(String key)
	{
		int idx = getIndexOfCoreByNameIgnoreCase(key);
		return ((idx >= 0) ? this.getCoreAt(idx) : (null));
	}

	/**
	 * Same scan as the exact-name search, but it compares with equalsIgnoreCase.
	 */
	public int getIndexOfCoreByNameIgnoreCase(String key)
	{
		int idx = -1;
		for (Enumeration e = getCore_List(); e.hasMoreElements();)
		{
			idx++;
			Core_Element o = (Core_Element) e.nextElement();
			if (o.getName().equalsIgnoreCase(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removeCoreByNameIgnoreCase(String key)
	{
		int idx = getIndexOfCoreByNameIgnoreCase(key);
		if (idx >= 0)
			removeCoreAt(idx);
	}

	public Core_Element getCoreByGuid(String key)
	{
		int idx = getIndexOfCoreByGuid(key);
		return ((idx >= 0) ? this.getCoreAt(idx) : (null));
	}

	public int getIndexOfCoreByGuid(String key)
	{
		int idx = -1;
		for (Enumeration e = getCore_List(); e.hasMoreElements();)
		{
			idx++;
			Core_Element o = (Core_Element) e.nextElement();
			if (o.getGuid().equals(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removeCoreByGuid(String key)
	{
		int idx = getIndexOfCoreByGuid(key);
		if (idx >= 0)
			removeCoreAt(idx);
	}

	public Core_Element getCoreByGuidIgnoreCase(String key)
	{
		int idx = getIndexOfCoreByGuidIgnoreCase(key);
		return ((idx >= 0) ? this.getCoreAt(idx) : (null));
	}

	public int getIndexOfCoreByGuidIgnoreCase(String key)
	{
		int idx = -1;
		for (Enumeration e = getCore_List(); e.hasMoreElements();)
		{
			idx++;
			Core_Element o = (Core_Element) e.nextElement();
			if (o.getGuid().equalsIgnoreCase(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removeCoreByGuidIgnoreCase(String key)
	{
		int idx = getIndexOfCoreByGuidIgnoreCase(key);
		if (idx >= 0)
			removeCoreAt(idx);
	}

	/**
	 * Each call returns a new enumeration that walks the Vector in index order, and the
	 * index-returning searches count on that order.
	 */
	public Enumeration getCore_List()
	{
		return m_Core_List.elements();
	} // getCore_List

	public Core_Element getCoreAt(int index)
	{
		return (Core_Element) (m_Core_List.elementAt(index));
	} // getCoreAt

	public void removeCoreAt(int index)
	{
		m_Core_List.removeElementAt(index);
	} // removeCoreAt

	public void removeAllCore()
	{
		m_Core_List.removeAllElements();
	} // removeAllCore

	/**
	 * Vector takes the element before the index here; the index must already exist, from 0 to
	 * count minus 1.
	 */
	public void setCoreAt(int index, Core_Element Core)
	{
		m_Core_List.setElementAt(Core, index);
	} // setCoreAt

	/**
	 * Unlike setCoreAt, an index equal to the count is allowed and appends; later entries shift up
	 * by one.
	 */
	public void insertCoreAt(int index, Core_Element Core)
	{
		m_Core_List.insertElementAt(Core, index);
	} // insertCoreAt

	/**
	 * Returns the count after the add, which is the new child's index plus one; for example,
	 * adding to two children returns 3.
	 */
	public int addCore(Core_Element Core)
	{
		m_Core_List.addElement(Core);
		return getCoreCount();
	} // addCore

	public int getCoreCount()
	{
		return m_Core_List.size();
	} // getCoreCount

	public String ___get_XmlElementName()
	{
		return (PathsHolder_Element.m__classname);
	}

	public Enumeration ___getContentGetMethods()
	{
		return (PathsHolder_Element.m_contentGetMethods.elements());
	}

	private static String m__classname = "PathsHolder";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Looks up the getter by its name string, so renaming getCore_List without changing this
	 * string leaves the binding layer with no content getter.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(PathsHolder_Element.class.getMethod("getCore_List"));
		}
		catch (Exception e)
		{
			// a failed lookup leaves the content getter list empty
		}
	} // static initializer

} // PathsHolder_Element
