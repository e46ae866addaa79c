package com.norsaro.applinx.common.flow.activity;

/**
 * Activity condition runtime state. Represent if activity condition was executed or not at the current time
 */
public enum GXActivityConditionState
{

    /**
     * The display names are kept in m_name.
     */
    NOT_STARTED("Not Started"), STARTED("Started");

    private final String m_name;

    private GXActivityConditionState(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }
}
