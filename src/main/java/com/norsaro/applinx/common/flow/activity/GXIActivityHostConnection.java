/*
 * Extends the path host connection with the screen and send data from the step before the current
 * one. It also adds a read and write switch for whether activity events are handled.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.runtime.GXISendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

public interface GXIActivityHostConnection extends GXIPathHostConnection {

    public GXRuntimeScreen getPreviousRuntimeScreen();
    
    public GXISendData getPreviousSendData();
    
    /**
     * Sets whether activity events should be handled
     * @param add
     */
    public void setHandleActivityEvents(boolean add);
    
    public boolean isHandleActivityEvents();
}
