/*
 * Holds file recorder settings, persisted under the XStream alias Recorder and exposed through
 * GXIRecorderConfig: whether recording is on, and whether output is encrypted or compressed. File
 * placement settings live in a separate file manager object. When none has been set, that object
 * is created as a GXRecorderFileManagerConfiguration. Two static helpers build a default recording
 * path and file name pattern for an application.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Recorder")
public class GXRecorderConfiguration implements GXIApplicationConfigPart, Serializable, GXIRecorderConfig
{
	protected static final long serialVersionUID = 1L;

	@XStreamAlias("enabled")
	private boolean m_enabled;
	
	@XStreamAlias("useEncryption")
	private boolean m_useEncryption;
	
	@XStreamAlias("useCompression")
	private boolean m_useCompression;
	
	@XStreamAlias("fileManagerDefinition")
	private GXIRecorderFileManagerConfig m_fileManager;

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderConfig#isEnabled()
	 */
	@Override
	public boolean isEnabled()
	{
		return m_enabled;
	}
	public void setEnabled(boolean enableFileRecorderLog)
	{
		this.m_enabled = enableFileRecorderLog;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderConfig#isUseEncryption()
	 */
	@Override
	public boolean isUseEncryption()
	{
		return m_useEncryption;
	}
	public void setUseEncryption(boolean encryptFileRecorderLog)
	{
		this.m_useEncryption = encryptFileRecorderLog;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderConfig#isUseCompression()
	 */
	@Override
	public boolean isUseCompression()
	{
		return m_useCompression;
	}
	public void setUseCompression(boolean compressFileRecorderLog)
	{
		this.m_useCompression = compressFileRecorderLog;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation_common.config.trace.GXIRecorderConfig#getFileManager()
	 */
	@Override
	public GXIRecorderFileManagerConfig getFileManager()
	{
		// Created on first read and kept, so this never returns null and edits to the returned
		// object persist. A file manager passed to setFileManager may be any
		// GXIRecorderFileManagerConfig implementation.
		if (m_fileManager == null)
		{
			m_fileManager = new GXRecorderFileManagerConfiguration();
		}
		return m_fileManager;
	}
	public void setFileManager(GXIRecorderFileManagerConfig fileManager)
	{
		this.m_fileManager = fileManager;
	}

	public static String getApplicationDefaultRecordingPath(String applicationName)
	{
		// Replaces the <application-name> placeholder in the default trace path with the given
		// name, then appends the literal %y%m%d. applicationName must be non-null, because
		// String.replace rejects a null replacement.
		return GXConsts.TRACE_FILES_DEFAULT_PATH.replace("<application-name>",applicationName) + "%y%m%d";
	}

	public static String getApplicationDefaultRecordingFileName()
	{
		// A fixed pattern whose %t token is not expanded here.
		return "record%t.gct";
	}

}
