/*
 * Stand-in for the web-service stack's adapter API (no registry serves it): only the members the
 * server calls, over Apache Axis2.
 */
package com.zallador.wsstack.adapter.api;

/**
 * A back end that answers the SOAP messages of the services deployed for it. The stack registers
 * it by name in the WSRegistry; the message receiver of a service hands each incoming message
 * with an outgoing one to it.
 */
public interface Adapter
{
    /**
     * Makes the adapter ready to take messages.
     */
    void prepare();

    /**
     * Sets the contexts that execute() works on, for the calling thread.
     */
    void setContexts(AdapterContext in, AdapterContext out);

    /**
     * Works on the contexts set by setContexts.
     */
    void execute() throws AdapterNotPreparedException;

    /**
     * Reads the request of ctxIn and puts the answer (or a fault) in ctxOut.
     */
    void execute(AdapterContext ctxIn, AdapterContext ctxOut);
}
