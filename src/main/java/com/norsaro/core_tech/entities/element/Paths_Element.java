/*
 * Keeps an ordered, mutable list of Path_Element children for an XML element named "Paths",
 * serialized as repeated "Path" children. The structure matches the Core holder: index accessors,
 * linear lookups by id, name or guid that pair with get and remove wrappers, deep or shallow
 * cloning, and a reflectively registered list getter for the binding layer. All lookups walk
 * getPath_List, so their indexes match the positions used by getPathAt and removePathAt.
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
                                   Implementation of Element "Paths"
**********************************************************************************************/
public class Paths_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 27L;

	public Paths_Element()
	{
	}

	/**
	 * Passing false throws. With true, the element stays empty or is filled with a random positive
	 * number of Path_Element children, each built by Path_Element's own test constructor.
	 */
	public Paths_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom o_rng = GXRandom.instance();
		if (o_rng.nextBoolean())
		{
			int count = o_rng.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
			{
				addPath(new Path_Element(isTest));
			} // for
		} // if
	} // ctor

	/**
	 * The target's paths are cleared, then each non-null path is deep-cloned into it, so
	 * afterwards the two objects share no Path_Element instances.
	 */
	public void copyInto(Object target)
	{
		Paths_Element e = (Paths_Element) target;
		e.removeAllPath();
		if (m_Path_List != null)
		{
			for (Enumeration Path = m_Path_List.elements(); Path.hasMoreElements();)
			{
				Path_Element curr = (Path_Element) Path.nextElement();
				if (curr != null)
					e.addPath(curr.clone(true));
			} // for
		} // if
	} // copyInto

	/**
	 * A shallow clone copies only the list, so both objects point at the same Path_Element
	 * instances; a deep clone clones each one. Null entries are left out in both modes.
	 */
	public Paths_Element clone(boolean isDeep)
	{
		Paths_Element e = new Paths_Element();
		if (m_Path_List != null)
		{
			for (Enumeration Path = m_Path_List.elements(); Path.hasMoreElements();)
			{
				Path_Element curr = (Path_Element) Path.nextElement();
				if (curr != null)
					if (isDeep)
						e.addPath(curr.clone(true));
					else
						e.addPath(curr);
			} // for
		} // if
		return e;
	} // clone

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("Path", m_Path_List);
	} // writeObjectData

	/**
	 * The list read from the handler takes the place of the current one rather than being merged
	 * with it.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Path_List = deserializationHandler.readChildrenVector("Path", Path_Element.class);
	} // readObjectData

	/**
	 * Children are indented one tab more than this element; for example, at level 0 the output is
	 * "Paths" and a newline, followed by each path rendered at level 1.
	 */
	public String toString(int indentationLevel)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for (i = 0; i < indentationLevel; i++)
		{
			stringBuf.append("\t");
		} // for

		stringBuf.append("Paths\n");
		indentationLevel++;
		{
			Enumeration elementsEnumeration = this.m_Path_List.elements();
			while (elementsEnumeration.hasMoreElements())
			{
				GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
				stringBuf.append(innerElement.toString(indentationLevel));
			} // while
		}

		return (stringBuf.toString());
	} // toString

	private Vector m_Path_List = new Vector();

	public Enumeration getPath_List()
	{
		return m_Path_List.elements();
	} // getPath_List

	public Path_Element getPathAt(int index)
	{
		return (Path_Element) (m_Path_List.elementAt(index));
	} // getPathAt

	public void removePathAt(int index)
	{
		m_Path_List.removeElementAt(index);
	} // removePathAt

	public void removeAllPath()
	{
		m_Path_List.removeAllElements();
	} // removeAllPath

	/**
	 * The argument order is reversed for Vector, with the element first; the index must lie in 0
	 * to count minus 1.
	 */
	public void setPathAt(int index, Path_Element Path)
	{
		m_Path_List.setElementAt(Path, index);
	} // setPathAt

	/**
	 * Index may equal the count to append; entries at and after it move up by one.
	 */
	public void insertPathAt(int index, Path_Element Path)
	{
		m_Path_List.insertElementAt(Path, index);
	} // insertPathAt

	/**
	 * The returned value is the new size; for example, from one path it returns 2.
	 */
	public int addPath(Path_Element Path)
	{
		m_Path_List.addElement(Path);
		return getPathCount();
	} // addPath

	public int getPathCount()
	{
		return m_Path_List.size();
	} // getPathCount

	public Path_Element getPathById(int key)
	{
		int idx = getIndexOfPathById(key);
		return ((idx >= 0) ? this.getPathAt(idx) : (null));
	}

	/**
	 * Counts positions from -1 upward before each comparison, so the first element reports 0. The
	 * scan returns the first path whose id equals key, and -1 when none does or the list is empty.
	 */
	public int getIndexOfPathById(int key)
	{
		int idx = -1;
		for (Enumeration e = getPath_List(); e.hasMoreElements();)
		{
			idx++;
			Path_Element o = (Path_Element) e.nextElement();
			if (o.getId() == key)
				return (idx);
		} // for
		return (-1);
	}

	public void removePathById(int key)
	{
		int idx = getIndexOfPathById(key);
		if (idx >= 0)
			removePathAt(idx);
	}

	public Path_Element getPathByName(String key)
	{
		int idx = getIndexOfPathByName(key);
		return ((idx >= 0) ? this.getPathAt(idx) : (null));
	}

	/**
	 * Uses case-sensitive equals on each path's name, so "Main" does not match "main"; the
	 * IgnoreCase variant below is needed for that.
	 */
	public int getIndexOfPathByName(String key)
	{
		int idx = -1;
		for (Enumeration e = getPath_List(); e.hasMoreElements();)
		{
			idx++;
			Path_Element o = (Path_Element) e.nextElement();
			if (o.getName().equals(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removePathByName(String key)
	{
		int idx = getIndexOfPathByName(key);
		if (idx >= 0)
			removePathAt(idx);
	}

	public Path_Element getPathByNameIgnoreCase(String key)
	{
		int idx = getIndexOfPathByNameIgnoreCase(key);
		return ((idx >= 0) ? this.getPathAt(idx) : (null));
	}

	public int getIndexOfPathByNameIgnoreCase(String key)
	{
		int idx = -1;
		for (Enumeration e = getPath_List(); e.hasMoreElements();)
		{
			idx++;
			Path_Element o = (Path_Element) e.nextElement();
			if (o.getName().equalsIgnoreCase(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removePathByNameIgnoreCase(String key)
	{
		int idx = getIndexOfPathByNameIgnoreCase(key);
		if (idx >= 0)
			removePathAt(idx);
	}

	public Path_Element getPathByGuid(String key)
	{
		int idx = getIndexOfPathByGuid(key);
		return ((idx >= 0) ? this.getPathAt(idx) : (null));
	}

	/**
	 * Guid matching is exact, and when guids repeat, the lowest index is returned.
	 */
	public int getIndexOfPathByGuid(String key)
	{
		int idx = -1;
		for (Enumeration e = getPath_List(); e.hasMoreElements();)
		{
			idx++;
			Path_Element o = (Path_Element) e.nextElement();
			if (o.getGuid().equals(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removePathByGuid(String key)
	{
		int idx = getIndexOfPathByGuid(key);
		if (idx >= 0)
			removePathAt(idx);
	}

	public Path_Element getPathByGuidIgnoreCase(String key)
	{
		int idx = getIndexOfPathByGuidIgnoreCase(key);
		return ((idx >= 0) ? this.getPathAt(idx) : (null));
	}

	public int getIndexOfPathByGuidIgnoreCase(String key)
	{
		int idx = -1;
		for (Enumeration e = getPath_List(); e.hasMoreElements();)
		{
			idx++;
			Path_Element o = (Path_Element) e.nextElement();
			if (o.getGuid().equalsIgnoreCase(key))
				return (idx);
		} // for
		return (-1);
	}

	public void removePathByGuidIgnoreCase(String key)
	{
		int idx = getIndexOfPathByGuidIgnoreCase(key);
		if (idx >= 0)
			removePathAt(idx);
	}

	public String ___get_XmlElementName()
	{
		return (Paths_Element.m__classname);
	}

	public Enumeration ___getContentGetMethods()
	{
		return (Paths_Element.m_contentGetMethods.elements());
	}

	private static String m__classname = "Paths";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * The getter is found by name, so the string must match the public method getPath_List exactly
	 * for the binding layer to see the list.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(Paths_Element.class.getMethod("getPath_List"));
		}
		catch (Exception e)
		{
			// a failed lookup leaves the content getter list empty
		}
	} // static initializer

} // Paths_Element
