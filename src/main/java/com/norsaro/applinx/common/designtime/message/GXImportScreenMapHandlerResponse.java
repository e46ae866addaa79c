/*
 * Returns the outcome of a screen map import: maps of updated and new screens, a map of
 * screen-based tables, a summary report, and a success flag with an error message. The full
 * constructor fills the four data parts at once. The no-argument constructor leaves the screen
 * maps and the report null but starts with an empty table map. Success starts true and turns false
 * only through setSuccess(false) or setError.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GXImportScreenMapHandlerResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * This defaults to true, so a response built with either constructor reports success until an
	 * error is recorded.
	 */
	private boolean isSuccess = true;
	private Map<String, GXSingleScreenEntity> m_updatedScreens;
	private Map<String, GXSingleScreenEntity> m_newScreens;
	/**
	 * The table map is filled only here; the full constructor replaces it with the caller's map,
	 * which may be null.
	 */
	private HashMap<String, GXScreenBasedTableEntity> m_tables = new HashMap<String, GXScreenBasedTableEntity>();
	private GXImportScreenMapSummaryReport m_report;
	private String errorMessage;

	/**
	 * @return the tables
	 */
	public HashMap<String, GXScreenBasedTableEntity> getTables() {
		// This returns the live map, so callers add tables to it directly; the class has no setter
		// for tables.
		return m_tables;
	}

	/**
	 * @return the updatedScreens
	 */
	public Map<String, GXSingleScreenEntity> getUpdatedScreens() {
		return m_updatedScreens;
	}
	
	/**
	 * @param updatedScreens the updatedScreens to set
	 */
	public void setUpdatedScreens(Map<String, GXSingleScreenEntity> updatedScreens) {
		m_updatedScreens = updatedScreens;
	}
	
	/**
	 * @return the newScreens
	 */
	public Map<String, GXSingleScreenEntity> getNewScreens() {
		return m_newScreens;
	}
	
	/**
	 * @param newScreens the newScreens to set
	 */
	public void setNewScreens(Map<String, GXSingleScreenEntity> newScreens) {
		m_newScreens = newScreens;
	}

	/**
	 * @return the report
	 */
	public GXImportScreenMapSummaryReport getImportScreenMapReport() {
		return m_report;
	}

	/**
	 * @param report the report to set
	 */
	public void setImportScreenMapReport(GXImportScreenMapSummaryReport report) {
		m_report = report;
	}

	public GXImportScreenMapHandlerResponse(Map<String, GXSingleScreenEntity> updatedScreens, Map<String, GXSingleScreenEntity> newScreens, GXImportScreenMapSummaryReport report, HashMap<String, GXScreenBasedTableEntity> tables) {
		m_updatedScreens = updatedScreens;
		m_newScreens = newScreens;
		m_report = report;
		m_tables = tables;
	}

	public GXImportScreenMapHandlerResponse() {	
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * This marks failure and records the message in one step, setting isSuccess to false even when
	 * the message is null.
	 */
	public void setError(String errorMessage) {
		isSuccess = false;
		this.errorMessage = errorMessage;
	}

	/**
	 * Unlike setError, this changes only the message and leaves isSuccess as it was, so a response
	 * can carry text while still reporting success.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
}
