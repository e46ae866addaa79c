package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Japanese (Kanji) double byte codes 0x4141 to 0x5140 to Unicode, filled at class load from the x-IBM939 charset.
 * Unmapped codes give 0.
 */
public class GXTDBCS2UnicodeTable1 {
    private static final char[] IbmToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM939", 0x4141, 0x5140);

    protected char IbmToUni(char ibm) {
        if ((ibm >= 0x4141) && (ibm <= 0x5140)) {
            return IbmToUniTbl[ibm - 0x4141];
        }
        return 0;
    }
}
