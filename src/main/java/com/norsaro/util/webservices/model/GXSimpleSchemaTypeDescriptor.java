/*
 * Represents a built-in XML schema type by an integer code that the constructor checks and
 * getTypeName maps to a schema type name.
 */
package com.norsaro.util.webservices.model;

import javax.xml.namespace.QName;

/**
 * A simple (built-in XML schema) type. The type codes: 0 string, 1 int, 2 boolean, 3 float,
 * 4 double, 5 dateTime, 6 hexBinary, 7 long, 8 decimal.
 */
public class GXSimpleSchemaTypeDescriptor extends GXAbstractSchemaTypeDescriptor
{
    public static final int TYPE_STRING = 0;
    public static final int TYPE_INT = 1;
    public static final int TYPE_BOOLEAN = 2;
    public static final int TYPE_FLOAT = 3;
    public static final int TYPE_DOUBLE = 4;
    public static final int TYPE_DATETIME = 5;
    public static final int TYPE_HEXBINARY = 6;
    public static final int TYPE_LONG = 7;
    public static final int TYPE_DECIMAL = 8;

    /**
     * Indexed by the TYPE_ constants, so each constant must equal the position of its name in this
     * array.
     */
    private static final String[] XSD_TYPE_NAMES = {
        "string", "int", "boolean", "float", "double", "dateTime", "hexBinary", "long", "decimal" };

    private final int m_type;

    public GXSimpleSchemaTypeDescriptor(QName qname, int type, boolean isArray)
    {
        super(qname, isArray);
        // Codes outside the table fail here, so getTypeName cannot index out of range; 9 fails,
        // since only 0 to 8 exist.
        if (type < 0 || type >= XSD_TYPE_NAMES.length)
            throw new IllegalArgumentException("Unknown simple schema type " + type + " of '" + qname + "'");
        m_type = type;
    }

    public int getType()
    {
        return m_type;
    }

    public String getTypeName()
    {
        return XSD_TYPE_NAMES[m_type];
    }

    public boolean isComplex()
    {
        return false;
    }
}
