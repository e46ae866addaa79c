/*
 * Holds an ordered, growable list of ConnectionInfoSet_Element children and maps it to XML through
 * the data-binding base class. The list is written and read as one child vector under the tag
 * "ConnectionInfoSet", and a static block stores the getConnectionInfoSet_List method so
 * ___getContentGetMethods can hand it out. Callers edit the list by index, or find entries by a
 * linear scan on id, name or guid that returns the first match. The get and remove variants all
 * reuse that index search. Copy and clone rebuild the list item by item and skip null entries.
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

public class ConnectionInfoSets_Element extends GXXmlbindAbstractElement implements GXICopyable 
{
	private static final long serialVersionUID = 21L;

	private static String m__classname = "ConnectionInfoSets";

	/**
	 * Shared by every instance and filled once by the static block; it holds reflective Method
	 * objects, not names.
	 */
	private static Vector m_contentGetMethods =	new Vector();

	/**
	 * Creates an empty <tt>ConnectionInfoSets_Element</tt>.
	 */
	public ConnectionInfoSets_Element() {}

	/**
	 * Creates a new <tt>ConnectionInfoSets_Element</tt> instance and fill
	 * it with random content. This ctor should only be used for debug
	 * purposes!
	 * 
	 * @param signalDebug
	 *            A flag which has to be <code>true</code> to signal a
	 *            debug ctor.
	 */
	public ConnectionInfoSets_Element(boolean signalDebug) {
		// Any false argument throws before random content is made.
		if (!signalDebug) throw new IllegalArgumentException(
				"Called debug ctor not in test context!");
		GXRandom ra = GXRandom.instance();

		// Only when this coin flip is true does the loop add nextInt(4) + 1 random children; for
		// example, a draw of 2 adds three. Otherwise the list stays empty.
		if (ra.nextBoolean()) {
			// create elements for field ConnectionInfoSet
			for (int i = 0, iMax = ra.nextInt(4) + 1; i < iMax; i++)
				addConnectionInfoSet(new ConnectionInfoSet_Element(true));
		}
	}

	/**
	 * The copyInto method implements the persitent copy semantic of the
	 * <tt>GXICopyable</tt> interface.
	 */
	public void copyInto(Object copy) {
		// Any other type of target throws ClassCastException here.
		ConnectionInfoSets_Element pCopy = (ConnectionInfoSets_Element) copy;
		// Clearing first makes the copy replace the target's entries; without it the source items
		// would be appended after the old ones.
		pCopy.removeAllConnectionInfoSet();
		if (m_ConnectionInfoSet_List != null) {
			Enumeration eList = m_ConnectionInfoSet_List
					.elements();
			while (eList.hasMoreElements()) {
				ConnectionInfoSet_Element listItem = (ConnectionInfoSet_Element) eList
						.nextElement();
				if (listItem != null) {
					// Each child is deep-cloned, so the target shares no child objects with the
					// source. Null entries are dropped, so the target can end up shorter than the
					// source.
					pCopy.addConnectionInfoSet(listItem
							.clone(true));
				}
			}
		}
	}

	/**
	 * The clone method implements a semantic similar to the clone method of
	 * the
	 * <tt>java.lang.Cloneable</tt> interface.
	 */
	public ConnectionInfoSets_Element clone(boolean isDeepClone) {
		// Both modes build a new Vector. A shallow clone shares the child objects themselves,
		// while a deep clone copies each one. Null entries are skipped in both modes.
		ConnectionInfoSets_Element clone = new ConnectionInfoSets_Element();
		if (m_ConnectionInfoSet_List != null) {
			Enumeration eList = m_ConnectionInfoSet_List
					.elements();
			while (eList.hasMoreElements()) {
				ConnectionInfoSet_Element listItem = (ConnectionInfoSet_Element) eList.nextElement();
				if (listItem != null) {
					if (isDeepClone) {
						clone.addConnectionInfoSet(listItem.clone(true));
					} else {
						clone.addConnectionInfoSet(listItem);
					}
				}
			}
		}
		return clone;
	}

	/**
	 * Writes the element content to the serialization handler.
	 */
	public void writeObjectData(GXISerializationHandler ds)
			throws IOException {
		ds
				.<ConnectionInfoSet_Element> writeChildrenVector("ConnectionInfoSet",
						m_ConnectionInfoSet_List);
		;
	}

	/**
	 * Reads the element content from the deserialization handler.
	 */
	public void readObjectData(GXIDeserializationHandler ds)
			throws IOException {
		// Swaps in the handler's vector as the list and discards the current entries. Later
		// mutators then act on that vector.
		m_ConnectionInfoSet_List = ds
				.<ConnectionInfoSet_Element> readChildrenVector("ConnectionInfoSet",
						ConnectionInfoSet_Element.class);
		;
	}

	/**
	 * Indents the header by depth tabs and renders each child at depth + 1. For example, depth 1
	 * yields "\tConnectionInfoSets\n" with the children indented two tabs. Each entry is cast and
	 * called directly, so the list and its entries must be non-null here.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for (i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("ConnectionInfoSets\n");
		depth++;
		for (Enumeration elementsEnumeration = m_ConnectionInfoSet_List
				.elements(); elementsEnumeration.hasMoreElements();) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration
					.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	/**
	 * Insertion order is kept, and every index-based and lookup method depends on it.
	 */
	private Vector m_ConnectionInfoSet_List = new Vector();

	static {
		// A failed reflective lookup is swallowed and leaves m_contentGetMethods empty.
		try {
			m_contentGetMethods
					.addElement(ConnectionInfoSets_Element.class
							.getMethod("getConnectionInfoSet_List"));
		} catch (Exception e) {
		}
	}

	public Enumeration getConnectionInfoSet_List() {
		return m_ConnectionInfoSet_List.elements();
	}

	/**
	 * An index outside 0 to count - 1 throws ArrayIndexOutOfBoundsException.
	 */
	public ConnectionInfoSet_Element getConnectionInfoSetAt(int index) {
		return (ConnectionInfoSet_Element) m_ConnectionInfoSet_List
				.elementAt(index);
	}

	public void removeConnectionInfoSetAt(int index) {
		m_ConnectionInfoSet_List.removeElementAt(index);
	}

	public void removeAllConnectionInfoSet() {
		m_ConnectionInfoSet_List.removeAllElements();
	}

	public void setConnectionInfoSetAt(int index,
			ConnectionInfoSet_Element element) {
		// Vector takes the element before the index, the reverse of this method's parameters. The
		// index must already exist.
		m_ConnectionInfoSet_List.setElementAt(element, index);
	}

	public void insertConnectionInfoSetAt(int index,
			ConnectionInfoSet_Element element) {
		// An index equal to the count appends. Entries at or after the index shift up by one.
		m_ConnectionInfoSet_List.insertElementAt(element, index);
	}

	public int addConnectionInfoSet(ConnectionInfoSet_Element element) {
		m_ConnectionInfoSet_List.addElement(element);
		// Returns the new size, which is the added item's index plus one. For example, adding to
		// an empty list returns 1.
		return getConnectionInfoSetCount();
	}

	public int getConnectionInfoSetCount() {
		return m_ConnectionInfoSet_List.size();
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element 
	getConnectionInfoSetById(
	int id)
	{
		int index = getIndexOfConnectionInfoSetById(id);
		// A negative index means no match, and null is returned.
		if (index >= 0) {
			return getConnectionInfoSetAt(index);
		}
		return null;
	}

	public int getIndexOfConnectionInfoSetById(int id)
	{
		Enumeration elementEnum = getConnectionInfoSet_List();
		// Starting at -1 and incrementing before each test keeps index equal to the position of
		// the element just read. With duplicate ids the first one wins.
		int index = -1;
		com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element element;
		while (elementEnum.hasMoreElements()) {
			index++;
			element = (com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element) elementEnum
					.nextElement();
			// Entries must be non-null, because each one is dereferenced.
			if (element.getId() == id) {
				return index;
			}
		}
		return -1;
	}

	public void removeConnectionInfoSetById(
	int id)
	{
		int index = getIndexOfConnectionInfoSetById(id);
		if (index >= 0) {
			// Removes only the first matching entry, so later duplicates stay.
			removeConnectionInfoSetAt(index);
		}
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element 
	getConnectionInfoSetByName(
	String name)
	{
		int index = getIndexOfConnectionInfoSetByName(name);
		if (index >= 0) {
			return getConnectionInfoSetAt(index);
		}
		return null;
	}

	public int getIndexOfConnectionInfoSetByName(String name)
	{
		Enumeration elementEnum = getConnectionInfoSet_List();
		int index = -1;
		com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element element;
		while (elementEnum.hasMoreElements()) {
			index++;
			element = (com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element) elementEnum
					.nextElement();
			// The stored name is the receiver, so every entry scanned must have a non-null name. A
			// null argument finds nothing.
			if (element.getName().equals(name)) {
				return index;
			}
		}
		return -1;
	}

	public void removeConnectionInfoSetByName(
	String name)
	{
		int index = getIndexOfConnectionInfoSetByName(name);
		if (index >= 0) {
			removeConnectionInfoSetAt(index);
		}
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element 
	getConnectionInfoSetByNameIgnoreCase(
	String name)
	{
		int index = getIndexOfConnectionInfoSetByNameIgnoreCase(name);
		if (index >= 0) {
			return getConnectionInfoSetAt(index);
		}
		return null;
	}

	public int getIndexOfConnectionInfoSetByNameIgnoreCase(String name)
	{
		Enumeration elementEnum = getConnectionInfoSet_List();
		int index = -1;
		com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element element;
		while (elementEnum.hasMoreElements()) {
			index++;
			element = (com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element) elementEnum
					.nextElement();
			// Same scan as the exact-name lookup, but case differences are ignored; for example,
			// "Main" matches "MAIN".
			if (element.getName().equalsIgnoreCase(name)) {
				return index;
			}
		}
		return -1;
	}

	public void removeConnectionInfoSetByNameIgnoreCase(
	String name)
	{
		int index = getIndexOfConnectionInfoSetByNameIgnoreCase(name);
		if (index >= 0) {
			removeConnectionInfoSetAt(index);
		}
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element 
	getConnectionInfoSetByGuid(
	String guid)
	{
		int index = getIndexOfConnectionInfoSetByGuid(guid);
		if (index >= 0) {
			return getConnectionInfoSetAt(index);
		}
		return null;
	}

	public int getIndexOfConnectionInfoSetByGuid(String guid)
	{
		Enumeration elementEnum = getConnectionInfoSet_List();
		int index = -1;
		com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element element;
		while (elementEnum.hasMoreElements()) {
			index++;
			element = (com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element) elementEnum
					.nextElement();
			// The stored guid is the receiver, so every entry scanned must have a non-null guid.
			// Matching is exact.
			if (element.getGuid().equals(guid)) {
				return index;
			}
		}
		return -1;
	}

	public void removeConnectionInfoSetByGuid(
	String guid)
	{
		int index = getIndexOfConnectionInfoSetByGuid(guid);
		if (index >= 0) {
			removeConnectionInfoSetAt(index);
		}
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element 
	getConnectionInfoSetByGuidIgnoreCase(
	String guid)
	{
		int index = getIndexOfConnectionInfoSetByGuidIgnoreCase(guid);
		if (index >= 0) {
			return getConnectionInfoSetAt(index);
		}
		return null;
	}

	public int getIndexOfConnectionInfoSetByGuidIgnoreCase(String guid)
	{
		Enumeration elementEnum = getConnectionInfoSet_List();
		int index = -1;
		com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element element;
		while (elementEnum.hasMoreElements()) {
			index++;
			element = (com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element) elementEnum
					.nextElement();
			// Case-insensitive form of the guid scan; the first entry whose guid differs only in
			// letter case is returned.
			if (element.getGuid().equalsIgnoreCase(guid)) {
				return index;
			}
		}
		return -1;
	}

	public void removeConnectionInfoSetByGuidIgnoreCase(
	String guid)
	{
		int index = getIndexOfConnectionInfoSetByGuidIgnoreCase(guid);
		if (index >= 0) {
			removeConnectionInfoSetAt(index);
		}
	}
	
	/**
	 * Returns the name of this element as used by the XML serialization
	 * mechanism. This method is needed only
	 * for internal purposes and you are not encouraged to utilize this method.
	 */
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Returns the names of the element content methods. These
	 * methods are named <tt>&lt;&lt;get&gt;&gt;_&lt;xmlname&gt;</tt>.
	 * This method is needed only for internal purposes and you are not
	 * encouraged to utilize this method.
	 */
	public Enumeration ___getContentGetMethods() {
		// Every instance returns an enumeration over the same shared static vector.
		return m_contentGetMethods.elements();
	}
}
