/*
 * Holds an ordered list of host table elements and binds it to XML as repeated HostTable children,
 * or to Java streams as a single element list. Name lookups scan the list from the start and
 * return the index of the first match, and the by-name get and remove calls reuse that index
 * search. Equality, cloning, string output and both serialization paths all walk m_HostTable_List
 * in list order.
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

public class HostTables_Element extends GXXmlbindAbstractElement
	implements Externalizable
{
	/* @see java.lang.Object#equals(java.lang.Object) */
	public boolean equals(Object other) {
		if (!(other instanceof HostTables_Element)) {
			return false;
		}

		HostTables_Element otherElement = (HostTables_Element) other;

		// Lists of different lengths differ at once. Otherwise entries are compared pairwise by
		// position, so the same tables in a different order are not equal.
		if (m_HostTable_List.size() != otherElement.m_HostTable_List.size()) {
			return false;
		}

		Enumeration elementsEnumeration = m_HostTable_List.elements();
		Enumeration otherElementsEnumeration
			= otherElement.m_HostTable_List.elements();

		while (elementsEnumeration.hasMoreElements()) {

			if (
				!(
				elementsEnumeration.nextElement().equals(
				otherElementsEnumeration.nextElement()))) {
				return false;
			}
		}

		return true;
	}

	public HostTables_Element()
	{
	}

	public HostTables_Element(boolean isTest)
	{
		if (!isTest) {
			throw new IllegalArgumentException(
				"Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {

			// nextInt(4) yields 0 to 3, so each instance that passes the coin flip gets between 1
			// and 4 random tables.
			for (int i = 0, count = 1 + randomizer.nextInt(4); i < count;
						i++) {
				addHostTable(new HostTable_Element(true));
			}
		}
	}

	/* @see com.norsaro.xmldatabind.GXAbstractElement#clone(boolean) */
	public HostTables_Element clone(boolean isDeep)
	{
		HostTables_Element out = new HostTables_Element();

		if (m_HostTable_List != null) {

			for (
				Enumeration HostTable = m_HostTable_List.elements();
						HostTable.hasMoreElements();) {
				HostTable_Element curr
					= (HostTable_Element) HostTable.nextElement();

				// Null entries are skipped, so a clone can hold fewer tables than the original. A
				// shallow clone shares each table object, and a deep clone copies each one with
				// clone(true).
				if (curr != null) {

					if (isDeep) {
						out.addHostTable(curr.clone(true));
					}
					else {
						out.addHostTable(curr);
					}
				}
			}
		}

		return out;
	}

	public void writeObjectData(
		GXISerializationHandler serializationHandler)
		throws IOException
	{
		// Each list entry is written as a child element named HostTable, the same name
		// readObjectData passes to readChildrenVector.
		serializationHandler.writeChildrenVector(
			"HostTable", m_HostTable_List);
	}

	public void writeExternal(ObjectOutput outStream)
		throws IOException
	{
		safeWriteElementList(outStream, m_HostTable_List);
	}

	public void readObjectData(
		GXIDeserializationHandler deserializationHandler)
		throws IOException
	{
		// Replaces the whole list with the vector the handler returns.
		m_HostTable_List = deserializationHandler.readChildrenVector(
			"HostTable", HostTable_Element.class);
	}

	public void readExternal(ObjectInput inStream)
		throws IOException, ClassNotFoundException
	{
		// Must read back what writeExternal wrote, with HostTable_Element as the class of each
		// entry.
		m_HostTable_List = safeReadElementList(
			inStream, HostTable_Element.class);
	}

	/* @see com.norsaro.xmldatabind.GXAbstractElement#toString(int) */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("HostTables\n");
		depth++;

		for (Enumeration elementsEnumeration = m_HostTable_List.elements();
					elementsEnumeration.hasMoreElements();) {
			// Each table renders one level deeper than the HostTables line.
			GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	private static final long serialVersionUID = 1L;
	private static String m__classname
		= "HostTables";

	/**
	 * Java type collection holding the get methods for the child
	 * elements of this element.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static {

		try {
			m_contentGetMethods.addElement(
				HostTables_Element.class.getMethod("getHostTable_List"));
		}
		catch (Exception e) {
		}
	}

	/**
	 * Starts empty, so a new instance can be iterated, counted and compared right away.
	 */
	private Vector m_HostTable_List = new Vector();

	public HostTable_Element getHostTableByName(String key)
	{
		int i = getIndexOfHostTableByName(key);

		if (i >= 0) {
			return getHostTableAt(i);
		}
		else {
			return null;
		}
	}

	public int getIndexOfHostTableByName(String key)
	{
		Enumeration elements = getHostTable_List();
		// Starting at -1 lets the first element get index 0. The method returns the index of the
		// first table whose getName equals key, or -1 when none does, including when key is null.
		int i = -1;

		while (elements.hasMoreElements()) {
			i++;

			HostTable_Element HostTable
				= (HostTable_Element) elements.nextElement();

			if (HostTable.getName().equals(key)) {
				return i;
			}
		}

		return -1;
	}

	public void removeHostTableByName(String key)
	{
		// Removes only the first table with that name, and any later duplicates stay in the list.
		int i = getIndexOfHostTableByName(key);

		if (i >= 0) {
			removeHostTableAt(i);
		}
	}

	public HostTable_Element getHostTableByNameIgnoreCase(String key)
	{
		int i = getIndexOfHostTableByNameIgnoreCase(key);

		if (i >= 0) {
			return getHostTableAt(i);
		}
		else {
			return null;
		}
	}

	public int getIndexOfHostTableByNameIgnoreCase(String key)
	{
		Enumeration elements = getHostTable_List();
		int i = -1;

		while (elements.hasMoreElements()) {
			i++;

			HostTable_Element HostTable
				= (HostTable_Element) elements.nextElement();

			// Same scan as the exact-name search, but with equalsIgnoreCase, so for example MAIN
			// and main match the same table.
			if (HostTable.getName().equalsIgnoreCase(key)) {
				return i;
			}
		}

		return -1;
	}

	public void removeHostTableByNameIgnoreCase(String key)
	{
		int i = getIndexOfHostTableByNameIgnoreCase(key);

		if (i >= 0) {
			removeHostTableAt(i);
		}
	}

	public Enumeration getHostTable_List()
	{
		return m_HostTable_List.elements();
	}

	public HostTable_Element getHostTableAt(int index)
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for any index outside 0 to size
		// minus 1.
		return (HostTable_Element) m_HostTable_List.elementAt(index);
	}

	public void removeHostTableAt(int index)
	{
		m_HostTable_List.removeElementAt(index);
	}

	public void removeAllHostTable()
	{
		m_HostTable_List.removeAllElements();
	}

	public void setHostTableAt(int index, HostTable_Element HostTable)
	{
		// The index must already exist, so it has to be below the current size.
		m_HostTable_List.setElementAt(HostTable, index);
	}

	public void insertHostTableAt(int index, HostTable_Element HostTable)
	{
		// The index may equal the current size, which appends. Entries at and after the index
		// shift up by one.
		m_HostTable_List.insertElementAt(HostTable, index);
	}

	public int addHostTable(HostTable_Element HostTable)
	{
		m_HostTable_List.addElement(HostTable);
		// Returns the new count, not the new index: adding to an empty list returns 1, while the
		// table sits at index 0.
		return getHostTableCount();
	}

	public int getHostTableCount()
	{
		return m_HostTable_List.size();
	}

	/* @see com.norsaro.xmldatabind.GXIElement#___get_XmlElementName() */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/* @see com.norsaro.xmldatabind.GXIElement#___getContentGetMethods() */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	// End of class definition
}
