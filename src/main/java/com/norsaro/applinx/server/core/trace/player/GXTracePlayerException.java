package com.norsaro.applinx.server.core.trace.player;

/**
 * This exception is thrown when an error occurs during trace playback.
 */
public class GXTracePlayerException extends Exception
{
	/**
	 * Error code reported alongside the message, e.g. the connection error code or the send-keys
	 * return code.
	 */
	private int m_errorCode;
	
	public GXTracePlayerException(int errorCode, String errorMessage)
	{
		super(errorMessage);
		m_errorCode = errorCode;
	}
	
	public int getErrorCode()
	{
		return m_errorCode;
	}
	
	@Override
	public String toString()
	{
		return "Error: " + getErrorCode() + ", Details: " + getMessage();
	}

}
