/*
 * Holds the settings for a Unisys host. The constructor presets a TD830 device over Telnet. Fields
 * add bit-data, send-all-data and SSH flags, plus SSH credentials. It always reports a status line
 * through the status line interface. Credentials are stored and returned as given, with no
 * encoding.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.applinx.common.designtime.model.GXISupportSsh;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("unisysHost")
public class GXUnisysHostConfiguration extends GXAbstractHostConfiguration
		implements GXIStatusLineSupport, GXISupportSsh
{

	/** 
	 * Implementation of the Unisys host Configuration
	 *  
	 */
	private static final long serialVersionUID = 1L;

	@XStreamAlias("useBitData")
	private boolean m_useBitData;

	@XStreamAlias("sendAllData")
	private boolean m_sendAllData;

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

	public GXUnisysHostConfiguration()
	{
		setDeviceType(GXDeviceType.UNISYS_TD830);
		setProtocol(GXDeviceProtocol.TELNET);
	}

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

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.UNISYS;
	}

	public boolean isSendAllData()
	{
		return m_sendAllData;
	}

	public void setSendAllData(boolean sendAllData)
	{
		m_sendAllData = sendAllData;
	}

	@Override
	public int toInt()
	{
		// Fixed type number, distinct from the other host configurations here.
		return 2;
	}

	@Override
	public boolean isStatusLine()
	{
		// Every Unisys configuration reports a status line, and no field controls it.
		return true;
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
