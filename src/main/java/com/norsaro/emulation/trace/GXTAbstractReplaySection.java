package com.norsaro.emulation.trace;

import java.util.Date;

/**
 * An abstract Replay Section, which will be derived to derived sections, for specific replay types.
 */
public abstract class GXTAbstractReplaySection
{

	/**
	 * Numeric record type as produced by the GCT object's getRecType mapping.
	 */
	protected int	recType;
	/**
	 * May be null for sections that carry no raw data.
	 */
	protected byte[] buffer;
	protected Date timeStamp;

	/**
	 * Initializes the replay's section members.
	 */
	public GXTAbstractReplaySection(int recType, byte[] buffer, Date timeStamp)
	{
		this.recType = recType;
		this.buffer = buffer;
		this.timeStamp = timeStamp;
	}

	public abstract boolean isReceiveSection();

	public abstract boolean isSendSection();

}
