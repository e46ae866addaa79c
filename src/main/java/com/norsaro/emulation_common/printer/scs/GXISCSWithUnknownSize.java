package com.norsaro.emulation_common.printer.scs;

/**
 * An SCS whose length is not fixed and is read from the data stream itself.
 */
public interface GXISCSWithUnknownSize {

    /**
     * Returns the size of the SCS starting at scsStartPos, read from the stream.
     */
    public int getSize(byte[] dataStream, int scsStartPos);
}
