/*
 * Logging levels for a pool; each carries a display name that toString returns and that
 * getLogLevelByName maps back to the constant.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import java.io.Serializable;

public enum GXLogLevel implements Serializable
{
    NONE("None"), ERRORS("Errors"), WARNINGS("Warnings"), INFO("Info"), DETAILS("Details");

    private static final long serialVersionUID = 1L;

    private String m_name = "";

    GXLogLevel(String name)
    {
        m_name = name;
    }

    @Override
    public String toString()
    {
        return m_name;
    }

    /**
     * Matches display names ignoring case, so "warnings" gives WARNINGS; a null or unknown name
     * falls through the loop and throws IllegalStateException.
     */
    public static GXLogLevel getLogLevelByName(String name) throws IllegalStateException
    {
        for (GXLogLevel i : GXLogLevel.values())
        {
            if (i.toString().equalsIgnoreCase(name))
            {
                return i;
            }
        }
        throw new IllegalStateException("Illegal level:" + name);
    }
}
