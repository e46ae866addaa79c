package com.norsaro.applinx.common.designtime.model.performance;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * bean class for response time for performance monitoring
 * 
 *
 */

@XStreamAlias(value="ActionResponseTime")
public class GXActionResponseTime implements Serializable {

	@XStreamAlias(value="duration")
	private long m_duration;
	@XStreamAlias(value="callTime")
	private long m_callTime;

	/**
	 * Argument order is duration then call time, the reverse of the field assignments below.
	 */
	public GXActionResponseTime(long duration, long callTime) {
		m_callTime = callTime;
		m_duration = duration;
	}
	
	/**
	 * @return the m_duration
	 */
	public long getDuration() {
		return m_duration;
	}
	
	/**
	 * @return the m_callTime
	 */
	public long getCallTime() {
		return m_callTime;
	}
	
}
