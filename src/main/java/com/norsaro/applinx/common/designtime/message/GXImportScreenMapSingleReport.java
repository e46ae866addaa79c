/*
 * Tallies what a screen map import changed for one screen: identifiers added, and fields added,
 * updated and deleted, along with a free-text report buffer. With the no-argument constructor
 * every count is zero and the buffer is empty, while the full constructor sets everything at once.
 * Each setter replaces a value rather than adding to it.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXImportScreenMapSingleReport implements Serializable {

	private static final long serialVersionUID = 1L;
	private int m_addedIdentifiersCount = 0;
	private int m_addedFieldsCount = 0;
	private int m_updatedFieldsCount = 0;
	private int m_deletedFieldsCount = 0;
	/**
	 * Report text can be appended in place through getReport. The full constructor and setReport
	 * swap in the caller's buffer instead, which may be null.
	 */
	private StringBuffer m_report = new StringBuffer();
	
	public GXImportScreenMapSingleReport(){
	}

	/**
	 * The counts are stored as given, with no check, so negative values are kept unchanged.
	 */
	public GXImportScreenMapSingleReport(int addedIdentifiersCount,
			int addedFieldsCount, int updatedFieldsCount,
			int deletedFieldsCount, StringBuffer report) {
		super();
		m_addedIdentifiersCount = addedIdentifiersCount;
		m_addedFieldsCount = addedFieldsCount;
		m_updatedFieldsCount = updatedFieldsCount;
		m_deletedFieldsCount = deletedFieldsCount;
		m_report = report;
	}

	public void setUpdatedFieldsCount(int updatedFieldsCount) {
		m_updatedFieldsCount = updatedFieldsCount;
	}

	public int getAddedFieldsCount() {
		return m_addedFieldsCount;
	}

	public void setAddedFieldsCount(int addedFieldsCount) {
		m_addedFieldsCount = addedFieldsCount;
	}

	public int getUpdatedFieldsCount() {
		return m_updatedFieldsCount;
	}
	
	public int getDeletedFieldsCount() {
		return m_deletedFieldsCount;
	}

	public void setDeletedFieldsCount(int deletedFieldsCount) {
		m_deletedFieldsCount = deletedFieldsCount;
	}

	public StringBuffer getReport() {
		return m_report;
	}

	public void setReport(StringBuffer report) {
		m_report = report;
	}

	public void setAddedIdentifiersCount(int addedIdentifiersCount) {
		m_addedIdentifiersCount = addedIdentifiersCount;
	}

	public int getAddedIdentifiersCount() {
		return m_addedIdentifiersCount;
	}
}
