/*
 * Feeds host byte streams into the 3270 printer presentation space of a TN3270E printer session
 * and checks the print job it assembles: the printable text, and the SCS elements placed against
 * offsets in that text. The printerPS overloads build the session with recording switched off and
 * return its presentation space. receive widens int literals to the short array that setSCSData
 * takes. Each test sets the LU type first; the LU1 tests stream SCS data through setSCSData, while
 * the LU3 test fills the host buffer directly and ends the record.
 */
package com.norsaro.emulation.tn3270;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.Key;
import java.util.Vector;

import org.junit.Test;

import com.norsaro.emulation.GXTPrinterSession;
import com.norsaro.emulation.GXTSCS;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation.printer.GXPrinterHostConfig;
import com.norsaro.emulation.trace.GXTEmulationTraceInfoImpl;
import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig;

public class GXTPrinterTest {

    private static GXTPS3270Printer printerPS() {
        return printerPS(false);
    }

    /** A printer whose transparent data is ASCII if asked. */
    private static GXTPS3270Printer printerPS(boolean transparentASCII) {
        // Language 9 and code page "037" are what every test that omits them runs with, so the
        // EBCDIC bytes in those tests are read through that page.
        return printerPS(transparentASCII, 9, "037");
    }

    /**
     * The recorder config reports itself disabled, with no encryption, no compression and no file
     * manager. The context gives no key and the JVM temp directory. The session's ps field is
     * cast, so this works only while a TN3270E printer session's presentation space is a
     * GXTPS3270Printer.
     */
    private static GXTPS3270Printer printerPS(boolean transparentASCII, int language, String codePage) {
        final GXIRecorderConfig recorderConfig = new GXIRecorderConfig() {
            public boolean isEnabled() { return false; }
            public boolean isUseEncryption() { return false; }
            public boolean isUseCompression() { return false; }
            public GXIRecorderFileManagerConfig getFileManager() { return null; }
        };
        GXIRecorderContext recorderContext = new GXIRecorderContext() {
            public GXIRecorderConfig getRecorderConfig() { return recorderConfig; }
            public Key getEncryptionKey() { return null; }
            public String getServerTempPath() { return System.getProperty("java.io.tmpdir"); }
        };
        GXPrinterHostConfig config = new GXPrinterHostConfig();
        config.setProtocol("TN3270E");
        config.setDeviceType("IBM-3287-1");
        config.setLanguage(language);
        config.setCodePage(codePage);
        config.setScreenModel(2);
        config.setTransparentASCII(transparentASCII);
        GXTPrinterSession session = new GXTPrinterSession("P", config, new GXTEmulationTraceInfoImpl(config), recorderContext, "id");
        return (GXTPS3270Printer) session.ps;
    }

    @Test
    public void lu1StreamBecomesPrintDataAndScsElements() {
        GXTPS3270Printer ps = printerPS();
        ps.setTypeLU((short) 1);
        // "AB" NL "C" HT "D" FF, then a transparent block of 2 bytes (EBCDIC)
        receive(ps, 0xC1, 0xC2, 0x15, 0xC3, 0x05, 0xC4, 0x0C, 0x35, 0x02, 0x01, 0x02);
        // Positions count characters of print data, not stream bytes. NL follows "AB" so it sits
        // at 2, HT follows "C" at 3 and FF follows "D" at 4. The transparent block (0x35, count 2,
        // two data bytes) also sits at 4, and its length of 4 includes its two header bytes.
        GXPrintJob job = ps.getCurrentPrintJob();
        assertEquals("ABCD", new String(job.getPrintData(), 0, job.getPrintDataLength()));
        Vector scs = job.getScsElements();
        StringBuffer found = new StringBuffer();
        for (Object o : scs) {
            GXTSCS element = (GXTSCS) o;
            found.append(element.getPosition()).append(':').append(element.getData().length).append(' ');
        }
        assertEquals("2:1 3:1 4:1 4:4 ", found.toString());
    }

    private static void receive(GXTPS3270Printer ps, int... stream) {
        // Each int becomes a short holding 0 to 255, so bytes above 0x7F reach the printer as
        // unsigned values.
        short[] data = new short[stream.length];
        for (int i = 0; i < stream.length; i++) {
            data[i] = (short) stream[i];
        }
        ps.setSCSData(data, 0, data.length);
    }

    @Test
    public void scsSplitBetweenHostBuffersIsJoined() {
        GXTPS3270Printer ps = printerPS();
        ps.setTypeLU((short) 1);
        // "A", then set horizontal format (6 bytes) of which only 3 arrive
        receive(ps, 0xC1, 0x2B, 0xC1, 0x04);
        // The incomplete element is held back, so not even "A" has produced a job yet. The next
        // buffer completes the six bytes with 0x50 0x01 0x50 and then adds "B".
        assertEquals(null, ps.getCurrentPrintJob());
        receive(ps, 0x50, 0x01, 0x50, 0xC2);
        GXPrintJob job = ps.getCurrentPrintJob();
        assertEquals("AB", new String(job.getPrintData(), 0, job.getPrintDataLength()));
        GXTSCS element = (GXTSCS) job.getScsElements().elementAt(0);
        assertEquals(1, job.getScsElements().size());
        // Position 1 is the offset in print data after "A", not the element's offset in either
        // host buffer.
        assertEquals(1, element.getPosition());
        assertEquals(6, element.getData().length);
    }

    /** A split element whose rest comes in two buffers, the last ending exactly with it. */
    @Test
    public void scsSplitOverThreeHostBuffersIsJoined() {
        GXTPS3270Printer ps = printerPS();
        ps.setTypeLU((short) 1);
        receive(ps, 0xC1, 0x2B, 0xC1, 0x04);
        receive(ps, 0x50);
        receive(ps, 0x01, 0x50);
        // The third buffer ends exactly where the element does, so the job holds only "A" and one
        // element whose six bytes are joined in arrival order.
        GXPrintJob job = ps.getCurrentPrintJob();
        assertEquals("A", new String(job.getPrintData(), 0, job.getPrintDataLength()));
        GXTSCS element = (GXTSCS) job.getScsElements().elementAt(0);
        assertEquals(1, job.getScsElements().size());
        assertArrayEquals(new byte[] {0x2B, (byte) 0xC1, 0x04, 0x50, 0x01, 0x50}, element.getData());
    }

    /** Escape translation off: the escape bytes of a transparent block pass through unchanged. */
    @Test
    public void transparentEscapeIsKeptWithoutTranslation() {
        GXTPS3270Printer ps = printerPS(true);
        ps.setTypeLU((short) 1);
        receive(ps, 0x35, 0x03, 0x27, 0x45, 0x27);
        GXTSCS element = (GXTSCS) ps.getCurrentPrintJob().getScsElements().elementAt(0);
        // 0x35 with count 3 covers 0x27 0x45 0x27, so all five bytes form one element and are
        // stored as received.
        assertArrayEquals(new byte[] {0x35, 0x03, 0x27, 0x45, 0x27}, element.getData());
    }

    /** Japanese LU3: a shift-out leaves one byte on the last position, which has no partner. */
    @Test
    public void lu3DbcsByteOnLastPositionPrintsAlone() {
        GXTPS3270Printer ps = printerPS(false, 17, "930");
        ps.setTypeLU((short) 3);
        // Arrays.fill stops before its end index, so every position except the last is set to
        // 0x40. The next two writes put a shift-out just before the last position and a single
        // 0xC1 on it.
        int last = ps.getSize() - 1;
        java.util.Arrays.fill(ps.m_hostBuffer, 0, last, (byte) 0x40);
        ps.m_hostBuffer[last - 1] = 0x0E;
        ps.m_hostBuffer[last] = (byte) 0xC1;
        ps.setStartPrint(true);
        ps.endOfRecord();
        // The print data is expected to be exactly as long as the buffer, with the unpaired byte
        // on the last position included.
        assertEquals(ps.getSize(), ps.getCurrentPrintJob().getPrintDataLength());
    }
}
