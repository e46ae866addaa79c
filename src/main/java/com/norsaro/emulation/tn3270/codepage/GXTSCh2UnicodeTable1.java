package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Simplified Chinese double byte codes 0x4141 to 0x6c9f to Unicode, filled at class load from the x-IBM935 charset.
 * Unmapped codes give 0.
 */
public class GXTSCh2UnicodeTable1 {
    private static final char[] IbmToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM935", 0x4141, 0x6c9f);

    protected char IbmToUni(char ibm) {
        if ((ibm >= 0x4141) && (ibm <= 0x6c9f)) {
            return IbmToUniTbl[ibm - 0x4141];
        }
        return 0;
    }
}
