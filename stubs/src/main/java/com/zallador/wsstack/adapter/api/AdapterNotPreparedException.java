/*
 * Stand-in for the web-service stack's adapter API (no registry serves it): only the members the
 * server calls, over Apache Axis2.
 */
package com.zallador.wsstack.adapter.api;

/**
 * Thrown when an adapter runs before it was prepared or before its contexts were set.
 */
public class AdapterNotPreparedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AdapterNotPreparedException(String message)
    {
        super(message);
    }
}
