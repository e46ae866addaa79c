/*
 * Session-manager request that names both an application and a service.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the sessions served by one service.
 */
public class GXGetServiceSessionsRequest extends GXAbstractSessionManagerRequest
{
    private static final long serialVersionUID = 1L;

    /**
     * Both names are null until set, and each setter works on its own, with no check that the two
     * match.
     */
    private String m_appName;
    private String m_serviceName;

    public String getAppName()
    {
        return m_appName;
    }

    public void setAppName(String appName)
    {
        m_appName = appName;
    }

    public String getServiceName()
    {
        return m_serviceName;
    }

    public void setServiceName(String serviceName)
    {
        m_serviceName = serviceName;
    }
}
