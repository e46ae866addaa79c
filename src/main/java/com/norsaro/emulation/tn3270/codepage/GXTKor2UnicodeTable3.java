package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Korean double byte codes 0xb141 to 0xd4ff to Unicode, filled at class load from the x-IBM933 charset.
 * Unmapped codes give 0.
 */
public class GXTKor2UnicodeTable3 {
    private static final char[] IbmToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM933", 0xb141, 0xd4ff);

    protected char IbmToUni(char ibm) {
        if ((ibm >= 0xb141) && (ibm <= 0xd4ff)) {
            return IbmToUniTbl[ibm - 0xb141];
        }
        return 0;
    }
}
