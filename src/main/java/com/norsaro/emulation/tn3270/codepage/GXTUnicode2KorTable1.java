package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0x3130 to 0x32fe to IBM Korean double byte codes, filled at class load from the x-IBM933 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2KorTable1 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM933", 0x3130, 0x32fe);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0x3130) && (uni <= 0x32fe)) {
            ibm = UniToIbmTbl[uni - 0x3130];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
