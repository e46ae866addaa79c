/*
 * Abstract base of the pool size variants. Each subclass names its kind through getType, and
 * equality is layered: this class compares only the type, while each subclass adds its own counts
 * via appendSuper.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXPoolSize
{
    public static enum GXType implements Serializable
    {
        FIXED("Fixed"), LIMITED("Limited"), FLEXIBLE("Flexible");

        private static final long serialVersionUID = 1L;

        private String m_name = "";

        GXType(String name)
        {
            m_name = name;
        }

        @Override
        public String toString()
        {
            return m_name;
        }

        /**
         * Case-insensitive lookup by display name, so "limited" gives LIMITED; a null or unknown
         * name throws IllegalStateException.
         */
        public static GXType getPoolSizeByName(String name) throws IllegalStateException
        {
            for (GXType i : GXType.values())
            {
                if (i.toString().equalsIgnoreCase(name))
                {
                    return i;
                }
            }
            throw new IllegalStateException("Illegal type:" + name);
        }
    };

    public abstract GXType getType();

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
        if (!(obj instanceof GXPoolSize))
        {
            return false;
        }
        GXPoolSize other = (GXPoolSize) obj;
        // At this level any two sizes of the same type are equal; the subclasses narrow this by
        // also comparing their counts.
        return new EqualsBuilder().append(getType(), other.getType()).isEquals();
    }

}
