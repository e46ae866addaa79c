package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 1024, the Portuguese national replacement set (ISO 646-PT), 7-bit.
 */
public class GXTCP1024 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = replace(asciiWith(new short[256]), "@[\\]{|}~", "\u00a7\u00c3\u00c7\u00d5\u00e3\u00e7\u00f5\u00b0");

	public GXTCP1024()
	{
		super(TO_UNICODE);
	}
}
