package com.norsaro.emulation_common.printer.scs;

/**
 * Base of the SCS control classes. A subclass sets, in its constructor, the identifying byte
 * values, the fixed size (0 when the size is read from the stream), the name, the type and the
 * offsets of its key (parameter) bytes.
 */
public abstract class GXAbstractSCS implements GXISCS, GXSCSTypes {

    /**
     * A hexa value that matches any byte.
     */
    public static final Short INSIGNIFICANT_HEXA = new Short((short) -1);

    protected boolean is_ignored = false;
    protected Short[] hexaValues = new Short[0];
    protected int size = 0;
    protected String name = "";
    protected int type = GX_TYPE_UNKNOWN;
    /**
     * Offsets of the key bytes from the start of the SCS.
     */
    protected int[] key_places = new int[0];

    public int getType() {
        return type;
    }

    public boolean isIgnored() {
        return is_ignored;
    }

    public Short[] getHexaValues() {
        return hexaValues;
    }

    /**
     * The fixed size; subclasses with a size read from the stream override this.
     */
    public int getSize(byte[] dataStream, int scsStartPos) {
        return size;
    }

    /**
     * Every hexa value must match the byte at the same offset, except INSIGNIFICANT_HEXA entries.
     * An SCS without hexa values matches nothing, and neither does a stream too short to hold them.
     */
    public boolean isThisSCS(byte[] dataStream, int scsStartPos) {
        if (hexaValues == null || hexaValues.length == 0 || dataStream == null || scsStartPos < 0
                || scsStartPos + hexaValues.length > dataStream.length) {
            return false;
        }
        for (int i = 0; i < hexaValues.length; i++) {
            Short hexa = hexaValues[i];
            if (hexa == null) {
                return false;
            }
            if (hexa.shortValue() != INSIGNIFICANT_HEXA.shortValue()
                    && hexa.shortValue() != GXGeneralSCSAnalyzer.toShort(dataStream[scsStartPos + i])) {
                return false;
            }
        }
        return true;
    }

    public int getKeysCount(byte[] dataStream, int scsStartPos) {
        int end = getEnd(dataStream, scsStartPos);
        int count = 0;
        for (int i = 0; key_places != null && i < key_places.length; i++) {
            if (scsStartPos + key_places[i] < end) {
                count++;
            }
        }
        return count;
    }

    public int getKeyAt(int index, byte[] dataStream, int scsStartPos) {
        if (key_places == null || index < 0 || index >= key_places.length) {
            return -1;
        }
        return getByteAt(dataStream, scsStartPos + key_places[index], getEnd(dataStream, scsStartPos));
    }

    /**
     * The index past the last byte of this SCS in the stream; when the size is unknown the SCS runs
     * to the end of the stream.
     */
    protected int getEnd(byte[] dataStream, int scsStartPos) {
        if (dataStream == null) {
            return 0;
        }
        int scsSize = getSize(dataStream, scsStartPos);
        if (scsSize <= 0 || scsStartPos + scsSize > dataStream.length) {
            return dataStream.length;
        }
        return scsStartPos + scsSize;
    }

    protected int getByteAt(byte[] dataStream, int pos, int end) {
        if (pos < 0 || pos >= end) {
            return -1;
        }
        return GXGeneralSCSAnalyzer.toShort(dataStream[pos]);
    }

    public String toString() {
        return name;
    }
}
