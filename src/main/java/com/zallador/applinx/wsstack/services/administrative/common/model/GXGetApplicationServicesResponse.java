/*
 * Serializable wrapper for a list of GXServiceInfo.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The services of an application.
 */
public class GXGetApplicationServicesResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. The list reference is stored and returned as is, so changes made by the
     * caller show through this response.
     */
    private List<GXServiceInfo> m_services;

    public List<GXServiceInfo> getServices()
    {
        return m_services;
    }

    public void setServices(List<GXServiceInfo> services)
    {
        m_services = services;
    }
}
