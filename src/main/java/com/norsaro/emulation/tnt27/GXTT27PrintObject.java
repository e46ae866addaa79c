package com.norsaro.emulation.tnt27;

/**
 * GXTT27PrintObject holds a buffer to print and its size
 */
public class GXTT27PrintObject
{
	private byte[] m_buffer;
	private int m_size;

	public GXTT27PrintObject(byte[] buffer, int size)
	{
		// Keeps the array as given; size may be less than its length, and only the first size
		// bytes are to be printed.
		m_buffer=buffer;
		m_size=size;
	}

	public byte[] getBuffer() {
		return m_buffer;
	}

	public int getSize() {
		return m_size;
	}

}
