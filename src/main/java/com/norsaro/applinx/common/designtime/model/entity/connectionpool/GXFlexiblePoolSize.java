/*
 * Pool size variant reported as FLEXIBLE. It holds a minimum pool size and a minimum and maximum
 * number of ready connections, with defaults of 5, 5 and 20. The setters store values as given,
 * and nothing here keeps a minimum at or below its maximum.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXFlexiblePoolSize extends GXPoolSize implements Serializable
{

    private int m_maxPoolReadyConnections = 20;

    private int m_minPoolReadyConnections = 5;

    private int m_minPoolSize = 5;

    private static final long serialVersionUID = 1L;

    public GXFlexiblePoolSize()
    {
        super();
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
        return GXType.FLEXIBLE;
    }

    /**
     * Shows only the type's display text, "Flexible", so two flexible sizes with different counts
     * print alike.
     */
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
        if (!(obj instanceof GXFlexiblePoolSize))
        {
            return false;
        }
        GXFlexiblePoolSize other = (GXFlexiblePoolSize) obj;
        // Compares the type through super.equals, then the three counts. A flexible size never
        // equals a limited one, even with the same counts, because the instanceof test and the
        // type both differ.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(getMinPoolSize(), other.getMinPoolSize())
                .append(getMinPoolReadyConnections(), other.getMinPoolReadyConnections())
                .append(getMaxPoolReadyConnections(), other.getMaxPoolReadyConnections()).isEquals();
    }

}
