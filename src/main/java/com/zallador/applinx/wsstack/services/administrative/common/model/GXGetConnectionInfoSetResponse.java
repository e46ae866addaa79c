/*
 * Serializable wrapper for a single GXConnectionInfoSet.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * A connection info set.
 */
public class GXGetConnectionInfoSetResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until setConnectionInfoSet runs. The set is stored and returned by reference, so
     * changes to it after it is set show up in this response.
     */
    private GXConnectionInfoSet m_connectionInfoSet;

    public GXConnectionInfoSet getConnectionInfoSet()
    {
        return m_connectionInfoSet;
    }

    public void setConnectionInfoSet(GXConnectionInfoSet connectionInfoSet)
    {
        m_connectionInfoSet = connectionInfoSet;
    }
}
