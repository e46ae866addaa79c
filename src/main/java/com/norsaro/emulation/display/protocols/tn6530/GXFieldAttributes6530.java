/*
 * Reuses the 3270 field attribute rules for 6530, changing only the hidden attribute value.
 */
package com.norsaro.emulation.display.protocols.tn6530;

import com.norsaro.emulation.display.protocols.GXIFieldAttributes;
import com.norsaro.emulation.display.protocols.tn3270.GXFieldAttributes;

public class GXFieldAttributes6530 extends GXFieldAttributes {
    static private GXFieldAttributes6530 m_instance = null;

    /**
     * Hides the 3270 instance(), so the 6530 object is only reached through this class name.
     */
    static public GXIFieldAttributes instance() {
        if (m_instance == null) {
        	m_instance = new GXFieldAttributes6530();
        }

        return m_instance;
    }

    public static final int FIELD_ATTR_INVISIBLE         = 0x04;
    
    
    /**
     * Single 0x04 bit, not the inherited 0x0C mask.
     */
    public int  getHiddenAttribute() {
        return FIELD_ATTR_INVISIBLE;
    }

}
