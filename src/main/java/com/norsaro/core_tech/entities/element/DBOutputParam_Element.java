package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DBOutputParam_Element is a leaf element with a single Name attribute and no children.
 */
@SuppressWarnings("unchecked")
public class DBOutputParam_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable {

    private static final long serialVersionUID = 1L;
	/**
	 * Creates and returns a new object of this class.
	 */
	public DBOutputParam_Element() {
	}

	/**
	 * Creates and returns a new object of this class.
	 * This debug ctor creates class package structures with random values.
	 * 
	 * @param isTest must be set to true, otherwise throws IllegalArgumentException
	 */
	public DBOutputParam_Element(boolean isTest) {
		if(!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean()) {
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}

	/**
	 * Copy all attributes and children of this object into the given object.
	 * 
	 * @param target Object to copy into
	 */
	public void copyInto(Object target) {
		// The target must be a DBOutputParam_Element or this cast throws ClassCastException.
		DBOutputParam_Element out = (DBOutputParam_Element)target;
		out.setName(getName());
	}

	/**
	 * Create and return a copy of this object.
	 * 
	 * @param isDeep if true, deep copy of children, otherwise reference copy
	 * @return The copy of this object
	 */
	public DBOutputParam_Element clone(boolean isDeep) {
		// There are no children, so isDeep makes no difference here.
		DBOutputParam_Element out = new DBOutputParam_Element();
		out.setName(getName());
		return out;
	}

	/**
	 * Writes the attribute values.
	 * This method is intended for xml serialization.
	 * @param serializationHandler handler to use for serialization
	 * @exception IOException
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// A null name is written with the "" default, the same default that readObjectData applies
		// when the attribute is missing.
		serializationHandler.writeStringAttribute("Name", m_Name, DBOutputParam_Element.ATT_DEF_VALUES_TABLE_Name);
	}

	/**
	 * Parses attribute values.
	 * This method is intended for xml deserialization.
	 * @param deserializationHandler handler to use when deserializing
	 * @exception IOException
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_Name = deserializationHandler.readStringAttribute("Name", DBOutputParam_Element.ATT_DEF_VALUES_TABLE_Name);
	}

	/**
	 * Get a tabbed human readable string representation for the object.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("DBOutputParam\n");
		depth++;
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Name = " + getName() + "\n");
		return stringBuf.toString();
	}

	private static String m__classname = "DBOutputParam";
	/**
	 * This stays empty because the element has no child getters.
	 */
	private static Vector m_contentGetMethods = new Vector();

	private String m_Name = null;
                public static final String ATT_DEF_VALUES_TABLE_Name = "";
	/**
	 * Method to return the value of the 'Name'
	 * attribute.
	 * @return String
	 */
	public String getName() {
	// Null and empty names both read back as "", so getName never returns null.
	if ((m_Name == null) || (m_Name.length() == 0)) {
		return ATT_DEF_VALUES_TABLE_Name;
	}
		return m_Name;
	}
	/**
	 * Method to set the value of the 'Name'
	 * attribute.
	 * @param argName attribute value
	 */
	public void setName(String argName) {
		m_Name = argName;
	}
	/**
	 * Method to get the xml element name for serialization purposes.
	 * @return String
	 */
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Method to get a collection of content (ie children) getters.
	 * @return Enumeration
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
