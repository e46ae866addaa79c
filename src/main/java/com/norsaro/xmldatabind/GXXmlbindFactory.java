package com.norsaro.xmldatabind;

import com.norsaro.util.GXSystem;
import com.norsaro.xmldatabind.xmlser.GXXmlbindDefaultSerializer;
import com.norsaro.xmldatabind.xmlser.GXXmlbindObjectFactory;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Entry point of the framework: makes serializers and object factories, and holds the settings
 * shared by all element packages (the properties used to expand ${name} variables in attribute
 * values, and per element package whether that expansion is on).
 */
public class GXXmlbindFactory
{
	/**
	 * Element package name to Boolean; a package not listed has conversion off.
	 */
	private static final Hashtable m_convertPropertiesFlags = new Hashtable();

	/**
	 * Values for ${name} variables, looked up before the server's and the Java system properties.
	 */
	private static final Properties m_properties = new Properties();

	private GXXmlbindFactory()
	{
	}

	public static GXXmlbindISerializer newSerializer()
	{
		return new GXXmlbindDefaultSerializer();
	}

	public static GXXmlbindIObjectFactory newObjectFactory()
	{
		return new GXXmlbindObjectFactory();
	}

	/**
	 * Adds the given properties to those used for variable expansion; a later value of the same
	 * name replaces the earlier one.
	 */
	public static void putProperties(Properties properties)
	{
		synchronized (m_properties)
		{
			m_properties.putAll(properties);
		}
	}

	/**
	 * The value of a variable: the put properties first, then the server's properties (GXSystem)
	 * and the Java system properties; null when none has it.
	 */
	public static String getProperty(String name)
	{
		String value;
		synchronized (m_properties)
		{
			value = m_properties.getProperty(name);
		}
		return value != null ? value : GXSystem.getProperty(name);
	}

	public static void setConvertPropertiesFlagForPackage(String packageName, boolean flag)
	{
		m_convertPropertiesFlags.put(packageName, Boolean.valueOf(flag));
	}

	public static boolean isConvertPropertiesFlagOnForPackage(String packageName)
	{
		Boolean flag = (Boolean)m_convertPropertiesFlags.get(packageName);
		return flag != null && flag.booleanValue();
	}
}
