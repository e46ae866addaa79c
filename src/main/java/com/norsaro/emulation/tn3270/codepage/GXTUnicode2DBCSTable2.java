package com.norsaro.emulation.tn3270.codepage;

public class GXTUnicode2DBCSTable2 {
    private static final char[] UniToIbmTbl = GXTCPCharsetTables.unicodeToDbcsRange("x-IBM939", 0x5e00, 0x6dff);

	// Maps U+5E00..U+6DFF to IBM DBCS; anything unmapped becomes the DBCS space 0x4040
	protected char UniToIbm(char uni){
		char ibm=(char) 0x4040;
		int pos=uni;
		if ((uni>=0x5E00) && (uni<0x6E00)) {
			pos=pos-0x5E00;
			ibm=UniToIbmTbl[pos];
		}
		if (ibm==0) {
			ibm=(char) 0x4040;
		}
		return ibm;
	}
}
