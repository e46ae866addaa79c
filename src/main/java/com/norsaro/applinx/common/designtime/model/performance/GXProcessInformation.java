/*
 * Records one sample of a process: a CPU time, the time it was collected and a memory usage, all
 * as long values set once in the constructor.
 */
package com.norsaro.applinx.common.designtime.model.performance;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * bean class for process metrics for performance monitoring
 * 
 *
 */

@XStreamAlias(value="ProcessInformation")
public class GXProcessInformation implements Serializable {
	
	@XStreamAlias(value="collectedTime")
	private long m_collectedTime;
	@XStreamAlias(value="processCpuTime")
	private long m_processCpuTime;
	@XStreamAlias(value="memoryUsage")
	private long m_memoryUsage;
	
	/**
	 * The parameter order (CPU time, collected time, memory) differs from the field order, and all
	 * three are long, so a call with the arguments misordered still compiles.
	 */
	public GXProcessInformation(long processCpuTime, long collectedTime, long memoryUsage) {
		
		m_processCpuTime = processCpuTime;
		m_collectedTime = collectedTime;
		m_memoryUsage = memoryUsage;
	}

	/**
	 * @return the m_collectedTime
	 */
	public long getCollectedTime() {
		return m_collectedTime;
	}
	
	/**
	 * @return the m_processCpuTime
	 */
	public long getProcessCpuTime() {
		return m_processCpuTime;
	}
	
	/**
	 * @return the m_memoryUsage
	 */
	public long getMemoryUsage() {
		return m_memoryUsage;
	}
	
}
