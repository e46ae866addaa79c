package com.norsaro.emulation_common.printer.scs;

/**
 * Description of one kind of SCS control: the bytes that identify it in a data stream, its size,
 * type and name, and where its parameters (keys) stand.
 */
public interface GXISCS {

    /**
     * @return the type of the SCS, one of the GX_TYPE_* constants (-1 for unknown).
     */
    public int getType();

    /**
     * @return true when the SCS does not affect the printed output.
     */
    public boolean isIgnored();

    /**
     * @return the byte values that identify the SCS; INSIGNIFICANT_HEXA entries match any byte.
     */
    public Short[] getHexaValues();

    /**
     * Checks if the bytes starting at scsStartPos are this SCS.
     */
    public boolean isThisSCS(byte[] dataStream, int scsStartPos);

    /**
     * Returns the size in bytes of this SCS when it starts at scsStartPos of the stream.
     */
    public int getSize(byte[] dataStream, int scsStartPos);

    /**
     * Returns the number of keys (parameter bytes) of this SCS in the stream.
     */
    public int getKeysCount(byte[] dataStream, int scsStartPos);

    /**
     * Returns the value of the key at index, or -1 when the stream does not hold it.
     */
    public int getKeyAt(int index, byte[] dataStream, int scsStartPos);
}
