package com.norsaro.emulation.tnvt.codepage;

import com.norsaro.emulation.codepage.GXTTranslator;
import com.norsaro.emulation.tn3270.codepage.GXTCPCharsetTables;

import java.util.HashMap;

/**
 * Base of the single byte code pages held as 256 Unicode values, 0 where the byte is unassigned.
 * Unassigned bytes read as '?'; characters with no byte pass through unchanged, as in the other
 * code pages of this package.
 */
public abstract class GXTCPSingleByteTable extends GXTTranslator
{
	private final short[] m_toUnicode;
	private final HashMap<Short, Short> m_toByte = new HashMap<Short, Short>();

	protected GXTCPSingleByteTable(short[] toUnicode)
	{
		m_toUnicode = toUnicode;
		// Walk downwards so that a character held by two bytes maps back to the lower one.
		for (int b = 255; b >= 0; b--)
		{
			if ((toUnicode[b] != 0) || (b == 0))
			{
				m_toByte.put(Short.valueOf(toUnicode[b]), Short.valueOf((short) b));
			}
		}
	}

	/**
	 * The table of a charset of the JDK or ICU.
	 */
	protected static short[] charsetTable(String charsetName)
	{
		return GXTCPCharsetTables.toUnicode(charsetName);
	}

	/**
	 * A national replacement set: the given table with each byte of positions holding the
	 * character at the same index of chars.
	 */
	protected static short[] replace(short[] table, String positions, String chars)
	{
		short[] t = table.clone();
		for (int i = 0; i < positions.length(); i++)
		{
			t[positions.charAt(i)] = (short) chars.charAt(i);
		}
		return t;
	}

	/**
	 * Bytes 0 to 127 read as ASCII, the high half as given by the charset.
	 */
	protected static short[] asciiWith(short[] high)
	{
		short[] t = high.clone();
		for (int b = 0; b < 0x80; b++)
		{
			t[b] = (short) b;
		}
		return t;
	}

	public short SBCS2Unicode(short sb)
	{
		if ((sb >= 0) && (sb <= 0xff) && ((m_toUnicode[sb] != 0) || (sb == 0)))
		{
			return m_toUnicode[sb];
		}
		return 63;
	}

	public short Unicode2SBCS(short uc)
	{
		Short b = m_toByte.get(Short.valueOf(uc));
		return (b != null) ? b.shortValue() : uc;
	}
}
