package com.norsaro.emulation.natux;

import java.io.DataInput;
import java.io.IOException;

/**
 * The STAC specific input stream for adding additional reading
 * functions.
 */
public interface GXINatuxInputStream extends DataInput {

    /**
     * Returns the number of bytes available for reading.
     * @return number of bytes available
     * @throws IOException if stream is closed
     */
    int available() throws IOException;

    /**
     * Resets the input stream to the beginning.
     * @throws IOException if stream is closed
     */
    void reset() throws IOException;

    /**
     * Marks a position within the input stream.
     * @param number maximum number of bytes to be read
     */
    void mark(int number);

    /**
     * Reads the given buffer.
     * @param buffer reads the characters into
     * @return number of read characters
     * @throws IOException
     */
    int read(byte[] buffer) throws IOException;

    /**
     * Appends data to the input stream.
     * @param buffer contains the new data
     * @param offset new data starts here
     * @param length number of bytes in buffer
     */
    void append(byte[] buffer, int offset, int length);
}
