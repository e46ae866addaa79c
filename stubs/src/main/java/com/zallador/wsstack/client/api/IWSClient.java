/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.api;

/**
 * A client of a web service.
 */
public interface IWSClient
{
    /**
     * @return the options of the next calls, to change and give back with setOptions
     */
    IWSOptions getWSOptions();

    void setOptions(IWSOptions options);
}
