/*
 * Immutable reply for a repository synchronization: a flag telling whether the repository is in
 * sync and a text report, both set in the constructor.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXSyncRepositoryData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	 
	private String m_report;
	private boolean m_isSync;
	
	public GXSyncRepositoryData(boolean isSync, String report) {
		super();
		m_isSync = isSync;
		m_report = report;
	}
	
	public String getReport() {
		return m_report;
	}
	
	public boolean isSync() {
		return m_isSync;
	}
}
