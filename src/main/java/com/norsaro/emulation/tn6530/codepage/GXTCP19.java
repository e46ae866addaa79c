package com.norsaro.emulation.tn6530.codepage;

import com.norsaro.emulation.tnvt.codepage.GXTCPSingleByteTable;

/**
 * The Danish 8-bit set of the 6530 (character set 0x33): the Danish national replacement set
 * (DS 2089: Æ Ø Å æ ø å in place of [ \ ] { | }) in the lower half and the ISO 8859-1 graphics
 * in the upper half.
 */
public class GXTCP19 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = replace(charsetTable("ISO-8859-1"), "[\\]{|}",
		"\u00c6\u00d8\u00c5\u00e6\u00f8\u00e5");

	public GXTCP19()
	{
		super(TO_UNICODE);
	}
}
