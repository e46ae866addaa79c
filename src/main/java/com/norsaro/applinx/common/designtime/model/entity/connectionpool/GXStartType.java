/*
 * Pool start modes, each with display text that toString returns; for example, FIRST_CALL shows
 * "When first accessed". Unlike the other enums here, there is no lookup by name.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

public enum GXStartType implements Serializable
{
    AUTOMATIC("Automatic"), FIRST_CALL("When first accessed"), MANUAL("Manual");

    private String m_displayValue;

    private static final long serialVersionUID = 1L;

    private GXStartType(String displayValue)
    {
        m_displayValue = displayValue;
    }

    @Override
    public String toString()
    {
        return m_displayValue;
    }
}
