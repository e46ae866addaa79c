/*
 * Converts double-byte code values to Unicode by indexing a table built from x-IBM937 lead-byte
 * rows 0x6d to 0x91, falling back to ideographic space U+3000 for zero entries.
 */
package com.norsaro.emulation.tn3270.codepage;

public class GXTTCh2UnicodeTable2 {
    private static final char[] ChToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRows("x-IBM937", 0x6d, 0x91);

    protected char IbmToUni(char ibmCh) {
        char uniCh = (char) 0x3000;
        int hibyte = ibmCh / 256;
        int lobyte = ibmCh % 256;
        // rows of 191 entries, starting at lead byte 109 and trail byte 65
        int index = 191 * (hibyte - 109) + lobyte - 65;
        // For example, 0x6D41 gives hibyte 109 and lobyte 65, so index 0.
        uniCh = ChToUniTbl[index];
        if (uniCh == 0) {
            uniCh = (char) 0x3000;
        }
        return uniCh;
    }

}
