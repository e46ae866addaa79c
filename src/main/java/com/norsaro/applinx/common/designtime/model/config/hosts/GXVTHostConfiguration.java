/*
 * Holds the settings for a VT terminal host. The constructor presets a VT100 device over Telnet.
 * Fields add auto-wrap, bit-data and SSH flags, with a user name and password. Credentials are
 * kept as given with no encoding, unlike the Natux host.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.applinx.common.designtime.model.GXISupportSsh;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("vtHost")
public class GXVTHostConfiguration extends GXAbstractHostConfiguration implements GXISupportSsh
{

	/** 
	 * Implementation of the VT host Configurations
	 *  
	 */
	private static final long serialVersionUID = 1L;

	@XStreamAlias("autoWrap")
	private boolean m_autoWrap;

	@XStreamAlias("useBitData")
	private boolean m_useBitData;

	@XStreamAlias("useSSH")
	private boolean m_useSSH;

	/**
	 * Credentials start as empty strings, so the getters return non-null values until a setter is
	 * given null.
	 */
	@XStreamAlias("username")
	private String m_user = "";
	@XStreamAlias("password")
	private String m_password = "";

	@Override
	public boolean isUseSSH()
	{
		return m_useSSH;
	}

	@Override
	public void setUseSSH(boolean useSSH)
	{
		this.m_useSSH = useSSH;
	}

	public boolean isUseBitData()
	{
		return m_useBitData;
	}

	public void setUseBitData(boolean useBitData)
	{
		m_useBitData = useBitData;
	}

	public GXVTHostConfiguration()
	{
		setDeviceType(GXDeviceType.VT100);
		setProtocol(GXDeviceProtocol.TELNET);

	}

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.VT;
	}

	public boolean isAutoWrap()
	{
		return m_autoWrap;
	}

	public void setAutoWrap(boolean autoWrap)
	{
		m_autoWrap = autoWrap;
	}

	@Override
	public int toInt()
	{
		// Fixed type number, distinct from the other host configurations here.
		return 3;
	}

	@Override
	public String getUser()
	{
		return m_user;
	}

	@Override
	public String getPassword()
	{
		return m_password;
	}

	@Override
	public void setUser(String userid)
	{
		m_user = userid;
	}

	@Override
	public void setPassword(String password)
	{
		m_password = password;
	}
}
