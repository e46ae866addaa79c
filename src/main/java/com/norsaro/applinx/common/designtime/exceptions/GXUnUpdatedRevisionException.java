/*
 * Design-time exception with a message, no cause and the general error code.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXUnUpdatedRevisionException extends GXDesignTimeException
{
	public GXUnUpdatedRevisionException(String message)
	{
		super(message, null);
	}
}
