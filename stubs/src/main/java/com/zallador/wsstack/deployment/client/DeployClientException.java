/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.client;

/**
 * Thrown when the deployment client cannot reach or use the stack.
 */
public class DeployClientException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DeployClientException(String message)
    {
        super(message);
    }

    public DeployClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
