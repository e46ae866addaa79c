package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to add a row to a connection info set.
 */
public class GXAddConnectionInfoRowRequest extends GXAbstractConnectionInfoManagerRequest
{
    private static final long serialVersionUID = 1L;

    private GXConnectionInfoRow m_row;

    public GXConnectionInfoRow getRow()
    {
        return m_row;
    }

    public void setRow(GXConnectionInfoRow row)
    {
        m_row = row;
    }
}
