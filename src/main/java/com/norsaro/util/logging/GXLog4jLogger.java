package com.norsaro.util.logging;

import org.apache.log4j.Level;

/**
 * Converts between numeric log levels and log4j levels.
 *
 */
public class GXLog4jLogger
{
	/**
	 * Log level which prints only errors
	 */
	public static final int LOG_LEVEL_ERRORS	= 0;
	/**
	 * Log level which prints errors and warnings
	 */
	public static final int LOG_LEVEL_WARNINGS	= 1;
	/**
	 * Log level which prints information, warnings and errors
	 */
	public static final int LOG_LEVEL_NORMAL	= 2;
	/**
	 * Log level debug which prints debug, information warnings and errors
	 */
	public static final int LOG_LEVEL_DEBUG		= 3;
	
	/**
	 * Converts the specified log level to its value in log4j.
	 * @param level One of the LOG_LEVEL_* constants. 
	 * @return The equivalent log level for log4j.
	 */
	public static Level intToLog4j (int level)
	{
		// Maps the integers 0 to 3 onto ERROR, WARN, INFO and DEBUG. Any other value throws.
		switch (level)
		{
		case LOG_LEVEL_ERRORS:		return Level.ERROR;
		case LOG_LEVEL_WARNINGS:	return Level.WARN;
		case LOG_LEVEL_NORMAL:		return Level.INFO;
		case LOG_LEVEL_DEBUG:		return Level.DEBUG;
		}
		
		throw new IllegalArgumentException("Invalid level: " + level);
	}
	
	/**
	 * Converts a log level which is defined by log4j as a class 
	 * into one of the LOG_LEVEL_* constants defined in this class.
	 * @param level The log4j log level.
	 * @return One of the LOG_LEVEL_* constants.
	 */
	public static int log4jToInt (Level level)
	{
		// Compares by identity, so only the four shared log4j level constants are recognised.
		// Levels such as FATAL, TRACE or ALL throw.
		if (level == Level.ERROR)	return LOG_LEVEL_ERRORS;
		if (level == Level.WARN)	return LOG_LEVEL_WARNINGS;
		if (level == Level.INFO)	return LOG_LEVEL_NORMAL;
		if (level == Level.DEBUG)	return LOG_LEVEL_DEBUG;
		
		throw new IllegalArgumentException("Invalid level: " + level);
	}
	
}
