/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.util;

import java.util.Properties;

/**
 * What the deployer servlet of a remote stack tells about itself (name and value pairs).
 */
public class ServletInfoResults
{
    private final Properties m_info;

    public ServletInfoResults(Properties info)
    {
        m_info = info;
    }

    public String getInfo(String name)
    {
        return m_info.getProperty(name);
    }

    public Properties getInfo()
    {
        return m_info;
    }
}
