/*
 * A file message that holds exported content together with a report; its file name stays null
 * unless setFileName is called.
 */
package com.norsaro.applinx.common.designtime.message;

public class GXExportResponse extends GXFileMessage
{
	private static final long serialVersionUID = 1L;
	
	private String m_report;
	
	public GXExportResponse(byte[] fileContent, String report)
	{
		setFileContent(fileContent);
		m_report = report;
	}
	
	public String getReport()
	{
		return m_report;
	}
}
