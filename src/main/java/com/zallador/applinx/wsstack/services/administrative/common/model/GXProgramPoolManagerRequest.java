package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Request of the program pool manager: the application whose program connection pool is addressed.
 */
public class GXProgramPoolManagerRequest extends GXAbstractRequest
{
    private static final long serialVersionUID = 1L;

    private String m_applicationName;

    public String getApplicationName()
    {
        return m_applicationName;
    }

    public void setApplicationName(String applicationName)
    {
        m_applicationName = applicationName;
    }
}
