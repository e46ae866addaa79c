package com.norsaro.applinx.common.runtime;

import static org.junit.Assert.assertEquals;

import com.norsaro.util.GXSize;

import org.junit.Test;

public class GXScreenPositionTest
{
	private static final GXSize SCREEN = new GXSize(80, 24);

	@Test
	public void moveBackInWindowToPreviousRowEnd()
	{
		// A window of 6 rows by 21 columns; from window cell (2,5) five cells back is (1,21).
		GXScreenRectangle window = new GXScreenRectangle(5, 10, 10, 30, SCREEN);
		GXScreenPosition moved = new GXScreenPosition(2, 5, SCREEN, window).moveByInFrame(-5);
		assertEquals(1, moved.getRow());
		assertEquals(21, moved.getColumn());
	}
}
