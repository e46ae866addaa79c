/*
 * Session-manager request that names one application.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the sessions of one application.
 */
public class GXGetApplicationSessionsRequest extends GXAbstractSessionManagerRequest
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until setAppName runs; this class does no check on empty or unknown names.
     */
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
