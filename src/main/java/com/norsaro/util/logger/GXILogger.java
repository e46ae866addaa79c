package com.norsaro.util.logger;

import com.norsaro.util.thread.GXQueue;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * Base interface for all loggers.
 */
public interface GXILogger {
    /**
     * Levels are ordered so a larger value is more verbose; an event is logged when its level is
     * at most the logger level.
     */
    public static final int LOG_LEVEL_DEBUG = 8;
    public static final int LOG_LEVEL_MESSAGE = 4;
    public static final int LOG_LEVEL_WARNING = 2;
    public static final int LOG_LEVEL_ERROR = 1;

    public static final String LOG_LEVEL_STRING_DEBUG = "DEBUG";
    public static final String LOG_LEVEL_STRING_MESSAGE = "MESSAGE";
    public static final String LOG_LEVEL_STRING_WARNING = "WARNING";
    public static final String LOG_LEVEL_STRING_ERROR = "ERROR";

    /**
     * ERROR is the least verbose level, so by default only errors are logged.
     */
    public static final int DEFAULT_LOG_LEVEL = LOG_LEVEL_ERROR;
    /**
     * Key of the index used when no index is given; loggers enable it at construction.
     */
    public static final String DEFAULT_LOG_INDEX = "com.norsaro.util.logger.DEFAULT_LOG_INDEX";
    /**
     * Key under which the file destination set by setDefaultDestination is stored.
     */
    public static final String DEFAULT_LOG_DESTINATION = "com.norsaro.util.logger.DEFAULT_LOG_DESTINATION";

	/**
	 * Receives a message to be logged on the <code>DEBUG</code> level.
	 *
	 * @param msg The message as a string.
	 */
    public void debugLog(String msg);


	/**
	 * Receives a message to be logged on the <code>ERROR</code> level.
	 *
	 * @param msg The message as a string.
	 */
    public void errorLog(String msg);

	/**
	 * Receives a message to be logged on the <code>MESSAGE</code> level.
	 *
	 * @param msg The message as a string.
	 */
    public void messageLog(String msg);

	/**
	 * Receives a message to be logged on the <code>WARNING</code> level.
	 *
	 * @param msg The message as a string.
	 */
    public void warningLog(String msg);


	/**
	 * Receives a message to be logged on the <code>DEBUG</code> level.
	 *
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
    public void debugLog(String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>ERROR</code> level.
	 *
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void errorLog(String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>MESSAGE</code> level.
	 *
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void messageLog(String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>WARNING</code> level.
	 *
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void warningLog(String msg, Throwable e);


	/**
	 * Receives a message to be logged on the <code>DEBUG</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 */
	public void debugLog(String index, String msg);

	/**
	 * Receives a message to be logged on the <code>ERROR</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 */
	public void errorLog(String index, String msg);

	/**
	 * Receives a message to be logged on the <code>MESSAGE</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 */
	public void messageLog(String index, String msg);

	/**
	 * Receives a message to be logged on the <code>WARNING</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 */
	public void warningLog(String index, String msg);


	/**
	 * Receives a message to be logged on the <code>DEBUG</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void debugLog(String index, String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>ERROR</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void errorLog(String index, String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>MESSAGE</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void messageLog(String index, String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>WARNING</code> level into
	 * a log indexed in the given <code>index</code>.
	 *
	 * @param index The log index into which the message should be written.
	 * @param msg The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void warningLog(String index, String msg, Throwable e);


	/**
	 * Receives a message to be logged on the <code>DEBUG</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 */
	public void debugLog(String destination, String index, String msg);

	/**
	 * Receives a message to be logged on the <code>ERROR</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 */
	public void errorLog(String destination, String index, String msg);

	/**
	 * Receives a message to be logged on the <code>MESSAGE</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 */
	public void messageLog(String destination, String index, String msg);

	/**
	 * Receives a message to be logged on the <code>WARNING</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 */
	public void warningLog(String destination, String index, String msg);


	/**
	 * Receives a message to be logged on the <code>DEBUG</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void debugLog(String destination, String index, String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>ERROR</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void errorLog(String destination, String index, String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>MESSAGE</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void messageLog(String destination, String index, String msg, Throwable e);

	/**
	 * Receives a message to be logged on the <code>WARNING</code> level into
	 * a log indexed in the given <code>index</code> in the destination
	 * <code>destination</code>.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param msg			The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void warningLog(String destination, String index, String msg, Throwable e);


	/**
	 * Receives a message to be logged.
	 *
	 * @param destination	The log destination.
	 * @param index			The log index into which the message should be written.
	 * @param logLevel		The log level of this message.
	 * @param msg			The message as a string.
	 * @param e   The exception that is the cause of this log.
	 */
	public void log(String destination, String index, int logLevel, String msg, Throwable e);


	/**
	 * Enable a specific log index.
	 * A log must log to an index ("category") and will produce logs only
	 * to indexe that are set by this method.
	 *
	 * @param index The log index to add.
	 */
    public void enableLogIndex(String index);

	/**
	 * Disable a specific log index.
	 * A log must log to an index ("category") and will produce logs only
	 * to indexe that are set by this method. If an index is disabled,
	 * logging to it won't cause any action.
	 *
	 * @param index The log index to be removed.
	 */
    public void disableLogIndex(String index);

	/**
	 * If a logger is in the state 'enable all indices', then indices added log levels
	 * and destinations are only used for extra information. Any loggeable event will
	 * be recorded according to the other log settings.
	 *
	 * @param enable If <code>true</code>, all indices are treated as enabled,
	 * regardless of disable-index calls.
	 */
	public void setEnableAllIndices(boolean enable);

	/**
	 * If a logger is in the state 'enable all indices', then indices added log levels
	 * and destinations are only used for extra information. Any loggeable event will
	 * be recorded according to the other log settings.
	 *
	 * @return Returns the enable-all-indeix state of the logger.
	 */
	public boolean getEnableAllIndices();

	/**
	 * Tells if an index is enabled.
	 *
	 * @param index The index to inquire about.
	 * @return		Returns true if the index is enabled.
	 */
    public boolean isLogIndexEnabled(String index);

	/**
	 * Sets the general log level of this logger.
	 * The log level is used as threshold to inquire whether a specific log event
	 * should be recorded or not. If the event's level > the current log level,
	 * the event will be ignored. Otherwise it will be recorded.
	 *
	 * @param logLevel The new logger log level.
	 */
    public void setLogLevel(int logLevel) ;

	/**
	 * Returns the logger's log level.
	 *
	 * @return The logger's log level.
	 */
    public int getLogLevel();

	/**
	 * Closes this logger and all of its destinations.
	 */
    public void close();

	/**
	 * Returns whether the logger is closed.
	 *
	 * @return <code>true</code> if the logger is closed.
	 */
    public boolean isClosed();

	/**
	 * Sets the log to 'log to stdout' flag.
	 * If set to true, all logs will ALSO be sent to stadout
	 * along with their regular destinations.
	 *
	 *
	 * @param logTostdout If <code>true</code>, all logs will ALSO be sent to stadout
	 * along with their regular destinations.
	 */
    public void setLogToStdout(boolean logTostdout);

	/**
	 * Gets the log to stdout flag.
	 * If true, all logs mist also be sent to stadout.
	 *
	 * @return If <code>true</code>, all logs will ALSO be sent to stadout
	 * along with their regular destinations.
	 */
    public boolean getLogToStdout();

	/**
	 * Sets the default log level. The default log level is the one with which
	 * the logger starts and the one to which it returnes when calling
	 * setLogLevel with 0.
	 *
	 * @param defaultlogLevel The default log level for this logger.
	 */
    public void setDefaultLogLevel(int defaultlogLevel);

	/**
	 * Returns the default log level. The default log level is the one with which
	 * the logger starts and the one to which it returnes when calling
	 * setLogLevel with 0.
	 *
	 * @return Retruns the default log level for this logger.
	 */
    public int getDefaultLogLevel();

	/**
	 * Sets the synchronic flag. If true, loggers will perform logging in a synchronic
	 * manner. Otherwise there will be created for each log an object which will be
	 * put into a queue and processed asynchronously by another thread.
	 *
	 * @param synch Sets the synchronic mode for this logger.
	 */
    public void setSynchronic(boolean synch);

	/**
	 * Gets the synchronic mode of this logger.
	 *
	 * @return Retruns <code>true</code> if this logger is working in synchronic mode.
	 */
    public boolean getSynchronic();

	/**
	 * Add a new destination. Every log can be associated with a destination.
	 * If a destination is not specified, logs will be written to
	 * the default destination.
	 *
	 * @param destName The destination name.
	 * @param dest The dsetination object.
	 */
    public void addDestination(String destName, GXILoggerDestination dest);

	/**
	 * Remove the destination specified by the given <code>destName</code>.
	 *
	 * @param destName The destination name to remove.
	 */
    public void removeDestination(String destName);

	/**
	 * Tells if the destination specified by the given <code>destName</code> name
	 * exists as a destination object forte specific logger.
	 *
	 * @param destName The destination name to be checked.
	 * @return Returns <code>true</code> if a destination by this name exists.
	 */
    public boolean hasDestination(String destName);

	/**
	 * Modifies the default destination. Default destination is the one to which all
	 * logs are written unless specified otherwise.
	 *
	 * @param filename The default destination file name.
	 * @param append If true, new logs will be added at the end of the file.
	 */
    public void setDefaultDestination(String filename, boolean append);

	/**
	 * Gets the file name of the default dstination.
	 *
	 * @return Gets the file name of the default dstination.
	 */
	public String getDefaultDestinationFileName();

	/**
	 * Logs an existing instance of GXILogger.GXLoggerEvent.
	 *
	 * @param event The event to be logged.
	 */
    public void log(GXLoggerEvent event);

	/**
	 * Small class that encapsulates a log event and all of its information.
	 */
    public static class GXLoggerEvent {
        /**
         * Fields are set once in the constructor and never changed, so an event can be handed to
         * another thread.
         */
        private String m_index;
        private int m_logLevel;
        private String m_message;
        private Throwable m_throwble;
        private Date m_eventTime;
		private String m_destination;

		/**
		 * Ctor.
		 *
		 * @param destination	The log destination.
		 * @param index			The log index into which the message should be written.
		 * @param logLevel		The log level of this message.
		 * @param message		The message as a string.
		 * @param e   			The exception that is the cause of this log.
		 */
		public GXLoggerEvent (String destination,
		                      String index,
		                      int logLevel,
		                      String message,
		                      Throwable e) {
            m_index = index;
            m_logLevel = logLevel;
            m_message = message;
            m_throwble = e;
            // Time is taken when the event is built, not when it is written, so queued events keep
            // their real order in time.
            m_eventTime = new Date();
            m_destination = destination;
        }

		/**
		 * Gets the log index.
		 *
		 * @return The log index.
		 */
		public String getIndex() {
            return m_index;
        }

		/**
		 * Gets the log level.
		 *
		 * @return The log level.
		 */
		public int getLogLevel() {
            return m_logLevel;
        }

		/**
		 * Gets the logged message.
		 *
		 * @return The logged message.
		 */
		public String getMessage() {
            return m_message;
        }

		/**
		 * Gets the throwable (exception/error).
		 *
		 * @return The throwable.
		 */
		public Throwable getThrowable() {
            return m_throwble;
        }

		/**
		 * Gets the log time.
		 *
		 * @return The log time (when this object was created).
		 */
		public Date getEventTime() {
            return m_eventTime;
        }

		/**
		 * Gets the log destination.
		 *
		 * @return The log destination.
		 */
		public String getDestination() {
            return m_destination;
        }
    }

	/**
	 * Default logger destination implementation.
	 * A log destination represents a place that can recieve an event and do with it
	 * an operation. One examle is a file. In the companion implementation of this
	 * interface, each event is written with a default format and written to the file
	 * that is specified by this object. Destinatons like sockets, pipes, etc can be
	 * implemented as well by other implementations of this interface.
	 */
    public static class GXDefaultLoggerDestination implements GXILoggerDestination {
        /**
         * Null when the file could not be opened; log then drops events silently.
         */
        private PrintWriter m_writer;
        private String m_fileName;

		/**
		 * Ctor.
		 *
		 * @param filename The name of the file to which log entries will be written.
		 * @param append If true, new log entries will be appended to the existing log.
		 */
        public GXDefaultLoggerDestination(String filename, boolean append) {
            m_fileName = filename;

            File file = new File(filename);
            FileWriter filewriter = null;
            try {
                // Only an existing file honours the append flag; a new file is always created
                // empty.
                if (file.exists()) {
                    filewriter = new FileWriter(filename, append);
                }
                else {
					// Create the parent directories of a new log file
					if (file.getParent() != null) {
						File dir = new File(file.getParent());
						// Failure of mkdirs is not checked; the FileWriter below then throws and
						// the writer stays null.
						dir.mkdirs();
					}

					filewriter = new FileWriter(filename);
				}
                m_writer = new PrintWriter(filewriter);
            }
            catch (Exception e) {
                m_writer = null;
            }
        }

		/**
		 * Logs the non null given <code>event</code> object to the
		 * file that was set in the ctor.
		 * @param event
		 */
		public void log(GXILogger.GXLoggerEvent event) {
            if (m_writer != null) {
                try {
                    // Locked on the writer so lines from several threads are not interleaved.
                    synchronized (m_writer) {
						// Use the default format to produce the output
						// and write that to the open writer.
						m_writer.println(DefaultLogFormat.formatEvent(event));
						// Flushed per event so the file is current even if the process stops
						// without close.
						m_writer.flush();
					}
				}
				catch (Exception e) {
				}
			}
		}

        public String getFileName() {
            return m_fileName;
        }

		public void close() {
			if (m_writer != null) {
                // Flush and close are guarded apart so a flush failure still lets the close run.
                try {
                    m_writer.flush();
                }
                catch (Exception e) {
                }
                try {
                    m_writer.close();
                }
                catch (Exception e) {
                }
            }
        }

    }

	/**
	 * Stdout logger destination implementation.
	 * Writes all logs to System.out.
	 */
    public static class GXStdoutLoggerDestination implements GXILoggerDestination {

		/**
		 * Logs the non null given <code>event</code> object to
		 * System.out.
		 *
		 * @param event	The non null event to be written to System.out.
		 */
		public void log(GXILogger.GXLoggerEvent event) {
			// Locked on System.out so each formatted event, with its stack trace, prints as one
			// block.
			synchronized (System.out) {
                System.out.println(DefaultLogFormat.formatEvent(event));
            }
        }

		/**
		 * Does nothing; System.out is never closed.
		 */
		public void close() {
		}
	}

	/**
	 * Simple log event dispatcher implementation.
	 *
	 * An object of this class runs asynchronically, has a queue of event objects
	 * and passes them to the logger to which it belongs. When interrupted, it logs
	 * the events still left in the queue and stops.
	 */
    static class LogEventDispatcher extends Thread {
        private GXQueue m_queue;
        private GXILogger m_logger;

		/**
		 * Ctor.
		 *
		 * @param logger The GXILogger interface of the logger to which we belong.
		 */
        LogEventDispatcher(GXILogger logger) {
            // The thread starts inside the constructor, so it is live before the caller stores the
            // reference.
            m_queue = new GXQueue();
            m_logger = logger;
            start();
        }

		/**
		 * Adds the given <code>event</code> to the event list.
		 * This means that the event will be written to the
		 * destination at hand.
		 *
		 * @param event The event that should be written to the destination.
		 */
		public void addLogEvent(GXLoggerEvent event) {
            m_queue.enqueue(event);
        }

		/**
		 * Gets the next log event to be written.
		 *
		 * @return The next log event to be written.
		 * @throws InterruptedException
		 */
		public GXLoggerEvent getNextLogEvent() throws InterruptedException {
            // Blocks until an event is queued; an interrupt while waiting ends the main loop.
            return (GXLoggerEvent) m_queue.dequeue();
        }

		/**
		 * Main loop of this thread. Continuously passes queued events to the logger
		 * until interrupted.
		 */
		public void run() {
			try {
				while (true) {
                    GXLoggerEvent event = this.getNextLogEvent();
                    m_logger.log(event);
                }
            }
            catch (InterruptedException e) {
				// At this point, we are going to empty the rest of the
				// queue until we are closed or destroyed
                try {
					// Drains what is still queued after interruption, so events added before close
					// are not lost.
					Enumeration elements = m_queue.elements();
					while (elements.hasMoreElements()) {
                        // Each event is logged under the logger lock, the same one close holds
                        // while joining this thread.
                        GXLoggerEvent event = (GXLoggerEvent) elements.nextElement();
                        m_logger.log(event);
                    }
                }
                catch (Exception ee) {
                }
            }
        }

		/**
		 * Invokes the superclass's MemberwiseClone method, if there is one.
		 *
		 * @return The result of that call, or null if it is missing or fails.
		 */
		public Object MemberwiseClone() {
			Class superClass = getClass().getSuperclass();

			try {
				Method method = superClass.getDeclaredMethod("MemberwiseClone",null);
				if (method == null) {
					return null;
				}

				return method.invoke(superClass, null);
			} catch (Exception e) {
				return null;
			}
        }
    }

	/**
	 * Simple default log format. String representation is the followin:
	 * <code>yyyy.MM.dd HH:mm:ss - [index]: ([logLevel]) - [message]</code>
	 */
    static class DefaultLogFormat {
        /**
         * SimpleDateFormat is not thread-safe, so all uses below lock on it.
         */
        static SimpleDateFormat dateformat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

		/**
		 * Formats the given <code>event</code> to a String representation.
		 *
		 * @param event The event object to be formatted and returned as a string.
		 * @return A formatted string of the <code>event</code> object.
		 */
		public static String formatEvent(GXLoggerEvent event) {
            StringBuffer buffer = new StringBuffer();
            String date = null;
            synchronized (dateformat) {
                date = dateformat.format(event.getEventTime());
            }
			// Example: "2024.01.31 14:05:09 - idx: (ERROR) - text".
			buffer.append(date)
				.append(" - ").append(event.getIndex()).append(": ")
				.append("(").append(levelToString(event.getLogLevel())).append(") - ")
				.append(event.getMessage());

			// Add exceptions in
			if (event.getThrowable() != null) {
                StringWriter w  = new StringWriter();
                PrintWriter p = new PrintWriter(w);
                event.getThrowable().printStackTrace(p);
                // The stack trace goes on the lines after the message.
                buffer.append("\n" + w.toString());
            }

			return buffer.toString();
        }

        public static String levelToString(int level) {
            switch (level) {
                case LOG_LEVEL_DEBUG :
                    return LOG_LEVEL_STRING_DEBUG;
                case LOG_LEVEL_MESSAGE:
                    return LOG_LEVEL_STRING_MESSAGE;
                case LOG_LEVEL_WARNING:
                    return LOG_LEVEL_STRING_WARNING;
				case LOG_LEVEL_ERROR:
					return LOG_LEVEL_STRING_ERROR;
            }
			// Unknown level values, including 0, print as MESSAGE.
			return LOG_LEVEL_STRING_MESSAGE;
        }
    }

}
