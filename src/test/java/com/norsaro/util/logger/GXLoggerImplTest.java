/*
 * Drives GXLoggerImpl in asynchronous mode into file destinations, with stdout output turned off,
 * and reads the files back after close.
 */
package com.norsaro.util.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Logs through the asynchronous dispatcher into a file destination and checks that close writes
 * every queued event, in order, filtered by level and index.
 */
public class GXLoggerImplTest
{
	@Rule
	public TemporaryFolder m_temp = new TemporaryFolder();

	/**
	 * The timeout fails the test if close never returns.
	 */
	@Test(timeout = 20000)
	public void asynchronousEventsReachTheFileOnClose() throws Exception
	{
		File log = new File(m_temp.getRoot(), "logs/server.log");
		// At the WARNING level with only the sessions index enabled, each loop pass writes its
		// error and drops its debug line. The warning on "hidden" is dropped, and the warning
		// without an index goes to the default index, for 200 + 1 = 201 lines.
		GXLoggerImpl logger = new GXLoggerImpl(GXILogger.LOG_LEVEL_WARNING);
		logger.setLogToStdout(false);
		logger.setDefaultDestination(log.getPath(), false);
		logger.setEnableAllIndices(false);
		logger.enableLogIndex("sessions");
		logger.setSynchronic(false);
		for (int i = 0; i < 200; i++)
		{
			logger.errorLog("sessions", "error " + i);
			logger.debugLog("sessions", "debug " + i);
		}
		logger.warningLog("hidden", "not an enabled index");
		logger.warningLog("last warning");
		// The file is read only after close, so every queued event must be written by the time
		// close returns.
		logger.close();

		assertTrue(logger.isClosed());
		List<String> lines = Files.readAllLines(log.toPath(), Charset.defaultCharset());
		assertEquals(201, lines.size());
		for (int i = 0; i < 200; i++)
		{
			assertTrue(lines.get(i), lines.get(i).endsWith(" - sessions: (ERROR) - error " + i));
		}
		assertTrue(lines.get(200), lines.get(200).endsWith(GXILogger.DEFAULT_LOG_INDEX + ": (WARNING) - last warning"));
	}

	@Test(timeout = 20000)
	public void closeByAnInterruptedThreadStillWritesEveryQueuedEvent() throws Exception
	{
		File log = new File(m_temp.getRoot(), "interrupted.log");
		GXLoggerImpl logger = new GXLoggerImpl(GXILogger.LOG_LEVEL_ERROR);
		logger.setLogToStdout(false);
		logger.setDefaultDestination(log.getPath(), false);
		logger.setSynchronic(false);
		for (int i = 0; i < 2000; i++)
		{
			logger.errorLog("error " + i);
		}
		// The interrupt flag is set before close, so close must still write all 2000 queued
		// events. The final assertion checks that the flag is still set afterwards, and
		// Thread.interrupted also clears it.
		Thread.currentThread().interrupt();
		logger.close();

		assertEquals(2000, Files.readAllLines(log.toPath(), Charset.defaultCharset()).size());
		assertTrue(Thread.interrupted());
	}
}
