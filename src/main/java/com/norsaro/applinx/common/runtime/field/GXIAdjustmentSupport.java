/*
 * Lets field data expose a single integer adjustment value; the mainframe, NATUX and Unisys
 * unprotected field data classes implement it.
 */
package com.norsaro.applinx.common.runtime.field;

/************************************************************************/
/* adjustment values for various emulators                              */
/************************************************************************/
public interface GXIAdjustmentSupport {

    public int getAdjustment();
    public void setAdjustment(int value);

}
