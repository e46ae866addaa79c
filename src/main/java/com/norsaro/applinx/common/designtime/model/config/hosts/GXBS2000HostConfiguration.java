/*
 * Holds the settings for a BS2000-category host: an application name, a Natural data transfer flag
 * and a status line flag. The constructor presets the BS2000 device type over the 9750 protocol.
 * Because the class implements GXIStatusLineSupport, the base getRowsCount adds one row while the
 * status line is on.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("bs2000Host")
public class GXBS2000HostConfiguration
		extends
			GXAbstractHostConfiguration
		implements
			GXIHostConfigurationNaturalDataTransferSupport,
			GXIStatusLineSupport
{

	private static final long serialVersionUID = 1L;
	// natural params
	@XStreamAlias("application")
	private String m_application = "$DIALOG ";
	
	@XStreamAlias("naturalDataTransfer")
	private boolean naturalDataTransfer;
	
	@XStreamAlias("statusLine")
	private boolean m_statusLine;
	 
	public GXBS2000HostConfiguration()
	{
		setDeviceType(GXDeviceType.BS2000);
		setProtocol(GXDeviceProtocol._9750);
	}

	public boolean isNaturalDataTransfer()
	{
		return naturalDataTransfer;
	}

	public void setNaturalDataTransfer(boolean naturalDataTransfer)
	{
		this.naturalDataTransfer = naturalDataTransfer;
	}

	public String getApplication()
	{
		return m_application;
	}

	public void setApplication(String application)
	{
		this.m_application = application;
	}

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.BS2000;
	}

	@Override
	public boolean isStatusLine()
	{
		return m_statusLine;
	}

	public void setStatusLine(boolean statusLine)
	{
		this.m_statusLine = statusLine;
	}

	@Override
	public int toInt()
	{
		return 11;
	}

}
