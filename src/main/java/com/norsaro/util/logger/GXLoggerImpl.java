/*
 * Logs events to named destinations, filtered by a level threshold and an enabled-index set, and
 * optionally echoes them to stdout. Each log call builds a GXLoggerEvent, then either passes it
 * straight to log(event) in synchronic mode or queues it on a LogEventDispatcher thread, which
 * calls log(event) back on this logger. log(event) is where all filtering happens, so both paths
 * obey the same rules. close stops the dispatcher before closing destinations, so queued events
 * are written first.
 */
package com.norsaro.util.logger;

import java.util.Enumeration;
import java.util.Hashtable;

public class GXLoggerImpl implements GXILogger {
    /**
     * Zero means "not set": log(event) then falls back to m_defaultlogLevel.
     */
    private int m_logLevel = 0;
    private int m_defaultlogLevel = 0;
    /**
     * Shared instance handed out by instance(), created on its first call.
     */
    private static GXILogger m_logger;
    private GXStdoutLoggerDestination m_stdoutDestination = new GXStdoutLoggerDestination();
    /**
     * Maps destination names to GXILoggerDestination objects; an empty table is what isClosed
     * reports as closed.
     */
    private Hashtable m_destTable = new Hashtable();
    /**
     * Each enabled index maps to itself; presence of the key is all that counts.
     */
    private Hashtable m_indicesTable = new Hashtable();
    private LogEventDispatcher m_dispatcher = null;
    /**
     * Guards creation, use and shutdown of m_dispatcher, and serializes the sync/async choice in
     * log(...).
     */
    private final Object m_dispatcherLock = new Object();
    private boolean m_synch = true;
    /**
     * Starts true, so every index is logged until setEnableAllIndices(false) is called.
     */
    private boolean m_enableIndices = true;
    boolean m_logTostdout = false;

    /**
     * Adds no destination, so until setDefaultDestination is called events reach only stdout.
     */
    public GXLoggerImpl(int defaultlogLevel) {
        setDefaultLogLevel(defaultlogLevel);
        enableLogIndex(DEFAULT_LOG_INDEX);
        setSynchronic(true);
        setLogToStdout(true);
    }

    /**
     * Later calls return the same object, built with DEFAULT_LOG_LEVEL.
     */
    public static GXILogger instance() {
        if (m_logger == null) {
            m_logger = new GXLoggerImpl();
        }
        return m_logger;
    }

    public GXLoggerImpl() {
        this(DEFAULT_LOG_LEVEL);
    }

    public synchronized void setEnableAllIndices(boolean enable) {
        m_enableIndices = enable;
    }

    public synchronized boolean getEnableAllIndices() {
        return m_enableIndices;
    }

	/**
	 * Gets the file name of the default dstination.
	 */
	public String getDefaultDestinationFileName() {
        // Expects the entry under DEFAULT_LOG_DESTINATION to be a GXDefaultLoggerDestination.
        GXDefaultLoggerDestination dest = (GXDefaultLoggerDestination) m_destTable.get(DEFAULT_LOG_DESTINATION);
        if (dest == null) {
            return null;
        }
        return dest.getFileName();
    }

    /**
     * Sets a new default destination. See if it is nesessary to rewrite the
     * default logger destination or just change the file stream.
     * @param filename The new file name
     * @param append If the name is different from the current destination's file
	 * name, then if append is true the current destination's stream
	 * will be closed and the new one opened with the same file name
	 * but with the append flag. Else - same thing but append flag will be false.
	 * (This means that the default logger destination will be closed and reopened).
	 * If the name is the same, nothing will change.
     */
    public synchronized void setDefaultDestination(String filename, boolean append) {
        GXDefaultLoggerDestination dest;
        dest = (GXDefaultLoggerDestination) m_destTable.get(DEFAULT_LOG_DESTINATION);

        // With no default destination yet, one is created; with the same file name nothing changes
        // and append is ignored.
        if (dest == null) {
            dest = new GXDefaultLoggerDestination(filename, append);
            m_destTable.put(DEFAULT_LOG_DESTINATION, dest);
        } else if (!filename.equals(dest.getFileName())) {
            // The old file is closed before the new destination replaces it under the same key.
            dest.close();
            dest = new GXDefaultLoggerDestination(filename, append);
            m_destTable.put(DEFAULT_LOG_DESTINATION, dest);
        }
    }

    public synchronized void setSynchronic(boolean synch) {
        m_synch = synch;
    }

    public synchronized boolean getSynchronic() {
        return m_synch;
    }

    public synchronized void enableLogIndex(String index) {
        m_indicesTable.put(index, index);
    }

    public synchronized void disableLogIndex(String index) {
        m_indicesTable.remove(index);
    }

    public synchronized boolean isLogIndexEnabled(String index) {
        return m_indicesTable.get(index) != null;
    }

    public synchronized void setDefaultLogLevel(int defaultlogLevel) {
        m_defaultlogLevel = defaultlogLevel;
    }

    public synchronized int getDefaultLogLevel() {
        return m_defaultlogLevel;
    }

    /**
     * A fresh logger with no destination added also reports closed.
     */
    public synchronized boolean isClosed() {
        return m_destTable.size() <= 0;
    }

    public void close() {
        // Stops the dispatcher first so queued events reach the destinations before they close.
        // Not synchronized: the dispatcher takes this logger's lock in log(event) while close waits for it.
        closeDispatcher();
        // Each destination is closed through removeDestination, then the table is cleared.
        Enumeration destkeys  = m_destTable.keys();
        while (destkeys.hasMoreElements()) {
            String key = (String) destkeys.nextElement();
            removeDestination(key);
        }
        m_destTable.clear();
    }

    /**
     * Interrupting the dispatcher makes it drain its remaining queue; join waits for that. If this
     * thread is interrupted while waiting, join is retried and the interrupt flag is restored
     * afterwards.
     */
    private void closeDispatcher() {
        synchronized (m_dispatcherLock) {
            if (m_dispatcher != null) {
                m_dispatcher.interrupt();
                boolean interrupted = false;
                boolean done = false;
                while (!done) {
                    try {
                        m_dispatcher.join();
                        done = true;
                    }
                    catch (InterruptedException ex) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                m_dispatcher = null;
            }
        }
    }

    /**
     * Creates a dispatcher only in asynchronic mode and only if none is running; callers hold
     * m_dispatcherLock.
     */
    private void newDispacher() {
        if (m_dispatcher == null && getSynchronic() == false) {
            m_dispatcher = new LogEventDispatcher(this);
        }
    }

    /**
     * Set to true if we want the logger to also put all it's outputs into stdout.
     * Useful for situations where a default logger is created and it's logs
     * should be seen also in stdout.
     * @param logTostdout
     */
    public synchronized void setLogToStdout(boolean logTostdout) {
        m_logTostdout = logTostdout;
    }

    public synchronized boolean getLogToStdout() {
        return (m_logTostdout);
    }

    /**
     * Loggs to the default destination under the default index and this given log level.
     * @param msg
     * @param e
     */
    protected void logDefault(String msg, Throwable e, int logLevel) {
        // Routes to the default destination and default index.
        log(DEFAULT_LOG_DESTINATION, DEFAULT_LOG_INDEX, logLevel, msg, e);
    }
	public void debugLog(String msg) {
        logDefault(msg, null, LOG_LEVEL_DEBUG);
    }

    public void errorLog(String msg) {
        logDefault(msg, null, LOG_LEVEL_ERROR);
    }

    public void messageLog(String msg) {
        logDefault(msg, null, LOG_LEVEL_MESSAGE);
    }

    public void warningLog(String msg) {
        logDefault(msg, null, LOG_LEVEL_WARNING);
    }

    public void debugLog(String msg, Throwable e) {
        logDefault(msg, e, LOG_LEVEL_DEBUG);
    }

	public void errorLog(String msg, Throwable e) {
        logDefault(msg, e, LOG_LEVEL_ERROR);
    }

	public void messageLog(String msg, Throwable e) {
        logDefault(msg, e, LOG_LEVEL_MESSAGE);
    }

	public void warningLog(String msg, Throwable e) {
        logDefault(msg, e, LOG_LEVEL_WARNING);
    }

    /**
     * These variants choose the index but always write to the default destination.
     */
    public void debugLog(String index, String msg) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_DEBUG, msg, null);
    }

	public void errorLog(String index, String msg) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_ERROR, msg, null);
    }

	public void messageLog(String index, String msg) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_MESSAGE, msg, null);
    }

	public void warningLog(String index, String msg) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_WARNING, msg, null);
    }


	public void debugLog(String index, String msg, Throwable e) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_DEBUG, msg, e);
    }

	public void errorLog(String index, String msg, Throwable e) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_ERROR, msg, e);
    }

	public void messageLog(String index, String msg, Throwable e) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_MESSAGE, msg, e);
    }

	public void warningLog(String index, String msg, Throwable e) {
        log(DEFAULT_LOG_DESTINATION, index, LOG_LEVEL_WARNING, msg, e);
    }


	public void debugLog(String destination, String index, String msg) {
        log(destination, index, LOG_LEVEL_DEBUG, msg, null);
    }

	public void errorLog(String destination, String index, String msg) {
        log(destination, index, LOG_LEVEL_ERROR, msg, null);
    }

	public void messageLog(String destination, String index, String msg) {
        log(destination, index, LOG_LEVEL_MESSAGE, msg, null);
    }

	public void warningLog(String destination, String index, String msg) {
        log(destination, index, LOG_LEVEL_WARNING, msg, null);
    }


	public void debugLog(String destination, String index, String msg, Throwable e) {
        log(destination, index, LOG_LEVEL_DEBUG, msg, e);
    }

	public void errorLog(String destination, String index, String msg, Throwable e) {
        log(destination, index, LOG_LEVEL_ERROR, msg, e);
    }

	public void messageLog(String destination, String index, String msg, Throwable e) {
        log(destination, index, LOG_LEVEL_MESSAGE, msg, e);
    }

	public void warningLog(String destination, String index, String msg, Throwable e) {
        log(destination, index, LOG_LEVEL_WARNING, msg, e);
    }

	/**
	 * The event time is fixed here, so a queued event keeps the time of the call, not of its
	 * writing.
	 */
	public void log(String destination,
	                String index,
	                int logLevel,
	                String message,
	                Throwable e) {
        GXLoggerEvent event = new GXLoggerEvent(destination, index, logLevel, message, e);

		synchronized (m_dispatcherLock) {
			// Switching from asynchronic to synchronic closes the dispatcher first, so every
			// queued event is written before this one and order is kept.
			if (getSynchronic() == true) {
				closeDispatcher();
				log(event);
			} else {
				// The dispatcher is created lazily on the first asynchronic call.
				newDispacher();
				m_dispatcher.addLogEvent(event);
			}
		}
    }

    public synchronized void setLogLevel(int logLevel) {
        m_logLevel = logLevel;
    }

    public synchronized int getLogLevel() {
        return m_logLevel;
    }

    public boolean hasDestination(String destName) {
        return m_destTable.get(destName) != null;
    }

    /**
     * A name already present is ignored; the existing destination is kept and the new one is not
     * closed.
     */
    public void addDestination(String destName,
                               GXILoggerDestination dest) {
        if (hasDestination(destName) == false) {
            m_destTable.put(destName, dest);
        }
    }

    /**
     * The destination is closed before it leaves the table.
     */
    public void removeDestination(String destName) {
        GXILoggerDestination dest = (GXILoggerDestination) m_destTable.get(destName);
		if (dest != null) {
			dest.close();
		}
        m_destTable.remove(destName);
    }

	public synchronized void log(GXLoggerEvent event) {
        int logLevel = event.getLogLevel();
        // Example: default level ERROR (1) and no level set gives threshold 1; a DEBUG event (8)
        // fails 1 >= 8 and is dropped. After setLogLevel(DEBUG) the threshold is 8 and a WARNING
        // (2) passes.
        int loggerLogLevel = (getLogLevel() != 0 ? getLogLevel() : getDefaultLogLevel());
		String index = event.getIndex();
		String destName = event.getDestination();
        if (destName == null) {
            destName = DEFAULT_LOG_DESTINATION;
        }

        // Lower numbers are more severe, so an event passes when its level is at or below the
        // threshold.
        boolean enableLevel = (loggerLogLevel >= logLevel);
        if (! enableLevel) {
            return;
        }

        GXILoggerDestination dest = (GXILoggerDestination) m_destTable.get(destName);
		// The level check comes first; the index check then passes if the index is enabled or all
		// indices are enabled.
		if (isLogIndexEnabled(index) || getEnableAllIndices()) {
			// A missing destination is skipped, but the stdout copy below is still written.
			if (dest != null) {
                dest.log(event);
            }
			if (getLogToStdout()) {
                m_stdoutDestination.log(event);
            }
        }
    }

    /**
     * With level DEBUG every call passes the threshold; the first five are queued on the
     * dispatcher, and the first synchronic call drains them before writing its own. No file
     * destination is added, so output goes to stdout only.
     */
    public static void main(String[] args) {
        try {
            GXILogger logger = new GXLoggerImpl();
            logger.setLogLevel(GXILogger.LOG_LEVEL_DEBUG);
			logger.setSynchronic(false);
			logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.setSynchronic(true);
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            logger.debugLog("Tester");
            // Stops the dispatcher if one is still running, then closes all destinations.
            logger.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.print("e");
        }
    }
}
