package com.norsaro.emulation.natux;

import java.io.ByteArrayInputStream;

/**
 * Represents a seekable byte array input stream that allows the user to
 * append data to the buffered array.
 * This allows us to continue collecting data until the buffer contains
 * the full dataset.
 */
class GXAppendableByteArrayInputStream extends ByteArrayInputStream {

    /**
     * Constructs a new appendable byte array input stream allowing the
     * user to seek and read data from the buffer.
     * @param bufferSize the size of the internal buffer
     */
    public GXAppendableByteArrayInputStream(int bufferSize) {
        super(new byte[bufferSize]);

        //Set the count to zero to forbid reading bytes until data is available
        this.count = 0;
    }

    /**
     * Appends data to the already buffered byte buffer allowing the user to
     * continue the read operation from the current position down to the end of
     * the buffered data.
     * @param buffer The buffer containing the data to append.
     * @param start At which position to start.
     * @param length How many bytes should be appended.
     */
    public synchronized void append(byte[] buffer, int start, int length) {
        // When every buffered byte has been read, restart at the start of the buffer so the new
        // data gets the full capacity.
        if(pos == count) {
            pos = 0;
            count = 0;
        }
        // Compact only when the new data would run past the end but would fit once the bytes
        // already read are dropped. Example: with a buffer of 10, pos 6, count 8 and length 4, 12
        // > 10 and 6 < 10, so the 2 unread bytes move to 0 and count becomes 2.
        if(count + length > buf.length && (count + length - pos) <= buf.length) {
            System.arraycopy(buf, pos, buf, 0, available());
            count = available();
            // The old mark points into bytes that were just shifted, so it is reset to the new
            // start.
            mark = 0;
            pos = 0;
        }
        // If neither condition freed enough room, this copy throws IndexOutOfBoundsException and
        // count stays unchanged.
        System.arraycopy(buffer, start, buf, count, length);
        count += length;
    }
}
