/*
 * Collects per-file trace analysis results for one task, keyed by sub-task id in a Hashtable,
 * along with a running file count and a report buffer that can be changed. Callers add results
 * through addSubTaskResult and may append free text to the report. They then call
 * appendSubTaskResultsToReport, which folds every stored result into the same buffer and returns
 * the buffer as a String.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.util.GXAnalyzeSingleTraceFileResult;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

public class GXAnalyzeTraceFilesTaskResults implements Serializable {

	private static final long serialVersionUID = 1L;

	private Hashtable<String, GXAnalyzeSingleTraceFileResult> m_resultsPerSubTask;
	/**
	 * Counts calls to addSubTaskResult and direct incrementFileCounter calls, not map entries:
	 * adding ids "a" then "a" leaves one entry but a count of 2.
	 */
	private int m_analyzedFilesCount; // for statistics, additional to m_resultsPerSubTask.size() - the key is unique.
	private StringBuffer m_taskReport;

	public GXAnalyzeTraceFilesTaskResults() {
		m_resultsPerSubTask = new Hashtable<String, GXAnalyzeSingleTraceFileResult>();
		m_taskReport = new StringBuffer();
		m_analyzedFilesCount = 0;
	}

	/**
	 * Add the sub-task result into a hashtable. The key is the subTaskId.
	 */
	public void addSubTaskResult(final String subTaskId, final GXAnalyzeSingleTraceFileResult result) {
		// Hashtable throws NullPointerException for a null id or result, and a repeated id
		// replaces the earlier result.
		m_resultsPerSubTask.put(subTaskId, result);
		incrementFileCounter();
	}

	public StringBuffer getTaskReport() {
		return m_taskReport;
	}

	public void setTaskReport(StringBuffer taskReport) {
		m_taskReport = taskReport;
	}

	public void appendToTaskReport(String report) {
		m_taskReport.append(report);
	}

	public void incrementFileCounter() {
		m_analyzedFilesCount++;
	}

	public int getAnalyzedFilesCount() {
		return m_analyzedFilesCount;
	}

	public Collection<GXAnalyzeSingleTraceFileResult> getAllSubTaskResults() {
		// Returns the Hashtable's live values view, so results added later show through it.
		return m_resultsPerSubTask.values();
	}

	/**
	 * Returns the internal table itself, so changes made by the caller alter this object's
	 * results.
	 */
	public Hashtable<String, GXAnalyzeSingleTraceFileResult> getResultsForSubTasks() {
		return m_resultsPerSubTask;
	}

	public GXAnalyzeSingleTraceFileResult getResultForSubTask(final String subTaskId) {
		return m_resultsPerSubTask.get(subTaskId);
	}

	public boolean resultsForSubTasksContains(final String subTaskId) {
		return m_resultsPerSubTask.containsKey(subTaskId);
	}

	/**
	 * 
	 * @return A String with the TaskReport, that contain the entire results of the sub tasks, including the written output file name, if exist.
	 */
	public String appendSubTaskResultsToReport() {
		// Enumeration follows the Hashtable's internal order, not insertion order, so result
		// sections may appear in any order.
		Enumeration<GXAnalyzeSingleTraceFileResult> subTaskResult = m_resultsPerSubTask.elements();
		while (subTaskResult.hasMoreElements()) {
			GXAnalyzeSingleTraceFileResult currResult = subTaskResult.nextElement();
			m_taskReport.append(currResult.getAnalysisReport());
			String outputFileName = currResult.getWrittenOutputFileName();
			if (outputFileName != null) {
				m_taskReport.append("\nCreated the following output file: ");
				m_taskReport.append(outputFileName);
			}
			// Each call appends again to the same buffer, so calling this method twice repeats
			// every section.
			m_taskReport.append("\r\n");
		}
		return m_taskReport.toString();
	}

}
