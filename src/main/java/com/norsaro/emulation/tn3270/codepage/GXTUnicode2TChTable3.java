package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0x6000 to 0x6fff to IBM Traditional Chinese double byte codes, filled at class load from the x-IBM937 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2TChTable3 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM937", 0x6000, 0x6fff);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0x6000) && (uni <= 0x6fff)) {
            ibm = UniToIbmTbl[uni - 0x6000];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
