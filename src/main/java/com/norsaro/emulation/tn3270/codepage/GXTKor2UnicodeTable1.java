package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Korean double byte codes 0x4141 to 0x6cff to Unicode, filled at class load from the x-IBM933 charset.
 * Unmapped codes give 0.
 */
public class GXTKor2UnicodeTable1 {
    private static final char[] IbmToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM933", 0x4141, 0x6cff);

    protected char IbmToUni(char ibm) {
        if ((ibm >= 0x4141) && (ibm <= 0x6cff)) {
            return IbmToUniTbl[ibm - 0x4141];
        }
        return 0;
    }
}
