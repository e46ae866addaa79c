package com.norsaro.util;

/**
 * Static logging facade that forwards all calls to the registered GXILog
 * implementation. Nothing is logged until a logger is registered.
 */
public class GXLog {

    /**
     * Null until registerLogger is called; every facade method checks it so calls made before
     * registration are silently dropped.
     */
    private static GXILog m_log; // the information logger


	/**
	 * Register the logger instance that implements the GXILog
	 * interface. This logger instance is immediately used to process the
	 * messages for the various different logger levels...
	 * @param logger the logger (which should be first created if necessary)
	 */
	public static void registerLogger(GXILog logger)
	{
		// Replaces any logger registered before; passing null turns logging off again.
		m_log = logger;
	}

    /**
     * Checks whether error messages should be written to the log.
     * @param category the log category
     * @return true if the error message is enabled, false otherwise
     */
    public static boolean isErrorEnabled(Object category) {
        if (m_log == null)
            return false;
        return m_log.isErrorEnabled(category);
    }

    
    /**
     * Adds an ERROR level line to the log.
     * @param category the log category
     * @param message  the message in the log
     */
    public static void error(Object category, Object message) {
        // The enabled check runs first so the back end is not called for levels that are off, and
        // so a missing logger is tolerated.
        if (isErrorEnabled(category))
            m_log.error(category, message);
    }

    /**
     * Adds a stack trace of an exception with premessage to the log file as an error message
     * @param category the log category
     * @param t the occurred <code>Throwable</code>
     * @param message  the message in the log before the stack trace  
     */
    public static void exception(Object category, Throwable t, Object message) {
        // Unlike the other levels, exception does no level check of its own and leaves filtering
        // to the back end.
        if (m_log != null)
            m_log.exception(category, t, message);
    }
    

    /**
     * Adds an ERROR level line to the log. 
     * @param category the log category
     * @param t        the <code>Throwable</code> which exception we want to save
     */
    public static void exception(Object category, Throwable t) {
        // t must not be null, or this throws NullPointerException before the logger is reached.
        exception(category, t, t.getMessage());
    }

    /**
     * Checks whether fatal messages should be written to the log.
     * @param category the log category
     * @return true if the fatal message is enabled, false otherwise
     */
    public static boolean isFatalEnabled(Object category) {
        if (m_log == null)
            return false;
        return m_log.isFatalEnabled(category);
    }

    /**
     * Adds an FATAL level line to the log.
     * @param category the log category
     * @param message  the message in the log
     */
    public static void fatal(Object category, Object message) {
        if (isFatalEnabled(category))
            m_log.fatal(category, message);
    }

    /**
     * Checks whether warning messages should be written to the log.
     * @param category the log category
     * @return true if the warning message is enabled, false otherwise
     */
    public static boolean isWarningEnabled(Object category) {
        if (m_log == null)
            return false;
        return m_log.isWarningEnabled(category);
    }

    /**
     * Adds an WARNING level line to the log.
     * @param category the log category
     * @param message  the message in the log
     */
    public static void warning(Object category, Object message) {
        if (isWarningEnabled(category))
            m_log.warning(category, message);
    }

    /**
     * Checks whether info messages should be written to the log.
     * @param category the log category
     * @return true if the info message is enabled, false otherwise
     */
    public static boolean isInfoEnabled(Object category) {
        if (m_log == null)
            return false;
        return m_log.isInfoEnabled(category);
    }
    
    /**
     * Adds an INFO level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public static void info(Object category, Object message) {
        if (isInfoEnabled(category))
            m_log.info(category, message);
    }

    /**
     * Checks whether debug message should be written to the log, these messages should 
     * be enabled only in the test/debug system not in the production system.
     * @param category the log category
     * @return true if the debug message is enabled, false otherwise
     */
    public static boolean isDebugEnabled(Object category) {
        if (m_log == null)
            return false;
        return m_log.isDebugEnabled(category);
    }
    
    /**
     * Adds an DEBUG level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public static void debug(Object category, Object message) {
        if (isDebugEnabled(category))
            m_log.debug(category, message);
    }

    /**
     * Adds a debug message with stack trace to the log,
     * if the debug level is enabled
     * @param category the log category
     * @param message  the message in the log
     * @param t the occurred <code>Throwable</code>
     */
    public static void debug(Object category, Object message, Throwable t) {
        if (isDebugEnabled(category))
            m_log.debug(category, message, t);
    }

    /**
     * Checks whether trace message should be written to the log, these messages should 
     * be enabled only in the test/debug system not in the production system.
     * @return true if the trace message is enabled, false otherwise
     */
    public static boolean isTraceEnabled(Object category) {
        if (m_log == null)
            return false;
        return m_log.isTraceEnabled(category);
    }
    
    /**
     * Adds an TRACE level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public static void trace(Object category, Object message) {
        if (isTraceEnabled(category))
            m_log.trace(category, message);
    }

    /**
     * Adds a trace message with stack trace to the log,
     * if the trace level is enabled.
     * 
     * @param category the log category
     * @param message  the message in the log
     * @param t the occurred <code>Throwable</code>
     */
    public static void trace(Object category, Object message, Throwable t) {
        if (isTraceEnabled(category))
            m_log.trace(category, message, t);
    }

	/**
	 * @return true if a logger has been registered
	 */
	public static boolean isInitialized() {
		// Becomes false after destroy, because destroy clears the registered reference.
		return m_log != null;
	}

	/**
	 * Destroys the logger instance. The caller will have to call the create() methods again
	 * in order to register and initiate the logging.
	 *
	 */
	public static void destroy() {
	    // The back end is torn down and the reference cleared, so later calls are dropped until
	    // a new logger is registered.
	    if (m_log != null)
	        m_log.destroy();
	    m_log = null;
	}

}
