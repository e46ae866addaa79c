/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.api;

/**
 * Thrown when a web service call fails; the cause is the fault or error of the engine.
 */
public class WSClientException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WSClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
