/*
 * Defines five log levels, each of which sends log and isEnabled calls to the matching GXLog
 * method for a given category. Each level carries a display name and a severity that runs from 1
 * for ERROR to 5 for TRACE. getLogLevelByName looks levels up by their constant names.
 */
package com.norsaro.util;

import java.io.Serializable;

/**
 * The Log4j levels.
 * 
 */
public enum GXLog4jLevel implements Serializable
{

	ERROR("Errors", 1){
		@Override
		public void log(Object category, Object message) {
			GXLog.error(category, message);
		}

		@Override
		public boolean isEnabled(Object category) {
			return GXLog.isErrorEnabled(category);
		}
		
			
	},
	WARN("Warnings", 2){
		@Override
		public void log(Object category, Object message) {
			GXLog.warning(category, message);
		}

		@Override
		public boolean isEnabled(Object category) {
			return GXLog.isWarningEnabled(category);
		}
		
			
	},
	INFO("Info", 3){
		
		@Override
		public void log(Object category, Object message) {
			GXLog.info(category, message);
		}

		@Override
		public boolean isEnabled(Object category) {
			return GXLog.isInfoEnabled(category);
		}
		
			
	},
	DEBUG("Debug", 4){
				
		@Override
		public void log(Object category, Object message) {
			GXLog.debug(category, message);
		}

		@Override
		public boolean isEnabled(Object category) {
			return GXLog.isDebugEnabled(category);
		}
		
			
	},
	TRACE("Trace", 5){
				
		@Override
		public void log(Object category, Object message) {
			GXLog.trace(category, message);
		}

		@Override
		public boolean isEnabled(Object category) {
			return GXLog.isTraceEnabled(category);
		}
		
			
	} ;

	@Override
	public String toString()
	{
		// Returns the display name, such as "Warnings" for WARN, not the constant name.
		return m_name;
	}

	private String m_name;
	private int m_severity;

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a level.
	 * @param value
	 *      the name.
	 * @param severity 
	 *      the severity.
	 */
	private GXLog4jLevel(String value, int severity)
	{
		m_name = value;
		m_severity = severity;
	}
	
	/**
	 * Each constant overrides this to call its own GXLog method.
	 */
	public abstract void log(Object category, Object message);
	
	public abstract boolean isEnabled(Object category);
	

	/**
	 * @param name
	 *		The name of the log4j level.
	 * @throws IllegalStateException
	 *		if encounter an illegal log4j level name.
	 * @return The <code>GXLog4jLevel</code> that matches the name, ignoring case.
	 */
	public static GXLog4jLevel getLogLevelByName(String name) throws IllegalStateException
	{
		for (GXLog4jLevel i : GXLog4jLevel.values())
		{
			// Compares against name(), so "warn" or "WARN" gives WARN, while the display name
			// "Warnings" matches nothing and reaches the throw. A null name also matches nothing.
			if (i.name().equalsIgnoreCase(name))
			{
				return i;
			}
		}

		throw new IllegalStateException("Illegal log4j level:" + name);
	}
	
	/**
	 * 
	 * @return 
	 *      the severity.
	 */
	public int getSeverity()
	{
		// Higher numbers mean more detail, so getSeverity() <= 2 selects only ERROR and WARN.
		return m_severity;
	}
}
