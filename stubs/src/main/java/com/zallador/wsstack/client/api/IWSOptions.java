/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.api;

/**
 * The options of a web service call.
 */
public interface IWSOptions
{
    void setTo(String address);

    void setAction(String soapAction);

    void setSOAPVersionURI(String soapVersionURI);

    void setBasicAuthenticator(String username, String password);

    void setProperty(String name, Object value);
}
