/*
 * Checks that the rectangle spanning rows 2–10 and columns 2–40 contains the one spanning rows 3–5
 * and columns 3–10.
 */
package com.norsaro.applinx.common.runtime;

import static org.junit.Assert.assertTrue;

import com.norsaro.util.GXSize;

import org.junit.Test;

public class GXScreenRectangleTest
{
	private static final GXSize SCREEN = new GXSize(80, 24);

	@Test
	public void containsInnerRectangle()
	{
		GXScreenRectangle outer = new GXScreenRectangle(2, 2, 10, 40, SCREEN);
		assertTrue(outer.contains(new GXScreenRectangle(3, 3, 5, 10, SCREEN)));
	}
}
