/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.api;

import java.lang.reflect.Constructor;

/**
 * Makes clients by the name of their implementing class.
 */
public abstract class AbstractClientFactory
{
    private static final AbstractClientFactory m_factory = new AbstractClientFactory()
    {
    };

    public static AbstractClientFactory getFactory()
    {
        return m_factory;
    }

    /**
     * Makes a client of the class, which has a constructor taking the repository folder and the
     * configuration file of the engine (null for the defaults).
     */
    public IWSClient newClient(String className, String repository, String configuration) throws WSClientException
    {
        try
        {
            Constructor<?> constructor = Class.forName(className).getConstructor(String.class, String.class);
            return (IWSClient) constructor.newInstance(repository, configuration);
        }
        catch (Exception ex)
        {
            Throwable cause = (ex instanceof java.lang.reflect.InvocationTargetException) ? ex.getCause() : ex;
            throw new WSClientException("Cannot create web service client " + className + ": " + cause.getMessage(), cause);
        }
    }
}
