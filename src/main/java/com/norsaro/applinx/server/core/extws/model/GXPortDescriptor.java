/*
 * Holds a port's name, endpoint URL and port type as plain mutable values. The service descriptor
 * takes its URI from getUrl. It defines no equals, so ports compare by identity.
 */
package com.norsaro.applinx.server.core.extws.model;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPortType;

public class GXPortDescriptor
{
	private String m_portName;
	private GXPortType m_portType;
	private String m_Url;

	/**
	 * The arguments come in the order name, URL, type.
	 */
	public GXPortDescriptor(String portName, String url, GXPortType portType)
	{
		m_portName = portName;
		m_portType = portType;
		m_Url = url;
	}

	public GXPortType getPortType()
	{
		return m_portType;
	}

	public void setPortType(GXPortType portType)
	{
		m_portType = portType;
	}

	public String getPortName()
	{
		return m_portName;
	}

	public void setPortName(String portName)
	{
		m_portName = portName;
	}

	public String getUrl()
	{
		return m_Url;
	}

	public void setUrl(String url)
	{
		m_Url = url;
	}
}
