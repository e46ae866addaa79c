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

/**
 * This class handles the following JAXB element: "TableColumns".
 */
public class TableColumns_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 12L;

	private static String                          m__classname        = "TableColumns";

	private static Vector                          m_contentGetMethods = new Vector ();

	/**
	 * Creates an empty TableColumns element.
	 */
	public TableColumns_Element ()
	{
	}

	/**
	 * This constructor is for test purposes only
	 */
	public TableColumns_Element (boolean isTest)
	{
		if (isTest == false)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance ();
		// Half the time the list stays empty. Otherwise it gets between 1 and 4 random columns,
		// since nextInt(4) + 1 yields 1 to 4.
		if (randomizer.nextBoolean ())
		{
			int count;
			count = randomizer.nextInt (4) + 1;
			for (int i = 0; i < count; i++)
			{
				addTableColumn (new TableColumn_Element (true));
			}
		}
	}

	/**
	 * Replaces the target's columns with deep clones of this object's columns. Null entries are
	 * dropped, so the target's count can be smaller than this one's.
	 */
	public void copyInto (Object target)
	{
		TableColumns_Element out = (TableColumns_Element) target;
		// Clearing first makes copyInto a replacement rather than an append.
		out.removeAllTableColumn ();
		if (m_TableColumn_List != null)
		{
			Enumeration TableColumn = m_TableColumn_List.elements ();
			while (TableColumn.hasMoreElements ())
			{
				TableColumn_Element curr = (TableColumn_Element) TableColumn.nextElement ();
				if (curr != null)
				{
					out.addTableColumn (curr.clone (true));
				}
			}
		}
	}

	/**
	 * Null entries are skipped here too. A shallow clone gets its own list but shares the column
	 * objects with this one.
	 */
	public TableColumns_Element clone (boolean isDeep)
	{
		TableColumns_Element out = new TableColumns_Element ();
		if (m_TableColumn_List != null)
		{
			Enumeration TableColumn = m_TableColumn_List.elements ();
			while (TableColumn.hasMoreElements ())
			{
				TableColumn_Element curr = (TableColumn_Element) TableColumn.nextElement ();
				if (curr != null)
				{
					if (isDeep == true)
					{
						out.addTableColumn (curr.clone (true));
					}
					else
					{
						out.addTableColumn (curr);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Writes subelements and attributes of this represented jaxb element
	 * via the serialization handler.
	 * 
	 * @param serializationHandler serialization handler to write the attributes and subelements
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		serializationHandler.writeChildrenVector ("TableColumn", m_TableColumn_List);
	}

	/**
	 * Reads subelements and attributes of this represented jaxb element
	 * via the deserialization handler.
	 * 
	 * @param deserializationHandler deserialization handler to read the attributes and subelements
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler)
			throws java.io.IOException
	{
		// Replaces the list with whatever the handler returns, so the no-null assumption in
		// toString and the lookups depends on the handler.
		m_TableColumn_List = deserializationHandler.readChildrenVector ("TableColumn",
				TableColumn_Element.class);
	}

	/**
	 * Each column is printed one tab deeper than the "TableColumns" header.
	 */
	public String toString (int depth)
	{
		StringBuffer stringBuf = new StringBuffer ();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("TableColumns\n");
		depth++;
		// Calls toString on every entry without a null check. A null entry stored via set, insert
		// or add throws NullPointerException here.
		Enumeration elementsEnumeration = m_TableColumn_List.elements ();
		GXXmlbindIElement innerElement = null;
		while (elementsEnumeration.hasMoreElements ())
		{
			innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement ();
			stringBuf.append (innerElement.toString (depth));
		}
		return stringBuf.toString ();
	}

	/**
	 * Child elements "TableColumn" of this TableColumns element.
	 */
	private Vector m_TableColumn_List = new Vector ();

	static
	{
		try
		{
			m_contentGetMethods.addElement (TableColumns_Element.class.getMethod (
					"getTableColumn_List", new Class[]
					{}));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Name.
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByName (String key)
	{
		int i = getIndexOfTableColumnByName (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Name.
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByName (String key)
	{
		// Index i counts every element visited, so the value returned matches the Vector position
		// used by getTableColumnAt and removeTableColumnAt.
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			// getName never returns null, so a null key simply finds no match. A key of "" matches
			// the first column whose name is null or empty.
			if (TableColumn.getName ().equals (key))
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Name.
	 *
	 * @param key the key of the element
	 */
	public void removeTableColumnByName (String key)
	{
		int i = getIndexOfTableColumnByName (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Name.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByNameIgnoreCase (String key)
	{
		int i = getIndexOfTableColumnByNameIgnoreCase (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Name.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByNameIgnoreCase (String key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			if (TableColumn.getName ().equalsIgnoreCase (key))
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Name.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 */
	public void removeTableColumnByNameIgnoreCase (String key)
	{
		int i = getIndexOfTableColumnByNameIgnoreCase (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Id.
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnById (int key)
	{
		int i = getIndexOfTableColumnById (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Id.
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnById (int key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			// Columns without an explicit id have id 0, so a key of 0 matches the first such
			// column.
			if (TableColumn.getId () == key)
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by the attribute: Id.
	 *
	 * @param key the key of the element
	 */
	public void removeTableColumnById (int key)
	{
		int i = getIndexOfTableColumnById (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/* This is the generic get Enumeration method for the nullable element TableColumn */
	public Enumeration getTableColumn_List ()
	{
		return m_TableColumn_List.elements ();
	}

	/* This is the generic get by index method for the nullable element TableColumn */
	public TableColumn_Element getTableColumnAt (int index)
	{
		return (TableColumn_Element) m_TableColumn_List.elementAt (index);
	}

	/* This is the generic remove by index method for the nullable element TableColumn */
	public void removeTableColumnAt (int index)
	{
		m_TableColumn_List.removeElementAt (index);
	}

	/* This is the generic remove all method for the nullable element TableColumn */
	public void removeAllTableColumn ()
	{
		m_TableColumn_List.removeAllElements ();
	}

	/* This is the generic set by index method for the nullable element TableColumn */
	public void setTableColumnAt (int index, TableColumn_Element TableColumn)
	{
		m_TableColumn_List.setElementAt (TableColumn, index);
	}

	/* This is the generic insert at index method for the nullable element TableColumn */
	public void insertTableColumnAt (int index, TableColumn_Element TableColumn)
	{
		m_TableColumn_List.insertElementAt (TableColumn, index);
	}

	/* This is the generic add method for the nullable element TableColumn */
	public int addTableColumn (TableColumn_Element TableColumn)
	{
		m_TableColumn_List.addElement (TableColumn);
		return getTableColumnCount ();
	}

	/* This is the generic count method for the nullable element TableColumn */
	public int getTableColumnCount ()
	{
		return m_TableColumn_List.size ();
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Id.
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByColumnMappingId (int key)
	{
		int i = getIndexOfTableColumnByColumnMappingId (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Id.
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByColumnMappingId (int key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			// getColumnMappingId creates the ColumnMapping and its Core on every scanned column. A
			// mere lookup therefore adds those children to columns lacking them, up to the first
			// match.
			if (TableColumn.getColumnMappingId () == key)
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Id.
	 *
	 * @param key the key of the element
	 */
	public void removeTableColumnByColumnMappingId (int key)
	{
		int i = getIndexOfTableColumnByColumnMappingId (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Name.
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByColumnMappingName (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingName (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Name.
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByColumnMappingName (String key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			// Scanning creates a mapping and Core on each visited column. The call on the returned
			// name assumes the Core's getName gives a non-null value.
			if (TableColumn.getColumnMappingName ().equals (key))
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Name.
	 *
	 * @param key the key of the element
	 */
	public void removeTableColumnByColumnMappingName (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingName (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Name.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByColumnMappingNameIgnoreCase (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingNameIgnoreCase (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Name.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByColumnMappingNameIgnoreCase (String key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			if (TableColumn.getColumnMappingName ().equalsIgnoreCase (key))
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Name.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 */
	public void removeTableColumnByColumnMappingNameIgnoreCase (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingNameIgnoreCase (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Guid.
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByColumnMappingGuid (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingGuid (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Guid.
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByColumnMappingGuid (String key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			// Guid lookups have the same side effect: each scanned column gains a mapping and Core
			// if absent.
			if (TableColumn.getColumnMappingGuid ().equals (key))
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Guid.
	 *
	 * @param key the key of the element
	 */
	public void removeTableColumnByColumnMappingGuid (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingGuid (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	/**
	 * This method gets the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Guid.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 * @return the element
	 */
	public TableColumn_Element getTableColumnByColumnMappingGuidIgnoreCase (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingGuidIgnoreCase (key);
		if (i >= 0)
			return getTableColumnAt (i);
		else
			return null;
	}

	/**
	 * This method gets the index at "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Guid.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 * @return index of the element or -1 for not found
	 */
	public int getIndexOfTableColumnByColumnMappingGuidIgnoreCase (String key)
	{
		Enumeration elements = getTableColumn_List ();
		int i = -1;
		while (elements.hasMoreElements ())
		{
			i++;
			TableColumn_Element TableColumn = (TableColumn_Element) elements.nextElement ();
			if (TableColumn.getColumnMappingGuid ().equalsIgnoreCase (key))
				return i;
		}
		return -1;
	}

	/**
	 * This method removes the element "TableColumn" inside TableColumns.
	 * The element is identified by its ColumnMapping Guid.
	 * 
	 * Ignores case when comparing checkvalue and property values
	 * 
	 * @param key the key of the element
	 */
	public void removeTableColumnByColumnMappingGuidIgnoreCase (String key)
	{
		int i = getIndexOfTableColumnByColumnMappingGuidIgnoreCase (key);
		if (i >= 0)
			removeTableColumnAt (i);
	}

	public String ___get_XmlElementName ()
	{
		// XML element name used by the binding layer for this container.
		return m__classname;
	}

	public Enumeration ___getContentGetMethods ()
	{
		return m_contentGetMethods.elements ();
	}
}
