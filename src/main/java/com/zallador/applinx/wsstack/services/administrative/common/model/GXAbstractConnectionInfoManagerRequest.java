package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Base of the requests handled by the connection info manager: the application and the connection info set they address.
 */
public abstract class GXAbstractConnectionInfoManagerRequest extends GXAbstractRequest
{
    private static final long serialVersionUID = 1L;

    private String m_appName;
    private String m_connectionInfoSetName;

    public String getAppName()
    {
        return m_appName;
    }

    public void setAppName(String appName)
    {
        m_appName = appName;
    }

    public String getConnectionInfoSetName()
    {
        return m_connectionInfoSetName;
    }

    public void setConnectionInfoSetName(String connectionInfoSetName)
    {
        m_connectionInfoSetName = connectionInfoSetName;
    }
}
