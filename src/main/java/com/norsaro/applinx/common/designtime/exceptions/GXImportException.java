/*
 * Design-time exception where the caller supplies the error code together with the message and
 * cause.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXImportException extends GXDesignTimeException
{
	public GXImportException(String message, Throwable e, int errorCode)
    {
		super(message, e, errorCode);
    }
}
