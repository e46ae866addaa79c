/*
 * Holds one recorded trace section, which is a record type, a raw byte buffer and a timestamp kept
 * by the base class, plus an HLL-function request code, its command text and a screen position.
 * isReceiveSection and isSendSection classify a section by record type 1 or 2.
 */
package com.norsaro.emulation.trace;

import java.util.Date;

public class GXTEmulationReplaySection extends GXTAbstractReplaySection
{
	private int m_hllFuncReq;
	private String m_hllFuncCommand;
	private int m_position;

	/**
	 * Leaves the position at its default of 0.
	 */
	public GXTEmulationReplaySection(int recType, byte[] buffer,
		Date timestamp, int hllfuncReq, String hllFuncCommand)
	{
		super(recType, buffer, timestamp);
		m_hllFuncReq = hllfuncReq;
		m_hllFuncCommand = hllFuncCommand;
	}
	
	public GXTEmulationReplaySection(int recType, byte[] buffer, Date timestamp, int hllfuncReq, String hllFuncCommand, int position)
	{
		this(recType, buffer, timestamp, hllfuncReq, hllFuncCommand);
		m_position = position;
	}

	/**
	 * Used for sections that carry no HLL-function data. It passes request code 0 and an empty
	 * command and leaves the position at 0.
	 */
	public GXTEmulationReplaySection(int recType, byte[] buffer, Date timestamp)
	{
		this(recType, buffer, timestamp, 0, "");
	}

	public boolean isReceiveSection()
	{
		return (recType == 1);
	}

	public boolean isSendSection()
	{
		return (recType == 2);
	}

	public int getRecType()
	{
		return recType;
	}

	public byte[] getBuffer()
	{
		return buffer;
	}

	public Date getTimestamp()
	{
		return timeStamp;
	}

	public String getHllFuncCommand()
	{
		return m_hllFuncCommand;
	}

	public int getHllfuncReq()
	{
		return m_hllFuncReq;
	}
	
	public int getPosition()
	{
		return m_position;
	}
}
