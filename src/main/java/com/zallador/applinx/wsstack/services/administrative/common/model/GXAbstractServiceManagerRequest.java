package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Base of the requests handled by the service manager: the application they address.
 */
public abstract class GXAbstractServiceManagerRequest extends GXAbstractRequest
{
    private static final long serialVersionUID = 1L;

    private String m_appName;

    public String getAppName()
    {
        return m_appName;
    }

    public void setAppName(String appName)
    {
        m_appName = appName;
    }
}
