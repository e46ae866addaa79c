package com.norsaro.applinx.common.runtime.message.elements;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element class for main element - Items.
 */
public class Items_Element extends GXXmlbindAbstractElement {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The element class constructor
	 */
	public Items_Element() {
	}

	/**
	 * The element class debug constructor, for test only.
	 * Sets random values for various attributes/fields and child elements.
	 */
	public Items_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		// Either no items are added, or 1 to 4 items are; nextInt(4)+1 gives values from 1 to 4.
		if (randomizer.nextBoolean()) {
			int count = randomizer.nextInt(4)+1;
			for (int i = 0; i < count; i++) {
				addItem(new Item_Element(true));
			}
		}
	}

	/**
	 * Test two Items_Element objects for equality.
	 * Comparison is done using all attributes and
	 * fields and child elements.
	 * @param other an object to compare to.
	 * @return true if the other object is also Items_Element which has equal values.
	 */
	public boolean equals(Object other) {
		// Items are compared pairwise in list order, so the same items in a different order are
		// not equal.
		if (!(other instanceof Items_Element))
			return false;
		Items_Element otherElement = (Items_Element)other;
		// Checking the sizes first keeps the paired enumeration from running out before the first
		// one does.
		if (m_Item_List.size() != otherElement.m_Item_List.size())
			return false;
		Enumeration elementsEnumeration = m_Item_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Item_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			// A null entry in this list makes this call throw a NullPointerException.
			if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
				return false;
		}
		return true;
	}

	/**
	 * Returns a clone of this Items_Element.
	 * First perform a bit-wised copy of the fields values, and then
	 * if isDeep is true, performs a deep (recursive) copy of all the fields
	 * elements as well (all nested elements).
	 * @param isDeep controls if a recursive copy is performed as well.
	 * @return a cloned Items_Element.
	 */
	public Items_Element clone(boolean isDeep) {
		Items_Element out = new Items_Element();
		if (m_Item_List != null) {
			Enumeration Item = m_Item_List.elements();
			while (Item.hasMoreElements()) {
				Item_Element curr = (Item_Element)Item.nextElement();
				// Null entries are dropped, so the clone can have fewer items than the source.
				if (curr != null) {
					if (isDeep)
						out.addItem(curr.clone(true));
					else
						out.addItem(curr);
				}
			}
		}
		return out;
	}

	/**
	 * Serialize the this object properties, fields and child elements which also are persistent
	 * into an underline XML stream using xmlbind XML serialization framework.
	 * @param serializationHandler the serialization handler interface.
	 * @exception java.io.IOException thrown for any IO error.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeChildrenVector("Item", m_Item_List);
	}

	/**
	 * Deserialize an XML stream creating an this object properties, fields and child elements which also are persistent
	 * using xmlbind XML deserialization framework.
	 * @param deserializationHandler the deserialization handler interface.
	 * @exception java.io.IOException thrown for any IO or validation error.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Replaces the whole list with what was read, so existing items are discarded.
		m_Item_List = deserializationHandler.readChildrenVector("Item", Item_Element.class);
	}

	/**
	 * Create human readable description about the element content (including all child elements as well)
	 * for diagnostic use.
	 * @param depth used for pretty indentation.
	 * @return human readable description about the element content.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Items\n");
		depth++;
		// Each entry is cast to GXXmlbindIElement, so a null entry would throw here.
		Enumeration elementsEnumeration = m_Item_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			GXXmlbindIElement innerElement =
				(GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	//Element's fields (incl. accessor implementation)
	private static String m__classname = "Items";

	private static Vector m_contentGetMethods = new Vector();

	static {
		try {
			m_contentGetMethods.addElement(Items_Element.class.getMethod("getItem_List"));
		}
		catch (Exception e) {
		}
	}

	private Vector m_Item_List = new Vector();

	public Enumeration getItem_List() {
		return m_Item_List.elements();
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when the index is outside the range from 0 to size
	 * minus 1.
	 */
	public Item_Element getItemAt(int index) {
		return (Item_Element)m_Item_List.elementAt(index);
	}

	public void removeItemAt(int index) {
		m_Item_List.removeElementAt(index);
	}

	public void removeAllItem() {
		m_Item_List.removeAllElements();
	}

	public void setItemAt(int index, Item_Element Item) {
		m_Item_List.setElementAt(Item, index);
	}

	public void insertItemAt(int index, Item_Element Item) {
		// The index may equal the size, which appends the item; a larger index throws.
		m_Item_List.insertElementAt(Item, index);
	}

	/**
	 * Returns the count after adding, which is also the index of the new item plus 1.
	 */
	public int addItem(Item_Element Item) {
		m_Item_List.addElement(Item);
		return getItemCount();
	}

	public int getItemCount() {
		return m_Item_List.size();
	}

	//Class Methods:
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
