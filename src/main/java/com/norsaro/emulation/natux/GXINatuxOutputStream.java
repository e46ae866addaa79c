package com.norsaro.emulation.natux;

import java.io.DataOutput;
import java.io.IOException;

/**
 * The STAC specific output stream for adding additional writing
 * functions.
 */
public interface GXINatuxOutputStream extends DataOutput {

    /**
     * Flush buffers.
     * @throws IOException
     */
    void flush() throws IOException;

    /**
     * Returns a byte array of the buffered data.
     * @return byte array
     */
    byte[] toByteArray();
}
