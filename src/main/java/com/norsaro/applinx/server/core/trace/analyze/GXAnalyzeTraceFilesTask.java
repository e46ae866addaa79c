/*
 * Analyzes trace files by replaying each one through a host connection built to run business
 * activities on every screen, with output going to the configured target directory. Each file is
 * handled by its own inner sub-task object. Every sub-task writes into one shared results object
 * under its file's name. The activity list is resolved from the configuration once and then reused
 * by every sub-task. A file that fails validation or replay still leaves a result entry.
 */
package com.norsaro.applinx.server.core.trace.analyze;

import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXTraceAnalysisUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXAbstractTraceProgressTask;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXSubTask;
import com.norsaro.applinx.server.core.config.GXDynamicConfigImpl;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.applinx.server.core.trace.player.GXITraceAction;
import com.norsaro.applinx.server.core.trace.player.GXTraceActionPlayer;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXFileUtil_1_4;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Replays each configured trace file through a host connection that runs the business activities
 * on every screen, writing their events to the activity CSV output. The results of all files are
 * gathered in one GXAnalyzeTraceFilesTaskResults.
 */
public class GXAnalyzeTraceFilesTask extends GXAbstractTraceProgressTask
{
	private GXActivityAnalysisConfiguration m_configuration;
	private GXIApplicationContext m_application;
	/**
	 * Ties the connections of this analysis to its CSV logger.
	 */
	private long m_processId;
	/**
	 * Shared by all sub-tasks, which each add one entry keyed by their sub-task name.
	 */
	private GXAnalyzeTraceFilesTaskResults m_results = new GXAnalyzeTraceFilesTaskResults();
	/**
	 * Null until getActivityEntities first runs; after that it is never rebuilt, so later
	 * configuration changes are not seen.
	 */
	private List<GXBusinessActivityEntity<?>> m_activityEntities;

	public GXAnalyzeTraceFilesTask(Long progressBarId, GXActivityAnalysisConfiguration configuration,
		GXIApplicationContext application, long processId)
	{
		super(progressBarId);
		m_configuration = configuration;
		m_application = application;
		m_processId = processId;
	}

	public String getJobName()
	{
		return "Analyze Trace Files";
	}

	public GXAnalyzeTraceFilesTaskResults getTaskResults()
	{
		return m_results;
	}

	protected String[] getTraceFilesPaths()
	{
		// Splits the ';'-separated path list, so "a.gct;b.gct" gives two paths; an empty setting
		// gives one empty path, because String.split returns a single empty element.
		return GXStringUtil.strNoNull(m_configuration.getGctFilesPaths()).split(";");
	}

	protected GXSubTask createSubTask(File traceFile, int weight)
	{
		return new GXAnalyzeTraceFileSubTask(traceFile, weight);
	}

	/**
	 * The activities named in the configuration (full names separated by ';', folders standing
	 * for the activities below them); an empty list makes the connection use all activities.
	 */
	private synchronized List<GXBusinessActivityEntity<?>> getActivityEntities() throws Exception
	{
		// The method is synchronized, so if several sub-tasks ask at the same moment the list is
		// still built only once.
		if (m_activityEntities == null)
		{
			m_activityEntities = new LinkedList<GXBusinessActivityEntity<?>>();
			String names = GXStringUtil.strNoNull(m_configuration.getActivityEntities()).trim();
			// Testing the trimmed value means a blank setting leaves the list empty instead of
			// looking up an empty name.
			if (names.length() > 0)
			{
				Set<GXIEntityDescriptor> descriptors = GXTraceAnalysisUtil.getEntitiesDescriptorsFromNames(names.split(";"), m_application);
				for (GXIEntityDescriptor descriptor : descriptors)
					m_activityEntities.add((GXBusinessActivityEntity<?>)descriptor.fetchEntity());
			}
		}
		return m_activityEntities;
	}

	/**
	 * Analyzes one trace file.
	 */
	private class GXAnalyzeTraceFileSubTask extends GXSubTask
	{
		private File m_traceFile;

		GXAnalyzeTraceFileSubTask(File traceFile, int weight)
		{
			// This full path is the sub-task name, and the result is later stored under that name.
			super(traceFile.getParent() + File.separator + traceFile.getName(), weight);
			m_traceFile = traceFile;
		}

		public void run()
		{
			final GXAnalyzeSingleTraceFileResult result = new GXAnalyzeSingleTraceFileResult();
			// An invalid file gets a report line and a result but no connection, so the finally
			// block below is not involved.
			if (!GXFileUtil_1_4.isTraceFileValid(m_traceFile))
			{
				result.appendToAnalysisReport("\nThe trace file is not valid: " + m_traceFile.getPath() + "\n");
				m_results.addSubTaskResult(getName(), result);
				return;
			}

			// Stays null if creation throws, which lets the finally block skip stopping a
			// connection that never existed.
			GXHostConnection conn = null;
			try
			{
				GXAppl appl = GXServerContext.instance().getGXApplication(m_application.getName());
				String targetDirName = m_configuration.getAnalysisTargetDirectory();
				// A blank target directory is passed on as null rather than as a File for an empty
				// path.
				File targetDir = GXStringUtil.isStringEmpty(targetDirName) ? null : new File(targetDirName);

				conn = GXHostConnectionFactory.createHostConnection(appl, m_traceFile.hashCode(), "TraceAnalyzer", true,
					targetDir, m_traceFile.getName(), getActivityEntities(), m_configuration.getLogLevel(), m_processId, result);
				GXDynamicConfigImpl replayConfig = new GXDynamicConfigImpl(m_application.getConfiguration(),
					m_application.getConfiguration().getApplicationHostConfig().getHostConfiguration(), 3);
				// The dynamic config names the trace file to replay and must be set on the
				// connection before playTrace uses it.
				replayConfig.setReplayFileName(m_traceFile.getPath());
				conn.setDynamicConfig(replayConfig);

				result.appendToAnalysisReport("\nAnalyzing trace file: " + m_traceFile.getPath());
				new GXTraceActionPlayer().playTrace(conn, new GXGetScreenRequest(), new GXITraceAction()
				{
					// The action only counts screens and returns each one unchanged. The event
					// count reported below is not changed here; it can only come from the
					// connection, which was given the same result object.
					public GXRuntimeScreen perform(GXRuntimeScreen screen, GXReplayerSendData sentData, int screenId)
					{
						result.incrementScreenCounter();
						return screen;
					}
				});
				result.appendToAnalysisReport("\nScreens analyzed: " + result.getAnalyzedScreenCount()
					+ ", activity events: " + result.getAnalyzedEventCount() + "\n");

				// Renaming is reached only when the replay did not throw, so a file that failed
				// keeps its name and can be analyzed again.
				if (m_configuration.renameTraceFiles())
				{
					File analyzed = new File(m_traceFile.getParentFile(), GXTraceAnalysisUtil.generateAnalyzedFileName(m_traceFile.getName()));
					if (!m_traceFile.renameTo(analyzed))
						GXLog.warning(this, "Could not rename the analyzed trace file " + m_traceFile.getPath());
				}
			}
			catch (Exception ex)
			{
				// An exception is logged and added to the report instead of being rethrown, so the
				// remaining files still run.
				GXLog.warning(this, ex.getMessage());
				result.appendToAnalysisReport("\nError analyzing trace file " + m_traceFile.getPath() + ": " + ex.getMessage() + "\n");
			}
			finally
			{
				// Stopping only a started connection avoids stopping one whose creation or start
				// did not complete.
				if (conn != null && conn.isStarted())
					conn.stop(GXUserStopReason.GENERIC);
			}
			// Runs after success or a caught error alike, so each valid file leaves exactly one
			// result.
			m_results.addSubTaskResult(getName(), result);
		}
	}
}
