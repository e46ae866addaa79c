package com.norsaro.util.mappings;

/**
 * A structure schema element that groups other schema elements without being a data level of
 * its own.
 */
public class GXSchemaSeperator extends GXSchemaElement implements GXISchemaSeperator
{
    private static final long serialVersionUID = 1L;

    public GXSchemaSeperator(String name, String description, boolean isArray)
    {
        super(name, description, isArray);
    }

    public GXSchemaSeperator(String name)
    {
        this(name, "", false);
    }

    public GXSchemaElement newSchema()
    {
        return new GXSchemaSeperator(getName(), getDescription(), isArray());
    }
}
