package com.norsaro.emulation_common.printer.scs;

import com.norsaro.emulation_common.printer.scs.dbcs.GXSCSShiftIn;
import com.norsaro.emulation_common.printer.scs.dbcs.GXSCSShiftOut;

import java.util.Vector;

/**
 * Reads an SCS byte stream: tells the size of the SCS starting at a position (0 for a printable
 * character) and finds the SCS class it is. Single-byte SCS are found by their first byte in
 * scs_elements; formatted data stream SCS (opening with 0x2B) in formattedDataStreamElements.
 * Subclasses add the SCS of their host type.
 */
public class GXGeneralSCSAnalyzer {

    /**
     * The largest SCS: an opening byte, a class byte and a count byte of up to 255 (which counts
     * itself), so 257 bytes.
     */
    private static final int MAX_POSSIBLE_SIZE = 257;

    private static final int TABLE_SIZE = 256;

    /**
     * The formatted data stream SCS known to all analyzers; subclasses add theirs once, when
     * their class is loaded.
     */
    protected static final Vector<GXISCS> formattedDataStreamElements = new Vector<GXISCS>();

    static {
        formattedDataStreamElements.addElement(new GXSCSCharacterDensity());
        formattedDataStreamElements.addElement(new GXSCSHorizontalFormat());
        formattedDataStreamElements.addElement(new GXSCSLineDensity());
        formattedDataStreamElements.addElement(new GXSCSPagePresentationMedia());
        formattedDataStreamElements.addElement(new GXSCSVerticalFormat());
    }

    /**
     * Any formatted data stream, used to size those that no element describes.
     */
    private static final GXFormattedDataStream s_formattedDataStream = new GXFormattedDataStream();

    /**
     * The single-byte SCS by their code.
     */
    protected GXISCS[] scs_elements = new GXISCS[TABLE_SIZE];

    /**
     * The size of each single-byte SCS by its code; 0 marks a printable character.
     */
    protected int[] scsSizes = new int[TABLE_SIZE];

    /**
     * When set, Vertical Channel Select is skipped instead of kept as an SCS.
     */
    protected boolean m_isIgnoreVCS = false;

    public GXGeneralSCSAnalyzer() {
        initGeneralScsElements();
        fillScsSizes();
    }

    private void initGeneralScsElements() {
        addScsElement(new GXSCSAlertBell());
        addScsElement(new GXSCSBackSpace());
        addScsElement(new GXSCSCarriageReturn());
        addScsElement(new GXSCSEnablePresentation());
        addScsElement(new GXSCSFormFeed());
        addScsElement(new GXSCSGraphicEscape());
        addScsElement(new GXSCSHorizontalTab());
        addScsElement(new GXSCSInhibitPresentation());
        addScsElement(new GXSCSInterchangeRecordSeparator());
        addScsElement(new GXSCSLineFeed());
        addScsElement(new GXSCSNewLine());
        addScsElement(new GXSCSNoOperation());
        addScsElement(new GXSCSTransparent());
        addScsElement(new GXSCSVerticalChannelSelect());
        addScsElement(new GXSCSVerticalTab());
        addScsElement(new GXSCSShiftIn());
        addScsElement(new GXSCSShiftOut());
    }

    private void addScsElement(GXISCS scs) {
        scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
    }

    /**
     * Fills the size table from the single-byte SCS; those of variable size are sized by
     * getScsSize from the stream.
     */
    protected void fillScsSizes() {
        for (int i = 0; i < TABLE_SIZE; i++) {
            if (scs_elements[i] != null && !(scs_elements[i] instanceof GXISCSWithUnknownSize)) {
                scsSizes[i] = scs_elements[i].getSize(new byte[]{(byte) i}, 0);
            }
        }
    }

    /**
     * Returns the size of the SCS starting at startPos, or 0 when the byte there is a printable
     * character.
     */
    public int getScsSize(byte[] scsBuffer, int startPos) {
        short code = toShort(scsBuffer[startPos]);
        if (code == GXFormattedDataStream.FORMATTED_DATA_STREAM_CODE) {
            return s_formattedDataStream.getSize(scsBuffer, startPos);
        }
        if (scs_elements[code] instanceof GXISCSWithUnknownSize) {
            return ((GXISCSWithUnknownSize) scs_elements[code]).getSize(scsBuffer, startPos);
        }
        return scsSizes[code];
    }

    /**
     * Returns the SCS class of the data starting at startPos, or null when no SCS matches. Among
     * formatted data stream SCS the one matching the most bytes wins.
     */
    public GXISCS getSCS(byte[] data, int startPos) {
        if (data == null || startPos < 0 || startPos >= data.length) {
            return null;
        }
        short code = toShort(data[startPos]);
        if (code == GXFormattedDataStream.FORMATTED_DATA_STREAM_CODE) {
            GXISCS found = null;
            synchronized (formattedDataStreamElements) {
                for (GXISCS scs : formattedDataStreamElements) {
                    if (scs.isThisSCS(data, startPos)
                            && (found == null || scs.getHexaValues().length > found.getHexaValues().length)) {
                        found = scs;
                    }
                }
            }
            return found;
        }
        GXISCS scs = scs_elements[code];
        if (scs != null && scs.isThisSCS(data, startPos)) {
            return scs;
        }
        return null;
    }

    /**
     * @return the size of the largest SCS.
     */
    public static int getMaxPossibleSize() {
        return MAX_POSSIBLE_SIZE;
    }

    /**
     * @return the byte as an unsigned value (0 to 255).
     */
    public static short toShort(byte b) {
        return (short) (b & 0xff);
    }

    /**
     * @return the byte as an unsigned value (0 to 255).
     */
    public static int toInt(byte b) {
        return b & 0xff;
    }
}
