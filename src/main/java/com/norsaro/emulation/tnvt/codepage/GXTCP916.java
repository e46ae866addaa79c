package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 916, Hebrew 8-bit (ISO 8859-8), from the JDK charset.
 */
public class GXTCP916 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = charsetTable("ISO-8859-8");

	public GXTCP916()
	{
		super(TO_UNICODE);
	}
}
