package com.norsaro.util.activity;

import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.version.GXVersion;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Used for logging messages created from the business activity.
 *
 */
public class GXAnalysisLogUtils {

	/** Name of the activity analysis logger. */
	private static final String ACTIVITY_LOGGER = "activity.analysis.logger"; //$NON-NLS-1$

	/** Pattern for formatting fractional durations. */
	private static final String DECIMAL_FORMAT_FRACTION_PATTERN = "#,##0.00;(#,##0.00)"; //$NON-NLS-1$

	/** Pattern for formatting integer durations. */
	private static final String DECIMAL_FORMAT_INTEGER_PATTERN = "#,##0;(#,##0)"; //$NON-NLS-1$

	/** Name of the activity analysis console logger. */
	private static final String ACTIVITY_CONSOLE_LOGGER = "activity.analysis.console.logger"; //$NON-NLS-1$

	/**
	 * Writes a log message in the activity log and if it is in INFO severity in the
	 * console.
	 *
	 * @param messageLogLevel The message's severity.
	 * @param message         The text of the message.
	 */
	private static void writeAnalysisLog(GXLog4jLevel messageLogLevel, String message) {

		// The severity is read once and compared with INFO's below.
		int messageSeverity = messageLogLevel.getSeverity();

		messageLogLevel.log(ACTIVITY_LOGGER, message);

		// Smaller severity values are treated as more severe throughout this class. Every message
		// is written to the activity log, and only those at INFO or more severe are also copied to
		// the console logger.
		if (messageSeverity <= GXLog4jLevel.INFO.getSeverity()) {
			messageLogLevel.log(ACTIVITY_CONSOLE_LOGGER, message);
		}

	}

	/**
	 * Checks if in the context the specified analysis log level is enabled.
	 *
	 * @param messageLogLevel The message log level to check.
	 * @param contextLogLevel The context log level.
	 * @return True if the context log level is enabled for the message.
	 */
	public static boolean isAnalysisLogLevelEnabledInContext(GXLog4jLevel messageLogLevel, GXLog4jLevel contextLogLevel) {
		// The rule is that a message is enabled when its severity is less than or equal to the
		// context's, so a more severe message always passes a less severe context.
		return (messageLogLevel.getSeverity() <= contextLogLevel.getSeverity());
	}

	/**
	 * Checks if the message's severity is considered in the workbench console.
	 *
	 * @param messageLevel The message level to check.
	 * @return True if should be displayed in the console.
	 */
	public static boolean checkSeverityForWorkbenchConsole(GXLog4jLevel messageLevel) {

		// This is the same INFO threshold that writeAnalysisLog uses for the console logger, so
		// the two decisions stay consistent.
		return (messageLevel.getSeverity() <= GXLog4jLevel.INFO.getSeverity());

	}

	/**
	 * Generates the activity prefix for log messages.
	 *
	 * @param activityFullName The full name of the activity.
	 * @return The prefix to add to each log message.
	 */
	private static String generateActivityMessagePrefix(String activityFullName) {

		// This produces "Business activity [<name>]: ". A null name appends the text "null" to the
		// buffer.
		StringBuffer sbPrefix = new StringBuffer();
		String prefix = null;

		sbPrefix.append("Business activity "); //$NON-NLS-1$
		sbPrefix.append("["); //$NON-NLS-1$
		sbPrefix.append(activityFullName);
		sbPrefix.append("]"); //$NON-NLS-1$
		sbPrefix.append(":"); //$NON-NLS-1$
		sbPrefix.append(" "); //$NON-NLS-1$

		prefix = sbPrefix.toString();

		return prefix;
	}

	/**
	 * Generates the short activity prefix for log messages.
	 *
	 * @param activityFullName The full name of the activity.
	 * @return The prefix to add to each log message.
	 */
	private static String generateActivityShortMessagePrefix(String activityFullName) {

		// This produces "[<name>]: " without the "Business activity" lead-in. It is used for the
		// per-rule evaluation lines that are gathered into a shared buffer.
		StringBuffer sbPrefix = new StringBuffer();
		String prefix = null;

		sbPrefix.append("["); //$NON-NLS-1$
		sbPrefix.append(activityFullName);
		sbPrefix.append("]"); //$NON-NLS-1$
		sbPrefix.append(":"); //$NON-NLS-1$
		sbPrefix.append(" "); //$NON-NLS-1$

		prefix = sbPrefix.toString();

		return prefix;
	}

	/**
	 * Appends a message to the given buffer about how long something took.
	 *
	 * @param durationInNanoSeconds The duration in nano seconds to add.
	 * @param message               The message to which the readable duration is
	 *                              added.
	 * @param useMilliseconds       Indicates if display the milliseconds.
	 */
	private static void appendDuration(long durationInNanoSeconds, StringBuffer message, boolean useMilliseconds) {

		// New DecimalFormat instances are built on every call because DecimalFormat is not
		// thread-safe and these static methods may run concurrently. A negative duration prints in
		// parentheses, as the patterns specify.
		DecimalFormat integerDecimalFormat = new DecimalFormat(DECIMAL_FORMAT_INTEGER_PATTERN);
		DecimalFormat fractionDecimalFormat = new DecimalFormat(DECIMAL_FORMAT_FRACTION_PATTERN);

		// The duration is converted to seconds as a double. For example, 90,000,000,000 ns becomes
		// 90.0 s, which the branch below shows as "1.50 minutes".
		double durationInSeconds = durationInNanoSeconds / Math.pow(10, 9);

		// The milliseconds form is used only when asked for and the duration is under one second.
		// Otherwise short durations print as fractional seconds, so 250,000,000 ns prints as "0.25
		// seconds".
		if (durationInSeconds < 1 && useMilliseconds) {

			// toMillis truncates rather than rounds, so 999,999 ns prints as "0 milliseconds".
			double durationInMillis = TimeUnit.NANOSECONDS.toMillis(durationInNanoSeconds);

			message.append(integerDecimalFormat.format(durationInMillis));
			message.append(" milliseconds"); //$NON-NLS-1$

		} else if (durationInSeconds > 60) {

			double durationInMinutes = durationInSeconds / 60;
			message.append(fractionDecimalFormat.format(durationInMinutes));
			message.append(" minutes"); //$NON-NLS-1$

		} else {
			message.append(fractionDecimalFormat.format(durationInSeconds));
			message.append(" seconds"); //$NON-NLS-1$
		}

	}

	/**
	 * Writes in the activity log that the analysis process has start.
	 *
	 * @param messageLevel      The log message level.
	 * @param contextLogLevel   The context trace level.
	 * @param userId            The user id that triggered the analysis.
	 * @param activityList      The list of the extracted activities.
	 * @param gctFilesPaths     The files' paths that are analyzed.
	 * @return Returns the console message string, or null.
	 */
	public static String logAnalysisStartAnalysisProcess(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String userId, String activityList, String gctFilesPaths) {

		// Two independent decisions are made here: whether to write to the log, and whether to
		// hand a string back for the workbench console.
		boolean isLogLevelEnabled = isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel);
		boolean isDisplayMessageInConsole = checkSeverityForWorkbenchConsole(messageLevel);
		String consoleMessageStr = null;

		if (isLogLevelEnabled) {
			StringBuffer message = new StringBuffer();
			createMessageStartAnalysisLog(message, userId, activityList, gctFilesPaths, contextLogLevel);

			writeAnalysisLog(messageLevel, message.toString());
		}

		// The console text is computed independently of the log gate. A message below the context
		// level can still be returned for the workbench console.
		if (isDisplayMessageInConsole) {
			StringBuffer consoleMessage = new StringBuffer();
			createMessageStartAnalysisConsole(consoleMessage, activityList, gctFilesPaths, contextLogLevel);

			// An empty buffer is reported as null so callers can test for "nothing to show".
			if (consoleMessage.length() > 0) {
				consoleMessageStr = consoleMessage.toString();
			}

		}

		// The result is null when the console does not show this level, or when the text is empty.
		return consoleMessageStr;
	}

	/**
	 * Writes in the activity log that the analysis process has end.
	 *
	 * @param messageLevel            The log message level.
	 * @param contextLogLevel         The context trace level.
	 * @param userId                  The user id that triggered the analysis.
	 * @param durationInNanoSeconds   The duration of the analysis process.
	 * @param eventCounter            The number of the visited events in the
	 *                                analysis process.
	 * @param outputFileCounter       The number of the created output files in the
	 *                                analysis process.
	 * @param analysisTargetDirectory The target directory to which the analysis
	 *                                results were written.
	 * @return Returns the console message string, or null.
	 */
	public static String logAnalysisEndAnalysisProcess(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String userId, long durationInNanoSeconds, int eventCounter, int outputFileCounter, String analysisTargetDirectory) {

		String consoleMessageStr = null;
		// Like the start message, log and console output are decided separately.
		boolean isLogLevelEnabled = isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel);
		boolean isDisplayMessageInConsole = checkSeverityForWorkbenchConsole(messageLevel);

		if (isLogLevelEnabled) {
			StringBuffer message = new StringBuffer();
			createMessageEndAnalysisLog(message, userId, durationInNanoSeconds, eventCounter, outputFileCounter, analysisTargetDirectory);
			writeAnalysisLog(messageLevel, message.toString());
		}

		if (isDisplayMessageInConsole) {
			StringBuffer consoleMessage = new StringBuffer();
			createMessageEndAnalysisConsole(consoleMessage, durationInNanoSeconds, eventCounter, outputFileCounter, analysisTargetDirectory);

			// An empty buffer becomes null, the same as in the start message.
			if (consoleMessage.length() > 0) {
				consoleMessageStr = consoleMessage.toString();
			}

		}

		return consoleMessageStr;
	}

	/**
	 * Creates the start analysis message.
	 *
	 * @param logMessage       The log message string.
	 * @param userId           The user id that triggered the analysis.
	 * @param activityList     The list of the extracted activities.
	 * @param gctFilesPaths    The files' paths that are analyzed.
	 * @param analysisLogLevel The log level of the analysis.
	 *
	 */
	private static void createMessageStartAnalysisLog(StringBuffer logMessage, String userId, String activityList, String gctFilesPaths, GXLog4jLevel analysisLogLevel) {

		// The log form names the user who started the extraction, while the console form leaves
		// the user out. The remaining lines come from the shared second part.
		logMessage.append("\r\nInitializing business process activity extraction. Initialized by: "); //$NON-NLS-1$
		logMessage.append(userId);

		createMessageStartAnalysisPart2(logMessage, activityList, gctFilesPaths, analysisLogLevel);

	}

	/**
	 * Creates the start analysis message for the console.
	 *
	 * @param logMessage       The log message string.
	 * @param activityList     The list of the extracted activities.
	 * @param gctFilesPaths    The files' paths that are analyzed.
	 * @param analysisLogLevel The log level of the analysis.
	 *
	 */
	private static void createMessageStartAnalysisConsole(StringBuffer logMessage, String activityList, String gctFilesPaths, GXLog4jLevel analysisLogLevel) {

		// This is the same as the log form but without the user id, because this text is returned
		// for display.
		logMessage.append("\r\nInitializing business process activity extraction. "); //$NON-NLS-1$

		createMessageStartAnalysisPart2(logMessage, activityList, gctFilesPaths, analysisLogLevel);

	}

	/**
	 * Creates the second part of the start analysis message. This part is the same
	 * in the log and the console messages.
	 *
	 * @param logMessage       The log message string.
	 * @param activityList     The list of the extracted activities.
	 * @param gctFilesPaths    The files' paths that are analyzed.
	 * @param analysisLogLevel The log level of the analysis.
	 *
	 */
	private static void createMessageStartAnalysisPart2(StringBuffer logMessage, String activityList, String gctFilesPaths, GXLog4jLevel analysisLogLevel) {

		// The order of the lines is fixed: the files, then the level, then the activities. Both
		// the log and console forms rely on this order.
		logMessage.append("\r\nAnalyzed files: "); //$NON-NLS-1$
		logMessage.append(gctFilesPaths);
		logMessage.append("\r\nAnalysis log level: "); //$NON-NLS-1$
		// The level is appended through its string form.
		logMessage.append(analysisLogLevel);
		logMessage.append("\r\nExtracting the following activities: "); //$NON-NLS-1$
		logMessage.append(activityList);

	}

	/**
	 * Creates the end analysis message in the log.
	 *
	 * @param message                 The message to add the information to.
	 * @param userId                  The user id that triggered the analysis.
	 * @param durationInNanoSeconds   The duration of the analysis process.
	 * @param eventCounter            The number of the visited events in the
	 *                                analysis process.
	 * @param outputFileCounter       The number of the created output files in the
	 *                                analysis process.
	 * @param analysisTargetDirectory The target directory in which the analysis
	 *                                results were written.
	 */
	private static void createMessageEndAnalysisLog(StringBuffer message, String userId, long durationInNanoSeconds, int eventCounter, int outputFileCounter, String analysisTargetDirectory) {

		// The log variant names the user, and the console variant below does not.
		message.append("\r\nBusiness process activity extraction is complete. Initialized by: "); //$NON-NLS-1$
		message.append(userId);

		createMessageEndAnalysisPart2(message, durationInNanoSeconds, eventCounter, outputFileCounter, analysisTargetDirectory);

	}

	/**
	 * Creates the end analysis message for the console.
	 *
	 * @param message                 The message to add the information to.
	 * @param durationInNanoSeconds   The duration of the analysis process.
	 * @param eventCounter            The number of the visited events in the
	 *                                analysis process.
	 * @param outputFileCounter       The number of the created output files in the
	 *                                analysis process.
	 * @param analysisTargetDirectory The target directory in which the analysis
	 *                                results were written.
	 */
	private static void createMessageEndAnalysisConsole(StringBuffer message, long durationInNanoSeconds, int eventCounter, int outputFileCounter, String analysisTargetDirectory) {

		message.append("\r\nBusiness process activity extraction is complete "); //$NON-NLS-1$

		createMessageEndAnalysisPart2(message, durationInNanoSeconds, eventCounter, outputFileCounter, analysisTargetDirectory);

	}

	/**
	 * Creates the second part of the end analysis message. This part is the same
	 * for the log and console messages.
	 *
	 * @param message                 The message to add the information to.
	 * @param durationInNanoSeconds   The duration of the analysis process.
	 * @param eventCounter            The number of the visited events in the
	 *                                analysis process.
	 * @param outputFileCounter       The number of the created output files in the
	 *                                analysis process.
	 * @param analysisTargetDirectory The target directory in which the analysis
	 *                                results were written.
	 */
	private static void createMessageEndAnalysisPart2(StringBuffer message, long durationInNanoSeconds, int eventCounter, int outputFileCounter, String analysisTargetDirectory) {

		message.append("\r\nTotal duration of business process activity extraction: "); //$NON-NLS-1$
		// false means durations under a second still print as fractional seconds, never as
		// milliseconds.
		appendDuration(durationInNanoSeconds, message, false);
		message.append("\r\nOutput folder: "); //$NON-NLS-1$
		message.append(analysisTargetDirectory);
		message.append("\r\nTotal number of output (XML) files created: "); //$NON-NLS-1$
		message.append(outputFileCounter);
		message.append("\r\nTotal number of events identified: "); //$NON-NLS-1$
		message.append(eventCounter);

	}

	/**
	 * Writes in the activity log that the sent data of a file could not be
	 * analyzed.
	 *
	 * @param subTaskName The name of the file being analyzed.
	 * @return The message string that was written to the log.
	 */
	public static String logAnalysisSendDataException(String subTaskName) {

		// This message is always written at ERROR with no level check, and the same text is
		// returned for the caller to show.
		String message = "Could not analyze file " + subTaskName + " (the sent data could not be processed by " + GXVersion.getProductName() + ". Check protocol compatibility)."; //$NON-NLS-1$

		// ERROR is at least as severe as INFO, so this message also goes to the console logger.
		writeAnalysisLog(GXLog4jLevel.ERROR, message);

		return message;
	}

	/**
	 * Writes to the log the short information about the analysis step--the
	 * received screen.
	 *
	 * @param messageLevel       The log level of the message itself. If higher than
	 *                           the context log level, the information is not
	 *                           written.
	 * @param contextLogLevel    The activity analysis log level context. Used for
	 *                           deciding if to write the information in the log.
	 * @param screenName         The name of the received screen.
	 *
	 */
	public static void logAnalysisTriggeredShort(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String screenName) {

		// Nothing is built when the level is disabled, which avoids string work on frequent screen
		// events.
		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {
			StringBuffer message = new StringBuffer();
			message.append("\r\nReceived screen: "); //$NON-NLS-1$
			message.append(screenName);
			message.append("\r\n"); //$NON-NLS-1$
			writeAnalysisLog(messageLevel, message.toString());
		}
	}

	/**
	 * Writes to the log the information about the analysis step--previous screen
	 * name, screen arrived at and screen contents.
	 *
	 * @param messageLevel       The log level of the message itself. If higher than
	 *                           the context log level, the information is not
	 *                           written.
	 * @param contextLogLevel    The activity analysis log level context. Used for
	 *                           deciding if to write the information in the log.
	 * @param previousScreenName The name of the previous screen.
	 * @param runtimeScreenName  The name of the current screen.
	 * @param sendKeyAction      The send key action the user pressed.
	 * @param screenFields       The screen fields' values.
	 */
	public static void logAnalysisTriggeredVerbose(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String previousScreenName, String runtimeScreenName, String sendKeyAction, String screenFields) {

		// This outer check decides whether anything is logged. The screen-content part has its
		// own, stricter check.
		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {
			StringBuffer message = new StringBuffer();
			message.append("\r\nArrived at screen: "); //$NON-NLS-1$
			// The previous screen name is placed under the "Arrived at" label, and the runtime
			// name under "Received".
			message.append(previousScreenName);
			message.append("."); //$NON-NLS-1$
			message.append(" "); //$NON-NLS-1$

			// The screen content is gated separately at TRACE. Even when this message's level is
			// enabled, the user actions and fields appear only if the context also allows TRACE.
			logAnalysisTriggeredScreenContent(GXLog4jLevel.TRACE, contextLogLevel, sendKeyAction, screenFields, message);

			// There is no line break before this label. When the TRACE part is added, the label
			// follows the screen fields after a single space.
			message.append("Received screen: "); //$NON-NLS-1$
			message.append(runtimeScreenName);
			message.append("\r\n"); //$NON-NLS-1$

			writeAnalysisLog(messageLevel, message.toString());

		}

	}

	/**
	 * Adds a message to the buffer, if the message level is enabled in the context
	 * contains information about the screen's content.
	 *
	 * @param messageLevel     The log level of the message itself. If higher than
	 *                         the context log level, the detailed information is
	 *                         not added.
	 * @param contextLogLevel  The activity analysis log level context. Used for
	 *                         deciding if to write the information in the log.
	 * @param sendKeyAction    The send key action the user pressed.
	 * @param screenFields     The screen fields' values.
	 * @param message          The message buffer to which the activity level
	 *                         information is written.
	 */
	private static void logAnalysisTriggeredScreenContent(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String sendKeyAction, String screenFields, StringBuffer message) {

		// Nothing is appended when TRACE is not enabled in the context, and the buffer is left
		// untouched.
		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {

			message.append("\r\nUser actions: "); //$NON-NLS-1$
			message.append(sendKeyAction);
			message.append(" "); //$NON-NLS-1$
			message.append(screenFields);

		}

	}

	/**
	 * Writes to the log that the file starts being analyzed.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the message is not written.
	 * @param contextLogLevel The activity analysis log level context. Used for
	 *                        deciding if to write the information in the log.
	 * @param traceFile       The file being analyzed.
	 * @return The message string.
	 *
	 */
	public static String logAnalysisStartAnalyzingFile(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, File traceFile) {

		// The message is built and returned even when logging is disabled, so callers always get
		// text to display.
		String message = "Analyzing " + traceFile.getAbsolutePath(); //$NON-NLS-1$

		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {
			writeAnalysisLog(messageLevel, message);
		}

		return message;
	}

	/**
	 * Writes to the log information about the file that completed being analyzed.
	 *
	 * @param messageLevel           The log level of the message itself. If higher
	 *                               than the context log level, the message is not
	 *                               written.
	 * @param contextLogLevel        The activity analysis log level context. Used
	 *                               for deciding if to write the information in
	 *                               the log.
	 * @param traceFile              The file being analyzed.
	 * @param analysisDurartionNanoSec The duration of the analyzed file.
	 * @param eventCount             The number of the analyzed events.
	 * @return The message string, or null.
	 *
	 */
	public static String logAnalysisCompleteAnalyzingFile(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, File traceFile, long analysisDurartionNanoSec, int eventCount) {

		String message = null;
		boolean isLogLevelEnabled = isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel);
		boolean isDisplayMessageInConsole = checkSeverityForWorkbenchConsole(messageLevel);

		// The text is built once and shared between the log write and the returned console string.
		// It is built when either target needs it, so the return value can be non-null even when
		// the log write is skipped.
		if (isLogLevelEnabled || isDisplayMessageInConsole) {
			message = createMessageCompleteAnalyzing(traceFile, analysisDurartionNanoSec, eventCount);
		}

		if (isLogLevelEnabled) {
			writeAnalysisLog(messageLevel, message);
		}

		// The method returns null only when neither the log nor the console wants the message.
		return message;
	}

	private static String createMessageCompleteAnalyzing(File traceFile, long analysisDurartionNanoSec, int eventCount) {

		StringBuffer sbMessage = new StringBuffer();
		String message = null;

		sbMessage.append("\r\nCompleted analyzing ");
		sbMessage.append(traceFile.getAbsolutePath());
		sbMessage.append("\r\nFile analysis duration: ");
		// The duration uses seconds or minutes, never milliseconds.
		appendDuration(analysisDurartionNanoSec, sbMessage, false);
		sbMessage.append("\r\nNumber of identified events in this file: ");
		sbMessage.append(eventCount);

		message = sbMessage.toString();
		return message;

	}

	/**
	 * Adds to the log information about the currently checked rule.
	 *
	 * @param messageLevel     The log level of the message itself. If higher than
	 *                         the context log level, the detailed information is
	 *                         not added.
	 * @param conetxtLogLevel  The activity analysis log level context. Used for
	 *                         deciding if to write the information in the log.
	 * @param ruleType         The type of the currently checked rule.
	 * @param activityFullName The activity's full name (parent(s) and name). Added
	 *                         as a prefix to the message.
	 */
	public static void logAnalysisCheckingRule(GXLog4jLevel messageLevel, GXLog4jLevel conetxtLogLevel, String ruleType, String activityFullName) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, conetxtLogLevel)) {
			// The full prefix reads "Business activity [name]: ", and the rule type is placed
			// between "Checking" and "rules".
			writeAnalysisLog(messageLevel, generateActivityMessagePrefix(activityFullName) + "Checking " + ruleType + " rules"); //$NON-NLS-1$
		}

	}

	/**
	 * Adds to the log that the participating screens of the activity are checked.
	 *
	 * @param messageLevel     The log level of the message itself. If higher than
	 *                         the context log level, the detailed information is
	 *                         not added.
	 * @param conetxtLogLevel  The activity analysis log level context. Used for
	 *                         deciding if to write the information in the log.
	 * @param activityFullName The activity's full name (parent(s) and name). Added
	 *                         as a prefix to the message.
	 */
	public static void logAnalysisHandlingParticipant(GXLog4jLevel messageLevel, GXLog4jLevel conetxtLogLevel, String activityFullName) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, conetxtLogLevel)) {
			writeAnalysisLog(messageLevel, generateActivityMessagePrefix(activityFullName) + "Checking participating screens"); //$NON-NLS-1$
		}

	}

	/**
	 * Writes to the log that the activity is considered started since it has no
	 * start rules.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param conetxtLogLevel The activity analysis log level context. Used for
	 *                        deciding if to write the information in the log.
	 * @param activityFullName      The activity's full name that started. Added as
	 *                        a prefix to the message.
	 */
	public static void logAnalysisActivityConsideredStarted(GXLog4jLevel messageLevel, GXLog4jLevel conetxtLogLevel, String activityFullName) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, conetxtLogLevel)) {
			// The prefix already ends in a space, so this text, which starts with its own space,
			// produces two spaces after the colon.
			writeAnalysisLog(messageLevel, generateActivityMessagePrefix(activityFullName) + " activity considered started (no start rules)" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	/**
	 * Writes to the log that the activity started.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param conetxtLogLevel The activity analysis log level context. Used for
	 *                        deciding if to write the information in the log.
	 * @param activityFullName      The activity's full name that started. Added as
	 *                        a prefix to the message.
	 */
	public static void logAnalysisActivityStarted(GXLog4jLevel messageLevel, GXLog4jLevel conetxtLogLevel, String activityFullName) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, conetxtLogLevel)) {
			// The trailing line break sets the activity lifecycle entries apart in the log.
			writeAnalysisLog(messageLevel, generateActivityMessagePrefix(activityFullName) + "activity started" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	/**
	 * Writes to the log that the activity was aborted.
	 *
	 * @param messageLevel     The log level of the message itself. If higher than
	 *                         the context log level, the detailed information is
	 *                         not added.
	 * @param contextLogLevel  The activity analysis log level context. Used for
	 *                         deciding if to write the information in the log.
	 * @param activityFullName The activity's full name that was aborted. Added as
	 *                         a prefix to the message.
	 */
	public static void logAnalysisActivityAborted(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String activityFullName) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {
			writeAnalysisLog(messageLevel, generateActivityMessagePrefix(activityFullName) + "activity aborted" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	/**
	 * Writes to the log that the activity ended.
	 *
	 * @param messageLevel     The log level of the message itself. If higher than
	 *                         the context log level, the detailed information is
	 *                         not added.
	 * @param contextLogLevel  The activity analysis log level context. Used for
	 *                         deciding if to write the information in the log.
	 * @param activityFullName The activity's full name that ended. Added as a
	 *                         prefix to the message.
	 */
	public static void logAnalysisActivityEnded(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, String activityFullName) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {
			writeAnalysisLog(messageLevel, generateActivityMessagePrefix(activityFullName) + "activity ended" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	/**
	 * Writes to the log the activity's output.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param contextLogLevel The activity analysis log level context. Used for
	 *                        deciding if to write the information in the log.
	 * @param outElement      The GXElement that contains the activity output.
	 */
	public static void logAnalysisActivityOutput(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, GXElement outElement) {

		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {
			// The structured string is HTML-unescaped so that escaped markup reads as plain
			// characters in the log.
			writeAnalysisLog(messageLevel, "Activity output:\r\n" + StringEscapeUtils.unescapeHtml(outElement.toStructuredString())); //$NON-NLS-1$
		}

	}

	/**
	 * Writes to the log details about the times and duration of the activity.
	 *
	 * @param messageLevel            The log level of the message itself. If
	 *                                higher than the context log level, the
	 *                                detailed information is not added.
	 * @param contextLogLevel         The activity analysis log level context. Used
	 *                                for deciding if to write the information in
	 *                                the log.
	 * @param durationInNano          The duration of the activity.
	 * @param startTime               The time when the activity started.
	 * @param endTime                 The time when the activity ended.
	 * @param activityFullName        The activity's full name. Added as a prefix to
	 *                                the message.
	 */
	public static void logAnalysisActivityCompleted(GXLog4jLevel messageLevel, GXLog4jLevel contextLogLevel, long durationInNano, String startTime, String endTime, String activityFullName) {

		// The whole summary is built only when enabled, because the duration formatting creates
		// two formatters.
		if (isAnalysisLogLevelEnabledInContext(messageLevel, contextLogLevel)) {

			StringBuffer message = new StringBuffer();

			message.append("\r\n"); //$NON-NLS-1$
			message.append(generateActivityMessagePrefix(activityFullName));
			message.append("activity found" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			message.append("Activity started at: "); //$NON-NLS-1$
			message.append(startTime);
			message.append(";"); //$NON-NLS-1$
			message.append(" Activity ended at: "); //$NON-NLS-1$
			message.append(endTime);
			message.append(";"); //$NON-NLS-1$
			message.append(" Activity duration was: "); //$NON-NLS-1$
			// Milliseconds are not used, so durations are shown in seconds, or in minutes when
			// over 60 s.
			appendDuration(durationInNano, message, false);

			writeAnalysisLog(messageLevel, message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the source screen evaluation result.
	 *
	 * @param messageLevel             The log level of the message itself. If
	 *                                 higher than the context log level, the
	 *                                 detailed information is not added.
	 * @param activityContext          The context of the activity. Used for
	 *                                 deciding the activity trace level, and for
	 *                                 adding the activity full name as a prefix to
	 *                                 the message.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                 level information is written.
	 * @param expectedSourceScreenName The name specified in the source screen field
	 *                                 in the activity.
	 * @param receivedSourceScreenName The name specified in the current screen
	 *                                 being evaluated.
	 * @param isSourceScreen           Indicates if the evaluation of the activity's
	 *                                 source complied.
	 */
	public static void logAnalysisSourceScreen(GXLog4jLevel messageLevel, GXIRuntimeContext activityContext, StringBuffer sbVerboseEvaluationResult, String expectedSourceScreenName, String receivedSourceScreenName, boolean isSourceScreen) {

		// The context object decides the level for this method, not a context level passed in. The
		// output goes into the caller's buffer instead of the log, so the caller controls when it
		// is written.
		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer message = new StringBuffer();

			// Only this appender starts with a line break, which separates a new group of
			// evaluation lines from earlier text in the shared buffer.
			message.append("\r\n"); //$NON-NLS-1$
			message.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			message.append("Expected previous screen: "); //$NON-NLS-1$
			message.append(expectedSourceScreenName);
			message.append("."); //$NON-NLS-1$
			message.append(" Received previous screen: "); //$NON-NLS-1$
			message.append(receivedSourceScreenName);
			message.append(". Previous screen is evaluated as: "); //$NON-NLS-1$
			message.append(isSourceScreen);
			message.append("\r\n"); //$NON-NLS-1$

			sbVerboseEvaluationResult.append(message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the source condition evaluation result.
	 *
	 * @param messageLevel              The log level of the message itself. If
	 *                                  higher than the context log level, the
	 *                                  detailed information is not added.
	 * @param activityContext           The context of the activity. Used for
	 *                                  deciding the activity trace level, and for
	 *                                  adding the activity full name as a prefix to
	 *                                  the message.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                  level information is written.
	 * @param sourceCondition           The activity's source condition rule.
	 * @param isSourceConditionComply   Indicates if the evaluation of the
	 *                                  activity's source condition complied.
	 */
	public static void logAnalysisSourceCondition(GXLog4jLevel messageLevel, GXIRuntimeContext activityContext, StringBuffer sbVerboseEvaluationResult, String sourceCondition, boolean isSourceConditionComply) {

		// This writes into the caller's buffer, not to the log. The caller decides when that
		// buffer is logged.
		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer message = new StringBuffer();
			message.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			message.append("Previous screen condition: "); //$NON-NLS-1$
			message.append("["); //$NON-NLS-1$
			message.append(sourceCondition);
			message.append("]"); //$NON-NLS-1$
			message.append(" evaluated as: "); //$NON-NLS-1$
			message.append(isSourceConditionComply);
			message.append("\r\n"); //$NON-NLS-1$

			sbVerboseEvaluationResult.append(message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the target screen evaluation result.
	 *
	 * @param messageLevel             The log level of the message itself. If
	 *                                 higher than the context log level, the
	 *                                 detailed information is not added.
	 * @param activityContext          The context of the activity. Used for
	 *                                 deciding the activity trace level, and for
	 *                                 adding the activity full name as a prefix to
	 *                                 the message.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                 level information is written.
	 * @param expectedTargetScreenName The name specified in the target screen field
	 *                                 in the activity.
	 * @param receivedTargetScreenName The name specified in the current screen
	 *                                 being evaluated.
	 * @param isTargetScreen           Indicates if the evaluation of the activity's
	 *                                 target complied.
	 */
	public static void logAnalysisTargetScreen(GXLog4jLevel messageLevel, GXIRuntimeContext activityContext, StringBuffer sbVerboseEvaluationResult, String expectedTargetScreenName, String receivedTargetScreenName, boolean isTargetScreen) {

		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer message = new StringBuffer();
			message.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			message.append("Expected screen: "); //$NON-NLS-1$
			message.append(expectedTargetScreenName);
			message.append("."); //$NON-NLS-1$
			message.append(" Received screen: "); //$NON-NLS-1$
			message.append(receivedTargetScreenName);
			message.append(". Screen is evaluated as: "); //$NON-NLS-1$
			message.append(isTargetScreen);
			message.append("\r\n"); //$NON-NLS-1$

			sbVerboseEvaluationResult.append(message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the target condition evaluation result.
	 *
	 * @param messageLevel              The log level of the message itself. If
	 *                                  higher than the context log level, the
	 *                                  detailed information is not added.
	 * @param activityContext           The context of the activity. Used for
	 *                                  deciding the activity trace level, and for
	 *                                  adding the activity full name as a prefix to
	 *                                  the message.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                  level information is written.
	 * @param targetCondition           The activity's target condition rule.
	 * @param isTargetConditionComply   Indicates if the evaluation of the
	 *                                  activity's target condition complied.
	 */
	public static void logAnalysisTargetCondition(GXLog4jLevel messageLevel, GXIRuntimeContext activityContext, StringBuffer sbVerboseEvaluationResult, String targetCondition, boolean isTargetConditionComply) {

		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer message = new StringBuffer();
			message.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			message.append("Screen condition: "); //$NON-NLS-1$
			message.append("["); //$NON-NLS-1$
			message.append(targetCondition);
			message.append("]"); //$NON-NLS-1$
			message.append(" evaluated as: "); //$NON-NLS-1$
			message.append(isTargetConditionComply);
			message.append("\r\n"); //$NON-NLS-1$

			sbVerboseEvaluationResult.append(message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the user action condition evaluation
	 * result.
	 *
	 * @param messageLevel              The log level of the message itself. If
	 *                                  higher than the context log level, the
	 *                                  detailed information is not added.
	 * @param activityContext           The context of the activity. Used for
	 *                                  deciding the activity trace level, and for
	 *                                  adding the activity full name as a prefix to
	 *                                  the message.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                  level information is written.
	 * @param userActionCondition       The activity's user action condition rule.
	 * @param isUserActionConditionComply Indicates if the evaluation of the
	 *                                  activity's user action condition complied.
	 */
	public static void logAnalysisUserActionCondition(GXLog4jLevel messageLevel, GXIRuntimeContext activityContext, StringBuffer sbVerboseEvaluationResult, String userActionCondition, boolean isUserActionConditionComply) {

		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer message = new StringBuffer();
			message.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			message.append("User action condition: "); //$NON-NLS-1$
			message.append("["); //$NON-NLS-1$
			message.append(userActionCondition);
			message.append("]"); //$NON-NLS-1$
			message.append(" evaluated as: "); //$NON-NLS-1$
			message.append(isUserActionConditionComply);
			message.append("\r\n"); //$NON-NLS-1$

			sbVerboseEvaluationResult.append(message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the additional condition evaluation
	 * result.
	 *
	 * @param messageLevel              The log level of the message itself. If
	 *                                  higher than the context log level, the
	 *                                  detailed information is not added.
	 * @param activityContext           The context of the activity. Used for
	 *                                  deciding the activity trace level, and for
	 *                                  adding the activity full name as a prefix to
	 *                                  the message.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                  level information is written.
	 * @param additionalCondition       The activity's additional condition rule.
	 * @param isAdditionalConditionComply Indicates if the evaluation of the
	 *                                  activity's additional condition complied.
	 */
	public static void logAnalysisAdditionalCondition(GXLog4jLevel messageLevel, GXIRuntimeContext activityContext, StringBuffer sbVerboseEvaluationResult, String additionalCondition, boolean isAdditionalConditionComply) {

		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer message = new StringBuffer();
			message.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			message.append("Additional condition: "); //$NON-NLS-1$
			message.append("["); //$NON-NLS-1$
			message.append(additionalCondition);
			message.append("]"); //$NON-NLS-1$
			message.append(" evaluated as: "); //$NON-NLS-1$
			message.append(isAdditionalConditionComply);
			message.append("\r\n"); //$NON-NLS-1$

			sbVerboseEvaluationResult.append(message.toString());
		}

	}

	/**
	 * Adds to the buffer information about the conditions set in the activity.
	 *
	 * @param messageLevel              The log level of the message itself. If
	 *                                  higher than the context log level, the
	 *                                  detailed information is not added.
	 * @param sbVerboseEvaluationResult The message buffer to which the activity
	 *                                  level information is written.
	 * @param evaluationResult          The activity's condition result.
	 * @param activityContext           The context of the activity. Used for
	 *                                  deciding the activity trace level, and for
	 *                                  adding the activity full name as a prefix to
	 *                                  the message.
	 * @param conditionName             The name of the activity's condition.
	 * @return The given evaluation result.
	 */
	public static boolean handleEvaluationResult(GXLog4jLevel messageLevel, StringBuffer sbVerboseEvaluationResult, boolean evaluationResult, GXIRuntimeContext activityContext, String conditionName) {
		// The result is appended to the caller's buffer and passed through unchanged. The call can
		// therefore wrap a boolean expression without changing its value.
		if (activityContext.isExecutionLogLevelEnabledInContext(messageLevel)) {

			// No trailing line break is added, unlike the other evaluation appenders. Anything
			// appended next continues on the same line.
			sbVerboseEvaluationResult.append(generateActivityShortMessagePrefix(activityContext.getFullName()));
			sbVerboseEvaluationResult.append("Rule "); //$NON-NLS-1$
			sbVerboseEvaluationResult.append(conditionName);
			sbVerboseEvaluationResult.append(" evaluated as: "); //$NON-NLS-1$
			sbVerboseEvaluationResult.append(evaluationResult);

		}

		// The same value that was passed in is returned.
		return evaluationResult;

	}

	/**
	 * Writes to the log whether the rules of the given type complied. A rule that
	 * did not comply is written in TRACE level.
	 *
	 * @param messageLevel             The level in which the message would be added
	 *                                 to the log.
	 * @param context                  The runtime context in which the trace level
	 *                                 configuration exist.
	 * @param mappingResult            The result of the mapping.
	 * @param nodeEvaluationResult     The result of the evaluation.
	 * @param ruleType                 The type of the rule.
	 * @param isComplied               Indicates if the rule evaluation complied.
	 */
	public static void logAnalysisCondition(GXLog4jLevel messageLevel, GXIRuntimeContext context, String mappingResult, String nodeEvaluationResult, String ruleType, boolean isComplied) {

		// Nothing is written when the original message level is disabled, even for rules that
		// failed.
		if (context.isExecutionLogLevelEnabledInContext(messageLevel)) {
			StringBuffer message = new StringBuffer();

			// The node evaluation text comes first. The rule summary line follows it, carrying the
			// full "Business activity" prefix.
			message.append(nodeEvaluationResult);
			message.append("\r\n"); //$NON-NLS-1$
			message.append(generateActivityMessagePrefix(context.getFullName()));
			message.append(ruleType);
			message.append(" Rules"); //$NON-NLS-1$

			if (isComplied) {
				message.append(" complied\r\n"); //$NON-NLS-1$

				// The mapping text is appended only for complied rules and only when it was
				// prepared, which means it is non-null.
				if (mappingResult != null) {
					message.append(mappingResult);
				}
			} else {
				message.append(" didn't comply\r\n"); //$NON-NLS-1$
				// The level is lowered only after the enabled check, so a failed rule is written
				// whenever the original level was enabled, but it is tagged TRACE. It reaches the
				// console only if TRACE's severity is at or below INFO's.
				messageLevel = GXLog4jLevel.TRACE;
			}

			writeAnalysisLog(messageLevel, message.toString());
		}

	}

	/**
	 * Prepares the textual format of the data being mapped.
	 *
	 * @param messageLevel   The log level of the message itself.
	 * @param context        The runtime context in which the trace level
	 *                       configuration exist.
	 * @param source         The source object holding the initial data.
	 * @param targetSchema   The target schema to which the data is mapped to.
	 * @param value          The value being mapped.
	 * @return The mapping text, or null if the level is not enabled.
	 */
	public static String logAnalysisPrepareMappingResult(GXLog4jLevel messageLevel, GXIRuntimeContext context, GXElement source, GXSchemaElement targetSchema, Object value) {

		String mappingResultStr = null;

		// When the level is disabled, the method returns null, and logAnalysisCondition then skips
		// appending the mapping text.
		if (context.isExecutionLogLevelEnabledInContext(messageLevel)) {

			StringBuffer mappingResult = new StringBuffer();

			StringBuffer mappingLeftStr = new StringBuffer();
			StringBuffer mappingRightStr = new StringBuffer();

			// The source must have a definition, and the names come from the schema rather than
			// from the element.
			GXSchemaElement sourceSchema = source.getDefinition();

			// The target's parent is only added when the source has a parent. If the source has no
			// parent, both sides print bare names even when the target has a parent.
			if (sourceSchema.getParent() != null) {
				mappingLeftStr.append(sourceSchema.getParent().getName());
				mappingLeftStr.append("."); //$NON-NLS-1$

				if (targetSchema.getParent() != null) {
					mappingRightStr.append(targetSchema.getParent().getName());
					mappingRightStr.append("."); //$NON-NLS-1$
				}
			}

			// Leaf names are always appended, whether or not the parent part was added.
			mappingLeftStr.append(sourceSchema.getName());
			mappingRightStr.append(targetSchema.getName());

			mappingRightStr.append(" value: "); //$NON-NLS-1$
			mappingRightStr.append("\""); //$NON-NLS-1$
			// value must be non-null here, because toString is called directly on it.
			mappingRightStr.append(value.toString());
			mappingRightStr.append("\""); //$NON-NLS-1$

			mappingResult.append("Mapping data: "); //$NON-NLS-1$
			mappingResult.append(mappingLeftStr);
			mappingResult.append(" -> "); //$NON-NLS-1$
			// Only the right-hand side, including the mapped value, is HTML-unescaped. The source
			// names are appended as they are.
			mappingResult.append(StringEscapeUtils.unescapeHtml(mappingRightStr.toString()));
			mappingResult.append("."); //$NON-NLS-1$
			mappingResult.append("\r\n"); //$NON-NLS-1$

			mappingResultStr = mappingResult.toString();

		}

		// The result is null unless the level is enabled in the context.
		return mappingResultStr;

	}

	/**
	 * Writes to the log the recipients of an e-mail that was sent.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param context         The runtime context in which the trace level
	 *                        configuration exist.
	 * @param to              The e-mail addresses to which the e-mail was sent.
	 */
	public static void logAnalysisEmailSent(GXLog4jLevel messageLevel, GXIRuntimeContext context, GXElementList to) {

		if (context.isExecutionLogLevelEnabledInContext(messageLevel)) {
			// The loop walks the list's backing Vector, in the list's own order.
			Vector<GXElement> toList = to.getVector();
			StringBuffer sbToList = new StringBuffer();

			// Each recipient is followed by ";", so the list ends with a trailing separator. An
			// empty list logs "Email sent to: " with nothing after it.
			for (Iterator<GXElement> i = toList.iterator(); i.hasNext();) {
				// Every element's value must be non-null, because toString is called on it
				// directly.
				sbToList.append(i.next().getValue().toString());
				sbToList.append(";"); //$NON-NLS-1$
			}

			writeAnalysisLog(messageLevel, "Email sent to: " + sbToList.toString()); //$NON-NLS-1$
		}

	}

	/**
	 * Writes to the analysis log an indication that an expected target schema is
	 * not mapped.
	 *
	 * @param schemaName The target schema that is not mapped.
	 */
	public static void logAnalysisMappingError(String schemaName) {

		// This is written at ERROR with no context check, so it always reaches both loggers.
		writeAnalysisLog(GXLog4jLevel.ERROR, "The \"" + schemaName + "\"" + " field is not mapped. As a result, the XML created by this analysis process, will not be valid in PPM.");
	}

	/**
	 * Logs in the activity the message that the process type is not defined.
	 *
	 * @param activityName The name of the activity.
	 */
	public static void logAnalysisProcessTypeError(String activityName) {

		// This is unconditional at ERROR, the same as the mapping error above.
		writeAnalysisLog(GXLog4jLevel.ERROR, "Business activity '" + activityName + "' does not define its Process type. As a result, the XML created by this analysis process, will not be valid in PPM.");

	}

	/**
	 * Prints a message that was written from a runtime activity.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param context         The runtime context in which the trace level
	 *                        configuration exist.
	 * @param message         The message to write.
	 */
	public static void logAnalysisMessage(GXLog4jLevel messageLevel, GXIRuntimeContext context, String message) {

		// The message is logged with a fixed "Logged message " lead-in and no separator.
		if (context.isExecutionLogLevelEnabledInContext(messageLevel)) {

			writeAnalysisLog(messageLevel, "Logged message " + message);
		}
	}

	/**
	 * Writes to the log the procedure that was executed from a runtime activity.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param context         The runtime context in which the trace level
	 *                        configuration exist.
	 * @param procedureName   The procedure that was executed.
	 */
	public static void logAnalysisExecuteProcedure(GXLog4jLevel messageLevel, GXIRuntimeContext context, String procedureName) {

		if (context.isExecutionLogLevelEnabledInContext(messageLevel)) {

			writeAnalysisLog(messageLevel, "Procedure executed from within Execute Procedure node: " + procedureName);
		}
	}

	/**
	 * Writes to the log the participating screen data is collected from.
	 *
	 * @param messageLevel    The log level of the message itself. If higher than
	 *                        the context log level, the detailed information is not
	 *                        added.
	 * @param context         The runtime context in which the trace level
	 *                        configuration exist.
	 * @param screenName      The name of the participating screen.
	 */
	public static void logAnalysisParticipatingScreen(GXLog4jLevel messageLevel, GXIRuntimeContext context, String screenName) {

		// The trailing line break separates this entry from the next activity entries.
		if (context.isExecutionLogLevelEnabledInContext(messageLevel)) {
			writeAnalysisLog(messageLevel, "Collecting data from participating screen: " + screenName + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Write to the analysis logs the path of the generated XML file(s).
	 *
	 * @param logLevel The message severity.
	 * @param newFile  The path and name of the file to be written.
	 */
	public static void logAnalysisOutputFile(GXLog4jLevel logLevel, String newFile) {

		// This is always written at INFO, so it reaches both the activity and console loggers
		// regardless of context.
		writeAnalysisLog(GXLog4jLevel.INFO, "Created output file: " + newFile); //$NON-NLS-1$

	}
}
