package com.norsaro.applinx.common.designtime.model.config;

import java.io.Serializable;

/**
 * What the automatic extraction of screens and steps from trace files reads and does: the trace
 * files (or a folder of them), and whether screens are identified and map steps captured.
 */
public class GXAutoScreensAndStepsIdentificationConfiguration implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_traceFilesPaths;

	private boolean m_traceFolder;

	private boolean m_identifyScreens = true;

	private boolean m_captureMapSteps = true;

	/**
	 * @return The trace files separated by ";", or the folder when {@link #isTraceFolder()}.
	 */
	public String getTraceFilesPaths()
	{
		return m_traceFilesPaths;
	}

	public void setTraceFilesPaths(String traceFilesPaths)
	{
		m_traceFilesPaths = traceFilesPaths;
	}

	public boolean isTraceFolder()
	{
		return m_traceFolder;
	}

	public void setTraceFolder(boolean traceFolder)
	{
		m_traceFolder = traceFolder;
	}

	public boolean isIdentifyScreens()
	{
		return m_identifyScreens;
	}

	public void setIdentifyScreens(boolean identifyScreens)
	{
		m_identifyScreens = identifyScreens;
	}

	public boolean isCaptureMapSteps()
	{
		return m_captureMapSteps;
	}

	public void setCaptureMapSteps(boolean captureMapSteps)
	{
		m_captureMapSteps = captureMapSteps;
	}
}
