package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * One cell of a connection info row; the value of a hidden column is left null.
 */
public class GXConnectionInfoCell implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_columnName;
    private int m_columnType;
    private String m_value;

    public String getColumnName()
    {
        return m_columnName;
    }

    public void setColumnName(String columnName)
    {
        m_columnName = columnName;
    }

    public int getColumnType()
    {
        return m_columnType;
    }

    public void setColumnType(int columnType)
    {
        m_columnType = columnType;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }
}
