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
 * Container for an ordered list of Group children. Equality depends on order, and lookups by ID
 * return the first match.
 */
public class Groups_Element extends GXXmlbindAbstractElement {

/**
 * 	UID used by Java's serialization framework
 */
private static final long serialVersionUID = 1L;
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is important to remember that the value set here must match the element's name or
 * else problems with reflection could happen.
 */
private static String m__classname = "Groups";
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is used for content getters methods. Throughout the application this information might
 * be used for various purposes.
 */
private static Vector m_contentGetMethods = new Vector();
/**
 * 	Constructor.
 */
public Groups_Element() { }

/**
 * 	Test only constructor.
 *	@param isTest	Dummy indication of test context execution.
 */
public Groups_Element(boolean isTest) {
	if (!isTest)
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
	if (randomizer.nextBoolean()) {
		// When the list is filled, it receives 1 to 4 random groups. Otherwise it stays empty.
		int count = randomizer.nextInt(4) + 1;
		for (int i=0;i<count;i++)
		 	addGroup(new Group_Element(true));
	}
}
/**
 * 	Override this method to enable value comparing of two Groupss.
 *	@param		other The Groups to compare this one to.
 *	@return		true if this Groups's value matches the other objects value.
 */
public boolean equals(Object other) {
	if (!(other instanceof Groups_Element))
		return false;
	Groups_Element otherElement = (Groups_Element)other;
	// The sizes are checked first, so the paired walk below can never run past the end of the
	// other list.
	if (m_Group_List.size() != otherElement.m_Group_List.size())
		return false;
	Enumeration elementsEnumeration = m_Group_List.elements();
	Enumeration otherElementsEnumeration = otherElement.m_Group_List.elements();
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
public Groups_Element clone(boolean isDeep) {
	Groups_Element out = new Groups_Element();
	// The field can be replaced by readObjectData with whatever the handler returns, which is why
	// it is guarded here.
	if (m_Group_List != null) {
		Enumeration Group = m_Group_List.elements();
		while (Group.hasMoreElements()) {
			Group_Element curr = (Group_Element)Group.nextElement();
			// Null entries are dropped, so the clone can hold fewer groups than the source.
			if (curr != null) {
				if (isDeep)
					out.addGroup(curr.clone(true));
				else
					out.addGroup(curr);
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
	serializationHandler.writeChildrenVector("Group", m_Group_List);
}
/**
 * 	Read the objects data from the deserialization handler.
 *	@param  deserializationHandler the deserialization handler to use for reading data.
 *	@exception IOException - opertaion failure
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	// The list is replaced as a whole, not merged, so any groups added before reading are
	// discarded.
	m_Group_List = deserializationHandler.readChildrenVector("Group", Group_Element.class);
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
	stringBuf.append("Groups" + "\n");
	createDepth++;
	// Each child is printed one level deeper than "Groups". A null entry in the list would throw
	// here.
	Enumeration  elementsEnumeration = m_Group_List.elements();
	while (elementsEnumeration.hasMoreElements()) {
		GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
		stringBuf.append(innerElement.toString(createDepth));
	}
	return stringBuf.toString();
}
	private Vector m_Group_List = new Vector();
	static {
		try {
			// This registers the list getter for the framework's reflection. If the lookup fails,
			// the exception is swallowed and the vector stays empty.
			m_contentGetMethods.addElement(Groups_Element.class.getMethod("getGroup_List",null));
		}
		catch(Exception e) {
		}
	}
public Group_Element getGroupByID(String key) {
	int i = getIndexOfGroupByID(key);
	if (i>=0)
		return getGroupAt(i);
	return null;
}
public int getIndexOfGroupByID(String key) {
	Enumeration elements = getGroup_List();
	Group_Element Group;
	int i = -1;
	while (elements.hasMoreElements()) {
		i++;
		Group = (Group_Element)elements.nextElement();
		// The comparison uses getID, so a key of "" also matches groups whose ID is null. A null
		// key matches nothing.
		if (Group.getID().equals(key)) 
			return i; 
	}
	// -1 means not found. Callers test for i >= 0 before using the index.
	return -1;
}
public void removeGroupByID(String key) {
	int i = getIndexOfGroupByID(key);
	// Only the first match is removed. Duplicate IDs further down the list remain.
	if (i >= 0)
		removeGroupAt(i);
}
public Group_Element getGroupByIDIgnoreCase(String key) {
	int i = getIndexOfGroupByIDIgnoreCase(key);
	if (i>=0)
		return getGroupAt(i);
	return null;
}
public int getIndexOfGroupByIDIgnoreCase(String key) {
	Enumeration elements = getGroup_List();
	Group_Element Group;
	int i = -1;
	while (elements.hasMoreElements()) {
		i++;
		Group = (Group_Element)elements.nextElement();
		if (Group.getID().equalsIgnoreCase(key)) 
			return i; 
	}
	return -1;
}
public void removeGroupByIDIgnoreCase(String key) {
	int i = getIndexOfGroupByIDIgnoreCase(key);
	if (i >= 0)
		removeGroupAt(i);
}
/**
 * 	Gets the Group List.
 *	@return The Group vector.
 */
public Enumeration getGroup_List() { return m_Group_List.elements(); }
/**
 * 	Get the Group at specific index.
 *	@param 	index The index of the element to retrieve.
 *	@return The Group at specified index.
 */
public Group_Element getGroupAt(int index) { return (Group_Element)m_Group_List.elementAt(index); }
/**
 * 	Remove the Group at specific index.
 *	@param 	index The index of the element to remove.
 */
public void removeGroupAt(int index) { m_Group_List.removeElementAt(index); }
/**
 * 	Removes all elements in the Group vector.
 */
public void removeAllGroup() { m_Group_List.removeAllElements(); }
/**
 * 	Set the Group at specified index.
 *	@param 	index	 	the index of the element to change.
 *	@param 	Group		the new value of element.
 */
public void setGroupAt(int index, Group_Element Group) { m_Group_List.setElementAt(Group, index); }
/**
 * 	Insert a new Group at spexified index.
 *	@param 	index  The index to insert item in.
 *	@param 	Group	The new Group to be inserted.
 */
public void insertGroupAt(int index, Group_Element Group) { m_Group_List.insertElementAt(Group, index); }
/**
 * 	Add a Group to the end of vector.
 *	@param 	Group	The new Group to be added.
 */
public int addGroup(Group_Element Group) {
	m_Group_List.addElement(Group);
	// This returns the new count, which is one more than the added element's index. For example,
	// adding to an empty list returns 1.
	return getGroupCount();
}
/**
 * 	Get count of elements in the vector.
 *	@return 	The amount of elements in the vector.
 */
public int getGroupCount() { return m_Group_List.size(); }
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
