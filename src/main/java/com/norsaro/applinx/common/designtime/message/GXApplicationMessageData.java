/*
 * Pairs an application name with its Application_Element so both travel together in one
 * serializable message; both values are fixed at construction, as no setters exist.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.core_tech.config.element.Application_Element;

import java.io.Serializable;

public class GXApplicationMessageData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_applicationName;
	private Application_Element m_applicationElement;
	
	public GXApplicationMessageData(String applicationName, Application_Element applicationElement)
	{
		m_applicationName = applicationName;
		m_applicationElement = applicationElement;
	}
	
	public String getApplicationName()
	{
		return m_applicationName;
	}

	public Application_Element getApplicationElement()
	{
		return m_applicationElement;
	}
}
