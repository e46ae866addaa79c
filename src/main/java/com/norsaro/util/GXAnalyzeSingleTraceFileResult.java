/*
 * Collects what one trace-file analysis produced: screen and event counters, a text report and the
 * name of any output file written. The counters start at zero. They can be raised one at a time or
 * overwritten by the setters. The report is a mutable StringBuffer that grows by appending.
 */
package com.norsaro.util;

import java.io.Serializable;

/**
 * GXAnalyzeSingleTraceFileResult.java 
 * Container for GXAnalyzeSingleTraceFile Thread result
 */
public class GXAnalyzeSingleTraceFileResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	// Counters
	private int m_analyzedScreenCount = 0;
	private int m_analyzedEventCount = 0;
	private String m_writtenOutputFileName;
	
	// Report
	private StringBuffer m_analysisReport = new StringBuffer();
	
	/**
	 * Constructor
	 */
	public GXAnalyzeSingleTraceFileResult()
	{
		// Stays null until setWrittenOutputFileName is called, so null means no output file name
		// has been recorded.
		m_writtenOutputFileName = null;
	}
	
	public void incrementScreenCounter()
	{
		m_analyzedScreenCount++;
	}
	
	public void incrementEventCounter()
	{
		m_analyzedEventCount++;
	}
	
	public int getAnalyzedScreenCount()
	{
		return m_analyzedScreenCount;
	}
	
	public int getAnalyzedEventCount()
	{
		return m_analyzedEventCount;
	}

	public void setAnalyzedEventCount(int analyzedEventCount)
	{
		this.m_analyzedEventCount = analyzedEventCount;
	}
	
	public void setAnalyzedScreenCount(int analyzedScreenCount)
	{
		this.m_analyzedScreenCount = analyzedScreenCount;
	}
	
	public void setAnalysisReport(String analysisReport)
	{
		this.m_analysisReport = new StringBuffer(analysisReport);
	}
	
	public void appendToAnalysisReport(String message)
	{
		m_analysisReport.append(message);
	}
	
	public StringBuffer getAnalysisReport()
	{
		return m_analysisReport;
	}

	public void setAnalysisReport(StringBuffer analysisReport)
	{
		// Keeps the caller's buffer itself rather than a copy, so later appends through either
		// reference change both. The String overload instead starts a fresh buffer.
		this.m_analysisReport = analysisReport;
	}
	
	public String getWrittenOutputFileName()
	{
		return m_writtenOutputFileName;
	}

	public void setWrittenOutputFileName(String outputFileName)
	{
		this.m_writtenOutputFileName = outputFileName;
	}
}
