package com.norsaro.util;

import java.util.Arrays;

/**
 * Array comparison helpers: two arrays are equal when both are null, or have the same length
 * and equal items in the same order.
 */
public class GXArraysForJdk1_1
{
	private GXArraysForJdk1_1()
	{
	}

	public static boolean equals(Object[] a1, Object[] a2)
	{
		return Arrays.equals(a1, a2);
	}

	public static boolean equals(byte[] a1, byte[] a2)
	{
		return Arrays.equals(a1, a2);
	}

	public static boolean equals(char[] a1, char[] a2)
	{
		return Arrays.equals(a1, a2);
	}

	public static boolean equals(short[] a1, short[] a2)
	{
		return Arrays.equals(a1, a2);
	}

	public static boolean equals(int[] a1, int[] a2)
	{
		return Arrays.equals(a1, a2);
	}

	public static boolean equals(long[] a1, long[] a2)
	{
		return Arrays.equals(a1, a2);
	}

	public static boolean equals(boolean[] a1, boolean[] a2)
	{
		return Arrays.equals(a1, a2);
	}
}
