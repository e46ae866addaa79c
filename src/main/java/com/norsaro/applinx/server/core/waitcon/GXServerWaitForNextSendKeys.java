package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.common.waitcon.GXWaitForNextSendKeys;

/**
 * Uses the mode-less constructor, so the stored mode field stays WAIT_MODE_UNDEFINED while getMode
 * reports WAIT_FOR.
 */
public class GXServerWaitForNextSendKeys extends GXServerWaitCondition
{
    //	Constants
    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty wait for the next send keys.
     */
    public GXServerWaitForNextSendKeys()
    {
    }

    /**
     * Constructor
     *
     * @param condition corresponding abstract condition (common implementation)
     */
    public GXServerWaitForNextSendKeys( GXWaitForNextSendKeys condition )
    {
        super( condition );
    }

    /**
     * @return always {@link #WAIT_FOR}
     */
    @Override
    public int getMode()
    {
        // Overrides the stored field, which stays WAIT_MODE_UNDEFINED and is written that way by
        // writeExternal.
        return WAIT_FOR;
    }
}
