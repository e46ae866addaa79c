/*
 * Serializable snapshot of six pool counts, each a plain int that is zero until its setter runs.
 * The setters do not check the counts against each other, so a relation such as minimum, size and
 * maximum holds only if the sender filled them that way.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * The state of a program connection pool.
 */
public class GXPoolInformationResponse implements Serializable
{
    /**
     * A fixed value, so default Java serialization still reads older streams after fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The fields have no range checks, so a negative value passes through unchanged.
     */
    private int m_availableConnectionsCount;
    private int m_awaitingCheckinCount;
    private int m_excludedCount;
    /**
     * The minimum and maximum sizes are stored next to the current m_poolSize. The current size is
     * not clamped between them.
     */
    private int m_maxPoolSize;
    private int m_minPoolSize;
    private int m_poolSize;

    public int getAvailableConnectionsCount()
    {
        return m_availableConnectionsCount;
    }

    public void setAvailableConnectionsCount(int availableConnectionsCount)
    {
        m_availableConnectionsCount = availableConnectionsCount;
    }

    public int getAwaitingCheckinCount()
    {
        return m_awaitingCheckinCount;
    }

    public void setAwaitingCheckinCount(int awaitingCheckinCount)
    {
        m_awaitingCheckinCount = awaitingCheckinCount;
    }

    public int getExcludedCount()
    {
        return m_excludedCount;
    }

    public void setExcludedCount(int excludedCount)
    {
        m_excludedCount = excludedCount;
    }

    public int getMaxPoolSize()
    {
        return m_maxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize)
    {
        m_maxPoolSize = maxPoolSize;
    }

    public int getMinPoolSize()
    {
        return m_minPoolSize;
    }

    public void setMinPoolSize(int minPoolSize)
    {
        m_minPoolSize = minPoolSize;
    }

    public int getPoolSize()
    {
        return m_poolSize;
    }

    public void setPoolSize(int poolSize)
    {
        m_poolSize = poolSize;
    }
}
