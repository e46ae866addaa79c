/*
 * Stand-in for the web-service stack's adapter API (no registry serves it): only the members the
 * server calls, over Apache Axis2.
 */
package com.zallador.wsstack.adapter.api;

/**
 * Thrown when an adapter context cannot give or take a message.
 */
public class AdapterContextException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AdapterContextException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
