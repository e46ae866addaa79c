/*
 * Holds printer settings for an application configuration, written and read through XStream under
 * the aliases shown. String fields start as empty strings. The replay settings are created on
 * first read. As a result, getTraceFileName and getReplayConfig never return null. getDeviceType
 * does not read this object's own fields. It derives a host type code from the given display host
 * configuration, then passes that code and the language configuration's type to GXHostUtils to
 * choose the printer device type.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.emulation_common.GXHostUtils;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("printer")
public class GXPrinterConfiguration implements GXIApplicationConfigPart
{
	private static final long serialVersionUID = 1L;

	@XStreamAlias("deviceName")
	private String m_deviceName = "";
	@XStreamAlias("messageQueue")
	private String m_messageQueue = "";
	@XStreamAlias("messageLibrary")
	private String m_messageLibrary = "";
	@XStreamAlias("associatedDevice")
	private String m_associatedDevice = "";

	@XStreamAlias("traceFileName")
	private String m_traceFileName = "";

	/**
	 * The delay flag and m_responseDelayAmount are stored independently, so the amount is kept
	 * even while the flag is off.
	 */
	@XStreamAlias("responseDelay")
	private boolean m_responseDelay;
	@XStreamAlias("responseDelayAmount")
	private int m_responseDelayAmount;
	
	@XStreamAlias("enablePrinter")
	private boolean m_enablePrinter;

	@XStreamAlias("enableFile")
	private boolean m_enableFile;
	
	@XStreamAlias("replay")
	private GXReplayConfiguration m_replayConfig;
	
	public String getDeviceName()
	{
		return m_deviceName;
	}

	public void setDeviceName(String deviceName)
	{
		m_deviceName = deviceName;
	}

	public String getMessageQueue()
	{
		return m_messageQueue;
	}

	public void setMessageQueue(String messageQueue)
	{
		m_messageQueue = messageQueue;
	}

	public String getMessageLibrary()
	{
		return m_messageLibrary;
	}

	public void setMessageLibrary(String messageLibrary)
	{
		m_messageLibrary = messageLibrary;
	}

	public String getAssociatedDevice()
	{
		return m_associatedDevice;
	}

	public void setAssociatedDevice(String associatedDevice)
	{
		m_associatedDevice = associatedDevice;
	}

	public boolean isResponseDelay()
	{
		return m_responseDelay;
	}

	public void setResponseDelay(boolean responseDelay)
	{
		m_responseDelay = responseDelay;
	}

	public String getTraceFileName()
	{
		// A null stored through setTraceFileName is swapped for an empty string and kept, so later
		// reads skip this branch.
		if (m_traceFileName == null)
		{
			m_traceFileName = "";
		}
		return m_traceFileName;
	}

	public void setTraceFileName(String traceFileName)
	{
		m_traceFileName = traceFileName;
	}

	public boolean isEnablePrinter()
	{
		return m_enablePrinter;
	}

	public void setEnablePrinter(boolean enablePrinter)
	{
		m_enablePrinter = enablePrinter;
	}

	public int getResponseDelayAmount()
	{
		return m_responseDelayAmount;
	}

	public void setResponseDelayAmount(int responseDelayAmount)
	{
		m_responseDelayAmount = responseDelayAmount;
	}

	public boolean isEnableFile()
	{
		return m_enableFile;
	}

	public void setEnableFile(boolean enableFile)
	{
		m_enableFile = enableFile;
	}

	public GXReplayConfiguration getReplayConfig()
	{
		// Created once and stored, so callers can change the returned object in place and the
		// changes stay with this configuration.
		if (m_replayConfig == null)
		{
			m_replayConfig = new GXReplayConfiguration();
		}
		return m_replayConfig;
	}

	public void setReplayConfig(GXReplayConfiguration replayConfig)
	{
		m_replayConfig = replayConfig;
	}
	
	public String getDeviceType(GXIDisplayHostConfiguration hostConfiguration,GXLanguageConfigurations languageConfiguration)
	{
		// hostConfiguration, its protocol and its device type must all be non-null, since each is
		// dereferenced before the lookup.
		String protocol = hostConfiguration.getProtocol().toString();
		String deviceType = hostConfiguration.getDeviceType().toString();
		// The protocol and device type strings give a host type code, and that code with the
		// language configuration's type selects the printer device type string.
		int hostType = GXHostUtils.getHostType(protocol, deviceType);
		return GXHostUtils.decideDeviceTypePrinter(hostType, languageConfiguration.getType());
	}
}
