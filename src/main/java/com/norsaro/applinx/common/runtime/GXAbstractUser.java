/*
 * Holds one connected user's identity, address, process type and timing, for subclasses that add
 * session type, state and application name. Construction stamps both the connect time and the
 * activity tick. getAge measures from the first and getIdle from the second, which subclasses move
 * forward through resetDuration. getDuration gives the same value as getIdle, and the counted flag
 * starts false.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;

public abstract class GXAbstractUser
{
	private final String m_address;
	private final String m_userId;
	private String m_userDescription = "";
	private final long m_connectTime;
	private long m_tickCount;
	private final GXLicenseProcessTypes m_processType;
	private boolean m_isCounted;


	protected GXAbstractUser(String inUserId, String inAddress, GXLicenseProcessTypes processType)
	{
		// Null id or address become empty strings, so the stored id and address are not null.
		m_userId = (inUserId == null) ? "" : inUserId;
		m_address = (inAddress == null) ? "" : inAddress;
		m_connectTime = System.currentTimeMillis();
		m_processType = processType;
		resetDuration();
	}


	public String getDescription()
	{
		return m_userDescription;
	}


	public void setDescription(String description)
	{
		m_userDescription = description;
	}


	public long getIdle()
	{
		return System.currentTimeMillis() - m_tickCount;
	}


	public long getDuration()
	{
		return getIdle();
	}


	public String getId()
	{
		return m_userId;
	}


	public long getAge()
	{
		return System.currentTimeMillis() - m_connectTime;
	}


	public String getAddress()
	{
		return m_address;
	}


	protected void resetDuration()
	{
		m_tickCount = System.currentTimeMillis();
	}


	public GXLicenseProcessTypes getProcessType()
	{
		return m_processType;
	}


	public abstract int getSessionType();


	public abstract int getState();


	public abstract String getApplicationName();


	public void setCounted(boolean isCounted)
	{
		m_isCounted = isCounted;
	}


	public boolean isCounted()
	{
		return m_isCounted;
	}

}
