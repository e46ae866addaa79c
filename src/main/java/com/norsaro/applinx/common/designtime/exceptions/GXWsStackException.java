/*
 * Design-time exception where the caller chooses the error code; the two-argument constructor
 * delegates to the three-argument one with a null cause.
 */
package com.norsaro.applinx.common.designtime.exceptions;

/*
 * Class to delegate all WS-Stack exceptions
 * */
public class GXWsStackException extends GXDesignTimeException
{
	public GXWsStackException(String message, int errorCode)
	{
		this(message, null, errorCode);
	}

	public GXWsStackException(String message, Throwable e, int errorCode)
	{
		super(message, e, errorCode);
	}
}
