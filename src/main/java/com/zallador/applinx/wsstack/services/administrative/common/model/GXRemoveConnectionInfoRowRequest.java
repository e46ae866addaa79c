package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to remove a row from a connection info set.
 */
public class GXRemoveConnectionInfoRowRequest extends GXAbstractConnectionInfoManagerRequest
{
    private static final long serialVersionUID = 1L;

    private int m_rowId;

    public int getRowId()
    {
        return m_rowId;
    }

    public void setRowId(int rowId)
    {
        m_rowId = rowId;
    }
}
