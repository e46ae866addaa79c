/*
 * Models an XML "General" element with four attributes and no child content: three strings
 * (LastUpdated, ConsoleVersion, ServerVersion) and one long (TopRevision). Each string getter
 * substitutes its empty-string default when the field is null and, when the package-wide convert
 * flag from __PackageStaticHandler is on, passes the value through
 * ___convertStringWithSystemPropertiesVariables; the ___getReal...Value methods give the
 * unconverted value. equals, clone and toString read through those getters, while writeObjectData
 * and readObjectData work on the raw fields together with the default constants.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class General_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 3;

	/**
	 * @semantics  General
	 */
	private static String m__classname = "General";
	/**
	 * @lifetime Vector
	 * @semantics hold implemented content getter methods
	 */
	private static Vector m_contentGetMethods = new Vector();

	public General_Element()
	{
	}

	/**
	 * @exception IllegalArgumentException if <b>isTest</b> is false
	 */
	public General_Element(boolean isTest)
	{
		// Throws for false so the randomizing constructor only runs in test code.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		// Each attribute is set only when its nextBoolean() comes up true; unset strings stay null
		// and read back as "" through the getters, and an unset TopRevision stays 0.
		if (randomizer.nextBoolean())
		{
			m_LastUpdated = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_ConsoleVersion = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_ServerVersion = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			m_TopRevision = randomizer.nextLong();
		}
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof General_Element))
		{
			return false;
		}
		General_Element otherElement = (General_Element) other;
		// Compares through the getters, so a null field and one set to "" count as equal, and with
		// the convert flag on the converted texts are what get compared.
		return getLastUpdated().equals(otherElement.getLastUpdated())
			&& getConsoleVersion().equals(otherElement.getConsoleVersion())
			&& getServerVersion().equals(otherElement.getServerVersion())
			&& getTopRevision() == otherElement.getTopRevision();
	}

	public General_Element clone(boolean isDeep)
	{
		// Copies through the getters, so the copy stores "" where this element had null, and
		// converted text if the convert flag is on; isDeep has no effect because every field is a
		// String or a long.
		General_Element out = new General_Element();
		out.setLastUpdated(getLastUpdated());
		out.setConsoleVersion(getConsoleVersion());
		out.setServerVersion(getServerVersion());
		out.setTopRevision(getTopRevision());
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Raw fields are written rather than getter results, so system-property conversion does
		// not reach the output; each string attribute is paired with its default constant.
		serializationHandler.writeStringAttribute("LastUpdated", m_LastUpdated, ATT_DEF_VALUES_TABLE_LastUpdated);
		serializationHandler.writeStringAttribute("ConsoleVersion", m_ConsoleVersion, ATT_DEF_VALUES_TABLE_ConsoleVersion);
		serializationHandler.writeStringAttribute("ServerVersion", m_ServerVersion, ATT_DEF_VALUES_TABLE_ServerVersion);
		serializationHandler.writeLongAttribute("TopRevision", m_TopRevision);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Each read names the same default constant that the matching getter falls back to.
		m_LastUpdated = deserializationHandler.readStringAttribute("LastUpdated", ATT_DEF_VALUES_TABLE_LastUpdated);
		m_ConsoleVersion = deserializationHandler.readStringAttribute("ConsoleVersion", ATT_DEF_VALUES_TABLE_ConsoleVersion);
		m_ServerVersion = deserializationHandler.readStringAttribute("ServerVersion", ATT_DEF_VALUES_TABLE_ServerVersion);
		m_TopRevision = deserializationHandler.readLongAttribute("TopRevision", ATT_DEF_VALUES_TABLE_TopRevision);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("General\n");
		depth++;
		// Attribute lines sit one level deeper than the header; e.g. depth 0 gives "General\n"
		// followed by "\tLastUpdated = ...\n" and the other three lines.
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		// Uses the getter, so with the convert flag off an unset attribute prints as "LastUpdated
		// = " with nothing after it.
		stringBuf.append("LastUpdated = " + getLastUpdated() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ConsoleVersion = " + getConsoleVersion() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ServerVersion = " + getServerVersion() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("TopRevision = " + getTopRevision() + "\n");
		return stringBuf.toString();
	}

	/*
	 * Attributes
	 */
	private String m_LastUpdated = null;
	public static final String ATT_DEF_VALUES_TABLE_LastUpdated = "";

	public String ___getRealLastUpdatedValue()
	{
		// Null means no value is stored; the default "" is returned in its place.
		if (m_LastUpdated == null)
		{
			return ATT_DEF_VALUES_TABLE_LastUpdated;
		}
		else
		{
			return m_LastUpdated;
		}
	}

	public String getLastUpdated()
	{
		// The flag is checked on every call, so the same element can return different text if the
		// flag changes between calls.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealLastUpdatedValue());
		}
		else
		{
			return ___getRealLastUpdatedValue();
		}
	}

	public void setLastUpdated(String LastUpdated)
	{
		m_LastUpdated = LastUpdated;
	}

	/*
	 * Attributes
	 */
	private String m_ConsoleVersion = null;
	public static final String ATT_DEF_VALUES_TABLE_ConsoleVersion = "";

	public String ___getRealConsoleVersionValue()
	{
		if (m_ConsoleVersion == null)
		{
			return ATT_DEF_VALUES_TABLE_ConsoleVersion;
		}
		else
		{
			return m_ConsoleVersion;
		}
	}

	public String getConsoleVersion()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealConsoleVersionValue());
		}
		else
		{
			return ___getRealConsoleVersionValue();
		}
	}

	public void setConsoleVersion(String ConsoleVersion)
	{
		m_ConsoleVersion = ConsoleVersion;
	}

	/*
	 * Attributes
	 */
	private String m_ServerVersion = null;
	public static final String ATT_DEF_VALUES_TABLE_ServerVersion = "";

	public String ___getRealServerVersionValue()
	{
		if (m_ServerVersion == null)
		{
			return ATT_DEF_VALUES_TABLE_ServerVersion;
		}
		else
		{
			return m_ServerVersion;
		}
	}

	public String getServerVersion()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealServerVersionValue());
		}
		else
		{
			return ___getRealServerVersionValue();
		}
	}

	public void setServerVersion(String ServerVersion)
	{
		m_ServerVersion = ServerVersion;
	}

	/*
	 * Attributes
	 */
	private long m_TopRevision = 0;
	public static final long ATT_DEF_VALUES_TABLE_TopRevision = 0;

	public long getTopRevision()
	{
		// A primitive needs no null or conversion handling; 0 is both the field's initial value
		// and ATT_DEF_VALUES_TABLE_TopRevision.
		return m_TopRevision;
	}

	public void setTopRevision(long TopRevision)
	{
		m_TopRevision = TopRevision;
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		// Fresh enumeration over the shared static list on each call.
		return m_contentGetMethods.elements();
	}
}
