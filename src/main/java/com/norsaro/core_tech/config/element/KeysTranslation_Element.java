/*
 * Holds an ordered list of Key_Element children for a KeysTranslation XML element. The list is
 * written and read as a whole as children named Key, and toString recurses into each child at one
 * more level of indentation. equals and clone walk the list in order. The static block registers
 * getKey_List as the content getter, and the add, insert, set and remove methods edit the list in
 * place by index.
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

public class KeysTranslation_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 1L;
	private static String m__classname="KeysTranslation";
	private static Vector m_contentGetMethods = new Vector();
	static {
		// A failed reflective lookup is swallowed, leaving no registered content getter.
		try {
			m_contentGetMethods.addElement(KeysTranslation_Element.class.getMethod("getKey_List", new Class[] { }));
		} catch (Exception ex) {
		}
	}
	
	public	KeysTranslation_Element() {
	}
	
	public KeysTranslation_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			// With even chance, adds nextInt(4)+1 random test keys; otherwise the list stays
			// empty.
			int count = randomizer.nextInt(4)+1;
			for (int i=0; i<count; i++)
				addKey (new Key_Element (true));
		}
	}
	public boolean equals(Object other) {
		if (!(other instanceof KeysTranslation_Element))
			return false;
		KeysTranslation_Element otherElement = (KeysTranslation_Element)other;
		// Checking sizes first guarantees the second enumeration has an element for every one the
		// first yields; order matters, so the same keys in another order are unequal.
		if (m_Key_List.size() != otherElement.m_Key_List.size())
			return false;
		Enumeration elementsEnumeration = m_Key_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Key_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
				return false;
		}
		return true;
	}
	
	public KeysTranslation_Element clone(boolean isDeep) {
		KeysTranslation_Element out = new KeysTranslation_Element();
		if (m_Key_List != null) {
			Enumeration Key = m_Key_List.elements();
			while(Key.hasMoreElements())
			{
				Key_Element curr = (Key_Element)Key.nextElement();
				// Null entries are skipped, so a clone can be shorter than its source; a shallow
				// clone shares the same Key_Element instances, so edits to a key show in both.
				if (curr != null)
				{
					if (isDeep)
						out.addKey(curr.clone(true));
					else
						out.addKey(curr);
				}
			}
		}
		return out;
	}
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException {
		serializationHandler.writeChildrenVector("Key",m_Key_List); 
	}
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
		// Replaces the whole list with the vector returned by the handler, discarding any keys
		// added before.
		m_Key_List = deserializationHandler.readChildrenVector("Key",Key_Element.class); 
	}
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("KeysTranslation\n");
		depth++;
		Enumeration elementsEnumeration = m_Key_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			 GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			 stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	private Vector m_Key_List = new Vector();
	public Enumeration getKey_List() {
		return m_Key_List.elements();
	}
	/**
	 * Index access delegates to Vector, which throws ArrayIndexOutOfBoundsException for an index
	 * outside the list.
	 */
	public Key_Element getKeyAt (int index) {
		return (Key_Element)m_Key_List.elementAt(index);
	}

	public void removeKeyAt (int index) {
		m_Key_List.removeElementAt(index);
	}
	public void removeAllKey () {
		m_Key_List.removeAllElements();
	}
	public void setKeyAt (int index, Key_Element Key) {
		m_Key_List.setElementAt(Key, index);
	}
	public void insertKeyAt (int index, Key_Element Key) {
		m_Key_List.insertElementAt(Key, index);
	}
	/**
	 * Returns the count after adding, e.g. 1 when the list was empty.
	 */
	public int addKey (Key_Element Key) {
		m_Key_List.addElement(Key);
		return getKeyCount();
	}
	public int getKeyCount() {
		return m_Key_List.size();
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public  Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
