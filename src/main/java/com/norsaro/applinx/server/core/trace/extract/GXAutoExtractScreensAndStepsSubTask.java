/*
 * Wraps one trace file as a progress sub-task. Its run method checks the file and, when screen
 * identification or step capture is enabled, runs a fresh extractor over it. It then stores the
 * screen count, step count and validity for the parent task to read afterwards. Report text goes
 * into a buffer passed in by the parent, so all sub-tasks write into one shared report.
 */
package com.norsaro.applinx.server.core.trace.extract;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.server.core.GXSubTask;
import com.norsaro.util.GXFileUtil_1_4;

import java.io.File;
import java.text.MessageFormat;

public class GXAutoExtractScreensAndStepsSubTask extends GXSubTask {

	private GXIApplicationContext m_application;
	private File m_traceFile;
	private GXAutoScreensAndStepsIdentificationConfiguration m_configuration;
	private StringBuffer m_report;

	/**
	 * Both stay at -1 when run skips extraction, either because the file check failed or because
	 * neither option is enabled.
	 */
	private int m_screens = -1;
	private int m_steps = -1;
	private boolean m_isValid = true;

	public GXAutoExtractScreensAndStepsSubTask(final File traceFile, final int weight,
			final GXIApplicationContext application,
			GXAutoScreensAndStepsIdentificationConfiguration configuration, StringBuffer report) {
		super(traceFile.getParent() + File.separator + traceFile.getName(), weight);
		m_traceFile = traceFile;
		m_application = application;
		m_configuration = configuration;
		m_report = report;
	}

	@Override
	public void run() {
		if (!GXFileUtil_1_4.isTraceFileValid(m_traceFile)) {
			m_report.append(MessageFormat.format(GXTraceExtractScreensAndSteps.MSG_FILE_MISSING, m_traceFile.getPath()));
			m_isValid = false;
			return;
		}
		// With neither option enabled nothing is appended and the file still counts as valid.
		if (m_configuration.isIdentifyScreens() || m_configuration.isCaptureMapSteps()) {
			GXTraceExtractScreensAndSteps extractor = new GXTraceExtractScreensAndSteps(m_application, m_configuration);
			String result = extractor.extract(m_traceFile);
			m_screens = extractor.getScreensCounter();
			m_steps = extractor.getStepsCounter();
			m_isValid = extractor.isTraceValid();
			m_report.append(result);
		}
	}

	public int getScreens() {
		return m_screens;
	}

	public int getSteps() {
		return m_steps;
	}

	public boolean isTraceFileValid() {
		return m_isValid;
	}
}
