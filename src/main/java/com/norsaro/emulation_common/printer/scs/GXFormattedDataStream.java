package com.norsaro.emulation_common.printer.scs;

/**
 * An SCS of the formatted data stream: 0x2B, a class byte and a count byte, followed by the
 * parameters. The count includes itself, so the whole SCS is the count plus two bytes. Instances
 * of this class itself stand for any formatted data stream SCS.
 */
public class GXFormattedDataStream extends GXAbstractSCS {

    /**
     * The byte opening every formatted data stream SCS.
     */
    public static final short FORMATTED_DATA_STREAM_CODE = 0x2B;

    public GXFormattedDataStream() {
        is_ignored = false;
        hexaValues = new Short[]{new Short(FORMATTED_DATA_STREAM_CODE)};
        size = 0;
        name = "Formatted Data Stream";
        type = GX_TYPE_UNKNOWN;
    }

    /**
     * A fixed size is returned as it is; otherwise the size is read from the count byte. If the
     * count byte is past the end of the stream, the size is the three header bytes.
     */
    public int getSize(byte[] dataStream, int scsStartPos) {
        if (size > 0) {
            return size;
        }
        if (dataStream != null && scsStartPos + 2 < dataStream.length) {
            return 2 + GXGeneralSCSAnalyzer.toShort(dataStream[scsStartPos + 2]);
        }
        return 3;
    }

    /**
     * An SCS of variable size has, after its key places, a list of keys running to its end (for
     * example the tab stops of Set Horizontal Format).
     */
    public int getKeysCount(byte[] dataStream, int scsStartPos) {
        int count = super.getKeysCount(dataStream, scsStartPos);
        if (size == 0 && count == key_places.length && key_places.length > 0) {
            int firstListPos = scsStartPos + key_places[key_places.length - 1] + 1;
            count += Math.max(0, getEnd(dataStream, scsStartPos) - firstListPos);
        }
        return count;
    }

    public int getKeyAt(int index, byte[] dataStream, int scsStartPos) {
        if (size == 0 && key_places.length > 0 && index >= key_places.length) {
            int pos = scsStartPos + key_places[key_places.length - 1] + 1 + (index - key_places.length);
            return getByteAt(dataStream, pos, getEnd(dataStream, scsStartPos));
        }
        return super.getKeyAt(index, dataStream, scsStartPos);
    }
}
