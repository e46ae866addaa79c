/*
 * Translates between single-byte codes 0 to 127 and Unicode through a forward array and a reverse
 * hash table, with graphic and line-drawing symbols in the upper range. A static initializer
 * rewrites some forward entries when the class loads, by copying values between indexes named in a
 * pair string. The toSingleByte reverse table, built by init, is not touched by those copies, so a
 * rewritten byte keeps its old Unicode-side entry. Unicode2SBCS needs init to have run first,
 * since toSingleByte stays null until then.
 */
package com.norsaro.emulation.tnvt.codepage;

import com.norsaro.emulation.codepage.GXITranslatorInfo;
import com.norsaro.emulation.codepage.GXTTranslator;

import java.util.Hashtable;

public class GXTCP4090 extends GXTTranslator
{

	/**
	 * Not final, because the static initializer overwrites entries in place; the change is shared
	 * by every instance.
	 */
	static int toUnicode[] =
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

	static Hashtable toSingleByte = null;

	// pairs of (target, source) characters: each target takes the source's mapping
	static final String scoansi_acs = "Tm7k3x4u?kZl@mYjEnB\u2566DqCtAvM\u2550:\u2551N\u2557I\u2554;\u2557H\u255a0a<\u255d";

	static
	{
		// Runs once at class load, walking the string two characters at a time; pairs apply in
		// order, so a pair whose source was an earlier target copies the already rewritten value.
		for (int checking = 0; checking < scoansi_acs.length(); checking += 2)
		{
			final char c = scoansi_acs.charAt(checking);
			final char o = scoansi_acs.charAt(checking + 1);
			// A pair with either character at 0x80 or above is skipped, since it would fall
			// outside the 128-entry array.
			if ((o < 0x80) && (c < 0x80))
			{
				toUnicode[c] = toUnicode[o];
			}
		}
	}

	public void init(GXITranslatorInfo codePageObject)
	{
		super.init(codePageObject);
		initializeToSingleByteTable();
	}

	/**
	 * Anything outside 0 to 127 becomes 63 ('?').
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

	public short Unicode2SBCS(short uc)
	{
		short res = uc;

		// Keys are the lowercase hex text of the code point, for example "2264" for 0x2264, which
		// yields 0x79; a code point with no entry is returned as is.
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
