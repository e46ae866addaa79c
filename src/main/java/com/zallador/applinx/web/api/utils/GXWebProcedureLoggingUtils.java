package com.zallador.applinx.web.api.utils;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;

import java.text.DecimalFormat;

public class GXWebProcedureLoggingUtils
{
	private static final String WEB_PROCEDURE_LOGGER = "web.procedure.runtime.logger";
	/**
	 * The part after the semicolon is the negative subpattern: negatives are shown in parentheses,
	 * e.g. -1500.5 becomes "(1,500.50)".
	 */
	private static final String DECIMAL_FORMAT_FRACTION_PATTERN = "#,##0.00;(#,##0.00)";
	private static final String DECIMAL_FORMAT_INTEGER_PATTERN = "#,##0;(#,##0)";

	/**
	 * Write the message to the Web procedure logger at the given level.
	 *
	 * @param messageLogLevel The required logging level
	 * @param message The message to log
	 */
	private static void writeLog(final GXLog4jLevel messageLogLevel, final String message)
	{
		messageLogLevel.log(WEB_PROCEDURE_LOGGER, message);
	}

	/**
	 * Write an info message to the Web procedure logger about the start of the Web Procedure.
	 *
	 * @param procedureName The name of the Web Procedure that is about to start.
	 */
	public static void logProcedureStart(final String procedureName)
	{
		writeLog(GXLog4jLevel.INFO, "Starting Web Procedure " + procedureName + " in debug mode.");
	}

	/**
	 * Write an info message to the Web procedure logger about the end of the Web Procedure.
	 *
	 * @param procedureName The procedure name
	 * @param durationMillis The execution time of the procedure, in milliseconds
	 */
	public static void logProcedureEnd(final String procedureName, final long durationMillis)
	{
		final StringBuilder sbMessage = new StringBuilder(64);
		sbMessage.append("End of Web Procedure ");
		sbMessage.append(procedureName);
		sbMessage.append(". Execution took ");

		appendDuration(durationMillis, sbMessage);

		sbMessage.append('.');
		writeLog(GXLog4jLevel.INFO, sbMessage.toString());
	}

	private static void appendDuration(final long durationMillis, final StringBuilder message)
	{
		// DecimalFormat is not thread-safe, so fresh instances are built on each call instead of
		// being shared statics.
		final DecimalFormat integerDecimalFormat = new DecimalFormat(DECIMAL_FORMAT_INTEGER_PATTERN);
		final DecimalFormat fractionDecimalFormat = new DecimalFormat(DECIMAL_FORMAT_FRACTION_PATTERN);

		// Example: 1500 ms gives 1.5, printed as "1.50 seconds"; 90000 ms gives 90, printed as
		// "1.50 minutes"; 999 ms prints "999 milliseconds".
		final double durationInSeconds = (double) durationMillis / 1000;
		if (durationInSeconds < 1)
		{
			final double durationInMillis = durationMillis;
			message.append(integerDecimalFormat.format(durationInMillis));
			message.append(" milliseconds");
		} else if (durationInSeconds > 60)
		{
			final double durationInMinutes = durationInSeconds / 60;
			message.append(fractionDecimalFormat.format(durationInMinutes));
			message.append(" minutes");
		} else
		{
			message.append(fractionDecimalFormat.format(durationInSeconds));
			message.append(" seconds");
		}
	}

	/**
	 * Write a debug message to the {@link GXLog}, if debug is enabled for the category.
	 *
	 * @param category GXLog category. Typically the context initiating the log.
	 * @param message Text message
	 */
	public static void logDebug(final Object category, final String message)
	{
		if (GXLog.isDebugEnabled(category))
		{
			GXLog.debug(category, message);
		}
	}

	/**
	 * Write a 'trace' message to the {@link GXLog}, if debug is enabled for the category.
	 *
	 * @param category GXLog category. Typically the context initiating the log.
	 * @param message Text message
	 */
	public static void logTrace(final Object category, final String message)
	{
		// Trace output is gated by the debug check, so it appears whenever debug is enabled.
		if (GXLog.isDebugEnabled(category))
		{
			GXLog.trace(category, message);
		}
	}
}
