package com.norsaro.emulation.trace;

import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.emulation_common.GXIHostConfig;

/**
 * Implements the GXTIEmulationTraceInfo interface.
 * If you want to see the implementation of the methods
 * look inside the base class as well (GXTTraceInfoImpl).
 */
public class GXTEmulationTraceInfoImpl extends GXTTraceInfoImpl
	implements GXTIEmulationTraceInfo
{
	public GXTEmulationTraceInfoImpl(GXIHostConfig hostConfig)
	{
		super(hostConfig);
	}

	public boolean getAutoReconnect()
	{
		return m_config.getAutoReconnect();
	}

	public int getScreenModel()
	{
		return m_config.getScreenModel();
	}

	public String getDeviceName()
	{
		return m_config.getDeviceName();
	}

	public String getDeviceType()
	{
		return m_config.getDeviceType();
	}

	public String getTranslationTable()
	{
		return m_config.getTranslationTable();
	}

	/**
	 * Printer configurations give session type 1 and all others 0; the replayer treats only type 0
	 * as display screens.
	 */
	public int getSessionType()
	{
		if (m_config instanceof GXIPrinterConfig) {
			// printer session
			return 1;
		} else {
			// display session
			return 0;
		}
	}
	
	/**
	 * Both replay values come straight from the host configuration held by the base class.
	 */
	public boolean isReplayMode(){
		return m_config.getIsReplayEnabled();
	}
	
	public String getReplayFileName(){
		return m_config.getReplayFile();
	}
	
}
