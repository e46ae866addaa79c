/*
 * Serializable wrapper for the GXServiceInfo list of one folder.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The services under a folder.
 */
public class GXGetFolderServicesResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. The caller's list is kept by reference, not copied.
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
