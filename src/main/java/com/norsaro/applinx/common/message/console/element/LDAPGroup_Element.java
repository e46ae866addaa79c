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
 * Element L<b>DAPGroup</b> with following attributes:
 *
 * Uid Description 
 */
public class LDAPGroup_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/**
	 * Identifier of this class to be used in serialization contexts.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Name of this element/class.
	 */
	private static String m__classname = "LDAPGroup";
	/**
	 * Get child element methods vector.
	 */
	private static Vector m_contentGetMethods = new Vector ();

	/**
	 * Default constructor.
	 */
	public LDAPGroup_Element ()
	{
	}

	/**
	 * Constructor for unit tests.
	 */
	public LDAPGroup_Element (boolean isTest)
	{
		// Only a caller passing true may build a randomly filled instance.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		// Each attribute is independently either left null or set to 0 to 49 random printable
		// characters.
		if(randomizer.nextBoolean())
			m_Uid = randomizer.nextPrintableString(randomizer.nextInt(50));

		if(randomizer.nextBoolean())
			m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));

	}

	/**
	 * Test to see if current element equals other element.
	 */
	public boolean equals(Object other)
	{
		if(!(other instanceof LDAPGroup_Element))
			return false;

		LDAPGroup_Element otherElement = (LDAPGroup_Element)other;
		
		// Comparing through the getters makes null, empty and the default value all match one
		// another.
		if(! this.getUid().equals(otherElement.getUid()))
			return false;

		if(! this.getDescription().equals(otherElement.getDescription()))
			return false;

		return true;
	}

	/**
	 * Deep or shallow clone of element instance.
	 */
	public LDAPGroup_Element clone(boolean isDeep)
	{
		LDAPGroup_Element out = new LDAPGroup_Element();
		
		// Copying goes through the getters, so a null attribute becomes the default value in the
		// clone.
		out.setUid(getUid());

		out.setDescription(getDescription());

		return out;
	}

	/**
	 * @see serialization for details.
	 * @param serializationHandler destination.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Each attribute is written with a default of "", and readObjectData reads it back with
		// the same default, so an absent attribute and an empty one round-trip alike.
		serializationHandler.writeStringAttribute("Uid", m_Uid, "");
		serializationHandler.writeStringAttribute("Description", m_Description, "");
	}

	/**
	 * @see serialization for details.
	 * @param outStream
	 * @throws IOException in case of any errors while writing.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// readExternal must read Uid first and then Description, the same order they are written
		// here.
		safeWriteString(outStream, m_Uid);
		safeWriteString(outStream, m_Description);
	}

	/**
	 * @see serialization for details.
	 * @param deserializationHandler source.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Uid = deserializationHandler.readStringAttribute("Uid", "");
		m_Description = deserializationHandler.readStringAttribute("Description", "");
	}

	/**
	 * @see serialization for details.
	 * @param inStream source.
	 * @throws IOException in case of any errors while reading.
	 * @throws ClassNotFoundException in case of encountering an unknown class.
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		m_Uid = safeReadString(inStream);
		m_Description = safeReadString(inStream);
	}

	/**
	 * Default toString method implementation.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("LDAPGroup\n");

		depth++;

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Uid" + " = " + this.getUid() + "\n");

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Description" + " = " + this.getDescription() + "\n");

		return stringBuf.toString();
	}

	//--- E N D - S E R I A L I Z A T I O N   S P E C I F I C   M E T H O D S


	private String m_Uid = null;
	public static final String ATT_DEF_VALUES_TABLE_Uid = "";

	public String getUid()
	{
		// A null or zero-length value falls back to the table default, so this getter never
		// returns null.
		if(m_Uid == null || m_Uid.length() == 0)
			return ATT_DEF_VALUES_TABLE_Uid;
		return m_Uid;
	}

	public void setUid(String Uid)
	{
		m_Uid = Uid;
	}
	private String m_Description = null;
	/**
	 * The getter returns this value when Description is null or empty.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Description = "";

	public String getDescription()
	{
		if(m_Description == null || m_Description.length() == 0)
			return ATT_DEF_VALUES_TABLE_Description;
		return m_Description;
	}

	public void setDescription(String Description)
	{
		m_Description = Description;
	}

	/**
	 * Get element name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Get content get methods.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
