package com.norsaro.util.webservices.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * A complex type: a named sequence of child elements.
 */
public class GXComplexSchemaTypeDescriptor extends GXAbstractSchemaTypeDescriptor
{
    private final String m_typeName;
    private final List<GXAbstractSchemaTypeDescriptor> m_children = new ArrayList<GXAbstractSchemaTypeDescriptor>();

    public GXComplexSchemaTypeDescriptor(QName qname, String typeName, boolean isArray)
    {
        super(qname, isArray);
        m_typeName = typeName;
    }

    public String getTypeName()
    {
        return m_typeName;
    }

    public boolean isComplex()
    {
        return true;
    }

    public void addChild(GXAbstractSchemaTypeDescriptor child)
    {
        m_children.add(child);
    }

    public void addChildren(List<GXAbstractSchemaTypeDescriptor> children)
    {
        if (children != null) m_children.addAll(children);
    }

    public List<GXAbstractSchemaTypeDescriptor> getChildren()
    {
        return m_children;
    }

    /**
     * The top element of a document-literal wrapped message: declared as an element with an
     * anonymous type rather than as a named complex type.
     */
    public static class GXWrapperTypeDescriptor extends GXComplexSchemaTypeDescriptor
    {
        public GXWrapperTypeDescriptor(QName qname, String name)
        {
            super(qname, name, false);
        }
    }
}
