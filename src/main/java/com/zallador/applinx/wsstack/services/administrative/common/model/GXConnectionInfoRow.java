/*
 * Serializable row of a connection info set, which add and update row requests carry.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a connection info set: its id, repeat count and cells.
 */
public class GXConnectionInfoRow implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * An int, and 0 until it is set.
     */
    private int m_id;
    private int m_repeat;
    /**
     * Stored and returned as given, with no copy, so changes made through the returned list show
     * in this row; null until set.
     */
    private List<GXConnectionInfoCell> m_cells;

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    public int getRepeat()
    {
        return m_repeat;
    }

    public void setRepeat(int repeat)
    {
        m_repeat = repeat;
    }

    public List<GXConnectionInfoCell> getCells()
    {
        return m_cells;
    }

    public void setCells(List<GXConnectionInfoCell> cells)
    {
        m_cells = cells;
    }
}
