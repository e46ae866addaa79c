/*
 * Runs screen and step extraction over a list of trace files as one progress-tracked job, creating
 * one sub-task per file and running them in order from beginProcess. Every sub-task appends to
 * this task's single report buffer, so the final text holds a header with the start time and
 * options, each file's log, and a summary. Each sub-task's results are read after it runs and
 * summed into totals for screens, steps, and contributing, non-contributing and invalid files. The
 * report is logged when the task stops and can be fetched through getTaskReport.
 */
package com.norsaro.applinx.server.core.trace.extract;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.server.core.GXAbstractTraceProgressTask;
import com.norsaro.applinx.server.core.GXSubTask;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GXAutoExtractScreensAndStepsTask extends GXAbstractTraceProgressTask {

	private static final String MSG_START = "\nAutomatically Identify Screens and Steps process started: {0}\n";
	private static final String MSG_SCREENS_CONFIG = "The current process automatically identifies screens: {0}\n";
	private static final String MSG_STEPS_CONFIG = "The current process automatically captures screen map steps: {0}\n";
	private static final String MSG_END = "Automatically Identify Screens and Steps process completed, duration: {0} seconds\n";
	private static final String MSG_TOTAL_SCREENS = "Total number of screens that were identified: {0}\n";
	private static final String MSG_TOTAL_STEPS = "Total number of map steps that were added: {0}\n";
	private static final String MSG_TOTAL_FILES_CONTRIBUTED = "{0} trace files were successfully read and contributed new screen data\n";
	private static final String MSG_TOTAL_FILES_CONTRIBUTED_SINGLE = "1 trace file was successfully read and contributed new screen data\n";
	private static final String MSG_TOTAL_FILES_NOT_CONTRIBUTED = "{0} trace files were successfully read but did not contribute new screen data\n";
	private static final String MSG_TOTAL_FILES_NOT_CONTRIBUTED_SINGLE = "1 trace file was successfully read but did not contribute new screen data\n";
	private static final String MSG_TOTAL_FILES_INVALID = "{0} trace files were invalid\n";
	private static final String MSG_TOTAL_FILES_INVALID_SINGLE = "1 trace file was invalid\n";

	private GXAutoScreensAndStepsIdentificationConfiguration m_configuration;

	private GXIApplicationContext m_application;
	/**
	 * Shared with every sub-task made by createSubTask, so all per-file output lands here between
	 * the header and the summary.
	 */
	private StringBuffer m_report = new StringBuffer(1024);

	// summery counters (contributed traces, traces without contribution, valid
	// traces and invalid traces)
	private int m_traceContributedCounter = 0;
	private int m_traceSuccessCounter = 0;
	private int m_traceFailuerCounter = 0;
	private int m_screensCounter = 0;
	private int m_stepsCounter = 0;

	public GXAutoExtractScreensAndStepsTask(final Long progressBarId,
			final GXAutoScreensAndStepsIdentificationConfiguration configuration,
			final GXIApplicationContext application) {
		super(progressBarId);
		m_configuration = configuration;
		m_application = application;
	}

	@Override
	public String getJobName() {
		return "Extract Screens and Steps";
	}

	@Override
	public GXSubTask createSubTask(File traceFile, int weight) {
		return new GXAutoExtractScreensAndStepsSubTask(traceFile, weight, m_application, m_configuration, m_report);
	}

	@Override
	protected String[] getTraceFilesPaths() {
		// Trace paths come from the configuration as one semicolon-separated string.
		return GXStringUtil.strNoNull(m_configuration.getTraceFilesPaths()).split(";");
	}

	@Override
	protected void beginProcess() throws Exception {

		long startTime = System.nanoTime();

		// The start time is formatted in the JVM's default time zone.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		m_report.append(MessageFormat.format(MSG_START, dateFormat.format(new Date())));
		if (m_configuration.isTraceFolder()) {
			m_report.append("Folder: " + m_configuration.getTraceFilesPaths() + "\n");
		} else {
			m_report.append("File(s): " + m_configuration.getTraceFilesPaths() + "\n");
		}
		m_report.append(MessageFormat.format(MSG_SCREENS_CONFIG, m_configuration.isIdentifyScreens() ? "Yes" : "No"));
		m_report.append(MessageFormat.format(MSG_STEPS_CONFIG, m_configuration.isCaptureMapSteps() ? "Yes" : "No"));

		for (GXSubTask subTask : getSubTasks()) {
			// Cancellation is checked before each file, so the remaining files are skipped but the
			// summary is still written for those already processed.
			if (isCancelable() && isCanceled()) {
				break;
			}
			updateWork(subTask.getName(), subTask.getWeight());
			try {
				subTask.start();
				// Results are read right after start returns; a file counts as contributing when
				// it produced at least one screen or step.
				final boolean traceValid = ((GXAutoExtractScreensAndStepsSubTask) subTask).isTraceFileValid();
				if (traceValid) {
					final int screens = ((GXAutoExtractScreensAndStepsSubTask) subTask).getScreens();
					final int steps = ((GXAutoExtractScreensAndStepsSubTask) subTask).getSteps();

					if (screens > 0 || steps > 0) {
						m_traceContributedCounter++;
					}
					m_screensCounter += screens;
					m_stepsCounter += steps;
					m_traceSuccessCounter++;
				} else {
					m_traceFailuerCounter++;
				}
			} catch (GXGeneralRuntimeException ex) {
				GXLog.exception(this, ex, ex.getMessage());
				m_traceFailuerCounter++;
			}
		}

		m_report.append("--------------------------------------------------------------------------\n");
		if (m_configuration.isIdentifyScreens()) {
			m_report.append(MessageFormat.format(MSG_TOTAL_SCREENS, m_screensCounter));
		}
		if (m_configuration.isCaptureMapSteps()) {
			m_report.append(MessageFormat.format(MSG_TOTAL_STEPS, m_stepsCounter));
		}
		if (m_traceContributedCounter == 1) {
			m_report.append(MSG_TOTAL_FILES_CONTRIBUTED_SINGLE);
		} else if (m_traceContributedCounter > 1) {
			m_report.append(MessageFormat.format(MSG_TOTAL_FILES_CONTRIBUTED, m_traceContributedCounter));
		}
		// Valid files minus contributing ones: with 5 valid and 3 contributing, 2 are reported as
		// read without new data. A count of 0 prints no line and a count of 1 uses the singular
		// constant.
		final int readButNotContributed = m_traceSuccessCounter - m_traceContributedCounter;
		if (readButNotContributed == 1) {
			m_report.append(MSG_TOTAL_FILES_NOT_CONTRIBUTED_SINGLE);
		} else if (readButNotContributed > 1) {
			m_report.append(MessageFormat.format(MSG_TOTAL_FILES_NOT_CONTRIBUTED, readButNotContributed));
		}
		if (m_traceFailuerCounter == 1) {
			m_report.append(MSG_TOTAL_FILES_INVALID_SINGLE);
		} else if (m_traceFailuerCounter > 1) {
			m_report.append(MessageFormat.format(MSG_TOTAL_FILES_INVALID, m_traceFailuerCounter));
		}
		
		// Elapsed nanoseconds are truncated to whole seconds, so 1.9 s reports "1 second" and 0.4
		// s reports "0 seconds".
		long duration = TimeUnit.SECONDS.convert(System.nanoTime() - startTime, TimeUnit.NANOSECONDS);
		String msg = MessageFormat.format(MSG_END, duration);
		if (duration == 1) {
			msg = msg.replace("seconds", "second");
		}
		m_report.append(msg);
	}

	@Override
	public void stop() {
		// Logs the full report before delegating to the parent stop.
		GXLog.info(this, m_report.toString());
		super.stop();
	}

	public String getTaskReport() {
		return m_report.toString();
	}
}
