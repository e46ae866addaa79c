/*
 * Serializable container that gives a connection info set as two lists, one of column descriptions
 * and one of rows.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A connection info set: its columns and its rows (the default row left out).
 */
public class GXConnectionInfoSet implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned as given, with no copy; null until set.
     */
    private List<GXConnectionInfoColumn> m_columns;
    /**
     * Stored and returned as given, with no copy; null until set.
     */
    private List<GXConnectionInfoRow> m_rows;

    public List<GXConnectionInfoColumn> getColumns()
    {
        return m_columns;
    }

    public void setColumns(List<GXConnectionInfoColumn> columns)
    {
        m_columns = columns;
    }

    public List<GXConnectionInfoRow> getRows()
    {
        return m_rows;
    }

    public void setRows(List<GXConnectionInfoRow> rows)
    {
        m_rows = rows;
    }
}
