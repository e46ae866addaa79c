/*
 * Returns the result of converting a GXZ file to GXAR: the produced file as a file message plus a
 * textual report, both fixed at construction.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXConvertGxzToGxarResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private GXFileMessage m_gxarFile;
	private String        m_report;
	
	public GXConvertGxzToGxarResponse(GXFileMessage gxarFile, String report)
	{
		m_gxarFile = gxarFile;
		m_report = report;
	}

	public GXFileMessage getGxarFile()
	{
		return m_gxarFile;
	}

	public String getReport()
	{
		return m_report;
	}
}
