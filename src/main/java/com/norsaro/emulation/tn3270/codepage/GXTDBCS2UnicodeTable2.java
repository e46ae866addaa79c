/*
 * Converts one IBM double-byte code to Unicode using a table built once from the x-IBM939 charset,
 * returning an ideographic space for codes outside the table.
 */
package com.norsaro.emulation.tn3270.codepage;

public class GXTDBCS2UnicodeTable2 {
    private static final char[] IbmSjisTbl = GXTCPCharsetTables.dbcsToUnicodeRange("x-IBM939", 0x5141, 0x6140);


    protected char IbmToUni(final char ibm) {
        final char uni;
        int ibmchar;

        uni = '\u3000';
        ibmchar = (int) ibm;

        // The table covers IBM DBCS codes starting at 0x5141
        if ((ibmchar >= 0x5141) && (ibmchar < 0x6141)) {
            // Rebase so code 0x5141 reads entry 0; for example, 0x5142 reads entry 1.
            ibmchar -= 0x5141;
            return IbmSjisTbl[ibmchar];
        }
        return uni;
    }
}
