/*
 * Represents an unrecognized command that is ignored, has size 0 and an empty byte pattern.
 * getSize measures it as a formatted data stream when one starts there, and otherwise uses the
 * base rule.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSUnknown extends GXAbstractSCS {
    public GXSCSUnknown() {
        name = "UNKNOWN";
        size = 0;
        type = GXSCSTypes.GX_TYPE_UNKNOWN;
        is_ignored = true;
        hexaValues = new Short[size];
    }
    /**
     * Shared by every instance and used only to test for a formatted data stream and to measure
     * one.
     */
    public static GXFormattedDataStream formattedDataStream = new GXFormattedDataStream();
    public int getSize(byte[] dataStream, int scsStartPos) {
    	if(formattedDataStream.isThisSCS(dataStream, scsStartPos)){
    		return formattedDataStream.getSize(dataStream, scsStartPos);
    	}else {
    		return super.getSize(dataStream, scsStartPos);
    	}
    }
    
}
