package com.norsaro.util;

import java.util.Random;

/**
 * The shared random generator (one instance for the whole process), with helpers for random
 * printable text and byte arrays.
 */
public class GXRandom extends Random
{
	private static final long serialVersionUID = 1L;

	private static final GXRandom m_instance = new GXRandom();

	/** First and last printable ASCII characters. */
	private static final char FIRST_PRINTABLE = ' ';
	private static final char LAST_PRINTABLE = '~';

	private GXRandom()
	{
		super();
	}

	public static GXRandom instance()
	{
		return m_instance;
	}

	/** A string of the given length made of random printable ASCII characters. */
	public String nextPrintableString(int length)
	{
		char[] chars = new char[length];
		for (int i = 0; i < length; i++)
			chars[i] = (char) (FIRST_PRINTABLE + nextInt(LAST_PRINTABLE - FIRST_PRINTABLE + 1));
		return new String(chars);
	}

	/** A new array of the given length filled with random bytes. */
	public byte[] nextBytes(int length)
	{
		byte[] bytes = new byte[length];
		nextBytes(bytes);
		return bytes;
	}

	/** A random long that is zero or more. */
	public long nextPositiveLong()
	{
		return nextLong() & Long.MAX_VALUE;
	}
}
