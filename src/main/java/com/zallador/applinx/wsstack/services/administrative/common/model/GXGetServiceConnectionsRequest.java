/*
 * Service-manager request that carries only a service name.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the connections of one service.
 */
public class GXGetServiceConnectionsRequest extends GXAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

    /**
     * Unlike GXFullAbstractServiceManagerRequest, this request has no folder name. The value is
     * null until set.
     */
    private String m_serviceName;

    public String getServiceName()
    {
        return m_serviceName;
    }

    public void setServiceName(String serviceName)
    {
        m_serviceName = serviceName;
    }
}
