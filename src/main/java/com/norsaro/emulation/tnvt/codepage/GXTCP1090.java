/*
 * Translates between single-byte codes 0 to 127 and Unicode for one code page. The low range
 * passes through unchanged, and the upper range holds graphic and line-drawing symbols.
 * SBCS2Unicode indexes the static toUnicode array. Unicode2SBCS looks code points up in the static
 * toSingleByte table that init builds, so init must run before any Unicode2SBCS call. The two
 * tables are not exact inverses: some box-drawing code points map to bytes whose forward entry is
 * an ASCII fallback.
 */
package com.norsaro.emulation.tnvt.codepage;

import com.norsaro.emulation.codepage.GXITranslatorInfo;
import com.norsaro.emulation.codepage.GXTTranslator;

import java.util.Hashtable;

public class GXTCP1090 extends GXTTranslator
{

	/**
	 * Indexed by single-byte code 0 to 127. Codes 0 to 94 map to themselves.
	 * Index 95 maps to 0x2007, and 96 to 126 map to graphic and line-drawing
	 * characters, with some corners and crosses falling back to ASCII '+', '-', '_' or '|'.
	 */
	static final int toUnicode[] =
	{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
			23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42,
			43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
			63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
			83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 0x2007,
			// 95 to 126: special graphic and line drawing characters
			0x25C6, 0x25A6, 0x2409, 0x240C, 0x240D, 0x240A, 0x00B0, 0x00B1, 0x2424, 0x240B, 43,
			43, 43, 43, 43, 45, 45, 45, 45, 95, 0x251C, 0x2524, 0x2534, 0x252C, 124,
			0x2264, 0x2265, 0x03C0, 0x2260, 0x00A3, 0x2219,
			127,
	};

	/**
	 * Keyed by the lowercase hex text of a code point (0x25C6 becomes "25c6"), with the
	 * single-byte code as an Integer value; it stays null until the first init, and every later
	 * init rebuilds it because it is static.
	 */
	static Hashtable toSingleByte = null;

	public void init(GXITranslatorInfo codePageObject)
	{
		super.init(codePageObject);
		initializeToSingleByteTable();
	}

	/**
	 * Codes outside 0 to 127, negatives included, yield 63 ('?'); for example 0x60 gives 0x25C6.
	 */
	public short SBCS2Unicode(short sb)
	{
		if ((sb >= 0x0000) && (sb <= 0x007F))
		{
			return (short) toUnicode[sb];
		}
		else
		{
			return 63;
		}
	}

	/**
	 * A code point with no entry comes back unchanged, so plain ASCII passes through; 0x2264 is
	 * looked up as "2264" and yields 0x79.
	 */
	public short Unicode2SBCS(short uc)
	{
		short res = uc;

		Integer v = (Integer) toSingleByte.get(Integer.toHexString(uc));
		if (v != null)
		{
			res = v.shortValue();
		}

		return res;
	}

	private void initializeToSingleByteTable()
	{
		toSingleByte = new Hashtable();
		toSingleByte.put(Integer.toHexString(0x2007), 0x5f);
		toSingleByte.put(Integer.toHexString(0x25C6), 0x60);
		toSingleByte.put(Integer.toHexString(0x25A6), 0x61);
		toSingleByte.put(Integer.toHexString(0x2409), 0x62);
		toSingleByte.put(Integer.toHexString(0x240C), 0x63);
		toSingleByte.put(Integer.toHexString(0x240D), 0x64);
		toSingleByte.put(Integer.toHexString(0x240A), 0x65);
		toSingleByte.put(Integer.toHexString(0x00B0), 0x66);
		toSingleByte.put(Integer.toHexString(0x00B1), 0x67);
		toSingleByte.put(Integer.toHexString(0x2424), 0x68);
		toSingleByte.put(Integer.toHexString(0x240B), 0x69);
		// Forward lookups of 0x6A to 0x6E give '+', so these corner and cross code points reach
		// those bytes only from the Unicode side.
		toSingleByte.put(Integer.toHexString(0x2518), 0x6a);
		toSingleByte.put(Integer.toHexString(0x2510), 0x6b);
		toSingleByte.put(Integer.toHexString(0x250C), 0x6c);
		toSingleByte.put(Integer.toHexString(0x2514), 0x6d);
		toSingleByte.put(Integer.toHexString(0x253C), 0x6e);
		toSingleByte.put(Integer.toHexString(0x251C), 0x74);
		toSingleByte.put(Integer.toHexString(0x2524), 0x75);
		toSingleByte.put(Integer.toHexString(0x2534), 0x76);
		toSingleByte.put(Integer.toHexString(0x252C), 0x77);
		toSingleByte.put(Integer.toHexString(0x2502), 0x78);
		toSingleByte.put(Integer.toHexString(0x2264), 0x79);
		toSingleByte.put(Integer.toHexString(0x2265), 0x7a);
		toSingleByte.put(Integer.toHexString(0x03C0), 0x7b);
		toSingleByte.put(Integer.toHexString(0x2260), 0x7c);
		toSingleByte.put(Integer.toHexString(0x00A3), 0x7d);
		toSingleByte.put(Integer.toHexString(0x2219), 0x7e);
	}
}
