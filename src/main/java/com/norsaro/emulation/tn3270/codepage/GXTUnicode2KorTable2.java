package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0xac00 to 0xd7ae to IBM Korean double byte codes, filled at class load from the x-IBM933 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2KorTable2 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM933", 0xac00, 0xd7ae);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0xac00) && (uni <= 0xd7ae)) {
            ibm = UniToIbmTbl[uni - 0xac00];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
