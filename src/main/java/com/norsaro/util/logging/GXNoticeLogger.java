package com.norsaro.util.logging;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;

import org.apache.log4j.Level;

/**
* Abstracts the notice logging
*
*/
public class GXNoticeLogger
{
	static
	{
		// Runs once, when the class is loaded, so notices are logged at INFO level even if the
		// configuration is set lower.
		restartLogLevel();
	}
	
	/**
	 * Sets the logging level of this class to INFO
	 */
	public static void restartLogLevel()
	{
		GXLog4J.instance().setClassLogLevel(
			GXNoticeLogger.class,
			Level.INFO);
	}
	
	/**
	 * Logs a notice message
	 */
	public static void log (String message)
	{
		GXLog.info(GXNoticeLogger.class, message);
	}
	
}
