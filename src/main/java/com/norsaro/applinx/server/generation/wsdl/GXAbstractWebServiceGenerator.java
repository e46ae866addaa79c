package com.norsaro.applinx.server.generation.wsdl;

import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.GXAbstractServiceGenerator;
import com.norsaro.core_tech.entities.element.Attribute_Element;

/**
 * Base of the generators that describe a procedure group as a web service: the XML schema names
 * of the attribute types.
 */
public abstract class GXAbstractWebServiceGenerator extends GXAbstractServiceGenerator
{
	public GXAbstractWebServiceGenerator(GXProcedureGroup proceduregroup)
	{
		super(proceduregroup);
	}

	/**
	 * Returns the XML schema type name of a simple attribute, which is also the name of an item
	 * of an array of it. Attribute type codes: 1 string, 3 long, 4 boolean, 6 double, 7 int,
	 * 8 float, 9 binary, 10 date; any other type is written as a string.
	 * @param attr the attribute
	 * @return the type name, for example "int"
	 */
	public static String getSimpleArrayItemName(Attribute_Element attr)
	{
		switch (attr.getType())
		{
			case 3:
				return "long";
			case 4:
				return "boolean";
			case 6:
				return "double";
			case 7:
				return "int";
			case 8:
				return "float";
			case 9:
				return "hexBinary";
			case 10:
				return "dateTime";
			default:
				return "string";
		}
	}
}
