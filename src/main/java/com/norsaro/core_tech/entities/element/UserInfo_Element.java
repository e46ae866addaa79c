/*
 * Binds an XML element named "UserInfo" that carries an integer Type and three string attributes:
 * Id, Description and Password. writeObjectData sends the fields out through a serialization
 * handler. readObjectData refills them from a deserialization handler, using the declared defaults
 * of 0 or an empty string. The string getters turn null or empty values into the empty default.
 * Because copyInto, clone and toString all read through those getters, none of them ever passes on
 * a null string.
 */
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
 * Element UserInfo_Element.
 */
public class UserInfo_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 1L;

	private static String m__classname = "UserInfo";

	private static Vector m_contentGetMethods = new Vector();

	public UserInfo_Element()
	{
	}

	/**
	 * Throws unless isTest is true. Each field is set only when nextBoolean returns true, so any
	 * field that is skipped keeps its default. Random strings take their length from nextInt(50).
	 */
	public UserInfo_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean())
			m_Type = randomizer.nextInt();
		if (randomizer.nextBoolean())
			m_Id = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean())
			m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean())
			m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
	}

	/**
	 * Copies all members of this instance into another instance of the same Class
	 */
	public void copyInto(Object target)
	{
		// The cast throws ClassCastException when target is not a UserInfo_Element. Values pass
		// through the getters, so a null string here arrives in target as "".
		UserInfo_Element out = (UserInfo_Element)target;

		out.setType(getType());
		out.setId(getId());
		out.setDescription(getDescription());
		out.setPassword(getPassword());
	}

	public UserInfo_Element clone(boolean isDeep)
	{
		// Builds a fresh instance through the getters, so null strings in this object become empty
		// strings in the result.
		UserInfo_Element out = new UserInfo_Element();

		out.setType(getType());
		out.setId(getId());
		out.setDescription(getDescription());
		out.setPassword(getPassword());

		return out;
	}

	/**
	 * Serializes this object with the specified serialization handler.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Type is written without a default, while each string attribute passes its default value
		// to the handler.
		serializationHandler.writeIntAttribute("Type", m_Type);
		serializationHandler.writeStringAttribute("Id", m_Id, ATT_DEF_VALUES_TABLE_Id);
		serializationHandler.writeStringAttribute("Description", m_Description, ATT_DEF_VALUES_TABLE_Description);
		serializationHandler.writeStringAttribute("Password", m_Password, "");
	}

	/**
	 * Deserializes this object with the specified deserialization handler.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Missing attributes fall back to the same defaults that the getters return for null or
		// empty values.
		m_Type = deserializationHandler.readIntAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
		m_Id = deserializationHandler.readStringAttribute("Id", ATT_DEF_VALUES_TABLE_Id);
		m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
		m_Password = deserializationHandler.readStringAttribute("Password", "");
	}

	/**
	 * Returns a string representation of the element.
	 * The <code>depth</code> parameter controls the childs indentation.
	 *
	 * @param depth the indentation level for the element
	 * @return the string representation of the element
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		// The header line gets depth tabs and each field line gets depth+1 tabs. For example,
		// depth 1 puts one tab before "UserInfo" and two tabs before "Type = ...".
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");

		stringBuf.append(m__classname + "\n");

		depth++;

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Type = " + getType() + "\n");

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Id = " + getId() + "\n");

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Description = " + getDescription() + "\n");

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		// Prints eight asterisks for any non-empty password and nothing otherwise. Calling
		// length() is safe because getPassword returns "" in place of null.
		stringBuf.append("Password = " + (getPassword().length() == 0 ? "" : "********") + "\n");

		return stringBuf.toString();
	}

	public static final int ATT_DEF_VALUES_TABLE_Type = 0;
	private int m_Type = 0;
	public int getType()
	{
		return m_Type;
	}
	public void setType(int Type)
	{
	m_Type = Type;
	}
	public static final String ATT_DEF_VALUES_TABLE_Id = "";
	private String m_Id = null ;
	public String getId()
	{
		// Null and empty both map to the default, so setId(null) and setId("") read back the same.
		if (m_Id == null || m_Id.length() == 0)
			return ATT_DEF_VALUES_TABLE_Id;
		return m_Id;
	}
	public void setId(String Id)
	{
	m_Id = Id;
	}
	public static final String ATT_DEF_VALUES_TABLE_Description = "";
	private String m_Description = null ;
	public String getDescription()
	{
		if (m_Description == null || m_Description.length() == 0)
			return ATT_DEF_VALUES_TABLE_Description;
		return m_Description;
	}
	public void setDescription(String Description)
	{
	m_Description = Description;
	}
	private String m_Password = null ;
	public String getPassword()
	{
		if (m_Password == null || m_Password.length() == 0)
			return "";
		return m_Password;
	}
	public void setPassword(String Password)
	{
	m_Password = Password;
	}

	/**
	 * Returns the XML element name "UserInfo", not the Java class name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * The vector is static, so every instance enumerates the same shared contents.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
