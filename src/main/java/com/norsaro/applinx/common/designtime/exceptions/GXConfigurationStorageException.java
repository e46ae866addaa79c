/*
 * Design-time exception with a message and cause, using the base general error code.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXConfigurationStorageException extends GXDesignTimeException
{
	public GXConfigurationStorageException(String msg, Throwable t)
    {
		super(msg, t);
    }
}
