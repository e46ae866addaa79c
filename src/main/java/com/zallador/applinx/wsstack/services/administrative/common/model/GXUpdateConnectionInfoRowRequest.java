package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to replace the row of the same id in a connection info set.
 */
public class GXUpdateConnectionInfoRowRequest extends GXAbstractConnectionInfoManagerRequest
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
