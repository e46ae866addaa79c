/*
 * Design-time exception for export failures that always uses the export-failure response code and
 * carries an extra report string, which callers read through getReport.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;

public class GXExportException extends GXDesignTimeException
{
	private final String m_report;

	public GXExportException(String message, String report, Throwable e)
	{
		super(message, e, GXResponseCodes.EXPORT_APPLICATION_ENTITIES_FAILED);
		m_report = report;
	}

	public String getReport()
	{
		return m_report;
	}
}
