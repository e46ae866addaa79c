/*
 * A timed event whose finished flag its handlers can read and set.
 */
package com.norsaro.applinx.common.flow.activity;

import java.util.Date;

public interface GXINewInformationEvent {

    public Date getEventTIme();
    
    public boolean isFinished();
    
    public void setFinished(boolean flag);
    
}
