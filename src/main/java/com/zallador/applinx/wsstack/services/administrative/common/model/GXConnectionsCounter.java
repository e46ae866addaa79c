/*
 * Serializable holder for one counter: its current value, its peak, and the peak time in
 * milliseconds. The three setters store their values with no check, so m_max is not forced to stay
 * at or above m_current.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * One session counter: the current count, its highest value and when that was reached (milliseconds).
 */
public class GXConnectionsCounter implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int m_current;
    private int m_max;
    /**
     * Zero until setDateOfMax runs, so an unset counter reports time zero for its peak.
     */
    private long m_dateOfMax;

    public int getCurrent()
    {
        return m_current;
    }

    public void setCurrent(int current)
    {
        m_current = current;
    }

    public int getMax()
    {
        return m_max;
    }

    public void setMax(int max)
    {
        m_max = max;
    }

    public long getDateOfMax()
    {
        return m_dateOfMax;
    }

    public void setDateOfMax(long dateOfMax)
    {
        m_dateOfMax = dateOfMax;
    }
}
