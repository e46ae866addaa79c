package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 4002, PC Multilingual (code page 850), from the JDK charset.
 */
public class GXTCP4002 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = charsetTable("IBM850");

	public GXTCP4002()
	{
		super(TO_UNICODE);
	}
}
