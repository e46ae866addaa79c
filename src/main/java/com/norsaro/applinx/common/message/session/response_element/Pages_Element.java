/*
 * Holds an ordered list of page elements that always exists and starts empty. Index-based
 * accessors map directly onto the underlying Vector. Equality, cloning, text output and both
 * serialization paths walk the list in order. The XML-binding path writes and reads the list under
 * the child name "Page", and the Externalizable path writes and reads it as one element list.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Pages_Element extends GXXmlbindAbstractElement implements
		Externalizable
{
	private static final long serialVersionUID = 1L;

	private static String m__classname = "Pages";

	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Creates a plain new object.
	 */

	public Pages_Element()
	{
	}
	/**
	 * In test mode, on a coin flip, adds a random count of random test pages, where the count is
	 * nextInt(4) plus one; otherwise the list stays empty.
	 */
	public Pages_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
			{
				addPage(new Page_Element(true));
			}
		}
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof Pages_Element))
			return false;
		else
		{
			Pages_Element otherElement = (Pages_Element) other;
			// Comparing sizes first means the pairwise loop below can advance both enumerations
			// together without running one of them past its end.
			if (m_Page_List.size() != otherElement.m_Page_List.size())
				return false;
			Enumeration elementsEnumeration = m_Page_List.elements();
			Enumeration otherElementsEnumeration = otherElement.m_Page_List
					.elements();
			while (elementsEnumeration.hasMoreElements())
			{
				if (!elementsEnumeration.nextElement().equals(
						otherElementsEnumeration.nextElement()))
					return false;
			}
		}
		return true;
	}

	public Pages_Element clone(boolean isDeep)
	{
		Pages_Element out = new Pages_Element();
		if (m_Page_List != null)
		{
			Enumeration Page = m_Page_List.elements();
			while (Page.hasMoreElements())
			{
				Page_Element curr = (Page_Element) Page.nextElement();
				// Null entries are skipped, so a clone can hold fewer pages than its source. A
				// shallow clone shares the page instances themselves.
				if (curr != null)
				{
					if (isDeep)
						out.addPage(curr.clone(true));
					else
						out.addPage(curr);
				}
			}
		}
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws IOException
	{
		serializationHandler.writeChildrenVector("Page", m_Page_List);
	}

	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		safeWriteElementList(outStream, m_Page_List);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
			throws IOException
	{
		// Replaces the whole list with whatever the handler returns for "Page" children.
		m_Page_List = deserializationHandler.readChildrenVector("Page",
				Page_Element.class);
	}

	public void readExternal(ObjectInput inStream) throws IOException,
			ClassNotFoundException
	{
		m_Page_List = safeReadElementList(inStream, Page_Element.class);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Pages\n");
		depth++;

		Enumeration elementsEnumeration = m_Page_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration
					.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	private Vector m_Page_List = new Vector();

	public Enumeration getPage_List()
	{
		return m_Page_List.elements();
	}

	/**
	 * An out-of-range index is rejected by Vector with an exception; no null is returned here.
	 */
	public Page_Element getPageAt(int index)
	{
		return (Page_Element) m_Page_List.elementAt(index);
	}

	public void removePageAt(int index)
	{
		m_Page_List.removeElementAt(index);
	}

	public void removeAllPage()
	{
		m_Page_List.removeAllElements();
	}

	public void setPageAt(int index, Page_Element Page)
	{
		m_Page_List.setElementAt(Page, index);
	}

	public void insertPageAt(int index, Page_Element Page)
	{
		m_Page_List.insertElementAt(Page, index);
	}

	/**
	 * Returns the new size after appending. For example, adding to a list of two pages returns 3.
	 */
	public int addPage(Page_Element Page)
	{
		m_Page_List.addElement(Page);
		return getPageCount();
	}

	public int getPageCount()
	{
		return m_Page_List.size();
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

	// Registers the getters that supply this element's content.
	static
	{
		// Registers only the page-list getter; if the reflective lookup fails, the exception is
		// ignored.
		try
		{
			m_contentGetMethods.addElement(Pages_Element.class
					.getMethod("getPage_List"));
		} catch (Exception e)
		{
		}
	}

}
