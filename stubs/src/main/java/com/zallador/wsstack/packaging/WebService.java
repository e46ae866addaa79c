/*
 * Stand-in for the web-service stack's packaging API (no registry serves it): only the members the
 * server calls. It writes Apache Axis2 service archives (META-INF/services.xml plus the WSDL).
 */
package com.zallador.wsstack.packaging;

import java.util.ArrayList;
import java.util.List;

/**
 * One service of an archive: its name, operations and parameters.
 */
public class WebService
{
    private final String m_name;
    private final List<ServiceOperation> m_operations = new ArrayList<ServiceOperation>();
    private final List<ServiceParameter> m_parameters = new ArrayList<ServiceParameter>();

    public WebService(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void addOperation(ServiceOperation operation)
    {
        m_operations.add(operation);
    }

    public List<ServiceOperation> getOperations()
    {
        return m_operations;
    }

    public void addParameter(ServiceParameter parameter)
    {
        m_parameters.add(parameter);
    }

    public List<ServiceParameter> getParameters()
    {
        return m_parameters;
    }
}
