/*
 * Pool size variant reported as LIMITED. Like the flexible variant it holds a minimum pool size
 * and minimum and maximum ready connections, and it adds an upper bound on the pool size, giving
 * defaults of min pool 5, max pool 100, min ready 5 and max ready 20. The setters do no range
 * checks, so the caller keeps these counts in a sensible order.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXLimitedPoolSize extends GXPoolSize implements Serializable
{

    private int m_maxPoolReadyConnections = 20;

    /**
     * Only this variant carries a maximum pool size.
     */
    private int m_maxPoolSize = 100;

    private int m_minPoolReadyConnections = 5;

    private int m_minPoolSize = 5;

    private static final long serialVersionUID = 1L;

    public GXLimitedPoolSize()
    {
        super();
    }

    public int getMaxPoolSize()
    {
        return m_maxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize)
    {
        m_maxPoolSize = maxPoolSize;
    }

    public int getMaxPoolReadyConnections()
    {
        return m_maxPoolReadyConnections;
    }

    public void setMaxPoolReadyConnections(int maxPoolReadyConnections)
    {
        m_maxPoolReadyConnections = maxPoolReadyConnections;
    }

    public int getMinPoolReadyConnections()
    {
        return m_minPoolReadyConnections;
    }

    public void setMinPoolReadyConnections(int minPoolReadyConnections)
    {
        m_minPoolReadyConnections = minPoolReadyConnections;
    }

    public int getMinPoolSize()
    {
        return m_minPoolSize;
    }

    public void setMinPoolSize(int minPoolSize)
    {
        m_minPoolSize = minPoolSize;
    }

    @Override
    public GXType getType()
    {
        return GXType.LIMITED;
    }

    @Override
    public String toString()
    {
        return getType().toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }
        // A flexible size fails this test even when its three shared counts match, since it is not
        // a GXLimitedPoolSize.
        if (!(obj instanceof GXLimitedPoolSize))
        {
            return false;
        }
        GXLimitedPoolSize other = (GXLimitedPoolSize) obj;
        // The type and all four counts must match. For example, min pool 5 with max pool 100 is
        // unequal to min pool 5 with max pool 50.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(getMinPoolSize(), other.getMinPoolSize())
                .append(getMaxPoolSize(), other.getMaxPoolSize()).append(getMinPoolReadyConnections(), other.getMinPoolReadyConnections())
                .append(getMaxPoolReadyConnections(), other.getMaxPoolReadyConnections()).isEquals();
    }

}
