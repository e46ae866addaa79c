/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.impl;

import com.zallador.wsstack.client.api.IWSOptions;

import java.util.Collections;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.kernel.http.HTTPConstants;
import org.apache.axis2.transport.http.impl.httpclient4.HttpTransportPropertiesImpl;

/**
 * Call options over the Axis2 client options.
 */
public class WSOptionsImpl implements IWSOptions
{
    private final Options m_options;

    public WSOptionsImpl(Options options)
    {
        m_options = options;
    }

    public Options getOptions()
    {
        return m_options;
    }

    public void setTo(String address)
    {
        m_options.setTo(new EndpointReference(address));
    }

    public void setAction(String soapAction)
    {
        m_options.setAction(soapAction);
    }

    public void setSOAPVersionURI(String soapVersionURI)
    {
        m_options.setSoapVersionURI(soapVersionURI);
    }

    /**
     * Basic authentication for the call, which the HTTP transport of the engine answers a
     * challenge of the service with.
     */
    public void setBasicAuthenticator(String username, String password)
    {
        HttpTransportPropertiesImpl.Authenticator authenticator = new HttpTransportPropertiesImpl.Authenticator();
        authenticator.setUsername(username);
        authenticator.setPassword(password);
        authenticator.setAuthSchemes(Collections.singletonList(HttpTransportPropertiesImpl.Authenticator.BASIC));
        m_options.setProperty(HTTPConstants.AUTHENTICATE, authenticator);
    }

    public void setProperty(String name, Object value)
    {
        m_options.setProperty(name, value);
    }
}
