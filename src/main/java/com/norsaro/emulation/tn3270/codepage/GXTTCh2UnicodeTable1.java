package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Traditional Chinese double byte codes 0x4141 to 0x6CFF to Unicode, filled at class load
 * from the x-IBM937 charset, in rows of 191 entries (second byte 0x41 to 0xFF).
 */
public class GXTTCh2UnicodeTable1 {
    private static final char[] ChToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRows("x-IBM937", 0x41, 0x6c);

    protected char IbmToUni(char ibmCh) {
        int hibyte = ibmCh / 256;
        int lobyte = ibmCh % 256;
        if ((hibyte < 0x41) || (hibyte > 0x6c) || (lobyte < 0x41)) {
            return (char) 0x3000;
        }
        char uniCh = ChToUniTbl[191 * (hibyte - 0x41) + lobyte - 0x41];
        if (uniCh == 0) {
            uniCh = (char) 0x3000;
        }
        return uniCh;
    }
}
