package com.norsaro.util.webservices.model;

import javax.xml.namespace.QName;

/**
 * Describes the type of an element of a web service message for its XML schema: the element's
 * qualified name, the name of its type, and whether it repeats.
 */
public abstract class GXAbstractSchemaTypeDescriptor
{
    private final QName m_qname;
    private final boolean m_isArray;

    protected GXAbstractSchemaTypeDescriptor(QName qname, boolean isArray)
    {
        m_qname = qname;
        m_isArray = isArray;
    }

    public QName getQName()
    {
        return m_qname;
    }

    /**
     * The name of the element.
     */
    public String getLocalName()
    {
        return m_qname.getLocalPart();
    }

    /**
     * The namespace of the element; empty when it has none.
     */
    public String getNamespaceQualifier()
    {
        return m_qname.getNamespaceURI();
    }

    public String getPrefix()
    {
        return m_qname.getPrefix();
    }

    public boolean isArray()
    {
        return m_isArray;
    }

    /**
     * The name of the type: an XML schema built-in type for simple types, the declared name for
     * complex types.
     */
    public abstract String getTypeName();

    public abstract boolean isComplex();

    /**
     * Types are equal when they have the same kind, qualified name, type name and arrayness.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GXAbstractSchemaTypeDescriptor other = (GXAbstractSchemaTypeDescriptor) obj;
        return m_isArray == other.m_isArray && m_qname.equals(other.m_qname)
            && getTypeName().equals(other.getTypeName());
    }

    public int hashCode()
    {
        return (m_qname.hashCode() * 31 + getTypeName().hashCode()) * 31 + (m_isArray ? 1 : 0);
    }

    public String toString()
    {
        return getLocalName() + ":" + getTypeName() + (m_isArray ? "[]" : "");
    }
}
