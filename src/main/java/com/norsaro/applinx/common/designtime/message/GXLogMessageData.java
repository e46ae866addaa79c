/*
 * Describes log content in one of two forms: a path with a file name and extra log files, or a
 * file name with the log text itself. Each constructor sets the fields of the other form to null.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXLogMessageData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String m_logPath;
	private String[] m_extraLogFiles;
	private String m_logFilename;
	
	private String m_logData;

	/**
	 * getLogData returns null for an object built here.
	 */
	public GXLogMessageData(String logPath, String logFilename, String[] logFiles) {
		m_logPath = logPath;
		m_logFilename = logFilename;
		m_extraLogFiles = logFiles;
		m_logData = null;
	}
	
	/**
	 * getLogPath and getExtraLogFiles return null for an object built here.
	 */
	public GXLogMessageData(String logFilename, String logData) {
		m_logPath = null;
		m_logFilename = logFilename;
		m_extraLogFiles = null;
		m_logData = logData;
	}

	public String getLogPath() {
		return m_logPath;
	}

	public String getLogFilename() {
		return m_logFilename;
	}

	public String getLogData() {
		return m_logData;
	}

	public String[] getExtraLogFiles() {
		return m_extraLogFiles;
	}
}
