/*
 * Replays one trace file through a host connection created for that purpose, giving the player a
 * screen-creation action, a step-capture action, or both, as the configuration selects. All
 * outcomes, including player and connection errors, go into a per-instance report. extract returns
 * that report's text, and the getters expose its counters and validity flag. The connection lasts
 * only while extract runs and is stopped in the finally block whatever happens.
 */
package com.norsaro.applinx.server.core.trace.extract;

import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.config.GXDynamicConfigImpl;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.applinx.server.core.trace.extract.mapsteps.GXMapStepsCreationTraceAction;
import com.norsaro.applinx.server.core.trace.extract.screens.GXScreensCreationTraceAction;
import com.norsaro.applinx.server.core.trace.player.GXITraceAction;
import com.norsaro.applinx.server.core.trace.player.GXTraceActionPlayer;
import com.norsaro.applinx.server.core.trace.player.GXTracePlayerException;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.io.File;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

public class GXTraceExtractScreensAndSteps {
	
	private static final String MSG_APP_READ_ONLY = "Error #7709 Application {0} is read only and therefore it is not possible to extract entities\n";

	public static final String MSG_FILE_MISSING = "\nError #7733 The trace file was not found. path: {0}\n";

	/**
	 * Set at the start of extract and cleared in its finally block. The screen action receives it,
	 * so the connection must exist before createScreenExtractorAction is called.
	 */
	private GXHostConnection m_conn = null;
	private GXIApplicationContext m_application;
	private GXAutoScreensAndStepsIdentificationConfiguration m_configuration;
	private GXAutoExtractScreensAndStepsReport m_report;

	public GXTraceExtractScreensAndSteps(GXIApplicationContext application, GXAutoScreensAndStepsIdentificationConfiguration configuration) {
		m_application = application;
		m_configuration = configuration;
		m_report = new GXAutoExtractScreensAndStepsReport();
	}

	public String extract(final File traceFile) {
		// A read-only application or a missing file returns a one-line message without touching
		// the report, so the counters stay 0 and isTraceValid stays true.
		if (m_application.isReadOnly()) {
			return MessageFormat.format(MSG_APP_READ_ONLY, m_application.getName());
		}
		if (!traceFile.isDirectory() && traceFile.exists()) {

			final GXAppl appl = GXServerContext.instance().getGXApplication(m_application.getName());
			GXTraceActionPlayer player;
			try {
				// The trace file's hash code serves as the connection identifier.
				m_conn = GXHostConnectionFactory.createHostConnection(appl, traceFile.hashCode(),
						"TraceScreenAndStepsExtractor");

				final GXIDynamicConfig traceFileConfig = createTraceFileConfig(traceFile);
				m_conn.setDynamicConfig(traceFileConfig);

				m_report.startReading(traceFile.toString());

				player = new GXTraceActionPlayer();
				try {
					final List<GXITraceAction> actions = new LinkedList<GXITraceAction>();
					if (m_configuration.isIdentifyScreens()) {
						actions.add(createScreenExtractorAction());
					}

					if (m_configuration.isCaptureMapSteps()) {
						actions.add(createStepExtractorAction());
					}

					if (actions.isEmpty()) {
						// Neither catch block below catches this exception, so it leaves extract;
						// the finally block still stops the connection.
						throw new IllegalArgumentException(
								"You must select at least one option to analyze while running the trace.");
					} else {
						final GXGetScreenRequest request = new GXGetScreenRequest();
						// replay the raw screens: no transformations, no trimming or underline removal, hidden fields shown
						request.addVariable("com.norsaro.applinx.apply.transformations", "false");
						request.addVariable("com.norsaro.applinx.screen.content.trim.fields", "none");
						request.addVariable("com.norsaro.applinx.screen.content.remove_underline", "none");
						request.addVariable("com.norsaro.applinx.screen.content.displayHiddenFields", "true");
						// When both options are enabled, the screen action is passed ahead of the
						// step action.
						player.playTrace(m_conn, request, actions.toArray(new GXITraceAction[actions.size()]));

						// Reached only when playTrace returns normally, so a failed replay gets no
						// totals block.
						m_report.finishedReading(traceFile.toString(), m_configuration.isIdentifyScreens(),
								m_configuration.isCaptureMapSteps());
					}
				} catch (final GXTracePlayerException ex) {
					GXLog.warning(this,  ex.getMessage());
					m_report.traceFileReportError(ex);
				}
			} catch (final GXGeneralException ex) {
				GXLog.warning(this, ex.getMessage());
				m_report.traceFileCorrupted(traceFile.getAbsolutePath());
			} finally {
				if (m_conn != null) {
					m_conn.stop(GXUserStopReason.GENERIC);
					m_conn = null;
				}
			}

		} else {
			return MessageFormat.format(MSG_FILE_MISSING, traceFile.getPath());
		}

		// Returns everything this instance's report has gathered, so a second extract call on the
		// same instance would also include the earlier file's log.
		return m_report.getReportString();
	}

	public int getScreensCounter() {
		return m_report.getScreensCounter();
	}

	public int getStepsCounter() {
		return m_report.getStepsCounter();
	}

	public boolean isTraceValid() {
		return m_report.isTraceValid();
	}

	private GXIDynamicConfig createTraceFileConfig(final File traceFile) throws GXDesignTimeException {

		// Builds a replay configuration from the application's configuration and host
		// configuration, then points it at the trace file's path.
		final GXIDynamicConfig dynamicConfig = new GXDynamicConfigImpl(m_application.getConfiguration(), m_application
				.getConfiguration().getApplicationHostConfig().getHostConfiguration(), 3);
		dynamicConfig.setReplayFileName(traceFile.getPath());
		return dynamicConfig;
	}

	private GXITraceAction createScreenExtractorAction() {
		return new GXScreensCreationTraceAction(m_application, m_report, m_conn);
	}

	private GXITraceAction createStepExtractorAction() {
		return new GXMapStepsCreationTraceAction(m_application, m_report);
	}
}
