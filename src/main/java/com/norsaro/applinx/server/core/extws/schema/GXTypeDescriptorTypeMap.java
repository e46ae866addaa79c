/*
 * Maps built-in XML Schema type names to integer codes stored as strings, through the TypeMap
 * interface. Both maps are static and shared by every instance. Nothing is ever added to the SOAP
 * encoding map, so it stays empty.
 */
package com.norsaro.applinx.server.core.extws.schema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis2.schema.SchemaConstants;
import org.apache.axis2.schema.typemap.TypeMap;

public class GXTypeDescriptorTypeMap implements TypeMap
{
	private static Map typeMap = new HashMap();
	private static Map soapEncodingTypesMap = new HashMap();

	static
	{
		addTypemapping(SchemaConstants.XSD_STRING, 0);
		addTypemapping(SchemaConstants.XSD_BOOLEAN, 2);
		addTypemapping(SchemaConstants.XSD_DOUBLE, 4);
		addTypemapping(SchemaConstants.XSD_FLOAT, 3);
		addTypemapping(SchemaConstants.XSD_INT, 1);
		// xsd:integer shares code 1 with xsd:int, and xsd:dateTime shares code 5 with xsd:date, so
		// each pair gets the same code.
		addTypemapping(SchemaConstants.XSD_INTEGER, 1);
		addTypemapping(SchemaConstants.XSD_LONG, 7);
		addTypemapping(SchemaConstants.XSD_DATE, 5);
		addTypemapping(SchemaConstants.XSD_DATETIME, 5);
		addTypemapping(SchemaConstants.XSD_HEXBIN, 6);
	}

	private static void addTypemapping(QName name, int type)
	{
		// Stores the code as its decimal string; for example, 7 becomes "7".
		typeMap.put(name, String.valueOf(type));
	}

	@Override
	public Map getTypeMap()
	{
		return typeMap;
	}

	public Map getSoapEncodingTypesMap()
	{
		return soapEncodingTypesMap;
	}
}
