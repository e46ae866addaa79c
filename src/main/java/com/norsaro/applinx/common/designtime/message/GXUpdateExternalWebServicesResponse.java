/*
 * Reply holding one text report about an external web services update; the report is null until
 * setReport is called.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXUpdateExternalWebServicesResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String m_report;

	public String getReport() {
		return m_report;
	}

	public void setReport(String report) {
		m_report = report;
	}

}
