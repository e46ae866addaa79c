package com.norsaro.emulation.tn3270.codepage;

public class GXTUnicode2TChTable2 

{
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM937", 0x4e00, 0x5fff);

    protected char UniToIbm(char uniChar)
    {
        // table starts at U+4E00; unmapped entries fall back to the double-byte blank 0x4040
        char ibm = (char)0x4040;
        int index = (uniChar - 0x4E00 );
        ibm = UniToIbmTbl[index];
        if (ibm == 0) ibm = (char)0x4040;
        return ibm;
    }
}
