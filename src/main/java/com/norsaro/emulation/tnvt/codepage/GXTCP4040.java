package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 4040, the initial set of a 3151 session (charset '@'): 7-bit US ASCII, the set the
 * 3151 starts with before the host selects another.
 */
public class GXTCP4040 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = asciiWith(new short[256]);

	public GXTCP4040()
	{
		super(TO_UNICODE);
	}
}
