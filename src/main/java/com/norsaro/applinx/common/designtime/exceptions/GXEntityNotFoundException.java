/*
 * Design-time exception with a message only, no cause and the general error code.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXEntityNotFoundException extends GXDesignTimeException
{
	public GXEntityNotFoundException(String message)
    {
		super(message, null);
    }
}
