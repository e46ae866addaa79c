/*
 * Sorts a mixed-sign int array in place through the Object-typed sort method and checks that
 * negatives come before positives.
 */
package com.norsaro.util.sort;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GXRadixSortTest
{
	@Test
	public void sortsNegativeBeforePositiveInts()
	{
		int[] values = { 5, -3, 2, -10 };
		new GXRadixSort().sort((Object) values);
		assertArrayEquals(new int[] { -10, -3, 2, 5 }, values);
	}
}
