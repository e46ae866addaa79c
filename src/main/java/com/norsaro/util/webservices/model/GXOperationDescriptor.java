package com.norsaro.util.webservices.model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An operation of a web service, with the types of its input and output messages.
 */
public abstract class GXOperationDescriptor
{
    private final String m_name;
    private final String m_id;
    private final String m_serviceId;
    private final String m_description;
    private final String m_targetNamespace;
    private Set<GXAbstractSchemaTypeDescriptor> m_inputSchema = new LinkedHashSet<GXAbstractSchemaTypeDescriptor>();
    private Set<GXAbstractSchemaTypeDescriptor> m_outputSchema = new LinkedHashSet<GXAbstractSchemaTypeDescriptor>();

    public GXOperationDescriptor(String name, String id, String serviceId, String description, String targetNamespace)
    {
        m_name = name;
        m_id = id;
        m_serviceId = serviceId;
        m_description = description;
        m_targetNamespace = targetNamespace;
    }

    public String getName()
    {
        return m_name;
    }

    public String getId()
    {
        return m_id;
    }

    public String getServiceId()
    {
        return m_serviceId;
    }

    public String getDescription()
    {
        return m_description;
    }

    public String getTargetNamespace()
    {
        return m_targetNamespace;
    }

    /**
     * The SOAP action of the operation.
     */
    public abstract String getSoapAction();

    /**
     * The types of the input message parts, in the order added.
     */
    public Set<GXAbstractSchemaTypeDescriptor> getInputSchema()
    {
        return m_inputSchema;
    }

    public void setInputSchema(Set<GXAbstractSchemaTypeDescriptor> types)
    {
        m_inputSchema = types;
    }

    public void addInputType(GXAbstractSchemaTypeDescriptor type)
    {
        m_inputSchema.add(type);
    }

    /**
     * The types of the output message parts, in the order added.
     */
    public Set<GXAbstractSchemaTypeDescriptor> getOutputSchema()
    {
        return m_outputSchema;
    }

    public void setOutputSchema(Set<GXAbstractSchemaTypeDescriptor> types)
    {
        m_outputSchema = types;
    }

    public void addOutputType(GXAbstractSchemaTypeDescriptor type)
    {
        m_outputSchema.add(type);
    }

    public int hashCode()
    {
        return (m_id == null ? 0 : m_id.hashCode()) * 31 + (m_name == null ? 0 : m_name.hashCode());
    }

    /**
     * Operations are equal when they have the same name, id, service and namespace.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GXOperationDescriptor other = (GXOperationDescriptor) obj;
        return equal(m_name, other.m_name) && equal(m_id, other.m_id) && equal(m_serviceId, other.m_serviceId)
            && equal(m_targetNamespace, other.m_targetNamespace);
    }

    private static boolean equal(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
