package com.norsaro.util.logging;

import com.norsaro.util.GXLog;

/**
* Abstracts the debug process flow logging.
*
*/
public class GXFlowDebugLogger
{
	/**
	 * Logs a flow message
	 */
	public static void log (String message)
	{
		// Messages go to a fixed logger name rather than a class logger, so this flow output can
		// be turned on or off as one unit.
		GXLog.debug("com.norsaro.util.flowDebug", message);
	}
	
}
