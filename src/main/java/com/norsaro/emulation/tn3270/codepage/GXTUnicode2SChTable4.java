package com.norsaro.emulation.tn3270.codepage;

/**
 * Unicode 0x7000 to 0x7fff to IBM Simplified Chinese double byte codes, filled at class load from the x-IBM935 charset.
 * Unmapped characters give the double byte blank 0x4040.
 */
public class GXTUnicode2SChTable4 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM935", 0x7000, 0x7fff);

    protected char UniToIbm(char uni) {
        char ibm = (char) 0x4040;
        if ((uni >= 0x7000) && (uni <= 0x7fff)) {
            ibm = UniToIbmTbl[uni - 0x7000];
        }
        if (ibm == 0) {
            ibm = (char) 0x4040;
        }
        return ibm;
    }
}
