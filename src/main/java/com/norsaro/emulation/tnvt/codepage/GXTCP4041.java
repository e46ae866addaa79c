package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 4041, the 8-bit set of a 3151 session (charset 'A'): the PC Multilingual code page
 * 850 of the 3151, from the JDK charset.
 */
public class GXTCP4041 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = charsetTable("IBM850");

	public GXTCP4041()
	{
		super(TO_UNICODE);
	}
}
