/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.client.http;

import com.zallador.wsstack.deployment.client.DeployClientException;

/**
 * Thrown when the deployer servlet answers with an HTTP error status.
 */
public class DeployClientHttpException extends DeployClientException
{
    private static final long serialVersionUID = 1L;

    private final int m_statusCode;

    public DeployClientHttpException(int statusCode, String message)
    {
        super("HTTP " + statusCode + ": " + message);
        m_statusCode = statusCode;
    }

    public int getStatusCode()
    {
        return m_statusCode;
    }
}
