package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 3000, the HP line drawing set of host type 6. Its text positions are those of
 * ASCII; the glyph table of the line drawing positions is not held here, so those bytes read as
 * their ASCII characters.
 */
public class GXTCP3000 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = asciiWith(new short[256]);

	public GXTCP3000()
	{
		super(TO_UNICODE);
	}
}
