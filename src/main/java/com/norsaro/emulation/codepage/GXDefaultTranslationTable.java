package com.norsaro.emulation.codepage;

import com.norsaro.emulation.tn3270.codepage.GXTCPCharsetTables;

/**
 * The default byte tables between EBCDIC (code page 037) and ASCII (ISO 8859-1), used when the
 * configuration gives none. Filled at class load from the JDK charsets.
 */
public class GXDefaultTranslationTable
{
	public static final byte[] m_ebc2asc = new byte[256];
	public static final byte[] m_asc2ebc = new byte[256];

	static
	{
		short[] ebcdic = GXTCPCharsetTables.toUnicode("IBM037");
		for (int e = 0; e < 256; e++)
		{
			// Code page 037 covers exactly the 256 characters of ISO 8859-1.
			int a = ebcdic[e] & 0xffff;
			m_ebc2asc[e] = (byte) a;
			m_asc2ebc[a & 0xff] = (byte) e;
		}
	}
}
