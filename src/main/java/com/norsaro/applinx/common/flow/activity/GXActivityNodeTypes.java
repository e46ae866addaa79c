/*
 * Lists activity node kinds with the display labels used in node types and default names.
 */
package com.norsaro.applinx.common.flow.activity;

public enum GXActivityNodeTypes {
    
    ACTIVITY_ROOT("Activity Root"), 
    CONDITION("Rule");

    private final String m_name;
    
    private GXActivityNodeTypes(String name)
    {
        m_name = name;
    }
    
    public String getName()
    {
        return m_name;
    }
}
