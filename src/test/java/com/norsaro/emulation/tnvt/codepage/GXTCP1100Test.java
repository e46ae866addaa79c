/*
 * Checks the DEC terminal character set translators on sample characters. The multinational set
 * 1100 is tested in both directions, and national sets 1011 and 1134 at the positions they
 * replace. Sets 1090 and 4090 are checked so that 0x23 still reads as '#'.
 */
package com.norsaro.emulation.tnvt.codepage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GXTCP1100Test
{
	@Test
	public void decMultinationalTranslatesBothWays()
	{
		GXTCP1100 t = new GXTCP1100();
		String text = "a\u00e9\u0152\u00ff";
		// The expected bytes trace 'a' to 0x61, e acute to 0xE9, the OE ligature to 0xD7 and y
		// diaeresis to 0xFD. On the way back, each byte is masked with 0xff.
		byte[] host = t.Unicode2SBCS(text);
		assertArrayEquals(new byte[] {0x61, (byte) 0xE9, (byte) 0xD7, (byte) 0xFD}, host);
		StringBuilder sb = new StringBuilder();
		for (byte b : host) {
			sb.append((char) t.SBCS2Unicode((short) (b & 0xff)));
		}
		assertEquals(text, sb.toString());
		// Reserved positions read as '?'.
		assertEquals('?', t.SBCS2Unicode((short) 0xA0));
	}

	@Test
	public void nationalSetsReplaceTheirPositions()
	{
		GXTCP1011 german = new GXTCP1011();
		assertEquals(0x5B, german.Unicode2SBCS((short) 0x00c4));
		assertEquals(0x00c4, german.SBCS2Unicode((short) 0x5B));
		GXTCP1134 hebrew = new GXTCP1134();
		assertEquals(0x05d0, hebrew.SBCS2Unicode((short) 0x60));
		assertEquals(0x7A, hebrew.Unicode2SBCS((short) 0x05ea));
	}

	@Test
	public void specialGraphicsKeepTheHashSign()
	{
		assertEquals('#', new GXTCP1090().SBCS2Unicode((short) 0x23));
		assertEquals('#', new GXTCP4090().SBCS2Unicode((short) 0x23));
	}
}
