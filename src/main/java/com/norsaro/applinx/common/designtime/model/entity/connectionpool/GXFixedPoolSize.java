/*
 * Pool size variant with one connection count, 5 by default, reported as type FIXED.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXFixedPoolSize extends GXPoolSize implements Serializable
{
    private int m_poolSize = 5;

    private static final long serialVersionUID = 1L;

    public GXFixedPoolSize()
    {
        super();
    }

    public int getPoolSize()
    {
        return m_poolSize;
    }

    public void setPoolSize(int poolSize)
    {
        m_poolSize = poolSize;
    }

    /**
     * The constant type lets GXPoolSize.equals and callers tell the variants apart; toString shows
     * its display text, "Fixed".
     */
    @Override
    public GXType getType()
    {
        return GXType.FIXED;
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
        if (!(obj instanceof GXFixedPoolSize))
        {
            return false;
        }
        GXFixedPoolSize other = (GXFixedPoolSize) obj;
        // Equal only if super.equals finds the same type and the counts match: two fixed sizes of
        // 5 are equal, while 5 and 6 are not.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(getPoolSize(), other.getPoolSize()).isEquals();
    }

}
