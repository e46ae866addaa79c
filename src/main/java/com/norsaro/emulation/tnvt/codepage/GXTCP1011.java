package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 1011, the German national replacement set (ISO 646-DE), 7-bit.
 */
public class GXTCP1011 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = replace(asciiWith(new short[256]), "@[\\]{|}~", "\u00a7\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df");

	public GXTCP1011()
	{
		super(TO_UNICODE);
	}
}
