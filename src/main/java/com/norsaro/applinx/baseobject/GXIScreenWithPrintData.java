package com.norsaro.applinx.baseobject;

/**
 * Screen that also carries the raw bytes sent to the printer.
 */
public interface GXIScreenWithPrintData extends GXIScreen {

    /**
     * get raw data that was send to printer.
     *
     * @return byte[]
     */
    public byte[] getPrintData();
}
