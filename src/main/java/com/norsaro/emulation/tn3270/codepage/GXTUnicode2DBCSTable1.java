package com.norsaro.emulation.tn3270.codepage;

public class GXTUnicode2DBCSTable1 {
    private static final char UniToIbmTbl[] = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM939", 0x4e00, 0x5dff);

    /**
     * Conversion from Unicode to an IBM DBCS code for characters in the
     * range U+4E00 to U+5DFF. Unmapped characters yield 0x4040.
     * 
     * @param c
     *                Unicode character
     */
    protected char UniToIbm(char c) {
        char ret = (char) 0x4040;
        int unicode = c;
        if (c >= 0x4e00 && c < 0x5e00) {
            unicode -= 0x4e00;
            ret = UniToIbmTbl[unicode];
        }
        if (ret == 0) {
            ret = (char) 0x4040;
        }
        return (ret);
    }
}
