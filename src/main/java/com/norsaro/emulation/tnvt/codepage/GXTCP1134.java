package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 1134, the 7-bit Hebrew national replacement set: ASCII with the Hebrew letters
 * (alef to tav, finals included) in place of the lower case letters, 0x60 to 0x7A.
 */
public class GXTCP1134 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = build();

	public GXTCP1134()
	{
		super(TO_UNICODE);
	}

	private static short[] build()
	{
		short[] t = asciiWith(new short[256]);
		for (int b = 0x60; b <= 0x7a; b++)
		{
			t[b] = (short) (0x05d0 + b - 0x60);
		}
		return t;
	}
}
