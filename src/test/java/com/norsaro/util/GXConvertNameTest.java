/*
 * Checks that GXConvertName.convert turns a Hebrew name in logical order into the expected Latin
 * spelling.
 */
package com.norsaro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GXConvertNameTest
{
	@Test
	public void convertsLogicalHebrewNameInReadingOrder()
	{
		// "shalom" typed in logical order
		assertEquals("shlom", GXConvertName.convert("\u05E9\u05DC\u05D5\u05DD"));
	}
}
