package com.norsaro.util;

/**
 * Logging back end behind the static GXLog facade; every method takes a category that the
 * implementation maps to its own logger.
 */
public interface GXILog {

    
    /**
     * Adds an INFO level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public void info(Object category, Object message);

    /**
     * Adds a WARNING level line to the log.  
     * @param category the log category
     * @param message  the message in the log.
     */
    public void warning(Object category, Object message);

    /**
     * Adds an ERROR level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public void error(Object category, Object message);

    
    /**
     * Adds an FATAL level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public void fatal(Object category, Object message);

    /**
     * Adds an DEBUG level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public void debug(Object category, Object message);

    /**
     * Adds a debug message with stack trace to the log,
     * if the debug level is enabled
     * @param category the log category
     * @param message  the message in the log
     * @param t the occurred <code>Throwable</code>
     */
    public void debug(Object category, Object message, Throwable t);


    /**
     * Adds an TRACE level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public void trace(Object category, Object message);

    /**
     * Adds a trace message with stack trace to the log,
     * if the trace level is enabled.
     * 
     * @param category the log category
     * @param message  the message in the log
     * @param t        the occurred <code>Throwable</code>
     */
    public void trace(Object category, Object message, Throwable t);
    
    
    /**
     * Adds a stack trace of an exception with premessage to the log file as an error message
     * @param category the log category
     * @param t the occurred <code>Throwable</code>
     * @param message  the message in the log before the stack trace  
     */
    public void exception(Object category, Throwable t, Object message);

    /**
     * Checks whether debug message should be written to the log, these messages should 
     * be enabled only in the test/debug system not in the production system.
     * @param category the log category
     * @return true if the debug message is enabled, false otherwise
     */
    public boolean isDebugEnabled(Object category);
    
    /**
     * Checks whether trace message should be written to the log, these messages should 
     * be enabled only in the test/debug system not in the production system.
     * @param category the log category
     * @return true if the trace message is enabled, false otherwise
     */
    public boolean isTraceEnabled(Object category);

    /**
     * Checks whether info message should be written to the log.
     * @param category the log category
     * @return true if the info message is enabled, false otherwise
     */
    public boolean isInfoEnabled(Object category);
    
    /**
     * Checks whether warning message should be written to the log.
     * @param category the log category
     * @return true if the warning message is enabled, false otherwise
     */
    public boolean isWarningEnabled(Object category);
    
    /**
     * Checks whether error message should be written to the log.
     * @param category the log category
     * @return true if the error message is enabled, false otherwise
     */
    public boolean isErrorEnabled(Object category);
    
    /**
     * Checks whether fatal message should be written to the log.
     * @param category the log category
     * @return true if the fatal message is enabled, false otherwise
     */
    public boolean isFatalEnabled(Object category);

    /**
     * Destroys the logger instance. The caller will have to call the create() methods again
     * in order to register and initiate the logging.
     *
     */
    public void destroy();
}
