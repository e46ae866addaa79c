package com.norsaro.emulation.printer;

import com.norsaro.emulation.GXIEmulationObject;

/**
 * Interface representing buffer in printer host emulation object.
 */
public interface GXIPrinterBuffer extends GXIEmulationObject {
    /**
     * Return the print buffer.
     *
     * @return the printer buffer.
     */
    public char[] getBuffer();

    /**
     * Return the buffer length.
     *
     * @return the buffer length.
     */
    public int getBufferLength();

    /**
     * Return the number of SCS characters in the buffer.
     *
     * @return number of SCS characters.
     */
    public int getSCSCount();

    /**
     * Return the SCS characters in the specified position.
     *
     * @param pos the position in which to retrieve SCS characters.
     * @return a reference to SCS characters.
     */
    public GXISCS getSCSAt(int pos);
}
