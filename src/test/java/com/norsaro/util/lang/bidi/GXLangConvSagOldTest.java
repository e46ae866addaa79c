package com.norsaro.util.lang.bidi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Logical to visual conversion of Hebrew text with numbers in a left-to-right field. */
public class GXLangConvSagOldTest
{
	@Test
	public void numberInsideHebrewKeepsItsDigitOrderInALeftToRightField()
	{
		GXLangConvSagOld conv = new GXLangConvSagOld();
		// a number between Hebrew words
		assertEquals("\u05D5\u05D4\u05D3 123 \u05D2\u05D1\u05D0", conv.convertToVisual("\u05D0\u05D1\u05D2 123 \u05D3\u05D4\u05D5", false));
		// a number ending the line after Hebrew
		assertEquals("123 \u05D2\u05D1\u05D0", conv.convertToVisual("\u05D0\u05D1\u05D2 123", false));
	}
}
