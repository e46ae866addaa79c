/*
 * Checks the host code page translators against fixed Unicode-to-host pairs in both directions.
 * GXTTranslatorEBCDIC covers single-byte pages, including an Arabic page with a fallback table.
 * GXTTranslatorDBCS covers double-byte pages for several languages. Each translator is set up
 * through init with a minimal GXITranslatorInfo that supplies only a code page and a language.
 */
package com.norsaro.emulation.tn3270.codepage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norsaro.emulation.codepage.GXITranslatorInfo;

import org.junit.Test;

public class GXTTranslatorEBCDICTest
{
	/**
	 * Carries only the code page and the language; the protocol type is 0 and both custom tables
	 * are null.
	 */
	static GXITranslatorInfo info(final String codePage, final int language)
	{
		return new GXITranslatorInfo() {
			public int getProtocolType() { return 0; }
			public int getLanguage() { return language; }
			public String getCodePage() { return codePage; }
			public byte[] getEbcdic2Ascii() { return null; }
			public byte[] getAscii2Ebcdic() { return null; }
		};
	}

	static String toUnicode(GXTTranslatorEBCDIC t, byte[] host)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : host) {
			// Masking with 0xff keeps bytes 0x80 and above positive, so 0xC1 is looked up as 193
			// and not as -63.
			sb.append((char) t.SBCS2Unicode((short) (b & 0xff)));
		}
		return sb.toString();
	}

	@Test
	public void singleBytePagesTranslateBothWays()
	{
		GXTTranslatorEBCDIC t = new GXTTranslatorEBCDIC();
		t.init(info("", 0));
		// The page is chosen here by name, and later loadConverterTable calls switch the same
		// translator to another page. The expected bytes trace 'A' to 0xC1, 'b' to 0x82, '1' to
		// 0xF1, space to 0x40, and the brackets to 0xBA and 0xBB.
		t.loadConverterTable("037");
		byte[] host = t.Unicode2SBCS("Ab1 [x]");
		assertArrayEquals(new byte[] {(byte) 0xC1, (byte) 0x82, (byte) 0xF1, 0x40, (byte) 0xBA,
				(byte) 0xA7, (byte) 0xBB}, host);
		assertEquals("Ab1 [x]", toUnicode(t, host));

		// German page: the umlauts take the national positions.
		t.loadConverterTable("273");
		host = t.Unicode2SBCS("\u00c4\u00fc\u00df");
		assertArrayEquals(new byte[] {0x4A, (byte) 0xD0, (byte) 0xA1}, host);
		assertEquals("\u00c4\u00fc\u00df", toUnicode(t, host));

		// Belgian page 274, written from its definition: e acute is 0xC0.
		t.loadConverterTable("274");
		assertEquals(0xC0, t.Unicode2SBCS((short) 0x00e9));
		assertEquals(0x00e9, t.SBCS2Unicode((short) 0xC0));

		// A character the page lacks becomes 0.
		assertEquals(0, t.Unicode2SBCS((short) 0x4e2d));
	}

	@Test
	public void arabicPageSendsShapedFormsThroughItsFallbackTable()
	{
		GXTTranslatorEBCDIC t = new GXTTranslatorEBCDIC();
		// Here init alone selects page 420 from the info, with no loadConverterTable call.
		t.init(info("420", 0));
		// Beh: the base letter is in the page, the isolated form only in the fallback table.
		assertEquals(0x58, t.Unicode2SBCS((short) 0x0628));
		assertEquals(0x0628, t.SBCS2Unicode((short) 0x58));
		assertEquals(0x58, t.Unicode2SBCS((short) 0xfe8f));
		assertEquals(0x58, t.Unicode2SBCSFallback((short) 0xfe8f));
		// The fallback table answers only for forms the page itself lacks, so it returns 0 for the
		// base letter even though Unicode2SBCS maps that letter.
		assertEquals(0, t.Unicode2SBCSFallback((short) 0x0628));
	}

	@Test
	public void doubleBytePagesTranslateBothWays()
	{
		// language, code page, character, host code
		Object[][] cases = {
			{17, "939", '\u6f22', 0x4f58}, // Japanese kanji
			{17, "930", '\u3042', 0x4481}, // Japanese hiragana
			{18, "933", '\uac00', 0x8861}, // Korean hangul
			{104, "935", '\u4e2d', 0x5bcf}, // Simplified Chinese
			{4, "937", '\u4e2d', 0x4c84}, // Traditional Chinese
		};
		for (Object[] c : cases) {
			GXTTranslatorDBCS t = new GXTTranslatorDBCS();
			// A fresh translator is made for each row. The code page string serves as the
			// assertion message and names the failing row.
			t.init(info((String) c[1], (Integer) c[0]));
			int code = (Integer) c[3];
			byte[] host = t.Unicode2DBCS((short) ((Character) c[2]).charValue());
			// The host code is split high byte first, so 0x4F58 is expected as {0x4F, 0x58}.
			assertArrayEquals((String) c[1], new byte[] {(byte) (code >> 8), (byte) code}, host);
			assertEquals((String) c[1], ((Character) c[2]).charValue(), (char) t.DBCS2Unicode(host));
		}
		// Unmapped characters become the double byte blank.
		GXTTranslatorDBCS t = new GXTTranslatorDBCS();
		t.init(info("933", 18));
		assertArrayEquals(new byte[] {0x40, 0x40}, t.Unicode2DBCS((short) 0x0e3f));
	}

	@Test
	public void chineseIdeographsAtTheEndOfATableBlockTranslate()
	{
		GXTTranslatorDBCS t = new GXTTranslatorDBCS();
		t.init(info("935", 104));
		// 0x5FFF and 0x6FFF are the last code points of their 0x1000-wide ranges, the boundary
		// this test covers.
		assertArrayEquals(new byte[] {0x4c, 0x7e}, t.Unicode2DBCS((short) 0x5fff));
		t = new GXTTranslatorDBCS();
		t.init(info("937", 4));
		assertArrayEquals(new byte[] {(byte) 0x89, (byte) 0xa0}, t.Unicode2DBCS((short) 0x6fff));
	}
}
