/*
 * Stand-in for the web-service stack's packaging API (no registry serves it): only the members the
 * server calls. It writes Apache Axis2 service archives (META-INF/services.xml plus the WSDL).
 */
package com.zallador.wsstack.packaging;

/**
 * A parameter of a service (a &lt;parameter&gt; of services.xml).
 */
public class ServiceParameter
{
    private final String m_name;
    private final String m_value;

    public ServiceParameter(String name, String value)
    {
        m_name = name;
        m_value = value;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }
}
