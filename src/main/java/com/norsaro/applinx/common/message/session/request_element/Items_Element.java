/*
 * Holds an ordered list of Item_Element children as a data-binding element. The list can be
 * written to and read from an XML handler or an object stream, and readers replace the whole list.
 * Equality compares children pairwise, in list order. A clone either shares the child objects or
 * deep-copies them. The list getter is registered through reflection as the element's content
 * getter.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;
import java.util.Vector;

public class Items_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;//Do not delete this line, and do not change this value

	private static String m__classname = "Items";
	private static Vector m_contentGetMethods = new Vector();

	public Items_Element() {
	}

	/**
	 * Adds between one and four random items when a coin toss succeeds, if nextInt(4) gives 0 to
	 * 3; otherwise the list stays empty. A false argument throws.
	 */
	public Items_Element(boolean isTest) {
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			int count;
			for (count = randomizer.nextInt(4) + 1; count > 0; count--) {
				this.addItem (new Item_Element (true));
			}
		}
	}

	public boolean equals(Object other) {

		if (!(other instanceof Items_Element)) {
			return false;
		}
		Items_Element otherElement = (Items_Element)other;
		// Different sizes fail early, so the pairwise loop below never runs past the end of the
		// other list.
		if (this.m_Item_List.size() != otherElement.m_Item_List.size()) {
			return false;
		}
		Enumeration elementsEnumeration = this.m_Item_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Item_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			// Order matters: lists holding items A, B and items B, A are not equal, even though
			// each list holds the same items.
			if (!(elementsEnumeration.nextElement()).equals(otherElementsEnumeration.nextElement())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Null entries are skipped, so a list holding [A, null] clones to [A], with a count of 1
	 * instead of 2. A shallow clone shares the same Item_Element objects, so changing one item
	 * shows up in both lists.
	 */
	public Items_Element clone(boolean isDeep) {
		Items_Element out = new Items_Element();

		if(m_Item_List != null) {
			Item_Element curr;
			Enumeration Item = m_Item_List.elements();
			while(Item.hasMoreElements()) {
				curr = (Item_Element)Item.nextElement();
				if(curr != null) {
					if(isDeep) {
						out.addItem(curr.clone(true));
					} else {
						out.addItem(curr);
					}
				}
			}
		}
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {

		// Writes each child under the tag name "Item", the name that readObjectData looks for.
		serializationHandler.writeChildrenVector("Item",m_Item_List);
	}

	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

		safeWriteElementList(outStream,m_Item_List);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

		// Replaces the current list with whatever the handler returns, rather than merging into
		// it.
		m_Item_List = deserializationHandler.readChildrenVector("Item",Item_Element.class);
	}

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {
		// Replaces the list outright with the decoded items, typed as Item_Element.
		m_Item_List = safeReadElementList(inStream,Item_Element.class);
	}

	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("Items\n");
		depth++;

		GXXmlbindIElement innerElement;

		// Each child prints itself at depth + 1, so items sit one tab deeper than the "Items"
		// header.
		Enumeration elementsEnumeration = m_Item_List.elements();
		while(elementsEnumeration.hasMoreElements()) {
			innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append( innerElement.toString(depth) );
		}

		return stringBuf.toString();
	}


	/**
	 * Starts as an empty Vector. Access goes through the methods below, which use Vector's index
	 * rules; an index that is out of range throws.
	 */
	private Vector m_Item_List = new Vector();

	static {
		try {
			// Registers getItem_List when the class loads; a failure here is swallowed and leaves
			// the list of content getters empty.
			m_contentGetMethods.addElement((Items_Element.class).getMethod("getItem_List", (java.lang.Class[])null ));
		} catch (Exception e) { /* We should never get here. xsdbind design or java reflection failure */ }
	}

	public Enumeration getItem_List() {
		return m_Item_List.elements();
	}

	public Item_Element getItemAt(int index) {
		return (Item_Element)(m_Item_List.elementAt(index));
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
		m_Item_List.insertElementAt(Item, index);
	}

	/**
	 * Appends to the end and returns the new count, so the second call on an empty list returns 2.
	 */
	public int addItem(Item_Element Item) {
		m_Item_List.addElement(Item);
		return getItemCount();
	}

	public int getItemCount() {
		return m_Item_List.size();
	}

	public String ___get_XmlElementName(){
		return this.m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
