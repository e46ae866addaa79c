/*
 * Checks that a GXEabHandler built over a 24 by 80 screen, with zero-filled arrays as its last
 * three arguments, has no element at a position.
 */
package com.norsaro.applinx.common.eab;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GXEabHandlerTest
{
	@Test
	public void screenWithoutColorsHasNoElements()
	{
		// A new Java byte array starts zeroed; the same 24 × 80 = 1920-byte array is passed for
		// each of the three array arguments.
		byte[] none = new byte[24 * 80];
		GXEabHandler handler = new GXEabHandler(false, 0, 0, 0, 0, 0, "IBM-3278", 24, 80, none, none, none);
		assertNull(handler.getElement(100, 5));
	}
}
