/*
 * Serializable wrapper for a list of GXConnectionInfo.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The connections of a service.
 */
public class GXGetServiceConnectionsResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until setConnections runs. The list reference is stored and returned unchanged, so the
     * setter and the getter share one list.
     */
    private List<GXConnectionInfo> m_connections;

    public List<GXConnectionInfo> getConnections()
    {
        return m_connections;
    }

    public void setConnections(List<GXConnectionInfo> connections)
    {
        m_connections = connections;
    }
}
