package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0xff00 to 0xffee to IBM Korean double byte codes, filled at class load from the x-IBM933 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2KorTable3 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM933", 0xff00, 0xffee);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0xff00) && (uni <= 0xffee)) {
            ibm = UniToIbmTbl[uni - 0xff00];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
