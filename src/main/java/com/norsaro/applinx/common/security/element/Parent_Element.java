package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element for a single "Parent" carrying only an ID. Null and "" IDs are treated the
 * same by getID and equals.
 */
public class Parent_Element extends GXXmlbindAbstractElement {

/**
 * 	UID used by Java's serialization framework
 */
private static final long serialVersionUID = 1L;
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is important to remember that the value set here must match the element's name or
 * else problems with reflection could happen.
 */
private static String m__classname = "Parent";
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is used for content getters methods. Throughout the application this information might
 * be used for various purposes.
 */
private static Vector m_contentGetMethods = new Vector();
/**
 * 	Constructor.
 */
public Parent_Element() { }

/**
 * 	Test only constructor.
 *	@param isTest	Dummy indication of test context execution.
 */
public Parent_Element(boolean isTest) {
	if (!isTest)
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
	// The ID is set only about half the time, so test instances also cover the default "".
	if (randomizer.nextBoolean())
		m_ID = randomizer.nextPrintableString(randomizer.nextInt(50));
}
/**
 * 	Override this method to enable value comparing of two Parents.
 *	@param		other The Parent to compare this one to.
 *	@return		true if this Parent's value matches the other objects value.
 */
public boolean equals(Object other) {
	// A null argument fails this instanceof check, so equals(null) returns false.
	if (!(other instanceof Parent_Element))
		return false;
	Parent_Element otherElement = (Parent_Element)other;
	// The comparison goes through getID, so a null ID and "" compare equal.
	return 
		getID().equals(otherElement.getID());
}
/**
 * 	Creates a clone of this element.
 *	@param		isDeep if true then creates deep clone of all children otherwise
 *				creates a shallow clone.
 *	@return		The clone of this element.
 */
public Parent_Element clone(boolean isDeep) {
	// There are no children, so a deep clone and a shallow clone are identical.
	Parent_Element out = new Parent_Element();
	// A null ID is copied as "", which keeps the clone equal to the original.
	out.setID(getID());
	return out;
}
/**
 * 	Write the objects data to the serialization handler.
 *	@param  serializationHandler the serialization handler to write data to.
 *	@exception IOException - opertaion failure
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	// The raw field is written together with its default, and the handler decides how null or ""
	// is emitted.
	serializationHandler.writeStringAttribute("ID", m_ID, Parent_Element.ATT_DEF_VALUES_TABLE_ID);
}
/**
 * 	Read the objects data from the deserialization handler.
 *	@param  deserializationHandler the deserialization handler to use for reading data.
 *	@exception IOException - opertaion failure
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	m_ID = deserializationHandler.readStringAttribute("ID", ATT_DEF_VALUES_TABLE_ID);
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
	stringBuf.append("Parent" + "\n");
	createDepth++;
	for (int i=0;i<createDepth;i++)
		stringBuf.append("\t");
	// The ID line is indented one tab deeper than the "Parent" line.
	stringBuf.append("ID = " + getID() + "\n");
	return stringBuf.toString();
}
	private String m_ID=null;
public static final String ATT_DEF_VALUES_TABLE_ID = "";
/**
 * 	Gets the ID attribute.
 *	@return the value of the ID attribute - "" if value is null.
 */
public String getID() {
	// Null and empty IDs both read back as the default "".
	if ((m_ID==null)||(m_ID.length()==0))
		return ATT_DEF_VALUES_TABLE_ID;
	return m_ID; }
/**
 * 	Sets the ID attribute.
 *	@param 	ID the new value for the ID attribute. 
 *			null or "" will set it to the default value - "".
 */
public void setID(String ID) {
	// The value is stored unchanged, and the normalisation happens only in getID.
	m_ID = ID; }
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
