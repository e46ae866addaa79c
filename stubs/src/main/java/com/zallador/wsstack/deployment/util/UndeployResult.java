/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.util;

/**
 * The outcome of undeploying one service.
 */
public class UndeployResult
{
    private final String m_serviceName;
    private String m_error;
    private String m_errorDetails;

    public UndeployResult(String serviceName)
    {
        m_serviceName = serviceName;
    }

    public String getServiceName()
    {
        return m_serviceName;
    }

    public boolean isSuccess()
    {
        return m_error == null;
    }

    public void setError(String error)
    {
        m_error = error;
    }

    public String getError()
    {
        return m_error;
    }

    public void setErrorDetails(String errorDetails)
    {
        m_errorDetails = errorDetails;
    }

    /**
     * @return the details of the error, empty when there are none
     */
    public String getErrorDetails()
    {
        return (m_errorDetails == null) ? "" : m_errorDetails;
    }
}
