package com.norsaro.emulation.tnvt.codepage;

import java.io.UnsupportedEncodingException;

/**
 * Code page 932, Japanese: the single byte half (JIS X 0201 Roman and half-width katakana) and the
 * double byte kanji, both in Shift-JIS (MS932).
 */
public class GXTCP932 extends GXTCPSingleByteTable
{
	private static final String CHARSET = "MS932";

	private static final short[] TO_UNICODE = charsetTable(CHARSET);

	public GXTCP932()
	{
		super(TO_UNICODE);
	}

	public short DBCS2Unicode(byte[] dbcs)
	{
		try
		{
			String s = new String(dbcs, 0, 2, CHARSET);
			return (s.length() == 1) ? (short) s.charAt(0) : 0x3000;
		}
		catch (UnsupportedEncodingException e)
		{
			return 0x3000;
		}
	}

	public byte[] Unicode2DBCS(short unicode)
	{
		try
		{
			byte[] b = String.valueOf((char) unicode).getBytes(CHARSET);
			if (b.length == 2)
			{
				return b;
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// no double byte code
		}
		// The ideographic space stands for characters with no double byte code.
		return new byte[] {(byte) 0x81, (byte) 0x40};
	}
}
