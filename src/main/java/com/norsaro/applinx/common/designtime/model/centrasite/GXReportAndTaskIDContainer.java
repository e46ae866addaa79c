package com.norsaro.applinx.common.designtime.model.centrasite;

import java.io.Serializable;

/**
 * This class is used to hold a report together with its task ID.
 *
 */

public class GXReportAndTaskIDContainer implements Serializable
{
	/**
	 * Fixed so that serialized instances stay compatible while the two fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 8148172943762616237L;
	
	String m_report;
	Integer m_taskID;
	
	/**
	 * Both values are stored as given; either may be null, and a null task ID is returned as null.
	 */
	public GXReportAndTaskIDContainer(String report, Integer taskID)
	{
		m_report = report;
		m_taskID = taskID;
	}
	
	/**
	 * @return A string that holds the report
	 */
	public String getReport()
	{
		return m_report;
	}

	/**
	 * @return an integer that holds the task ID
	 */	
	public Integer getTaskID()
	{
		return m_taskID;
	}
}
