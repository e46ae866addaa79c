/*
 * Design-time exception that always reports the fixed numeric error code 5004.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXEstablishConnectionException extends GXDesignTimeException
{
	public GXEstablishConnectionException(String msg, Throwable t)
	{
		super(msg, t, 5004);
	}
}
