package com.norsaro.util.webservices.model;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A web service: its name, id, namespace and operations.
 */
public abstract class GXWebServiceDescriptor<T extends GXOperationDescriptor>
{
    private final String m_name;
    private final String m_guid;
    private final String m_targetNamespace;
    private final String m_description;
    private final Set<T> m_operations = new LinkedHashSet<T>();
    private Map<String, String> m_namespaces = new LinkedHashMap<String, String>();

    public GXWebServiceDescriptor(String name, String guid, String targetNamespace, String description)
    {
        m_name = name;
        m_guid = guid;
        m_targetNamespace = targetNamespace;
        m_description = description;
    }

    public String getName()
    {
        return m_name;
    }

    public String getGuid()
    {
        return m_guid;
    }

    public String getTargetNamespace()
    {
        return m_targetNamespace;
    }

    public String getDescription()
    {
        return m_description;
    }

    /**
     * The address the service is called at.
     */
    public abstract String getURI();

    public void addOperation(T operation)
    {
        m_operations.add(operation);
    }

    /**
     * The operations in the order added.
     */
    public Set<T> getOperations()
    {
        return m_operations;
    }

    /**
     * The namespaces the service's types use besides its own, from namespace URI to prefix.
     */
    public Map<String, String> getNamespaces()
    {
        return m_namespaces;
    }

    public void setNamespaces(Map<String, String> namespaces)
    {
        m_namespaces = namespaces == null ? new LinkedHashMap<String, String>() : namespaces;
    }

    public int hashCode()
    {
        return m_guid == null ? 0 : m_guid.hashCode();
    }

    /**
     * Services are equal when they have the same name, id, namespace and operations.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof GXWebServiceDescriptor)) return false;
        GXWebServiceDescriptor<?> other = (GXWebServiceDescriptor<?>) obj;
        return equal(m_name, other.m_name) && equal(m_guid, other.m_guid)
            && equal(m_targetNamespace, other.m_targetNamespace) && m_operations.equals(other.m_operations);
    }

    private static boolean equal(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
