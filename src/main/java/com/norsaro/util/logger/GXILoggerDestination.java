package com.norsaro.util.logger;

/**
 * Log destination interface.
 */
public interface GXILoggerDestination {
	/**
	 * Receives a log event and logs it <b>synchronically</b> to this destination.
	 *
	 * @param event The event to be logged.
	 */
	public void log(GXILogger.GXLoggerEvent event);
	/**
	 * Releases the destination's resources; the logger calls it when removing or replacing the
	 * destination.
	 */
	public void close();
}
