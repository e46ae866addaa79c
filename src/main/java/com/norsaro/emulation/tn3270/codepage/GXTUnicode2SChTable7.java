package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0xff01 to 0xffee to IBM Simplified Chinese double byte codes, filled at class load from the x-IBM935 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2SChTable7 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM935", 0xff01, 0xffee);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0xff01) && (uni <= 0xffee)) {
            ibm = UniToIbmTbl[uni - 0xff01];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
