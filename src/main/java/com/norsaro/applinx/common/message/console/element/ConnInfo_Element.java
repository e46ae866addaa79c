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
 * Object representing an element which describes a connection information in the set of
 * connection information in the administration console connection information report
 */
public class ConnInfo_Element extends GXXmlbindAbstractElement implements Externalizable
{
	// -----------------------------------------------------------------------------------------------
	// ---   Static fields     ----------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;
	private static String m__classname = "ConnInfo";
	private static Vector m_contentGetMethods = new Vector();

	// -------- Attribute's default values -----------
	public static final int ATT_DEF_VALUES_TABLE_SetId = 0;

	// -----------------------------------------------------------------------------------------------
	// ---   Constructor     -------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------

	public ConnInfo_Element()
	{
	}

	/**
	 * Test-only constructor that fills a random subset of fields; passing false throws so it
	 * cannot be used by mistake to build real data.
	 */
	public ConnInfo_Element(boolean isTest)
	{

		if ((isTest) == false)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}


		GXRandom randomizer = GXRandom.instance();

		// --- Random initialization of the attributes ---
		if (randomizer.nextBoolean())
		{
			m_SetId = randomizer.nextInt();
		}

		if (randomizer.nextBoolean())
		{
			// Strings are printable and 0 to 49 characters long; an empty one reads back through
			// the getter the same as an unset one.
			m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean())
		{
			m_NumberOfBad = randomizer.nextInt();
		}

		if (randomizer.nextBoolean())
		{
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

	}

	public boolean equals(Object other)
	{
		if ((other instanceof ConnInfo_Element) == false)
		{
			return false;
		}

		ConnInfo_Element otherElement = (ConnInfo_Element) other;

		// Compares through the getters, so a null string and an empty string count as equal.
		// hashCode is not overridden to match.
		return (getSetId() == otherElement.getSetId()) &&
			   (getDescription().equals(otherElement.getDescription())) &&
			   (getNumberOfBad() == otherElement.getNumberOfBad()) &&
			   (getName().equals(otherElement.getName()));
	} // method equals

	/**
	 * isDeep is ignored; all fields are values or immutable strings, so one copy serves both
	 * cases. A null string comes out as "" because the getters are used.
	 */
	public ConnInfo_Element clone(boolean isDeep)
	{
		ConnInfo_Element out = new ConnInfo_Element();

		out.setSetId(getSetId());
		out.setDescription(getDescription());
		out.setNumberOfBad(getNumberOfBad());
		out.setName(getName());
		return out;
	} // method clone


	// -----------------------------------------------------------------------------------------------
	// ---   Element Serialization methods     ----------------------------------------------------
	// -----------------------------------------------------------------------------------------------
	/**
	 * Write contents of the object to the stream
	 * Namely, write the attributes and the elements which this
	 * element contains
	 *
	 * @param serializationHandler An handler for accessing the serialization stream
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{

		serializationHandler.writeIntAttribute("SetId", m_SetId);
		serializationHandler.writeStringAttribute("Description", m_Description, "");
		serializationHandler.writeIntAttribute("NumberOfBad", m_NumberOfBad);
		serializationHandler.writeStringAttribute("Name", m_Name, "");
	} // method writeObjectData


	/**
	 * Write data contained in this class to outputstream
	 *
	 * @param outStream
	 * @throws IOException
	 */
	public void writeExternal(ObjectOutput outStream)
			throws IOException
	{
		// The field order here is the Externalizable wire format and must stay in step with
		// readExternal.
		outStream.writeInt(m_SetId);
		safeWriteString(outStream, m_Description);

		outStream.writeInt(m_NumberOfBad);
		safeWriteString(outStream, m_Name);

	}

	/**
	 * Read contents of the object from the stream
	 * Namely, read the attributes and the elements which this
	 * element contains
	 *
	 * @param deserializationHandler An handler for accessing the deserialization stream
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{

		// Missing attributes fall back to the ATT_DEF_VALUES_TABLE defaults, which match the field
		// initialisers.
		m_SetId = deserializationHandler.readIntAttribute("SetId", ATT_DEF_VALUES_TABLE_SetId);
		m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
		m_NumberOfBad = deserializationHandler.readIntAttribute("NumberOfBad", ATT_DEF_VALUES_TABLE_NumberOfBad);
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
	} // method readObjectData


	/**
	 * Read contents of the object from the inputstream
	 * Namely, read the attributes and the elements which this
	 * element contains
	 *
	 * @param inStream the stream from which to read data
	 */
	public void readExternal(ObjectInput inStream)
			throws IOException, ClassNotFoundException
	{
		// Reads in the same order writeExternal writes: SetId, Description, NumberOfBad, Name.
		m_SetId = inStream.readInt();
		m_Description = safeReadString(inStream);
		m_NumberOfBad = inStream.readInt();
		m_Name = safeReadString(inStream);

	}

	/**
	 * Indents the element name by depth tabs and each field by depth + 1 tabs. For depth 1,
	 * "\tConnInfo\n" is followed by lines such as "\t\tSetId = 0\n".
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;

		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("ConnInfo\n");

		depth++;

		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("SetId = " + getSetId() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("Description = " + getDescription() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("NumberOfBad = " + getNumberOfBad() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("Name = " + getName() + "\n");
		return stringBuf.toString();
	} // method toString

	// -----------------------------------------------------------------------------------------------
	// ---   Member Variables     ----------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------

	// Declaration for SetId ,Generic Element
	private int m_SetId = ATT_DEF_VALUES_TABLE_SetId;

	public int getSetId()
	{
		return m_SetId;
	}

	public void setSetId(int SetId)
	{
		m_SetId = SetId;
	}


	// Declaration for Description ,Generic Element
	private String m_Description = null;
	/**
	 * Empty default, so getDescription never returns null.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Description = "";

	public String getDescription()
	{
		if ((m_Description == null) || (m_Description.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_Description;
		}
		else
		{
			return m_Description;
		}
	}

	public void setDescription(String Description)
	{
		m_Description = Description;
	}


	// Declaration for NumberOfBad ,Generic Element
	private int m_NumberOfBad = ATT_DEF_VALUES_TABLE_NumberOfBad;
	public static final int ATT_DEF_VALUES_TABLE_NumberOfBad = 0;

	public int getNumberOfBad()
	{
		return m_NumberOfBad;
	}

	public void setNumberOfBad(int NumberOfBad)
	{
		m_NumberOfBad = NumberOfBad;
	}


	// Declaration for Name ,Generic Element
	private String m_Name = null;
	public static final String ATT_DEF_VALUES_TABLE_Name = "";

	public String getName()
	{
		if ((m_Name == null) || (m_Name.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_Name;
		}
		else
		{
			return m_Name;
		}
	}

	public void setName(String Name)
	{
		m_Name = Name;
	}


	// -----------------------------------------------------------------------------------------------
	// ---   XmlBind methods     -----------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------
	public Enumeration ___getContentGetMethods() {return m_contentGetMethods.elements();}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}
} // class ConnInfo_Element
