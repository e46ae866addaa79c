/*
 * Describes one column of a connection info set by its name, its numeric type and whether it is
 * hidden.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * One column of a connection info set.
 */
public class GXConnectionInfoColumn implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_name;
    /**
     * An int code, the same kind of value a GXConnectionInfoCell carries as its column type.
     */
    private int m_type;
    /**
     * When true, the cells of this column carry a null value instead of their content.
     */
    private boolean m_hidden;

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int type)
    {
        m_type = type;
    }

    public boolean isHidden()
    {
        return m_hidden;
    }

    public void setHidden(boolean hidden)
    {
        m_hidden = hidden;
    }
}
