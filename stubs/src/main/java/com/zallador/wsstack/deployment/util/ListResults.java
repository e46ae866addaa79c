/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the services deployed on a stack.
 */
public class ListResults
{
    private List<String> m_serviceNames = new ArrayList<String>();

    public List<String> getServiceNames()
    {
        return m_serviceNames;
    }

    public void setServiceNames(List<String> serviceNames)
    {
        m_serviceNames = serviceNames;
    }
}
