/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.util;

/**
 * The outcome of deploying one archive.
 */
public class DeployResult
{
    private final String m_fileName;
    private Throwable m_error;
    private String m_errorDetails;

    public DeployResult(String fileName)
    {
        m_fileName = fileName;
    }

    public String getFileName()
    {
        return m_fileName;
    }

    public boolean isSuccess()
    {
        return m_error == null && m_errorDetails == null;
    }

    public void setError(Throwable error)
    {
        m_error = error;
        m_errorDetails = (error == null) ? null : error.toString();
    }

    public void setErrorDetails(String errorDetails)
    {
        m_errorDetails = errorDetails;
    }

    public Throwable getError()
    {
        return m_error;
    }

    public String getErrorDetails()
    {
        return m_errorDetails;
    }
}
