package com.norsaro.applinx.common.waitcon;

import com.norsaro.applinx.baseobject.GXAbstractWaitCondition;

/**
 * A wait object that supplies a wait on the next data arrival from the hardware
 * after a local keystroke.<br>
 * Use this wait object if the last interaction with the emulator's hardware was a GUI
 * keystroke and you want to wait until the keystroke includes some change that can be
 * identified on the emulator's screen.
 * 
 */
public class GXWaitForNextSendKeys extends GXAbstractWaitCondition
{

    /**
     * Creates a new GXWaitForNextSendKeys object with the specified timeout.
     * @param timeout The wait timeout in milliseconds.
     */
    public GXWaitForNextSendKeys(long timeout)
    {
        // Passes the given timeout and a second argument of 0L to the superclass.
        super(timeout, 0L);
    }

}
