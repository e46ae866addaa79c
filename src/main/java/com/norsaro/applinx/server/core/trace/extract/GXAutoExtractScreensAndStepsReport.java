/*
 * Collects the readable log of one trace file's screen and step extraction in a growing text
 * buffer, along with counts of created screens and steps and a flag that turns false once a trace
 * error is recorded. The extractor calls startReading first and finishedReading last. In between,
 * the same report object is handed to the screen and step creation actions. The final text comes
 * from getReportString and the counters from their getters. Messages are appended in call order,
 * so the text reads as a chronological log.
 */
package com.norsaro.applinx.server.core.trace.extract;

import com.norsaro.applinx.server.core.trace.player.GXTracePlayerException;

import java.text.MessageFormat;

public class GXAutoExtractScreensAndStepsReport {

	private static final String MSG_START_READ = "\nStarted reading trace file: {0}\n";
	private static final String MSG_CHECK_SCREEN = "Screen number: {0}\n";
	private static final String MSG_SCREEN_CREATED = "	Identified and created screen: {0} (Based on Screen Group: {1})\n";
	private static final String MSG_STEP_CREATED = "	Added screen map step from screen: {0} to screen: {1} (Key={2})\n";
	private static final String MSG_FINSHED_TRACE = "Finished reading: {0}\n";
	private static final String MSG_FINSHED_TRACE_SCREENS = "	{0} screens were created\n";
	private static final String MSG_FINSHED_TRACE_STEPS = "	{0} map steps were added\n";
	private static final String MSG_ERR_SCREEN_NAME = "	A screen with the name {0} already exists. This screen will be created with the name {1}\n";
	private static final String MSG_ERR_CREATING_STEP = "	Map step was not created. {0}";
	private static final String MSG_ERR_SCREEN_NAME_EMPTY = "	The area in the screen from which the screen name should  be taken, is empty. The screen will be created with the name {0}\n";
	private static final String MSG_ERR_NO_SCREEN_GROUP = "	Could not find a screen group with a screen creation definition that matches this screen\n";
	private static final String MSG_ERR_TRACE_CORRUPTED = "{0} Trace file is corrupted\n";
	private static final String MSG_ERR_TRACE_EXCEPTION = "Error #{0} {1}\n";

	/**
	 * Only ever appended to; getReportString returns the whole accumulated text each time it is
	 * called.
	 */
	private StringBuffer m_report = null;

	private int m_screensCounter = 0;
	private int m_stepsCounter = 0;
	/**
	 * Starts true and is set false only by traceFileReportError and traceFileCorrupted; nothing
	 * sets it back.
	 */
	private boolean m_isTraceValid = true;

	/**
	 * Starts at 0, so a screen number is written only when it exceeds every number written before:
	 * calls with 3, 3, 2, 4 print headers for 3 and 4 only, and numbers of 0 or less are never
	 * printed.
	 */
	private int m_lastScreenWritten;

	public GXAutoExtractScreensAndStepsReport() {
		m_report = new StringBuffer();
	}

	public int getScreensCounter() {
		return m_screensCounter;
	}

	public int getStepsCounter() {
		return m_stepsCounter;
	}

	public boolean isTraceValid() {
		return m_isTraceValid;
	}

	public void startReading(String traceFileName) {
		m_report.append(MessageFormat.format(MSG_START_READ, traceFileName));
	}

	/**
	 * Totals are appended only for the enabled options. A count of 1 is rewritten to the singular,
	 * so "1 screens were created" becomes "1 screen was created", while 0 and larger counts stay
	 * plural.
	 */
	public void finishedReading(String traceFileName, final boolean isScreens, final boolean isSteps) {
		m_report.append(MessageFormat.format(MSG_FINSHED_TRACE, traceFileName));

		if (isScreens) {
			String msg = MessageFormat.format(MSG_FINSHED_TRACE_SCREENS, m_screensCounter);
			if (m_screensCounter == 1) {
				msg = msg.replace("screens", "screen").replace("were", "was");
			}

			m_report.append(msg);
		}

		if (isSteps) {
			String msg = MessageFormat.format(MSG_FINSHED_TRACE_STEPS, m_stepsCounter);
			if (m_stepsCounter == 1) {
				msg = msg.replace("steps", "step").replace("were", "was");
			}

			m_report.append(msg);
		}
	}

	public String getReportString() {
		return m_report.toString();
	}

	public void screenNameAlreadyExists(final String screenName, final String newScreenName) {
		m_report.append(MessageFormat.format(MSG_ERR_SCREEN_NAME, screenName, newScreenName));
	}

	public void screenCreated(final String screenName, final String screenGroupName) {
		m_report.append(MessageFormat.format(MSG_SCREEN_CREATED, screenName, screenGroupName));
		m_screensCounter++;
	}

	public void checkingScreen(final int screenSequentialNum) {
		if (screenSequentialNum > m_lastScreenWritten) {
			m_report.append(MessageFormat.format(MSG_CHECK_SCREEN, screenSequentialNum));
			m_lastScreenWritten = screenSequentialNum;
		}
	}

	public void stepCreated(final String sourceScreenName, final String targetScreenName, final String key) {
		m_report.append(MessageFormat.format(MSG_STEP_CREATED, sourceScreenName, targetScreenName, key));
		m_stepsCounter++;
	}

	/**
	 * This template has no trailing newline, so any line break after the reason has to come from
	 * the reason text itself.
	 */
	public void stepNotCreated(final String reason) {
		m_report.append(MessageFormat.format(MSG_ERR_CREATING_STEP, reason));
	}

	public void screenNameIsEmpty(final String screenName) {
		m_report.append(MessageFormat.format(MSG_ERR_SCREEN_NAME_EMPTY, screenName));
	}

	public void noScreenGroup() {
		m_report.append(MSG_ERR_NO_SCREEN_GROUP);
	}

	/**
	 * The code is passed as a string so MessageFormat does not apply number grouping; an integer
	 * 7709 would otherwise print as "7,709" in an English locale.
	 */
	public void traceFileReportError(final GXTracePlayerException ex) {
		m_isTraceValid = false;
		m_report.append(MessageFormat.format(MSG_ERR_TRACE_EXCEPTION, String.valueOf(ex.getErrorCode()),
				ex.getMessage()));
	}

	public void traceFileCorrupted(final String file) {
		m_isTraceValid = false;
		m_report.append(MessageFormat.format(MSG_ERR_TRACE_CORRUPTED, file));
	}
}
