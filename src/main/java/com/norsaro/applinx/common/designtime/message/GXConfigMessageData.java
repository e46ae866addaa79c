/*
 * Wraps one configuration element, held as a String, in a serializable message; the value is fixed
 * at construction.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXConfigMessageData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_configElement;
	
	public GXConfigMessageData(String configElement)
	{
		m_configElement = configElement;
	}
	
	public String getConfigElement()
	{
		return m_configElement;
	}
}
