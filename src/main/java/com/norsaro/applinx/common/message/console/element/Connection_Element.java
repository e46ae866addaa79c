/*
 * Holds one connection's attributes (a status code, an int id and count, two long values and three
 * strings) and moves them through two serialization paths. Named attributes go through
 * writeObjectData and readObjectData; a fixed positional sequence goes through writeExternal and
 * readExternal. String getters turn null into the empty default, and equals, clone and toString
 * all read through the getters, so a null string and an empty one are treated alike. A test-only
 * constructor fills a random subset of the attributes, and the static name and method vector feed
 * the XML binding hooks at the end.
 */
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
 * Object representing an element which describes a connection in the set of connection
 * information in the administration console connection information report
 */
public class Connection_Element extends GXXmlbindAbstractElement implements Externalizable
{
	// -----------------------------------------------------------------------------------------------
	// ---   Static fields     ----------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;
	/**
	 * Element name handed to the XML binding by ___get_XmlElementName.
	 */
	private static String m__classname = "Connection";
	/**
	 * Private and never added to in this class, so ___getContentGetMethods yields an empty
	 * enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();

	// -------- Attribute's default values -----------
	public static final int ATT_DEF_VALUES_TABLE_Status = 0;

	// -----------------------------------------------------------------------------------------------
	// ---   Constructor     -------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------

	public Connection_Element()
	{
	}

	/**
	 * Rejects any call with false, so random data is produced only when the caller declares a test
	 * context. Each attribute below is set only on a coin flip and otherwise keeps its default.
	 */
	public Connection_Element(boolean isTest)
	{

		if ((isTest) == false)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}


		GXRandom randomizer = GXRandom.instance();

		// --- Random initialization of the attributes ---
		if (randomizer.nextBoolean())
		{
			// Cases 1 to 7 map to the status constant one lower, e.g. case 1 gives READY (0) and
			// case 7 gives TERMINATE (6). A value outside 1 to 7 leaves the status at its default.
			switch ((randomizer.nextInt(7) + 1))
			{
				case 1:
					m_Status = ATT_Status_READY;
					break;
				case 2:
					m_Status = ATT_Status_ACTIVE;
					break;
				case 3:
					m_Status = ATT_Status_INITIALIZING;
					break;
				case 4:
					m_Status = ATT_Status_BROKEN;
					break;
				case 5:
					m_Status = ATT_Status_RECYCLING;
					break;
				case 6:
					m_Status = ATT_Status_KEEPALIVE;
					break;
				case 7:
					m_Status = ATT_Status_TERMINATE;
					break;
			}
		}

		if (randomizer.nextBoolean())
		{
			m_Id = randomizer.nextInt();
		}

		if (randomizer.nextBoolean())
		{
			m_StatusChanged = randomizer.nextLong();
		}

		if (randomizer.nextBoolean())
		{
			// The string length comes from nextInt(50), so a zero length gives an empty string,
			// which the getter reports the same as null.
			m_SessionId = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean())
		{
			m_ErrorMessage = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean())
		{
			m_CreationTime = randomizer.nextLong();
		}

		if (randomizer.nextBoolean())
		{
			m_SessionsCount = randomizer.nextInt();
		}

		if (randomizer.nextBoolean())
		{
			m_InformationId = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

	}

	/**
	 * Compares every attribute through its getter, so a null string matches an empty one. A null
	 * argument fails the instanceof test and returns false.
	 */
	public boolean equals(Object other)
	{
		if ((other instanceof Connection_Element) == false)
		{
			return false;
		}

		Connection_Element otherElement = (Connection_Element) other;

		return (getStatus() == otherElement.getStatus()) &&
			   (getId() == otherElement.getId()) &&
			   (getStatusChanged() == otherElement.getStatusChanged()) &&
			   (getSessionId().equals(otherElement.getSessionId())) &&
			   (getErrorMessage().equals(otherElement.getErrorMessage())) &&
			   (getCreationTime() == otherElement.getCreationTime()) &&
			   (getSessionsCount() == otherElement.getSessionsCount()) &&
			   (getInformationId().equals(otherElement.getInformationId()));
	} // method equals

	/**
	 * Copies through the getters, so a null string in this element arrives as the empty default in
	 * the copy. The result is the same for either isDeep value, since every field is a primitive
	 * or a String.
	 */
	public Connection_Element clone(boolean isDeep)
	{
		Connection_Element out = new Connection_Element();

		out.setStatus(getStatus());
		out.setId(getId());
		out.setStatusChanged(getStatusChanged());
		out.setSessionId(getSessionId());
		out.setErrorMessage(getErrorMessage());
		out.setCreationTime(getCreationTime());
		out.setSessionsCount(getSessionsCount());
		out.setInformationId(getInformationId());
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

		// Writes each attribute by name. These names must match the ones readObjectData looks up.
		serializationHandler.writeIntAttribute("Status", m_Status);
		serializationHandler.writeIntAttribute("Id", m_Id);
		serializationHandler.writeLongAttribute("StatusChanged", m_StatusChanged);
		serializationHandler.writeStringAttribute("SessionId", m_SessionId, "");
		serializationHandler.writeStringAttribute("ErrorMessage", m_ErrorMessage, "");
		serializationHandler.writeLongAttribute("CreationTime", m_CreationTime);
		serializationHandler.writeIntAttribute("SessionsCount", m_SessionsCount);
		serializationHandler.writeStringAttribute("InformationId", m_InformationId, "");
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
		// Positional format with no names: the order and widths (int for Status, Id and
		// SessionsCount; long for StatusChanged and CreationTime) must match readExternal exactly,
		// or every later field is read from the wrong bytes.
		outStream.writeInt(m_Status);
		outStream.writeInt(m_Id);
		outStream.writeLong(m_StatusChanged);
		safeWriteString(outStream, m_SessionId);

		safeWriteString(outStream, m_ErrorMessage);
		outStream.writeLong(m_CreationTime);
		outStream.writeInt(m_SessionsCount);
		safeWriteString(outStream, m_InformationId);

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

		// Each lookup passes the matching ATT_DEF_VALUES_TABLE constant (0, 0L or the empty
		// string) as its default argument.
		m_Status = deserializationHandler.readIntAttribute("Status", ATT_DEF_VALUES_TABLE_Status);
		m_Id = deserializationHandler.readIntAttribute("Id", ATT_DEF_VALUES_TABLE_Id);
		m_StatusChanged = deserializationHandler.readLongAttribute("StatusChanged", ATT_DEF_VALUES_TABLE_StatusChanged);
		m_SessionId = deserializationHandler.readStringAttribute("SessionId", ATT_DEF_VALUES_TABLE_SessionId);
		m_ErrorMessage = deserializationHandler.readStringAttribute("ErrorMessage", ATT_DEF_VALUES_TABLE_ErrorMessage);
		m_CreationTime = deserializationHandler.readLongAttribute("CreationTime", ATT_DEF_VALUES_TABLE_CreationTime);
		m_SessionsCount = deserializationHandler.readIntAttribute("SessionsCount", ATT_DEF_VALUES_TABLE_SessionsCount);
		m_InformationId = deserializationHandler.readStringAttribute("InformationId", ATT_DEF_VALUES_TABLE_InformationId);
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
		// Reads the fields in the same order writeExternal wrote them; changing one side alone
		// shifts all following values.
		m_Status = inStream.readInt();
		m_Id = inStream.readInt();
		m_StatusChanged = inStream.readLong();
		m_SessionId = safeReadString(inStream);

		m_ErrorMessage = safeReadString(inStream);
		m_CreationTime = inStream.readLong();
		m_SessionsCount = inStream.readInt();
		m_InformationId = safeReadString(inStream);

	}

	/**
	 * Indents the element name by depth tabs and each attribute by depth + 1. For depth 1, the
	 * output starts with one tab and Connection, then two tabs and Status = n.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;

		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("Connection\n");

		depth++;

		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		// Status prints as its raw int, not as a constant name.
		stringBuf.append("Status = " + getStatus() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("Id = " + getId() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("StatusChanged = " + getStatusChanged() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("SessionId = " + getSessionId() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("ErrorMessage = " + getErrorMessage() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("CreationTime = " + getCreationTime() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("SessionsCount = " + getSessionsCount() + "\n");
		for (i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}

		stringBuf.append("InformationId = " + getInformationId() + "\n");
		return stringBuf.toString();
	} // method toString

	// -----------------------------------------------------------------------------------------------
	// ---   Member Variables     ----------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------

	// Declaration for Status ,Generic Element
	private int m_Status = ATT_DEF_VALUES_TABLE_Status;
	/**
	 * Status codes 0 to 6. READY shares the value 0 with the Status default, so an element never
	 * given a status reads as READY. setStatus and both readers accept any int, not only these
	 * codes.
	 */
	public static final int ATT_Status_READY = 0;
	public static final int ATT_Status_ACTIVE = 1;
	public static final int ATT_Status_INITIALIZING = 2;
	public static final int ATT_Status_BROKEN = 3;
	public static final int ATT_Status_RECYCLING = 4;
	public static final int ATT_Status_KEEPALIVE = 5;
	public static final int ATT_Status_TERMINATE = 6;

	public int getStatus()
	{
		return m_Status;
	}

	public void setStatus(int Status)
	{
		m_Status = Status;
	}


	// Declaration for Id ,Generic Element
	private int m_Id = ATT_DEF_VALUES_TABLE_Id;
	/**
	 * Being a compile-time constant, it can initialize m_Id above its own declaration.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Id = 0;

	public int getId()
	{
		return m_Id;
	}

	public void setId(int Id)
	{
		m_Id = Id;
	}


	// Declaration for StatusChanged ,Generic Element
	private long m_StatusChanged = ATT_DEF_VALUES_TABLE_StatusChanged;
	public static final long ATT_DEF_VALUES_TABLE_StatusChanged = 0L;

	public long getStatusChanged()
	{
		return m_StatusChanged;
	}

	public void setStatusChanged(long StatusChanged)
	{
		m_StatusChanged = StatusChanged;
	}


	// Declaration for SessionId ,Generic Element
	private String m_SessionId = null;
	public static final String ATT_DEF_VALUES_TABLE_SessionId = "";

	public String getSessionId()
	{
		// A null or an empty SessionId both return the empty default, so this getter never hands
		// back null.
		if ((m_SessionId == null) || (m_SessionId.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_SessionId;
		}
		else
		{
			return m_SessionId;
		}
	}

	public void setSessionId(String SessionId)
	{
		m_SessionId = SessionId;
	}


	// Declaration for ErrorMessage ,Generic Element
	private String m_ErrorMessage = null;
	public static final String ATT_DEF_VALUES_TABLE_ErrorMessage = "";

	public String getErrorMessage()
	{
		// As with SessionId, null and empty both come back as the empty default.
		if ((m_ErrorMessage == null) || (m_ErrorMessage.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_ErrorMessage;
		}
		else
		{
			return m_ErrorMessage;
		}
	}

	public void setErrorMessage(String ErrorMessage)
	{
		m_ErrorMessage = ErrorMessage;
	}


	// Declaration for CreationTime ,Generic Element
	private long m_CreationTime = ATT_DEF_VALUES_TABLE_CreationTime;
	public static final long ATT_DEF_VALUES_TABLE_CreationTime = 0L;

	public long getCreationTime()
	{
		return m_CreationTime;
	}

	public void setCreationTime(long CreationTime)
	{
		m_CreationTime = CreationTime;
	}


	// Declaration for SessionsCount ,Generic Element
	private int m_SessionsCount = ATT_DEF_VALUES_TABLE_SessionsCount;
	public static final int ATT_DEF_VALUES_TABLE_SessionsCount = 0;

	public int getSessionsCount()
	{
		return m_SessionsCount;
	}

	public void setSessionsCount(int SessionsCount)
	{
		m_SessionsCount = SessionsCount;
	}


	// Declaration for InformationId ,Generic Element
	private String m_InformationId = null;
	public static final String ATT_DEF_VALUES_TABLE_InformationId = "";

	public String getInformationId()
	{
		// As with SessionId, null and empty both come back as the empty default.
		if ((m_InformationId == null) || (m_InformationId.length() == 0))
		{
			return ATT_DEF_VALUES_TABLE_InformationId;
		}
		else
		{
			return m_InformationId;
		}
	}

	/**
	 * Stores the value as given, including null; the getter hides null on the way out.
	 */
	public void setInformationId(String InformationId)
	{
		m_InformationId = InformationId;
	}


	// -----------------------------------------------------------------------------------------------
	// ---   XmlBind methods     -----------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------
	public Enumeration ___getContentGetMethods() {return m_contentGetMethods.elements();}

	/**
	 * Returns the fixed element name Connection for the XML binding.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
} // class Connection_Element
