package com.norsaro.util;

/**
 * Thrown when the end of a trace file has been reached.
 */
public class GXEndOfTraceFileException extends GXGeneralRuntimeException
{
	/**
	 * Takes no arguments; the message is fixed and there is never a cause.
	 */
	public GXEndOfTraceFileException()
	{
		super ("End of trace file was reached.", null);
	}
}
