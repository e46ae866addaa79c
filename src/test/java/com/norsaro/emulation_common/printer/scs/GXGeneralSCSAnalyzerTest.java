package com.norsaro.emulation_common.printer.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GXGeneralSCSAnalyzerTest {

    /** Splits a stream the way the emulated printer does: each SCS is "pos:size:type", text is skipped. */
    private static List<String> analyze(GXGeneralSCSAnalyzer analyzer, byte[] stream) {
        List<String> elements = new ArrayList<String>();
        for (int pos = 0; pos < stream.length;) {
            int size = analyzer.getScsSize(stream, pos);
            if (size == 0) {
                pos++;
                continue;
            }
            GXISCS scs = analyzer.getSCS(stream, pos);
            elements.add(pos + ":" + size + ":" + (scs == null ? "null" : String.valueOf(scs.getType())));
            pos += Math.abs(size);
        }
        return elements;
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void splits3270StreamIntoTextAndElements() {
        // "AB" NL "C" HT "D" FF, transparent block of 3 bytes, "E" (EBCDIC)
        byte[] stream = bytes(0xC1, 0xC2, 0x15, 0xC3, 0x05, 0xC4, 0x0C, 0x35, 0x03, 0x01, 0x02, 0x03, 0xC5);
        List<String> elements = analyze(new com.norsaro.emulation_common.printer.scs.tn3270.GXSCSAnalyzer(), stream);
        assertEquals("[2:1:103, 4:1:100, 6:1:101, 7:5:6]", elements.toString());
    }

    @Test
    public void readsKeysOfHorizontalFormatIncludingTabStops() {
        byte[] shf = bytes(0x2B, 0xC1, 0x06, 0x50, 0x01, 0x50, 0x0A, 0x14);
        GXGeneralSCSAnalyzer analyzer = new com.norsaro.emulation_common.printer.scs.tn3270.GXSCSAnalyzer();
        assertEquals(8, analyzer.getScsSize(shf, 0));
        GXISCS scs = analyzer.getSCS(shf, 0);
        assertEquals(GXSCSTypes.GX_TYPE_HORIZONTAL_FORMAT, scs.getType());
        assertEquals(6, scs.getKeysCount(shf, 0));
        assertEquals(80, scs.getKeyAt(1, shf, 0));
        assertEquals(10, scs.getKeyAt(4, shf, 0));
        assertEquals(20, scs.getKeyAt(5, shf, 0));
        assertEquals(-1, scs.getKeyAt(6, shf, 0));
    }

    @Test
    public void splits5250StreamWithPrintPositionAndEmphasis() {
        // print position (absolute column 10), "A", begin emphasis, required new line
        byte[] stream = bytes(0x34, 0xC0, 0x0A, 0xC1, 0x2B, 0xD1, 0x03, 0x8A, 0x00, 0x06);
        com.norsaro.emulation_common.printer.scs.tn5250.GXSCSAnalyzer analyzer =
            new com.norsaro.emulation_common.printer.scs.tn5250.GXSCSAnalyzer();
        assertEquals("[0:3:1106, 4:5:1014, 9:1:1101]", analyze(analyzer, stream).toString());
        GXISCS printPosition = analyzer.getSCS(stream, 0);
        assertEquals(2, printPosition.getKeysCount(stream, 0));
        assertEquals(0xC0, printPosition.getKeyAt(0, stream, 0));
        assertEquals(10, printPosition.getKeyAt(1, stream, 0));
    }

    @Test
    public void unknownAndIncompleteElements() {
        GXGeneralSCSAnalyzer analyzer = new com.norsaro.emulation_common.printer.scs.tn3270.GXSCSAnalyzer();
        // an unknown formatted data stream is sized by its count byte but has no class
        byte[] unknown = bytes(0x2B, 0x99, 0x04, 0x01, 0x02, 0x03);
        assertEquals(6, analyzer.getScsSize(unknown, 0));
        assertNull(analyzer.getSCS(unknown, 0));
        // a transparent block running past the buffer end reports its full size
        byte[] cut = bytes(0xC1, 0x35, 0x0A, 0x01);
        assertEquals(12, analyzer.getScsSize(cut, 1));
        // a pattern longer than the data does not match
        assertNull(analyzer.getSCS(bytes(0x2B, 0xD2), 0));
    }

    @Test
    public void formattedDataStreamCutBeforeItsCountIsPending() {
        // the buffer ends right after the 0x2B code, or after its sub-code
        byte[] cut = bytes(0xC1, 0x2B, 0xD1);
        GXGeneralSCSAnalyzer analyzer3270 = new com.norsaro.emulation_common.printer.scs.tn3270.GXSCSAnalyzer();
        GXGeneralSCSAnalyzer analyzer5250 = new com.norsaro.emulation_common.printer.scs.tn5250.GXSCSAnalyzer();
        assertEquals(3, analyzer3270.getScsSize(cut, 1));
        assertEquals(3, analyzer3270.getScsSize(bytes(0xC1, 0x2B), 1));
        assertEquals(3, analyzer5250.getScsSize(cut, 1));
    }
}
