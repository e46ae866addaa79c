/*
 * Holds two int values, set once by the constructor and read back through getters, which XStream
 * writes under the aliases processorsNumber and maxJvmMemory.
 */
package com.norsaro.applinx.common.designtime.model.performance;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * bean class for server information for performance monitoring
 *
 */

@XStreamAlias(value="AdditionalServerInformation")
public class GXAdditionalServerInformation implements Serializable {
	
	@XStreamAlias(value="processorsNumber")
	private int m_processorsNumber;
	@XStreamAlias(value="maxJvmMemory")
	private int m_maxJvmMemory;
	
	/**
	 * Values are stored without any check, and with no setters they cannot change afterwards.
	 */
	public GXAdditionalServerInformation(int processorsNumber, int maxJvmMemory) {
		m_processorsNumber = processorsNumber;
		m_maxJvmMemory = maxJvmMemory;
	}
	
	/**
	 * @return the m_processorsNumber
	 */
	public int getProcessorsNumber() {
		return m_processorsNumber;
	}
	
	/**
	 * @return the m_maxJvmMemory
	 */
	public int getMaxJvmMemory() {
		return m_maxJvmMemory;
	}
}
