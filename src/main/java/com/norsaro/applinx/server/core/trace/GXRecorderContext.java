package com.norsaro.applinx.server.core.trace;

import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

import java.security.Key;

/**
 * The recorder settings of one session: the recorder configuration, the key for encrypted
 * recordings and the server temporary folder.
 */
public class GXRecorderContext implements GXIRecorderContext
{
	private GXIRecorderConfig m_recorderConfig;
	private Key m_encryptionKey;
	private String m_serverTempPath;

	public GXRecorderContext(GXIRecorderConfig recorderConfig, Key encryptionKey, String serverTempPath)
	{
		m_recorderConfig = recorderConfig;
		m_encryptionKey = encryptionKey;
		m_serverTempPath = serverTempPath;
	}

	public GXIRecorderConfig getRecorderConfig()
	{
		return m_recorderConfig;
	}

	public Key getEncryptionKey()
	{
		return m_encryptionKey;
	}

	public String getServerTempPath()
	{
		return m_serverTempPath;
	}
}
