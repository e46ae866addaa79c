/*
 * Pairs a screen sequence number with its tick and has no setters. The one-argument constructor
 * takes the current wall-clock milliseconds as the tick.
 */
package com.norsaro.emulation;

public class GXSeqObject implements Cloneable
{
	private int m_seqNumber;
	private long m_seqTick;

	public GXSeqObject(int seqNumber, long seqTick)
	{
		m_seqNumber = seqNumber;
		m_seqTick = seqTick;
	}

	public GXSeqObject(int seqNumber)
	{
		this(seqNumber, System.currentTimeMillis());
	}

	public int getNumber()
	{
		return m_seqNumber;
	}

	public long getTick()
	{
		return m_seqTick;
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException();
		}
	}
}
