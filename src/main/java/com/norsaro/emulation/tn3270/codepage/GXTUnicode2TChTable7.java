package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0xf6b1 to 0xffee to IBM Traditional Chinese double byte codes, filled at class load from the x-IBM937 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2TChTable7 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM937", 0xf6b1, 0xffee);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0xf6b1) && (uni <= 0xffee)) {
            ibm = UniToIbmTbl[uni - 0xf6b1];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
