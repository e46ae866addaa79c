/*
 * Event that carries its source object and an integer reason code, where NORMAL is 1.
 */
package com.norsaro.emulation;

public class GXTStopEvent extends GXTEvent
{
    public final static int NORMAL = 1;

    int reasonCode;

    public GXTStopEvent(Object obj, int reasonCode)
    {
        super(obj);
        this.reasonCode = reasonCode;
    }

    public int getReasonCode()
    {
        return reasonCode;
    }
}
