/*
 * Lets field data expose an integer data type; the NATUX data class defines alphanumeric as zero
 * and numeric as two.
 */
package com.norsaro.applinx.common.runtime.field;

/************************************************************************/
/* data type values for emulator fields                                 */
/************************************************************************/
public interface GXIDataTypeSupport {

    public int getDataType();
    public void setDataType(int value);

}
