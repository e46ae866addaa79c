package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Container for an ordered list of Parent children. Equality depends on order, and lookups by ID
 * return the first match.
 */
public class Parents_Element extends GXXmlbindAbstractElement {

/**
 * 	UID used by Java's serialization framework
 */
private static final long serialVersionUID = 1L;
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is important to remember that the value set here must match the element's name or
 * else problems with reflection could happen.
 */
private static String m__classname = "Parents";
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is used for content getters methods. Throughout the application this information might
 * be used for various purposes.
 */
private static Vector m_contentGetMethods = new Vector();
/**
 * 	Constructor.
 */
public Parents_Element() { }

/**
 * 	Test only constructor.
 *	@param isTest	Dummy indication of test context execution.
 */
public Parents_Element(boolean isTest) {
	if (!isTest)
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
	if (randomizer.nextBoolean()) {
		// When the list is filled, it receives between 1 and 4 random parents.
		int count = randomizer.nextInt(4) + 1;
		for (int i=0;i<count;i++)
		 	addParent(new Parent_Element(true));
	}
}
/**
 * 	Override this method to enable value comparing of two Parentss.
 *	@param		other The Parents to compare this one to.
 *	@return		true if this Parents's value matches the other objects value.
 */
public boolean equals(Object other) {
	if (!(other instanceof Parents_Element))
		return false;
	Parents_Element otherElement = (Parents_Element)other;
	// Comparing the sizes first keeps the paired enumeration walk within bounds.
	if (m_Parent_List.size() != otherElement.m_Parent_List.size())
		return false;
	Enumeration elementsEnumeration = m_Parent_List.elements();
	Enumeration otherElementsEnumeration = otherElement.m_Parent_List.elements();
	while (elementsEnumeration.hasMoreElements())
		if (!(elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())))
			return false;
	return true;
}
/**
 * 	Creates a clone of this element.
 *	@param		isDeep if true then creates deep clone of all children otherwise
 *				creates a shallow clone.
 *	@return		The clone of this element.
 */
public Parents_Element clone(boolean isDeep) {
	Parents_Element out = new Parents_Element();
	if (m_Parent_List != null) {
		Enumeration Parent = m_Parent_List.elements();
		while (Parent.hasMoreElements()) {
			Parent_Element curr = (Parent_Element)Parent.nextElement();
			// Null entries are skipped, so the clone may be shorter than the source list.
			if (curr != null) {
				if (isDeep)
					out.addParent(curr.clone(true));
				else
					out.addParent(curr);
			}
		}
	}
	return out;
}
/**
 * 	Write the objects data to the serialization handler.
 *	@param  serializationHandler the serialization handler to write data to.
 *	@exception IOException - opertaion failure
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	serializationHandler.writeChildrenVector("Parent", m_Parent_List);
}
/**
 * 	Read the objects data from the deserialization handler.
 *	@param  deserializationHandler the deserialization handler to use for reading data.
 *	@exception IOException - opertaion failure
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	// Reading replaces the whole list, discarding any parents present before.
	m_Parent_List = deserializationHandler.readChildrenVector("Parent", Parent_Element.class);
}
/**
 * 	Gets string representation for element.
 *	@param		createDepth The amount of tabs before the 'root' element is printed.
 *				This allows for 'pretty' printing of xml.
 *	@return		the String representation for this element and all its children.
 */
public String toString(int createDepth) {
	StringBuffer stringBuf = new StringBuffer();
	for (int i=0;i<createDepth;i++)
		stringBuf.append("\t");
	stringBuf.append("Parents" + "\n");
	createDepth++;
	Enumeration  elementsEnumeration = m_Parent_List.elements();
	while (elementsEnumeration.hasMoreElements()) {
		GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
		// Each child is printed at depth+1. A null entry would throw here.
		stringBuf.append(innerElement.toString(createDepth));
	}
	return stringBuf.toString();
}
	private Vector m_Parent_List = new Vector();
	static {
		try {
			// This registers getParent_List for reflection. A failed lookup is ignored silently
			// and leaves the vector empty.
			m_contentGetMethods.addElement(Parents_Element.class.getMethod("getParent_List",null));
		}
		catch(Exception e) {
		}
	}
public Parent_Element getParentByID(String key) {
	int i = getIndexOfParentByID(key);
	if (i>=0)
		return getParentAt(i);
	return null;
}
public int getIndexOfParentByID(String key) {
	Enumeration elements = getParent_List();
	Parent_Element Parent;
	int i = -1;
	while (elements.hasMoreElements()) {
		i++;
		Parent = (Parent_Element)elements.nextElement();
		// A key of "" matches parents whose ID is null or empty, because the comparison goes
		// through getID. A null key never matches.
		if (Parent.getID().equals(key)) 
			return i; 
	}
	return -1;
}
public void removeParentByID(String key) {
	int i = getIndexOfParentByID(key);
	// Only the first parent with a matching ID is removed.
	if (i >= 0)
		removeParentAt(i);
}
public Parent_Element getParentByIDIgnoreCase(String key) {
	int i = getIndexOfParentByIDIgnoreCase(key);
	if (i>=0)
		return getParentAt(i);
	return null;
}
public int getIndexOfParentByIDIgnoreCase(String key) {
	Enumeration elements = getParent_List();
	Parent_Element Parent;
	int i = -1;
	while (elements.hasMoreElements()) {
		i++;
		Parent = (Parent_Element)elements.nextElement();
		if (Parent.getID().equalsIgnoreCase(key)) 
			return i; 
	}
	return -1;
}
public void removeParentByIDIgnoreCase(String key) {
	int i = getIndexOfParentByIDIgnoreCase(key);
	if (i >= 0)
		removeParentAt(i);
}
/**
 * 	Gets the Parent List.
 *	@return The Parent vector.
 */
public Enumeration getParent_List() { return m_Parent_List.elements(); }
/**
 * 	Get the Parent at specific index.
 *	@param 	index The index of the element to retrieve.
 *	@return The Parent at specified index.
 */
public Parent_Element getParentAt(int index) { return (Parent_Element)m_Parent_List.elementAt(index); }
/**
 * 	Remove the Parent at specific index.
 *	@param 	index The index of the element to remove.
 */
public void removeParentAt(int index) { m_Parent_List.removeElementAt(index); }
/**
 * 	Removes all elements in the Parent vector.
 */
public void removeAllParent() { m_Parent_List.removeAllElements(); }
/**
 * 	Set the Parent at specified index.
 *	@param 	index	 	the index of the element to change.
 *	@param 	Parent		the new value of element.
 */
public void setParentAt(int index, Parent_Element Parent) { m_Parent_List.setElementAt(Parent, index); }
/**
 * 	Insert a new Parent at spexified index.
 *	@param 	index  The index to insert item in.
 *	@param 	Parent	The new Parent to be inserted.
 */
public void insertParentAt(int index, Parent_Element Parent) { m_Parent_List.insertElementAt(Parent, index); }
/**
 * 	Add a Parent to the end of vector.
 *	@param 	Parent	The new Parent to be added.
 */
public int addParent(Parent_Element Parent) {
	m_Parent_List.addElement(Parent);
	// The returned value is the new size, not the index of the added element.
	return getParentCount();
}
/**
 * 	Get count of elements in the vector.
 *	@return 	The amount of elements in the vector.
 */
public int getParentCount() { return m_Parent_List.size(); }
/**
 * 	Returns the name of the xml element that this object implements.
 *	This is done as a means of type safety.
 *	@return The name of the xml element that this object implementation supports.
 */
public String ___get_XmlElementName() {return m__classname;}
/**
 * 	Returns the vector of content get methods.
 *	@return Returns the vector of content get methods.
 */
public Enumeration ___getContentGetMethods() { 
	return m_contentGetMethods.elements(); 
}
}
