/*
 * Holds redirector settings, an active flag and a port, persisted through XStream. The port
 * defaults to 0 and neither value is validated.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("redirector")
public class GXRedirectorConfiguration implements GXIApplicationConfigPart
{
	@XStreamAlias("port")
	private int m_port;

	@XStreamAlias("isActive")
	private boolean m_active;
	
	public boolean isActive()
	{
		return m_active;
	}
	public void setActive(boolean active)
	{
		this.m_active = active;
	}

	public int getPort()
	{
		return m_port;
	}
	public void setPort(int port)
	{
		m_port = port;
	}
}
