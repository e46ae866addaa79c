package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 4001, PC International (code page 437), from the JDK charset.
 */
public class GXTCP4001 extends GXTCPSingleByteTable
{
	private static final short[] TO_UNICODE = charsetTable("IBM437");

	public GXTCP4001()
	{
		super(TO_UNICODE);
	}
}
