package com.norsaro.applinx.common.message.console.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This element represents <code>LDAPUser</code> element in the xsd. <br>
 * It extends <code>GXXmlbindAbstractElement</code> and implements
 * <code>Externalizable</code>.
 */

public class LDAPUser_Element extends GXXmlbindAbstractElement implements
		Externalizable {

	/**
	 * Fixed version number; the field order in readExternal and writeExternal is the real format
	 * contract.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The three defaults are what the getters return for null or empty values and what the XML
	 * attribute handlers receive.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Uid = "";
	public static final String ATT_DEF_VALUES_TABLE_FullName = "";
	public static final String ATT_DEF_VALUES_TABLE_Description = "";

	// Constructor
	public LDAPUser_Element()
	{ 
	}
	
	// Debugging Constructor
	public LDAPUser_Element(boolean isTest)
	{ 
		// The isTest parameter is just to differentiate this ctor from the default ctor.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();


		// A length of 0 from nextInt gives an empty string, which the getter reports the same as
		// an unset value.
		if (randomizer.nextBoolean()) // optional attribute
			m_Uid =  randomizer.nextPrintableString(randomizer.nextInt(50));

		if (randomizer.nextBoolean()) // optional attribute
			m_FullName =  randomizer.nextPrintableString(randomizer.nextInt(50));

		if (randomizer.nextBoolean()) // optional attribute
			m_Description =  randomizer.nextPrintableString(randomizer.nextInt(50));

	}

	// equals method
	public boolean equals(Object other)
	{
		if (!(other instanceof LDAPUser_Element))
			return false;

		LDAPUser_Element otherElement = (LDAPUser_Element)other;
		// Comparison goes through the getters, so null and "" count as equal and no null is
		// dereferenced.
		return 
			this.getUid().equals(otherElement.getUid()) &&
			this.getFullName().equals(otherElement.getFullName()) &&
			this.getDescription().equals(otherElement.getDescription());
			}
	
	// clone
	public LDAPUser_Element clone(boolean isDeep)
	{
		LDAPUser_Element out = new LDAPUser_Element();
		 
		// Copying through the getters turns a null field into the default in the clone; strings
		// are immutable, so isDeep makes no difference.
		out.setUid(this.getUid()); 
		out.setFullName(this.getFullName()); 
		out.setDescription(this.getDescription()); 
		
		return out;
	}
 
	// writeObjectData
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeStringAttribute("Uid", m_Uid, ATT_DEF_VALUES_TABLE_Uid);
		serializationHandler.writeStringAttribute("FullName", m_FullName, ATT_DEF_VALUES_TABLE_FullName);
		serializationHandler.writeStringAttribute("Description", m_Description, ATT_DEF_VALUES_TABLE_Description);
 
	}
 
	// writeExternal
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// Write attributes
		safeWriteString(outStream, m_Uid);
		// The write order Uid, FullName, Description must match the read order in readExternal.
		safeWriteString(outStream, m_FullName);
		safeWriteString(outStream, m_Description);
	}

	// readObjectData
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Read attributes
		m_Uid = deserializationHandler.readStringAttribute("Uid", ATT_DEF_VALUES_TABLE_Uid);
		m_FullName = deserializationHandler.readStringAttribute("FullName", ATT_DEF_VALUES_TABLE_FullName);
		m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
	}

	// readExternal
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Read attributes
		m_Uid = safeReadString(inStream); 
		// Reads must follow the same order as writeExternal, or values land in the wrong fields.
		m_FullName = safeReadString(inStream); 
		m_Description = safeReadString(inStream); 
	}
	
	// toString
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for ( i = 0; i < depth; i++)  stringBuf.append("\t");

		stringBuf.append("LDAPUser\n");
		depth++;
 
		// Attributes
		for ( i = 0; i < depth; i++)  stringBuf.append("\t");
		// Attributes are printed through the getters, so unset values show as the default, never
		// as "null".
		stringBuf.append("Uid = " + this.getUid() + "\n");			
		for ( i = 0; i < depth; i++)  stringBuf.append("\t");
		stringBuf.append("FullName = " + this.getFullName() + "\n");			
		for ( i = 0; i < depth; i++)  stringBuf.append("\t");
		stringBuf.append("Description = " + this.getDescription() + "\n");			

		return stringBuf.toString();
	}


	// Data members
	/**
	 * This attribute represents <code>Uid</code> attribute in the <code>LDAPUser</code> element. <br>
	 * The type of this attribute is <code>string</code>.
	 * default value is:""
	 */
	private String m_Uid = null;
	/**
	 * This attribute represents <code>FullName</code> attribute in the <code>LDAPUser</code> element. <br>
	 * The type of this attribute is <code>string</code>.
	 * default value is:""
	 */
	private String m_FullName = null;
	/**
	 * This attribute represents <code>Description</code> attribute in the <code>LDAPUser</code> element. <br>
	 * The type of this attribute is <code>string</code>.
	 * default value is:""
	 */
	private String m_Description = null;

	// Access methods for attributes

	/**
	 * Gets the value of the Uid attribute, or the default value if no value was set.
	 */
	public String getUid() {
		// Null and empty are both treated as unset.
		if(m_Uid == null || m_Uid.length() == 0)
			return ATT_DEF_VALUES_TABLE_Uid;
		return m_Uid;
	}

	/**
	 * Sets the value of the Uid attribute.
	 */
	public void setUid(String Uid) {
		m_Uid = Uid;
	}
	/**
	 * Gets the value of the FullName attribute, or the default value if no value was set.
	 */
	public String getFullName() {
		if(m_FullName == null || m_FullName.length() == 0)
			return ATT_DEF_VALUES_TABLE_FullName;
		return m_FullName;
	}

	/**
	 * Sets the value of the FullName attribute.
	 */
	public void setFullName(String FullName) {
		m_FullName = FullName;
	}
	/**
	 * Gets the value of the Description attribute, or the default value if no value was set.
	 */
	public String getDescription() {
		if(m_Description == null || m_Description.length() == 0)
			return ATT_DEF_VALUES_TABLE_Description;
		return m_Description;
	}

	/**
	 * Sets the value of the Description attribute.
	 */
	public void setDescription(String Description) {
		m_Description = Description;
	}

	// Vectors that hold all 'get' accessor methods according to gtetorder defined in the schema
	static private Vector m_contentGetMethods = new Vector();

	private static String m__classname = "LDAPUser";
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
