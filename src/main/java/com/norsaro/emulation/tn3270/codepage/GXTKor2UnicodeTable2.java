package com.norsaro.emulation.tn3270.codepage;

/**
 * IBM Korean double byte codes 0x8441 to 0xb0ff to Unicode, filled at class load from the x-IBM933 charset.
 * Unmapped codes give 0.
 */
public class GXTKor2UnicodeTable2 {
    private static final char[] IbmToUniTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM933", 0x8441, 0xb0ff);

    protected char IbmToUni(char ibm) {
        if ((ibm >= 0x8441) && (ibm <= 0xb0ff)) {
            return IbmToUniTbl[ibm - 0x8441];
        }
        return 0;
    }
}
