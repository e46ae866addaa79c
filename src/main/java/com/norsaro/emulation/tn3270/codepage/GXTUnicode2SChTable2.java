package com.norsaro.emulation.tn3270.codepage;

public class GXTUnicode2SChTable2
{
    private final static char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM935", 0x4e00, 0x5fff);

            protected char UniToIbm(char c)
            {
                char ibm = (char)0x4040;

                    // table is indexed from U+4E00; empty entries fall back to 0x4040
                    int i = c - (char)0x4E00;
                    ibm = UniToIbmTbl[i];
                    if ((int)ibm == 0) ibm = (char)0x4040;

                return ibm;
            }


}
