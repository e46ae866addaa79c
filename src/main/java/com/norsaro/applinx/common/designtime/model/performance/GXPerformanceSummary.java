/*
 * Carries a fixed snapshot of run-wide figures: a failure count, a GXAdditionalServerInformation,
 * maximum and average values for CPU and memory, and a list of GXActionSummary entries. Every
 * value comes from the constructor and is only read back; this class computes nothing.
 */
package com.norsaro.applinx.common.designtime.model.performance;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * bean class for performance summary for performance monitoring
 * 
 *
 */

@XStreamAlias(value="PerformanceSummary")
public class GXPerformanceSummary implements Serializable {
	
	@XStreamAlias(value="failureNumber")
	private int m_failureNumber;
	/**
	 * The XStream alias, not the field name, names the XML element, so changing
	 * additionalServerInfor or any other alias here changes the serialized form.
	 */
	@XStreamAlias(value="additionalServerInfor")
	private GXAdditionalServerInformation m_additionalServerInformation;
	@XStreamAlias(value="maxCpu")
	private long m_maxCpu;
	@XStreamAlias(value="avarageCpu")
	private long m_avarageCpu;
	@XStreamAlias(value="maxMemory")
	private long m_maxMemory;
	@XStreamAlias(value="avarageMemory")
	private long m_avarageMemory;
	@XStreamAlias(value="ActionsSummary")
	private List<GXActionSummary> m_actionsSummary;

	/**
	 * The four long arguments are positional, so swapping a maximum and an average still compiles.
	 * The list reference is stored as passed, not copied, and the getter returns that same list.
	 */
	public GXPerformanceSummary(int failureNumber, GXAdditionalServerInformation additionalServerInformation, long maxCpu, long avarageCpu, long maxMemory, long avarageMemory, List<GXActionSummary> actionsSummary) {
		m_failureNumber = failureNumber;
		m_additionalServerInformation = additionalServerInformation;
		m_maxCpu = maxCpu;
		m_avarageCpu = avarageCpu;
		m_maxMemory = maxMemory;
		m_avarageMemory = avarageMemory;
		m_actionsSummary = actionsSummary;
	}
	
	/**
	 * @return the m_actionsSummary
	 */
	public List<GXActionSummary> getActionsSummary() {
		return m_actionsSummary;
	}
	
	/**
	 * @return the m_additionalServerInformation
	 */
	public GXAdditionalServerInformation getAdditionalServerInformation() {
		return m_additionalServerInformation;
	}
	

	/**
	 * @return the m_failureNumber
	 */
	public int getFailureNumber() {
		return m_failureNumber;
	}

	/**
	 * @return the m_maxCpu
	 */
	public long getMaxCpu() {
		return m_maxCpu;
	}
	
	/**
	 * @return the m_avarageCpu
	 */
	public long getAvarageCpu() {
		return m_avarageCpu;
	}
	
	/**
	 * @return the m_maxMemory
	 */
	public long getMaxMemory() {
		return m_maxMemory;
	}
	
	/**
	 * @return the m_avarageMemory
	 */
	public long getAvarageMemory() {
		return m_avarageMemory;
	}
}
