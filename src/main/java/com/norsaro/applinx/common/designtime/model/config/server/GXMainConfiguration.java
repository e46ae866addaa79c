/*
 * Root object of the server configuration, mapped by XStream to the element names in its aliases.
 * It holds a version string, a product code, the server configuration and a collection of display
 * host configurations.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.Collection;

@XStreamAlias("MainConfiguration")
public class GXMainConfiguration implements GXIServerConfigPart {

	protected static final long serialVersionUID = 1L;
	
	@XStreamAlias("version")
	private String m_version;
	
	@XStreamAlias("productCode")
	private String m_productCode;
	
	@XStreamAlias("ServerConfiguration")
	private GXServerConfiguration m_serverConfig;
	
	/**
	 * Stays null until setHosts or an add method runs, so getHosts may return null.
	 */
	@XStreamAlias("ServerHosts")
	private Collection<GXIDisplayHostConfiguration> m_hosts;

	public GXServerConfiguration getServerConfig()
	{
		return m_serverConfig;
	}

	public void setServerConfig(GXServerConfiguration serverConfig)
	{
		this.m_serverConfig = serverConfig;
	}

	public Collection<GXIDisplayHostConfiguration> getHosts()
	{
		return m_hosts;
	}

	public void setHosts(Collection<GXIDisplayHostConfiguration> hosts)
	{
		this.m_hosts = hosts;
	}
	
	/**
	 * Both add methods create an ArrayList on first use, while setHosts stores the caller's
	 * collection itself, so later adds change that same collection.
	 */
	public void addHosts(Collection<GXIDisplayHostConfiguration> hosts)
	{
		if (m_hosts == null)
			m_hosts = new ArrayList<>();
		m_hosts.addAll(hosts);
	}
	
	public void addHost(GXIDisplayHostConfiguration host)
	{
		if (m_hosts == null)
			m_hosts = new ArrayList<>();
		m_hosts.add(host);
	}

	public String getVersion() {
		return m_version;
	}

	public void setVersion(String version) {
		this.m_version = version;
	}

	public String getProductCode() {
		return m_productCode;
	}

	public void setProductCode(String productCode) {
		this.m_productCode = productCode;
	}
	
	
}
