/*
 * Holds an ordered list of Pattern_Element children, serialized as repeated Pattern child
 * elements. The static block registers getPattern_List as this element's content getter, and
 * ___getContentGetMethods exposes it to the framework. Name lookups scan the list through each
 * child's getName, so they see defaults and property conversion, and the by-name remove methods
 * delete only the first match. equals and clone walk the children in list order.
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

@SuppressWarnings("unchecked") public class Patterns_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1;
	private static String m__classname = "Patterns";
	private static Vector m_contentGetMethods = new Vector();
	/**
	 * Looks up getPattern_List by reflection once per class load; if the lookup throws, the
	 * exception is dropped and the vector stays empty.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(Patterns_Element.class.getMethod("getPattern_List"));
		}
		catch (Exception e)
		{
		}
	}
	public Patterns_Element() {}
	/**
	 * Test-only constructor: on a coin flip it adds nextInt(4) plus one random Pattern children,
	 * otherwise the list stays empty.
	 */
	public Patterns_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
				this.addPattern(new Pattern_Element(true));
		}
	}
	/*
	 * equals checks two objects by their attributes (comparison).
	 * 
	 * @param other the other object to compare to
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof Patterns_Element))
		{
			return false;
		}
		Patterns_Element otherElement = (Patterns_Element) other;
		// Checking sizes first lets the paired walk below advance both enumerations together
		// without running past the end of the other list.
		if (this.m_Pattern_List.size() != otherElement.m_Pattern_List.size())
		{
			return false;
		}
		Enumeration elementsEnumeration = this.m_Pattern_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Pattern_List.elements();
		// Comparison is order-sensitive: a list of A then B does not equal a list of B then A,
		// even with the same children.
		while (elementsEnumeration.hasMoreElements())
		{
			Object element = elementsEnumeration.nextElement();
			Object otherElementElement = otherElementsEnumeration.nextElement();
			if (!element.equals(otherElementElement))
			{
				return false;
			}
		}
		return true;
	}
	/*
	 * clone creates a 'deep' or 'shallow' copy of the object.
	 * 
	 * @return the cloned object
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public Patterns_Element clone(boolean isDeep)
	{
		Patterns_Element out = new Patterns_Element();

		if (m_Pattern_List != null)
		{
			Enumeration Pattern = m_Pattern_List.elements();
			while (Pattern.hasMoreElements())
			{
				Pattern_Element curr = (Pattern_Element) Pattern.nextElement();
				// Null entries are skipped, so a clone can hold fewer children than its source.
				if (curr != null)
				{
					// A deep copy clones each child; a shallow copy shares the same child
					// instances, so changing a child through one list shows through the other.
					if (isDeep)
					{
						out.addPattern(curr.clone(true));
					}
					else
					{
						out.addPattern(curr);
					}
				}
			}
		}return out;
	}
	/*
	 * writeObjectData writes the object data to the serializationHandler object.
	 * 
	 * @param serializationHandler the handler to write to
	 * 
	 * @exception throws IOException if there is an error in output stream.
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Each vector entry is written as a Pattern child element.
		serializationHandler.writeChildrenVector("Pattern", m_Pattern_List);
	}
	/*
	 * readObjectData reads the object data from the deserializationHandler
	 * object.
	 * 
	 * @param deserializationHandler the handler to read from
	 * 
	 * @exception throws IOException if there is an error in input stream.
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Replaces the whole list with a new vector from the handler; children held before the
		// read are dropped.
		m_Pattern_List = deserializationHandler.readChildrenVector("Pattern", Pattern_Element.class);
	}
	/*
	 * toString creates a string representation of this object.
	 * 
	 * @return a string describing the object
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Patterns\n");
		depth++;
		// Each child renders itself one tab deeper than the Patterns header.
		Enumeration elementsEnumeration = this.m_Pattern_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
			Object element = elementsEnumeration.nextElement();
			GXXmlbindIElement innerElement = (GXXmlbindIElement) element;
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}
	/**
	 * Backing store in insertion order; the index-based methods below map directly onto its
	 * positions.
	 */
	private Vector m_Pattern_List = new Vector();
	public Pattern_Element getPatternByName(String key)
	{
		int i = getIndexOfPatternByName(key);
		if (i >= 0)
		{
			return getPatternAt(i);
		}
		else
		{
			return null;
		}

	}
	/**
	 * The counter starts at -1 and is raised before each test, so it equals the position of the
	 * current child. With names A, B, A, looking up A returns 0, the first match.
	 */
	public int getIndexOfPatternByName(String key)
	{
		Enumeration elements = this.getPattern_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			Pattern_Element Pattern = (Pattern_Element) elements.nextElement();
			if (Pattern.getName().equals(key))
			{
				return i;
			}
		}
		return -1;
	}
	/**
	 * Removes only the first child with that name; with names A, B, A, one call leaves B, A.
	 */
	public void removePatternByName(String key)
	{
		int i = this.getIndexOfPatternByName(key);
		if (i >= 0)
		{
			this.removePatternAt(i);
		}
	}
	public Pattern_Element getPatternByNameIgnoreCase(String key)
	{
		int i = getIndexOfPatternByNameIgnoreCase(key);
		if (i >= 0)
		{
			return getPatternAt(i);
		}
		else
		{
			return null;
		}

	}
	/**
	 * Same scan as getIndexOfPatternByName but compares with equalsIgnoreCase, so a lookup for abc
	 * also matches ABC.
	 */
	public int getIndexOfPatternByNameIgnoreCase(String key)
	{
		Enumeration elements = this.getPattern_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			Pattern_Element Pattern = (Pattern_Element) elements.nextElement();
			if (Pattern.getName().equalsIgnoreCase(key))
			{
				return i;
			}
		}
		return -1;
	}
	public void removePatternByNameIgnoreCase(String key)
	{
		int i = this.getIndexOfPatternByNameIgnoreCase(key);
		if (i >= 0)
		{
			this.removePatternAt(i);
		}
	}
	 public Enumeration getPattern_List()
	{
		return m_Pattern_List.elements();
	}
	 /**
	  * Out-of-range indexes make the Vector throw ArrayIndexOutOfBoundsException.
	  */
	 public Pattern_Element getPatternAt(int index)
	{
		return (Pattern_Element) m_Pattern_List.elementAt(index);
	}
	public void removePatternAt(int index)
	{
		this.m_Pattern_List.removeElementAt(index);
	}
	public void removeAllPattern()
	{
		this.m_Pattern_List.removeAllElements();
	}
	public void setPatternAt(int index, Pattern_Element Pattern)
	{
		this.m_Pattern_List.setElementAt(Pattern, index);
	}
	/**
	 * Shifts later children up by one; unlike setPatternAt, an index equal to the count is allowed
	 * and appends.
	 */
	public void insertPatternAt(int index, Pattern_Element Pattern)
	{
		this.m_Pattern_List.insertElementAt(Pattern, index);
	}
	/**
	 * Returns the count after adding; with two children present, the call returns 3.
	 */
	public int addPattern(Pattern_Element Pattern)
	{
		m_Pattern_List.addElement(Pattern);
		return this.getPatternCount();

	}
	 public int getPatternCount()
	{
		return m_Pattern_List.size();
	}
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
