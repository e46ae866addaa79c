package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Japanese (Kanji) double byte codes 0x6141 to 0x6885 to Unicode, filled at class load from the x-IBM939 charset.
 * Unmapped codes give 0.
 */
public class GXTDBCS2UnicodeTable3 {
    private static final char[] IbmToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM939", 0x6141, 0x6885);

    protected char IbmToUni(char ibm) {
        if ((ibm >= 0x6141) && (ibm <= 0x6885)) {
            return IbmToUniTbl[ibm - 0x6141];
        }
        return 0;
    }
}
