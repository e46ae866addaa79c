package com.norsaro.applinx.server.core.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.message.GXAnalyzeTraceFilesTaskResults;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXAutoScreensAndStepsIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXRecorderFileManagerConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXTraceAnalysisUtil;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The trace analysis that GXTraceAnalyzeExecuter asks a running server for: a host session of an
 * application records its trace file (through the emulation's recorder, over a TN3270 host on a
 * loopback port), and the application's analysis (the server side of the "analyzeTraceFiles"
 * request, behind its licence check) replays each trace file of the configured folder screen by
 * screen through GXAnalyzeTraceFilesTask. The designer's screen and step extraction
 * (GXAutoExtractScreensAndStepsTask) replays the same recording.
 */
public class GXAnalyzeTraceFilesTaskTest
{
	private static final String APPLICATION = "demo";

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private GXAppl m_appl;
	private GXTestServer.LoopbackHost m_host;

	@After
	public void stop() throws Exception
	{
		GXTestServer.stop();
		if (m_host != null)
			m_host.close();
	}

	@Test
	public void recordedSessionIsReplayedByTheTraceTasks() throws Exception
	{
		final File home = m_tmp.newFolder("home");
		final File records = new File(GXTraceAnalysisUtil.getApplicationRoot(APPLICATION, home.getAbsolutePath()),
			GXActivityAnalysisConfiguration.DEFAULT_TRACE_DIR);
		m_host = new GXTestServer.LoopbackHost(GXTestServer.LoopbackHost.titleScreen("SIGN ON"),
			GXTestServer.LoopbackHost.titleScreen("MAIN MENU"), GXTestServer.LoopbackHost.titleScreen("GOODBYE"));
		m_host.start();
		// the application's sessions are recorded into its records folder
		m_appl = GXTestServer.start(home, APPLICATION, m_host.getPort(), (config, host) -> {
			config.getRecorderConfig().setEnabled(true);
			GXRecorderFileManagerConfiguration files = (GXRecorderFileManagerConfiguration) config.getRecorderConfig().getFileManager();
			files.setMainFolder(records.getAbsolutePath());
			files.setFileNameFormat("session.gct");
		});
		assertEquals("Loaded", String.valueOf(m_appl.getStateManager().getApplicationState()));

		// a user's session: sign on, then leave the menu; its trace is written as it runs
		GXHostConnection session = GXHostConnectionFactory.createHostConnection(m_appl, 1, "session");
		assertEquals(session.getErrorMessage(), 0, session.start());
		GXTestServer.waitForScreen(session, 28, "SIGN ON");
		assertEquals(0, session.sendKeys("jones[enter]"));
		GXTestServer.waitForScreen(session, 28, "MAIN MENU");
		assertEquals(0, session.sendKeys("[enter]"));
		GXTestServer.waitForScreen(session, 28, "GOODBYE");
		session.stop(GXUserStopReason.STOPPED_BY_OWNER);
		assertTrue(m_host.m_received.toString(), m_host.m_received.get(0).contains("jones"));
		File trace = new File(records, "session.gct");
		assertTrue(Arrays.toString(records.list()), trace.isFile());
		assertTrue(new String(Files.readAllBytes(trace.toPath()), StandardCharsets.ISO_8859_1).contains("NumberScreens=000003"));

		// recording ends (the replay sessions below would record too)
		m_appl.getConfig().getRecorderConfig().setEnabled(false);

		// the designer's screen and step extraction replays it screen by screen; the application has no
		// screen group with a screen pattern, so no screen is created from it
		GXAutoScreensAndStepsIdentificationConfiguration extraction = new GXAutoScreensAndStepsIdentificationConfiguration();
		extraction.setTraceFilesPaths(trace.getPath());
		extraction.setIdentifyScreens(true);
		extraction.setCaptureMapSteps(true);
		String report = m_appl.getApplicationContext().autoExtractScreensAndSteps(extraction, null);
		assertTrue(report, report.contains("Started reading trace file: " + trace.getPath() + "\nScreen number: 1\n"));
		assertTrue(report, report.contains("Screen number: 3\n\tCould not find a screen group with a screen creation definition"));
		assertTrue(report, report.contains("Total number of screens that were identified: 0\n"));
		assertTrue(report, report.contains("1 trace file was successfully read but did not contribute new screen data\n"));
		assertTrue(m_appl.getApplicationContext().getEntities(GXScreenType.instance()).isEmpty());

		// a file that is no recording
		File broken = new File(records, "broken.gct");
		GXTestServer.write(broken, "not a trace");

		// the executer's default configuration: every trace file in the application's records folder
		GXActivityAnalysisConfiguration configuration = GXTraceAnalysisUtil.initConfiguration(APPLICATION,
			home.getAbsolutePath(), true);
		GXAnalyzeTraceFilesTaskResults results = m_appl.getApplicationContext().analyzeTraceFiles(configuration, null);

		assertEquals(2, results.getAnalyzedFilesCount());
		GXAnalyzeSingleTraceFileResult recorded = results.getResultForSubTask(trace.getPath());
		assertEquals(3, recorded.getAnalyzedScreenCount());
		assertEquals(0, recorded.getAnalyzedEventCount()); // the application defines no activities
		assertTrue(recorded.getAnalysisReport().toString(), recorded.getAnalysisReport().toString()
			.contains("Analyzing trace file: " + trace.getPath() + "\nScreens analyzed: 3, activity events: 0"));
		GXAnalyzeSingleTraceFileResult failed = results.getResultForSubTask(broken.getPath());
		assertEquals(0, failed.getAnalyzedScreenCount());
		assertTrue(failed.getAnalysisReport().toString(), failed.getAnalysisReport().toString()
			.contains("Error analyzing trace file " + broken.getPath()));

		// the analyzed recording is renamed, and a later analysis passes it by
		assertFalse(trace.exists());
		assertTrue(Arrays.toString(records.list()), new File(records, "session(analyzed).gct").isFile());
		results = m_appl.getApplicationContext().analyzeTraceFiles(configuration, null);
		assertEquals(1, results.getAnalyzedFilesCount());
		assertEquals(null, results.getResultForSubTask(new File(records, "session(analyzed).gct").getPath()));
	}
}
