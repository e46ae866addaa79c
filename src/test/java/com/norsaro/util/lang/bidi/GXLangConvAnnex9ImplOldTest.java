package com.norsaro.util.lang.bidi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Bidi reordering of Hebrew text between logical and visual order. */
public class GXLangConvAnnex9ImplOldTest
{
	private static final String LOGICAL = "\u05E9\u05DC\u05D5\u05DD 123";
	private static final String VISUAL_RTL = "123 \u05DD\u05D5\u05DC\u05E9";

	@Test
	public void hebrewWithNumberIsReorderedForARightToLeftField()
	{
		assertEquals(VISUAL_RTL, GXLangConvAnnex9ImplOld.convert2Visual(LOGICAL, "RTL"));
		assertEquals(LOGICAL, GXLangConvAnnex9ImplOld.convert2Logical(VISUAL_RTL, "RTL"));
	}

	@Test
	public void leftToRightFieldKeepsTheRunsInLineOrder()
	{
		// in a left-to-right field only the Hebrew run is reversed
		assertEquals("abc \u05D2\u05D1\u05D0 def", GXLangConvAnnex9ImplOld.convert2Visual("abc \u05D0\u05D1\u05D2 def", "LTR"));
	}
}
