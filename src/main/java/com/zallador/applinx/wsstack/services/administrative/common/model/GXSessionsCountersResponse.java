/*
 * Serializable response that carries one GXConnectionsPerLicense.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * The session counters of the server, per license category.
 */
public class GXSessionsCountersResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. It is stored and returned by reference, so the per-category counters inside
     * it are shared with the caller.
     */
    private GXConnectionsPerLicense m_connectionsPerLicense;

    public GXConnectionsPerLicense getConnectionsPerLicense()
    {
        return m_connectionsPerLicense;
    }

    public void setConnectionsPerLicense(GXConnectionsPerLicense connectionsPerLicense)
    {
        m_connectionsPerLicense = connectionsPerLicense;
    }
}
