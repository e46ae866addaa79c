/*
 * Runs as a stoppable background job that checks the JVM about once a minute. It logs memory use
 * at or above 80% of the maximum heap at debug level and process CPU at or above 80% at info
 * level. When debug logging is enabled, it also logs any monitor deadlocks with full stack traces.
 * The loop runs until stop() clears the volatile flag and the current sleep ends or is
 * interrupted. The public static helpers getProcessCpuPercent, logMemoryDebug and logMemoryInfo
 * can also be called directly by other code.
 */
package com.norsaro.applinx.server.logging;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.recycle.Stoppable;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class GXMonitoringData implements Stoppable
{

	private static final long CHECK_MONITOR_DATA_INTERVAL = 1;
	private volatile boolean m_alive;

	@Override
	public void run()
	{
		// The flag is set here, so only a stop() made after this point ends the loop; being
		// volatile, the flag set by stop() on another thread is seen here.
		m_alive = true;
		try
		{
			while (m_alive)
			{
				Thread.sleep(TimeUnit.SECONDS.toMillis(CHECK_MONITOR_DATA_INTERVAL * 60));
				logMemoryGreaterThen(80);
				logCpuGreaterThen(80);
				logThreadDeadLocks();
			}
		}
		catch (InterruptedException ex)
		{
			// An interrupt after stop() passes silently; one that arrives while still alive is
			// logged at info.
			if (m_alive)
				GXLog.info(this, ex);
		}
	}

	private static void logThreadDeadLocks()
	{
		if (!GXLog.isDebugEnabled(GXMonitoringData.class))
		{
			return;
		}

		ThreadMXBean tm = ManagementFactory.getThreadMXBean();
		// Returns null when no thread is deadlocked, which ends the check.
		long[] monitorDeadlockedThreads = tm.findMonitorDeadlockedThreads();
		if (monitorDeadlockedThreads == null)
		{
			return;
		}
		GXLog.debug(
				GXMonitoringData.class,
				MessageFormat.format("Monitor deadlocks were found with {0} threads:",
						monitorDeadlockedThreads.length));

		// Integer.MAX_VALUE asks for each thread's whole stack.
		ThreadInfo[] threadsInfo = tm.getThreadInfo(monitorDeadlockedThreads, Integer.MAX_VALUE);
		GXLog.debug(GXMonitoringData.class, GXStringConsts.NEW_LINE + GXStringUtil.arrayToStringWithSeparator(threadsInfo, ""));
	}

	@Override
	public void stop()
	{
		m_alive = false;
	}

	@Override
	public String getJobName()
	{
		return "Monitor Data";
	}

	private static void logMemoryGreaterThen(int percent)
	{
		long total = Runtime.getRuntime().totalMemory();
		long free = Runtime.getRuntime().freeMemory();
		long used = (total - free);

		// Percent of the maximum heap in use: 820 MB used of 1000 MB gives 82, which passes the 80
		// check.
		long currentMemoryPercent = (((used * 100) / Runtime.getRuntime().maxMemory()));

		if (currentMemoryPercent >= percent)
		{
			logMemoryDebug("is at {0}% of its maximum", currentMemoryPercent);
		}
	}

	private static void logCpuGreaterThen(int dangerousCpuPercent)
	{
		long currentCpuPercent = getProcessCpuPercent();

		if (currentCpuPercent >= dangerousCpuPercent)
		{
			GXLog.info(GXMonitoringData.class, MessageFormat.format("CPU is extremely high: {0}%", currentCpuPercent));
		}

	}

	public static long getProcessCpuPercent()
	{
		if (!ManagementFactory.getThreadMXBean().isThreadCpuTimeSupported())
		{
			// -1 marks thread CPU time as unavailable and never reaches the 80 threshold.
			return -1;
		}

		long nanoBefore = System.nanoTime();
		long cpuBefore = getProcessCpuTime();

		try
		{
			// Blocks the caller for about 100 ms between the two CPU samples.
			Thread.sleep(100);
		}
		catch (InterruptedException ex)
		{
			GXLog.exception(GXMonitoringData.class, ex);
			// Restores the interrupt flag, so the monitoring loop's next sleep throws and the loop
			// ends.
			Thread.currentThread().interrupt();
		}

		long cpuAfter = getProcessCpuTime();
		long nanoAfter = System.nanoTime();

		long percent;
		long nanoDuration = (nanoAfter - nanoBefore);
		long cpuDuration = (cpuAfter - cpuBefore);

		// CPU nanoseconds over wall nanoseconds, spread across processors: 200 ms of CPU in 100 ms
		// on 4 processors gives 50.
		percent = (cpuDuration * 100L) / nanoDuration / Runtime.getRuntime().availableProcessors();

		return percent;
	}

	private static long getProcessCpuTime()
	{
		ThreadMXBean tm = ManagementFactory.getThreadMXBean();
		long processCpuTime = 0;
		for (long threadId : tm.getAllThreadIds())
		{
			processCpuTime += tm.getThreadCpuTime(threadId);
		}
		return processCpuTime;
	}

	public static void logMemoryDebug(String msg, Object... params)
	{
		if (GXLog.isDebugEnabled(GXMonitoringData.class))
		{
			GXLog.debug(GXMonitoringData.class, getMemoryLogMessage(msg, params));
		}
	}

	public static void logMemoryInfo(String msg, Object... params)
	{
		if (GXLog.isInfoEnabled(GXMonitoringData.class))
		{
			GXLog.info(GXMonitoringData.class, getMemoryLogMessage(msg, params));
		}
	}

	private static String getMemoryLogMessage(String msg, Object... params)
	{
		long total = Runtime.getRuntime().totalMemory();
		long free = Runtime.getRuntime().freeMemory();
		long used = (total - free);
		StringBuilder sb = new StringBuilder();
		sb.append("Memory ");
		sb.append(MessageFormat.format(msg, params));
		sb.append(": ");
		addMemMsg("Used", used, sb);
		sb.append(" (");
		addMemMsg("Free", free, sb);
		sb.append(", ");
		addMemMsg("Total", total, sb);
		sb.append(") ");
		return sb.toString();
	}

	private static void addMemMsg(String type, long mem, StringBuilder sb)
	{
		int KB = 1024;
		// Bytes become whole KB by integer division before formatting.
		String memStr = GXStringUtil.spliteNumber((int) (mem / KB));
		sb.append(type).append(": ").append(memStr).append("KB");
	}

}
