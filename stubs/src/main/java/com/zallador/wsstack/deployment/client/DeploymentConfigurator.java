/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.client;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Where the deployer servlet of a stack is (host, port, servlet mapping) and the properties of the
 * connection (user, password).
 */
public class DeploymentConfigurator
{
    private String m_address = "localhost";
    private int m_port;
    private String m_servletMapping = "/";
    private final Properties m_properties = new Properties();

    public void setAddress(String address)
    {
        m_address = address;
    }

    /**
     * @throws DeployClientException when the host name cannot be resolved
     */
    public InetAddress getAddress() throws DeployClientException
    {
        try
        {
            return InetAddress.getByName(m_address);
        }
        catch (UnknownHostException ex)
        {
            throw new DeployClientException("Unknown WS-Stack host: " + m_address, ex);
        }
    }

    public String getHost()
    {
        return m_address;
    }

    public int getPort()
    {
        return m_port;
    }

    public void setPort(int port)
    {
        m_port = port;
    }

    public String getServletMapping()
    {
        return m_servletMapping;
    }

    public void setServletMapping(String servletMapping)
    {
        m_servletMapping = servletMapping;
    }

    public void setProperty(String name, String value)
    {
        if (value == null)
        {
            m_properties.remove(name);
        }
        else
        {
            m_properties.setProperty(name, value);
        }
    }

    public String getProperty(String name)
    {
        return m_properties.getProperty(name);
    }
}
