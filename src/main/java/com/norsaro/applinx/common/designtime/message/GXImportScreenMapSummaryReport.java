/*
 * Collects the outcome of importing a batch of screen maps: a per-screen report map keyed by
 * screen entity, two screen counters that callers set, and an optional text from map steps. Field
 * and identifier totals are not stored. Each call sums them over the per-screen reports, so they
 * follow the current map contents. The setError methods turn an entry into an error entry whose
 * field counts are zero, which removes that screen's fields from the totals. The three-argument
 * form also takes the screen back out of the added or updated counter.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class represents summary report for importing screen maps. <BR>
 * 
 **/

public class GXImportScreenMapSummaryReport implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Set from outside through setAddedScreensCount; the only internal change is the decrement in
	 * the three-argument setError.
	 */
	private int m_addedScreensCount =0;
	private int m_updatedScreensCount =0;

	/**
	 * Keys are compared through GXSingleScreenEntity's equals and hashCode, so setError reuses an
	 * entry only for a key those methods treat as equal.
	 */
	private HashMap<GXSingleScreenEntity,GXImportScreenMapSingleReport> m_report = 
																new HashMap<GXSingleScreenEntity,GXImportScreenMapSingleReport>();

	private String m_mapStepsReport; // used to report updates/error from map steps.
	
	public GXImportScreenMapSummaryReport () {
		super();
	}
	
	/**
	 * Returns the live map, not a copy, so a caller's changes to it show up in every total
	 * computed here.
	 */
	public HashMap<GXSingleScreenEntity,GXImportScreenMapSingleReport> getReportSingleScreens () {
		return m_report;
	}
	
	public void setReportSingleScreens (HashMap<GXSingleScreenEntity,GXImportScreenMapSingleReport> report) {
		m_report = report;
	}
	
	public int getAddedScreensCount () {
		return m_addedScreensCount;
	}

	public int getUpdatedScreensCount () {
		return m_updatedScreensCount;
	}
	
	/**
	 * Sums each report's added fields; for reports holding 3 and 2 the result is 5, and an empty
	 * map gives 0.
	 */
	public int getAddedFieldsCount () {
		int addedFieldsAcount = 0;
		for (GXImportScreenMapSingleReport report : m_report.values()) {
			addedFieldsAcount += report.getAddedFieldsCount();
		}

		return addedFieldsAcount;
	}

	public int getUpdatedFieldsCount () {
		int updatedFieldsAcount = 0;
		for (GXImportScreenMapSingleReport report : m_report.values()) {
			updatedFieldsAcount += report.getUpdatedFieldsCount();
		}

		return updatedFieldsAcount;
	}
	
	public int getDeletedFieldsCount () {
		int deletedFieldsAcount = 0;
		for (GXImportScreenMapSingleReport report : m_report.values()) {
			deletedFieldsAcount += report.getDeletedFieldsCount();
		}

		return deletedFieldsAcount;
	}
	
	public void setAddedScreensCount (int addedScreensCount) {
		m_addedScreensCount = addedScreensCount;
	}

	public void setUpdatedScreensCount (int updatedScreensCount) {
		m_updatedScreensCount = updatedScreensCount;
	}
	
	/**
	 * Gets or creates the report for this screen, then overwrites its text with the error line,
	 * dropping any earlier text for that screen.
	 */
	public void setError (GXSingleScreenEntity screen,String message) {
		String screenName = screen.getDescriptor().getName();
		GXImportScreenMapSingleReport report;
		if (m_report.containsKey(screen)) { // reuse the existing report of this screen
			report = m_report.get(screen);
		} else {
			report = new GXImportScreenMapSingleReport();
			m_report.put(screen,report);
		}
		
		setReportError(message, screenName, report);
	}
	
	public void setError (String mapName, String message) {
		GXImportScreenMapSingleReport report = new GXImportScreenMapSingleReport();
		// No screen object is available on this path, so a new empty entity serves as the key and
		// the map name goes into the error text.
		m_report.put(new GXSingleScreenEntity(),report);
		setReportError(message, mapName, report);
	}

	private void setReportError(String message, String screenName, GXImportScreenMapSingleReport report) {
		// For screen "Login" and message "bad field" the text becomes "Error importing screen
		// Login - bad field " followed by a newline.
		report.setReport(new StringBuffer("Error importing screen " + screenName + " - " + message + " \n"));
		report.setAddedFieldsCount(0);
		report.setDeletedFieldsCount(0);
		report.setUpdatedFieldsCount(0);
	}
	
	public void setError (GXSingleScreenEntity screen,String message, boolean isAddedScreen) {
		if (isAddedScreen) {
			// Assumes this screen was counted earlier; with an added count of 5, an error on an
			// added screen leaves 4.
			m_addedScreensCount--;
		} else {
			m_updatedScreensCount--;
		}
		setError(screen, message);

	}
	
	public int getAddedIdentifiersCount() {
		int addedIdentifiersAcount = 0;
		for (GXImportScreenMapSingleReport report : m_report.values()) {
			addedIdentifiersAcount += report.getAddedIdentifiersCount();
		}

		return addedIdentifiersAcount;
	}

	public void setMapStepsReport(String report) {
		m_mapStepsReport = report;
	}

	public String getMapStepsReport() {
		return m_mapStepsReport;
	}
}
