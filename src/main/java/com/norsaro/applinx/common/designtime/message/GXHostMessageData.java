/*
 * Pairs a host name with its Host_Element so both travel together as one serializable message;
 * both are fixed in the constructor, and the class has no setters.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.core_tech.config.element.Host_Element;

import java.io.Serializable;

public class GXHostMessageData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String m_hostName;
	private Host_Element m_hostElement;
	
	/**
	 * Neither argument is checked, so a null name or element passes straight through to the
	 * getters.
	 */
	public GXHostMessageData(String hostName, Host_Element hostElement) {
		m_hostName = hostName;
		m_hostElement = hostElement;
		
	}

	/**
	 * @return the m_hostName
	 */
	public String gethostName() {
		return m_hostName;
	}

	/**
	 * @return the m_hostElement
	 */
	public Host_Element getHostElement() {
		return m_hostElement;
	}

}
