/*
 * Checks that Convert2Visual with "LTR" reverses the Hebrew text around a number while keeping the
 * digits 123 in order.
 */
package com.norsaro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GXLangConvTest
{
	@Test
	public void keepsDigitOrderOfNumberBetweenHebrewWordsInVisualLtr()
	{
		String logical = "\u05D0\u05D1 123 \u05D2\u05D3";
		assertEquals("\u05D3\u05D2 123 \u05D1\u05D0", GXLangConv.Convert2Visual(logical, "LTR"));
	}
}
