/*
 * Describes a replay recording: how many screens it holds, the recording file name, and flags for
 * whether a replayer and a tracer exist.
 */
package com.norsaro.applinx.common.runtime.message;

import java.io.Serializable;

public class GXReplayerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int m_screensNumber;
	private String m_gctFileName;
	private boolean m_replayerExists;
	private boolean m_isTracerExists;

	/**
	 * The only constructor that marks the replayer as present.
	 */
	public GXReplayerInfo(int screensNumber, String gctFileName, boolean isTracerExists)
	{
		m_screensNumber = screensNumber;
		m_gctFileName = gctFileName;
		m_replayerExists = true;
		m_isTracerExists = isTracerExists;
	}

	/**
	 * Keeps only the file name; the screen count stays 0 and both flags are false.
	 */
	public GXReplayerInfo(String replayFileName)
	{
		m_gctFileName = replayFileName;
		m_replayerExists = false;
		m_isTracerExists = false;
	}

	/**
	 * Leaves the name null, the screen count 0 and the tracer flag false.
	 */
	public GXReplayerInfo()
	{
		m_replayerExists = false;
	}

	public int getScreensNumber()
	{
		return m_screensNumber;
	}

	public String getGctFileName()
	{
		return m_gctFileName;
	}

	public boolean isReplayerExists()
	{
		return m_replayerExists;
	}
	
	public boolean isTracerExists()
	{
		return m_isTracerExists;
	}

}
