package com.norsaro.util;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Log4J based implementation of GXILog, following the Singleton pattern.
 * The instance is registered with GXLog when it is created.
 */

public class GXLog4J implements GXILog
{

    /**
     * Created lazily by init or instance and registered with GXLog on creation; guarded by
     * instanceMonitor.
     */
    private static GXLog4J instance = null; // only once do we instantiate
    private static final Object instanceMonitor = new Object(); // for synchronized

    // the default configuration parameters
    private final static String DEFAULT_LAYOUT = "%d{ISO8601} %l{1} [%t] %-5p > %m%n";
    private final static String NEW_LINE = System.getProperty("line.separator");
    
    /**
     * Maps a thread's identity hash to its context object, used as a message prefix.
     */
    private static Hashtable threadContext = new Hashtable(); // thread contexts
    
    // do we print the thread context as the message prefix?
    private static volatile boolean messagePrefixEnabled = false;
    
    // category to prefix print
    private static Hashtable messagePrefixEnabledForCategory = new Hashtable();

    /**
     * The constructor; configuration is done by the create() methods
     */
    protected GXLog4J()
    {
        super();
    }

    /**
     * Creates the singleton logger, writing to System.err.
     * @param level Level required
     */
    public static void create(Level level)
    {
        create(level, DEFAULT_LAYOUT);
    }

    /**
     * Creates the singleton logger, writing to System.err.
     * @param level Level required
     * @param layout Layout required
     */
    public static void create(Level level, String layout)
    {
        synchronized (instanceMonitor)
            {
                // The log4j configuration is reset before any appender is attached so earlier
                // appenders do not keep receiving output.
                LogManager.resetConfiguration();
                init();
                ConsoleAppender consoleAppender = initConsoleAppender(level, layout);
                BasicConfigurator.resetConfiguration();
                BasicConfigurator.configure(consoleAppender);
                // The root level is set last, after configure, so it is the level that takes
                // effect.
                instance.setRootLogLevel(level);
            }
    }

    private static ConsoleAppender initConsoleAppender(Level level, String layout)
    {
        ConsoleAppender consoleAppender = new ConsoleAppender();
        // Console output always goes to System.err; level is not applied to the appender itself
        // but through the root logger.
        consoleAppender.setTarget("System.err");
        consoleAppender.setLayout(new PatternLayout(layout));
        consoleAppender.activateOptions();
        return consoleAppender;
    }

    /**
     * Creates the singleton logger, writing to the given appender.
     * @param level Level required
     * @param layout Layout required
     * @param appender the appender where to write the log
     * @param writeToConsole whether to log to the System.err
     */
    public static void create(Level level, String layout, Appender appender, boolean writeToConsole)
    {
        synchronized (instanceMonitor)
            {
                LogManager.resetConfiguration();
                init();
                // The caller's appender gets the pattern layout overwritten here.
                appender.setLayout(new PatternLayout(layout));
                BasicConfigurator.resetConfiguration();
                BasicConfigurator.configure(appender); // the passed appendrer will be configured
                // A second appender is added to the root, so with writeToConsole every message
                // goes to both outputs.
                if (writeToConsole)
                    BasicConfigurator.configure(initConsoleAppender(level, layout));
                instance.setRootLogLevel(level);
            }
    }

    /**
     * Sets the configuration from the file,
     * @param configFile the name of the configuration file
     */
    public static void create(String configFile)
    {
        synchronized (instanceMonitor)
            {
                init();
                LogManager.resetConfiguration();
                // The root is switched off before loading the file so that anything the file does
                // not enable stays silent.
                LogManager.getRootLogger().setLevel(Level.OFF);
                instance.configureFromXML(configFile);
            }
    }
    
    /**
     * Not synchronized itself; the create methods call it while holding instanceMonitor.
     */
    public static void init() {
        if (instance == null) {
            instance = new GXLog4J();
            GXLog.registerLogger(instance);
        }
    }
    
    /**
     * Sets the configuration from the file,
     * @param configStream the stream which contains the configuration file
     */
    public static void create(InputStream configStream)
    {
        synchronized (instanceMonitor)
            {
                LogManager.resetConfiguration();
                init();
                instance.configureFromXML(configStream);
            }
    }

    /**
     * Sets the configuration from the file, and watches the file for changes. 
     * @param configFile the name of the configuration file
     * @param period time in milliseconds between checks of the file
     */
    public void create(String configFile, long period)
    {
        synchronized (instanceMonitor)
            {
                LogManager.resetConfiguration();
                init();
                instance.configureAndWatchFromXML(configFile, period);
            }
    }
    
    
    /**
     * Returns the singleton instance for this logger. If not initiated by create(), creates it with fatal level logging
     * @return the single instance of the logger
     */
    public static GXLog4J instance()
    {
        // Double-checked creation; an uninitialised logger is created with FATAL level and console
        // output, so only fatal messages appear.
        if (instance == null)
            {
                synchronized (instanceMonitor)
                    {
                        if (instance == null)
                            {
                                create(Level.FATAL);
                            }
                    }
            }
        return instance;
    }

    /**
     * Destroys the logger singleton instance.
     *
     */
    public void destroy() {
        synchronized(instanceMonitor) {
            if (instance != null) {
                LogManager.resetConfiguration();
                // Clears the singleton so a later create or instance builds and registers a fresh
                // one.
                instance = null;
            }
        }
    }
    
    // ----------------------- DEBUG ------------------------

    /**
     * Adds an DEBUG level line to the log. 
     * @param category the log category
     * @param message  the message in the log
     */
    public void debug(Object category, Object message) {
        getLogger(category).debug(prefix(category, message));
    }

    /**
     * Adds a debug message with stack trace to the log,
     * if the debug level is enabled
     * @param category the log category
     * @param message  the message in the log
     * @param cause the occurred <code>Throwable</code>
     */
    public void debug(Object category, Object message, Throwable cause) {
        // The stack trace is appended as text rather than passed to log4j, so frames of this class
        // are filtered out.
        if (cause != null)
            message = message + NEW_LINE + GXLog4J.getStackTrace(cause);
        debug(category, message);
    }
    
    /**
     * Checks whether debug message should be written to the log, these messages should 
     * be enabled only in the test/debug system not in the production system.
     * @return true if the debug message is enabled, false otherwise
     */
    public boolean isDebugEnabled(Object category) {
        return getLogger(category).isDebugEnabled();
    }
    
    // --------------------- TRACE --------------------------------

    /**
     * Adds an TRACE level line to the log. 
     * @param category
     * @param message
     */
    public void trace(Object category, Object message) {
        getLogger(category).trace(prefix(category, message));
    }

    /**
     * Adds a trace message with stack trace to the log,
     * if the trace level is enabled.
     * 
     * @param message  the message in the log
     * @param cause the occurred <code>Throwable</code>
     */
    public void trace(Object category, Object message, Throwable cause) {
        if (cause != null)
            message = message + NEW_LINE + GXLog4J.getStackTrace(cause);
        trace(category, message);
    }
    
    /**
     * Checks whether trace message should be written to the log, these messages should 
     * be enabled only in the test/debug system not in the production system.
     * @return true if the trace message is enabled, false otherwise
     */
    public boolean isTraceEnabled(Object category) {
        return getLogger(category).isTraceEnabled();
    }

    //  ---------------------- INFO MESSAGES ----------------------------
    
    /**
     * Adds an INFO level line to the log. 
     * @param category
     * @param message
     */
    public void info(Object category, Object message) {
        getLogger(category).info(prefix(category, message));
    }
    
    /**
     * Checks whether info message should be written to the log.
     * @return true if the info message is enabled, false otherwise
     */
    public boolean isInfoEnabled(Object category) {
        return getLogger(category).isInfoEnabled();
    }

    // ----------------------------- WARNINGS ---------------------------
    
    /**
     * Adds a WARNING level line to the log. 
     * @param category
     * @param message
     */
    public void warning(Object category, Object message) {
        getLogger(category).warn(prefix(category, message));
    }

    /**
     * Checks whether warning message should be written to the log.
     * @return true if the warning message is enabled, false otherwise
     */
    public boolean isWarningEnabled(Object category) {
        // Uses the repository threshold and the effective level directly, the same test log4j
        // makes before writing a WARN line.
        Logger logger = getLogger(category);
        if (logger.getLoggerRepository().isDisabled(Level.WARN_INT))
            return false;
        return Level.WARN.isGreaterOrEqual(logger.getEffectiveLevel());
    }

    // ----------------------- ERRORS --------------------------------

    /**
     * Adds an ERROR level line to the log. 
     * @param category
     * @param message
     */
    public void error(Object category, Object message) {
        getLogger(category).error(prefix(category, message));
    }
    

    /**
     * Adds a stack trace of an exception with premessage to the log file as an error message
     * @param category the log category
     * @param t the occurred <code>Throwable</code>
     * @param message  the message in the log before the stack trace  
     */
    public void exception(Object category, Throwable t, Object message) {
        getLogger(category).error(prefix(category, message), t);
    }

    /**
     * Checks whether error message should be written to the log.
     * @return true if the error message is enabled, false otherwise
     */
    public boolean isErrorEnabled(Object category) {
        Logger logger = getLogger(category);
        if (logger.getLoggerRepository().isDisabled(Level.ERROR_INT))
            return false;
        return Level.ERROR.isGreaterOrEqual(logger.getEffectiveLevel());
    }
    
    // -------------------------- FATALS ----------------------
    
    /**
     * Adds a FATAL level line to the log. 
     * @param category
     * @param message
     */
    public void fatal(Object category, Object message) {
        fatal(category, message, null);
    }

    /**
     * With no cause, a fresh Throwable is created so every fatal line carries the stack of the
     * caller.
     */
    public static void fatal(Object category, Object message, Throwable cause) {
        if (cause == null) {
            cause = new Throwable();
            cause.fillInStackTrace();
        }
        getLogger(category).fatal(prefix(category, message), cause);
    }
    
    /**
     * Checks whether fatal messages should be written to the log.
     * @return true if the fatal message is enabled, false otherwise
     */
    public boolean isFatalEnabled(Object category) {
        Logger logger = getLogger(category);
        if (logger.getLoggerRepository().isDisabled(Level.FATAL_INT))
            return false;
        return Level.FATAL.isGreaterOrEqual(logger.getEffectiveLevel());
    }

    // ---------------- configuration ------------------------
    public synchronized void configureFromPropeties(String filename) {
        PropertyConfigurator.configure(filename);
    }

    public synchronized void configureAndWatchFromPropeties(String filename, long period) {
        PropertyConfigurator.configureAndWatch(filename, period);
    }

    public synchronized void configureFromXML(String filename) {
        DOMConfigurator.configure(filename);
    }

    public synchronized void configureFromXML(InputStream configStream) {
        DOMConfigurator configurator = new DOMConfigurator();
        configurator.doConfigure(configStream, LogManager.getLoggerRepository());
    }

    public synchronized void configureAndWatchFromXML(String filename, long period) {
        DOMConfigurator.configureAndWatch(filename, period);
    }

    public synchronized Level getRootLogLevel() {
            return LogManager.getRootLogger().getLevel();
    }
    
    /**
     * @return the previous level
     */
    public synchronized Level setRootLogLevel(Level logLevel) {
        Level oldLevel = getRootLogLevel();
        LogManager.getRootLogger().setLevel(logLevel);
        return oldLevel;
    }
    
    /**
     * 
     * @param classObject
     * @return the effective log level of the class
     */
    public synchronized Level getClassLogLevel(Class classObject) {
        return LogManager.getLogger(classObject).getEffectiveLevel();
    }

    /**
     * Gets the log level of a Java package, using the package given class name as param
     * @return the effective log level of the package
     */
    public synchronized Level getPackageLogLevel(Class classInPackge) {
        // go back one level in the package hierarchy
        return LogManager.getLogger(truncateClassName(classInPackge)).getEffectiveLevel();
    }
    
    /**
     * Gets the log level of a Java package using the passed package name
     * @param packageName - the name of the package
     * @return the effective log level of the package
     */
    public synchronized Level getPackageLogLevel(String packageName) {
        return LogManager.getLogger(packageName).getEffectiveLevel();
    }
    
    /**
     * Sets the log level for a specific java class
     * @return the previous log level for this class 
     */
    public synchronized Level setClassLogLevel(Class classObject, Level logLevel) {
        Level oldLevel = getClassLogLevel(classObject);
        LogManager.getLogger(classObject).setLevel(logLevel);
        return oldLevel;
    }

    /**
     * Sets the log level of a Java package, using the package given class name as param
     * @param classInPackge a class in the package
     * @return the previous log level of the package
     */ 
    public synchronized Level setPackageLogLevel(Class classInPackge, Level logLevel) {
        // go back one level in the package hierarchy
        return setPackageLogLevel(truncateClassName(classInPackge), logLevel);
    }
    
    /**
     * Sets the log level of a Java package using the passed package name
     * @param packageName - the name of the package
     * @return the previous log level of the package
     */
    public synchronized Level setPackageLogLevel(String packageName, Level logLevel) {
        Level oldLevel = getPackageLogLevel(packageName);
        LogManager.getLogger(packageName).setLevel(logLevel);
        return oldLevel;
    }
    
    // ------------------ internal methods ------------------------

    /**
     * Appender for all the levels
     * @param appender the appender to add
     */
    public synchronized void addAppender(Appender appender) {
        LogManager.getRootLogger().addAppender(appender);
    }

    /**
     * @param category the category to add the appender to
     * @param appender the appender to add
     */
    public synchronized void addAppender(Object category, Appender appender) {
        getLogger(category).addAppender(appender);
    }

    
    /**
     * Truncate all package names before and including the last "." character.
     * @param callerClass the class to truncate the package name of
     * @return truncated class name
     */
    public static String truncatePackageName(Class callerClass) {
        return callerClass.getName().substring(
                callerClass.getName().lastIndexOf(".") + 1);
    }    

    /**
     * Removes the class name, leaving the package name
     * @param classInPackge the class to get the package name of
     * @return the package name
     */
    public static String truncateClassName(Class classInPackge) {
        return classInPackge.getName().substring(
                0, classInPackge.getName().lastIndexOf("."));
    }    

    /**
     * Get the stack trace at the current point, i.e. make this stack trace from a new throwable and print it as a string
     * @return the stack trace as a printable string
     */
    public static String getCurrentStackTrace() {
        Throwable cause = new Throwable();
        cause.fillInStackTrace();
        return getStackTrace(cause);
    }

    /**
     * Get the stack trace of a Throwable, leaving out the frames of this class
     * @param t the Throwable to get the stack trace of
     * @return the stack trace as a printable string
     */
    public static String getStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer)
        {
            // Drops stack lines for frames of GXLog4J so the trace starts at the caller.
            public void println(String str)
            {
                if (!str.startsWith("	at " + GXLog4J.class.getName()))
                    super.println(str);
            }

            // Throwable headers printed through println(Object) are skipped; the cause chain lines
            // are written through println(String).
            public void println(Object o)
            {
                if (!(o instanceof Throwable))
                    super.println(o);
            }

        };
        t.printStackTrace(printer);
        // Markers wrap the trace so it can be told apart from the message text it is appended to.
        return "--- STACK TRACE BEGIN ---"
                + GXStringConsts.NEW_LINE
                + writer.toString()
                + "--- STACK TRACE END ---";
    }
    
    private static Logger getLogger(Object category) {
        // A null category becomes a plain Object, which maps to the logger named java.lang.Object.
        if (category == null)
            category = new Object();
        category = getCanonizedCategory(category);
        if (category instanceof String)
            return LogManager.getLogger((String) category);
        else
            return LogManager.getLogger((Class) category);
    }
    
    /**
     * Strings name a logger directly; a Class is used as is, and any other object is replaced by
     * its class.
     */
    private static Object getCanonizedCategory(Object category) {
        if (category instanceof String)
            return category;
        return getCallerClass(category);
    }

    private static Class getCallerClass(Object caller) {
        if (caller == null)
            return null;
        if (caller instanceof Class)
            return (Class) caller;
        return caller.getClass();
    }
    
    /**
     * Sets whether the internal message prefix should be written 
     * in each message written to the log
     * @param enabled true if should be enabled, false otherwise
     */
    public void setMessagePrefixEnabled(boolean enabled) {
        messagePrefixEnabled = enabled;
    }

    /**
     * Sets whether the internal message prefix should be written 
     * in each message for the particular category written to the log
     * @param category the category the setting is for
     * @param enabled true if should be enabled, false otherwise
     */
    public void setMessagePrefixEnabled(Object category, boolean enabled) {
        // The setting is keyed by the canonized category, so an instance and its class share one
        // entry.
        messagePrefixEnabledForCategory.put(getCanonizedCategory(category), new Boolean(enabled));
    }
    
    /**
     * Gets whether the internal message prefix should be written 
     * in each message written to the log
     */
    public boolean isMessagePrefixEnabled() {
        return messagePrefixEnabled;
    }
    
    /**
     * Gets whether the internal message prefix should be written 
     * in each message written to the log for a particular category.
     * Default is value of <code>isMessagePrefixEnabled()</code>
     * @return true if should be enabled, false otherwise
     */
    public boolean isMessagePrefixEnabled(Object category) {
        category = getCanonizedCategory(category);
        // A category with its own setting overrides the global flag.
        if (messagePrefixEnabledForCategory.containsKey(category))
            return ((Boolean)messagePrefixEnabledForCategory.get(category)).booleanValue();
        return messagePrefixEnabled; // global value
    }

    /**
     * Registers the context object for the current thread
     * @param context the thread context
     */
    public synchronized void registerCurrentThreadContext(Object context) {
        registerThreadContext(Thread.currentThread(), context);
    }

    /**
     * Registers the context object for the given thread
     * @param context the thread context
     */
    public synchronized void registerThreadContext(Thread thread, Object context) {
        threadContext.put(getThreadContextKey(thread), context);
    }
    

    /**
     * Clears the thread context for the current thread
     */
    public synchronized void unregisterCurrentThreadContext() {
        unregisterThreadContext(Thread.currentThread());
    }

    /**
     * Clears the thread context for the given thread
     */
    public synchronized void unregisterThreadContext(Thread thread) {
        threadContext.remove(getThreadContextKey(thread));
    }

    /**
     * Returns the current thread context
     */
    public synchronized Object getCurrentThreadContext() {
        return getThreadContext(Thread.currentThread());
    }

    /**
     * Returns the context of the given thread
     */
    public synchronized Object getThreadContext(Thread thread) {
        return threadContext.get(getThreadContextKey(thread));
    }

    /**
     * Sets the additivity for a specific java class
     */
    public synchronized void setClassAdditivity(Class classObject, boolean additive) {
        LogManager.getLogger(classObject).setAdditivity(additive);
    }

    /* -------------------------- INTERNAL METHODS -------------------------------- */
 
    /**
     * Prepends the context of the current thread to String messages
     * when message prefixing is enabled
     * @param message the message to be prepared for the log
     * @return the incoming message prepended with whatever was needed
     */
    private static Object prefix(Object category, Object message) {
        // The global flag must also be on, so a per-category true has no effect while global
        // prefixing is off; only String messages are prefixed.
        if (messagePrefixEnabled && instance().isMessagePrefixEnabled(category) && (message instanceof String)) {
            Object context = threadContext.get(getThreadContextKey(Thread.currentThread()));
            if (context == null)
                return message;
            return context.toString() + message; 
        }
        return message; // is not a string --> not so much we can do about it...
    }

    /**
     * Two threads with the same identity hash would share one context entry.
     */
    private static Integer getThreadContextKey(Thread thread) {
        // keyed by identity hash so the table holds no reference to the thread
        return new Integer(System.identityHashCode(thread));
    }

    /**
     * Close all the appenders for a specific category hierarchy
     * @param category
     */
    public static void closeAppenders(Object category) {
        // Closes only the appenders attached directly to this category's logger.
        Enumeration appenders = getLogger(category).getAllAppenders();
        while (appenders.hasMoreElements()) {
            Appender appender = (Appender)appenders.nextElement();
            appender.close();
        }
    }
        
}
