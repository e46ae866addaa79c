/*
 * Event holding the time new information arrived, plus a mutable finished flag that starts false
 * and is changed only through setFinished.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.flow.activity.GXINewInformationEvent;

import java.util.Date;

public class GXNewInformationEvent implements GXINewInformationEvent
{
	private final Date m_eventTime;
	private boolean m_isFinished = false;
	
	public GXNewInformationEvent(Date date)
	{
		m_eventTime = date;
	}
	
	@Override
	public Date getEventTIme()
	{
		return m_eventTime;
	}

	@Override
	public boolean isFinished()
	{
		return m_isFinished;
	}

	@Override
	public void setFinished(boolean isFinished)
	{
		m_isFinished = isFinished;

	}

}
