package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element for a single "Group" with three attributes: ID, System and Description. Two
 * groups are equal when all three attribute values match, where a null or empty string counts the
 * same as "".
 */
public class Group_Element extends GXXmlbindAbstractElement {

/**
 * 	UID used by Java's serialization framework
 */
private static final long serialVersionUID = 1L;
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is important to remember that the value set here must match the element's name or
 * else problems with reflection could happen.
 */
private static String m__classname = "Group";
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is used for content getters methods. Throughout the application this information might
 * be used for various purposes.
 */
private static Vector m_contentGetMethods = new Vector();
/**
 * 	Constructor.
 */
public Group_Element() { }

/**
 * 	Test only constructor.
 *	@param isTest	Dummy indication of test context execution.
 */
public Group_Element(boolean isTest) {
	if (!isTest)
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
	// Each attribute is set only about half the time, so the random test instances cover both the
	// set and the default-valued cases.
	if (randomizer.nextBoolean())
		m_ID = randomizer.nextPrintableString(randomizer.nextInt(50));
	if (randomizer.nextBoolean())
		switch (randomizer.nextInt(2)+1) {
			case 1:
			m_System = true;
			break;
			case 2:
			m_System = false;
			break;
			default:
			break;
		}
	if (randomizer.nextBoolean())
		m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
}
/**
 * 	Override this method to enable value comparing of two Groups.
 *	@param		other The Group to compare this one to.
 *	@return		true if this Group's value matches the other objects value.
 */
public boolean equals(Object other) {
	// A null argument also fails this instanceof check, so equals(null) returns false instead of
	// throwing.
	if (!(other instanceof Group_Element))
		return false;
	Group_Element otherElement = (Group_Element)other;
	// This compares through the getters rather than the fields, so a null ID on one side and "" on
	// the other still compare equal.
	return 
		getID().equals(otherElement.getID())
		&&  getSystem() == otherElement.getSystem()
		&&  getDescription().equals(otherElement.getDescription());
}
/**
 * 	Creates a clone of this element.
 *	@param		isDeep if true then creates deep clone of all children otherwise
 *				creates a shallow clone.
 *	@return		The clone of this element.
 */
public Group_Element clone(boolean isDeep) {
	// The element has no children, so isDeep makes no difference here. The strings are shared,
	// which is harmless because strings are immutable.
	Group_Element out = new Group_Element();
	// The copy goes through getID, so a null field becomes "" in the clone. The clone stays equal
	// to this element under equals.
	out.setID(getID());
	out.setSystem(getSystem());
	out.setDescription(getDescription());
	return out;
}
/**
 * 	Write the objects data to the serialization handler.
 *	@param  serializationHandler the serialization handler to write data to.
 *	@exception IOException - opertaion failure
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	// The raw field is written, not the getter value, and the default is passed along with it.
	// This lets the handler decide how a null or default value appears in the output.
	serializationHandler.writeStringAttribute("ID", m_ID, Group_Element.ATT_DEF_VALUES_TABLE_ID);
	// The boolean is written as the literal text "true" or "false".
	serializationHandler.writeBooleanAttribute("System", m_System?"true":"false");
	serializationHandler.writeStringAttribute("Description", m_Description, Group_Element.ATT_DEF_VALUES_TABLE_Description);
}
/**
 * 	Read the objects data from the deserialization handler.
 *	@param  deserializationHandler the deserialization handler to use for reading data.
 *	@exception IOException - opertaion failure
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	m_ID = deserializationHandler.readStringAttribute("ID", ATT_DEF_VALUES_TABLE_ID);
	// If the System attribute is absent, the handler receives false as the default value.
	m_System = deserializationHandler.readBooleanAttribute("System", ATT_DEF_VALUES_TABLE_System);
	m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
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
	// The element name is indented createDepth tabs, and each attribute line gets one tab more.
	// For example, createDepth 1 gives "\tGroup" and then "\t\tID = ...".
	stringBuf.append("Group" + "\n");
	createDepth++;
	for (int i=0;i<createDepth;i++)
		stringBuf.append("\t");
	stringBuf.append("ID = " + getID() + "\n");
	for (int i=0;i<createDepth;i++)
		stringBuf.append("\t");
	stringBuf.append("System = " + getSystem() + "\n");
	for (int i=0;i<createDepth;i++)
		stringBuf.append("\t");
	stringBuf.append("Description = " + getDescription() + "\n");
	return stringBuf.toString();
}
	private String m_ID=null;
public static final String ATT_DEF_VALUES_TABLE_ID = "";
	/**
	 * This initializer refers to a constant declared further down. It works because a static final
	 * compile-time constant is inlined, so m_System starts as false.
	 */
	private boolean m_System=ATT_DEF_VALUES_TABLE_System;
public static final boolean ATT_DEF_VALUES_TABLE_System = false;
public static final boolean ATT_System_TRUE = true;
public static final boolean ATT_System_FALSE = false;

public static final String System_string_true = "true";
public static final String System_string_false = "false";
public static final boolean System_boolean_true = true;
public static final boolean System_boolean_false = false;
	private String m_Description=null;
public static final String ATT_DEF_VALUES_TABLE_Description = "";
/**
 * 	Gets the ID attribute.
 *	@return the value of the ID attribute - "" if value is null.
 */
public String getID() {
	// An empty value and a null value are both returned as the default "", so callers never get
	// null back.
	if ((m_ID==null)||(m_ID.length()==0))
		return ATT_DEF_VALUES_TABLE_ID;
	return m_ID; }
/**
 * 	Sets the ID attribute.
 *	@param 	ID the new value for the ID attribute. 
 *			null or "" will set it to the default value - "".
 */
public void setID(String ID) {
	// The value is stored as given, so null and "" remain distinguishable in the field until it is
	// read through the getter.
	m_ID = ID; }
/**
 * 	Gets the System attribute.
 *	@return the value of the System attribute.
 */
public boolean getSystem() {
	return m_System; }
/**
 * 	Sets the System attribute.
 *	@param 	System The new value for the System attribute.
 *
 */
public void setSystem(boolean System) {
	m_System = System; }
/**
 * 	Gets the Description attribute.
 *	@return the value of the Description attribute - "" if value is null.
 */
public String getDescription() {
	if ((m_Description==null)||(m_Description.length()==0))
		return ATT_DEF_VALUES_TABLE_Description;
	return m_Description; }
/**
 * 	Sets the Description attribute.
 *	@param 	Description the new value for the Description attribute. 
 *			null or "" will set it to the default value - "".
 */
public void setDescription(String Description) {
	m_Description = Description; }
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
