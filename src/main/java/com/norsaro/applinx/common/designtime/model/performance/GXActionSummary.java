package com.norsaro.applinx.common.designtime.model.performance;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * bean class for performance summary of specific action. <br>
 * The summary of performance is built as follows - <br>
 * -sum of all response times is calculated<br>
 * -the action name is the actionName<br>
 * -the callNumber is the number of calls<br>
 * -the response on min time is the minimum response time<br>
 * -the response on max time is the maximum response time<br>
 * 
 *
 */

@XStreamAlias(value="ActionSummary")
public class GXActionSummary implements Serializable {
	
	@XStreamAlias(value="MinTime")
	private GXActionResponseTime m_minTime = new GXActionResponseTime(0,0);
	@XStreamAlias(value="MaxTime")
	private GXActionResponseTime m_maxTime = new GXActionResponseTime(0,0);
	@XStreamAlias(value="actionName")
	private String m_actionName;
	@XStreamAlias(value="callNumber")
	private int m_callNumber = 0;
	@XStreamAlias(value="sumTime")
	private long m_sumTime = 0;
	
	
	public GXActionSummary(String actionName) {
		m_actionName = actionName;
	}

	public void calculateSummary(List<GXActionResponseTime> list) {
		// An empty list sets the count to 0 and leaves min, max and sum unchanged.
		m_callNumber = list.size();
		long longNum = 0; 

		for (GXActionResponseTime stats : list) {
			longNum = stats.getDuration();
			// Adds to the running total without resetting, so calling this twice counts the first
			// list again, while m_callNumber is only the latest list's size.
			m_sumTime += longNum;
			// A duration of 0 marks "no minimum yet", so any stored zero minimum is replaced by
			// the next entry; a list whose durations are all 0 keeps the initial (0,0) object.
			if(longNum < m_minTime.getDuration() || m_minTime.getDuration() == 0)
				m_minTime = stats;
			// Strictly greater, so among equal maxima the earliest entry is kept; all-zero
			// durations keep the initial (0,0) object.
			if(longNum > m_maxTime.getDuration())
				m_maxTime = stats;
		}	
	}
	
	/**
	 * @return the m_callNumber
	 */
	public int getCallNumber() {
		return m_callNumber;
	}

	/**
	 * @return the m_minTime
	 */
	public GXActionResponseTime getMinTime() {
		return m_minTime;
	}

	/**
	 * @return the m_maxTime
	 */
	public GXActionResponseTime getMaxTime() {
		return m_maxTime;
	}

	/**
	 * @return the m_sumTime
	 */
	public long getSumTime() {
		return m_sumTime;
	}

	/**
	 * @return the m_actionName
	 */
	public String getActionName() {
		return m_actionName;
	}
}
