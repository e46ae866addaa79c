/*
 * Holds an ordered, growable list of ConnectionInfoColumn_Element entries as an XML-bound element
 * and offers index-based editing plus linear lookups by ColumnId, Id, Name and Guid. The list is
 * written and read as a vector of children named ConnectionInfoColumn, and the static
 * m_contentGetMethods list reports getConnectionInfoColumn_List as the reflected content getter.
 * Each key family has an index finder that returns the first match or -1, a getter built on it
 * that returns null when nothing matches, and a remover that deletes only that first match.
 * copyInto and clone build new lists and differ in whether entries are shared or deep-cloned.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;
import java.util.Vector;

public class ConnectionInfoColumns_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 13;
	private static String m__classname = "ConnectionInfoColumns";
	private static Vector m_contentGetMethods;

	static
	{
		m_contentGetMethods = new Vector();
		// A failed getMethod lookup is swallowed, which leaves the vector empty.
		try { m_contentGetMethods.addElement(ConnectionInfoColumns_Element.class.getMethod("getConnectionInfoColumn_List")); } catch (Exception e) {}
	}

	public ConnectionInfoColumns_Element()
	{
	}

	/**
	 * Test-only constructor; passing false throws IllegalArgumentException. When nextBoolean gives
	 * true it appends nextInt(4) + 1 randomly filled columns; otherwise the list stays empty.
	 */
	public ConnectionInfoColumns_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		boolean attFlag; // True if current element has to be initialized.

		// Assign values to elements
		attFlag = randomizer.nextBoolean();
		if (attFlag)
		{
			int nCount = randomizer.nextInt(4) + 1;
			for (int i = 0; i < nCount; i++)
			{
				addConnectionInfoColumn(new ConnectionInfoColumn_Element(true));
			}
		}

	}

	/**
	 * Replaces the target's list contents with deep clones of this element's non-null entries, in
	 * the same order. The target's earlier entries are removed first, so they do not remain
	 * alongside the copies.
	 */
	public void copyInto(Object target)
	{
		ConnectionInfoColumns_Element out = (ConnectionInfoColumns_Element)target;
		out.removeAllConnectionInfoColumn();
		if (m_ConnectionInfoColumn_List != null)
		{
			Enumeration ConnectionInfoColumn = m_ConnectionInfoColumn_List.elements();
			while (ConnectionInfoColumn.hasMoreElements())
			{
				ConnectionInfoColumn_Element curr = (ConnectionInfoColumn_Element)ConnectionInfoColumn.nextElement();
				if (curr != null)
				{
					out.addConnectionInfoColumn(curr.clone(true));
				}
			}
		}
	}

	/**
	 * Always gives the copy its own Vector; isDeep only decides whether the entries are cloned or
	 * the same objects are placed in both lists. Null entries are dropped either way, so the copy
	 * can be shorter than the source.
	 */
	public ConnectionInfoColumns_Element clone(boolean isDeep)
	{
		ConnectionInfoColumns_Element out = new ConnectionInfoColumns_Element();
		if (m_ConnectionInfoColumn_List != null)
		{
			Enumeration ConnectionInfoColumn = m_ConnectionInfoColumn_List.elements();
			while (ConnectionInfoColumn.hasMoreElements())
			{
				ConnectionInfoColumn_Element curr = (ConnectionInfoColumn_Element)ConnectionInfoColumn.nextElement();
				if (curr != null)
				{
					if (isDeep)
					{
						out.addConnectionInfoColumn(curr.clone(true));
					}
					else
					{
						out.addConnectionInfoColumn(curr);
					}
				}
			}
		}
		return out;
	}

	/**
	 * The whole vector goes to the handler under the per-item name ConnectionInfoColumn.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		// Add ConnectionInfoColumn List
		serializationHandler.writeChildrenVector("ConnectionInfoColumn", m_ConnectionInfoColumn_List);
	}

	/**
	 * The list is replaced by the vector the handler returns, not merged into the existing one.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
		// Read ConnectionInfoColumn vector
		m_ConnectionInfoColumn_List = deserializationHandler.readChildrenVector("ConnectionInfoColumn", ConnectionInfoColumn_Element.class);
	}

	/**
	 * Prints the heading at depth tabs and each entry through its own toString at depth + 1, so a
	 * column's attributes land at depth + 2. With an empty list only the heading line is returned.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int localDepth;
		for (localDepth = 0; localDepth < depth; localDepth++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ConnectionInfoColumns\n");

		depth++;
		Enumeration elementsEnumeration = m_ConnectionInfoColumn_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	// Child Elements
	private Vector m_ConnectionInfoColumn_List = new Vector();
	/**
	 * Returns the first column whose ColumnId equals key, or null when none matches.
	 */
	public ConnectionInfoColumn_Element getConnectionInfoColumnByColumnId(int key)
	{
		int i = getIndexOfConnectionInfoColumnByColumnId(key);
		if (i >= 0)
		{
			return getConnectionInfoColumnAt(i);
		}
		return null;
	}
	/**
	 * Walks the list in order and counts from -1, so the first element is index 0. With ColumnIds
	 * 7, 9, 9, a key of 9 returns 1 and a missing key returns -1.
	 */
	public int getIndexOfConnectionInfoColumnByColumnId(int key)
	{
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoColumn_Element ConnectionInfoColumn = (ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getColumnId() == key)
			{
				return i;
			}
		}
		return -1;
	}
	/**
	 * Removes only the first match; later duplicates stay in the list.
	 */
	public void removeConnectionInfoColumnByColumnId(int key)
	{
		int i = getIndexOfConnectionInfoColumnByColumnId(key);
		if (i >= 0)
		{
			removeConnectionInfoColumnAt(i);
		}
	}

	public Enumeration getConnectionInfoColumn_List()
	{
		return m_ConnectionInfoColumn_List.elements();
	}
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
	 */
	public ConnectionInfoColumn_Element getConnectionInfoColumnAt(int index)
	{
		return (ConnectionInfoColumn_Element)m_ConnectionInfoColumn_List.elementAt(index);
	}
	public void removeConnectionInfoColumnAt(int index)
	{
		m_ConnectionInfoColumn_List.removeElementAt(index);
	}
	public void removeAllConnectionInfoColumn()
	{
		m_ConnectionInfoColumn_List.removeAllElements();
	}
	public void setConnectionInfoColumnAt(int index, ConnectionInfoColumn_Element ConnectionInfoColumn)
	{
		m_ConnectionInfoColumn_List.setElementAt(ConnectionInfoColumn, index);
	}
	/**
	 * Valid indexes run from 0 up to the current count; an index equal to the count appends at the
	 * end.
	 */
	public void insertConnectionInfoColumnAt(int index, ConnectionInfoColumn_Element ConnectionInfoColumn)
	{
		m_ConnectionInfoColumn_List.insertElementAt(ConnectionInfoColumn, index);
	}
	/**
	 * Appends without checking for null or duplicate keys and returns the count after the append,
	 * e.g. 4 when three entries were present.
	 */
	public int addConnectionInfoColumn(ConnectionInfoColumn_Element ConnectionInfoColumn)
	{
		m_ConnectionInfoColumn_List.addElement(ConnectionInfoColumn);
		return getConnectionInfoColumnCount();
	}
	public int getConnectionInfoColumnCount()
	{
		return m_ConnectionInfoColumn_List.size();
	}
	public ConnectionInfoColumn_Element getConnectionInfoColumnById(int key)
	{
		int i = getIndexOfConnectionInfoColumnById(key);
		if (i >= 0)
		{
			return getConnectionInfoColumnAt(i);
		}
		return null;
	}
	/**
	 * Matches on getId, which goes through addCore on each scanned column, so a search attaches an
	 * empty Core to every column it passes that had none.
	 */
	public int getIndexOfConnectionInfoColumnById(int key)
	{
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoColumn_Element ConnectionInfoColumn = (ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getId() == key)
			{
				return i;
			}
		}
		return -1;
	}
	public void removeConnectionInfoColumnById(int key)
	{
		int i = getIndexOfConnectionInfoColumnById(key);
		if (i >= 0)
		{
			removeConnectionInfoColumnAt(i);
		}
	}

	public ConnectionInfoColumn_Element getConnectionInfoColumnByName(String key)
	{
		int i = getIndexOfConnectionInfoColumnByName(key);
		if (i >= 0)
		{
			return getConnectionInfoColumnAt(i);
		}
		return null;
	}
	/**
	 * Compares names with String.equals, so matching is case-sensitive; getName also goes through
	 * addCore on each scanned column.
	 */
	public int getIndexOfConnectionInfoColumnByName(String key)
	{
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoColumn_Element ConnectionInfoColumn = (ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getName().equals(key))
			{
				return i;
			}
		}
		return -1;
	}
	public void removeConnectionInfoColumnByName(String key)
	{
		int i = getIndexOfConnectionInfoColumnByName(key);
		if (i >= 0)
		{
			removeConnectionInfoColumnAt(i);
		}
	}

	public ConnectionInfoColumn_Element getConnectionInfoColumnByNameIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoColumnByNameIgnoreCase(key);
		if (i >= 0)
		{
			return getConnectionInfoColumnAt(i);
		}
		return null;
	}
	/**
	 * Runs the same scan as the Name lookup but compares with equalsIgnoreCase, so the key ID
	 * matches a column named id.
	 */
	public int getIndexOfConnectionInfoColumnByNameIgnoreCase(String key)
	{
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoColumn_Element ConnectionInfoColumn = (ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getName().equalsIgnoreCase(key))
			{
				return i;
			}
		}
		return -1;
	}
	public void removeConnectionInfoColumnByNameIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoColumnByNameIgnoreCase(key);
		if (i >= 0)
		{
			removeConnectionInfoColumnAt(i);
		}
	}

	public ConnectionInfoColumn_Element getConnectionInfoColumnByGuid(String key)
	{
		int i = getIndexOfConnectionInfoColumnByGuid(key);
		if (i >= 0)
		{
			return getConnectionInfoColumnAt(i);
		}
		return null;
	}
	/**
	 * Compares guids exactly with String.equals; the IgnoreCase variant below accepts differing
	 * letter case.
	 */
	public int getIndexOfConnectionInfoColumnByGuid(String key)
	{
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoColumn_Element ConnectionInfoColumn = (ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getGuid().equals(key))
			{
				return i;
			}
		}
		return -1;
	}
	public void removeConnectionInfoColumnByGuid(String key)
	{
		int i = getIndexOfConnectionInfoColumnByGuid(key);
		if (i >= 0)
		{
			removeConnectionInfoColumnAt(i);
		}
	}

	public ConnectionInfoColumn_Element getConnectionInfoColumnByGuidIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoColumnByGuidIgnoreCase(key);
		if (i >= 0)
		{
			return getConnectionInfoColumnAt(i);
		}
		return null;
	}
	public int getIndexOfConnectionInfoColumnByGuidIgnoreCase(String key)
	{
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoColumn_Element ConnectionInfoColumn = (ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getGuid().equalsIgnoreCase(key))
			{
				return i;
			}
		}
		return -1;
	}
	public void removeConnectionInfoColumnByGuidIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoColumnByGuidIgnoreCase(key);
		if (i >= 0)
		{
			removeConnectionInfoColumnAt(i);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___get_XmlElementName()
	 */
	public String ___get_XmlElementName()
	{
		// Returns the fixed element name ConnectionInfoColumns, the same text toString uses as its
		// heading.
		return m__classname;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___getContentGetMethods()
	 */
	public Enumeration ___getContentGetMethods()
	{
		// Each call returns a fresh Enumeration over the shared static vector.
		return m_contentGetMethods.elements();
	}

}
