/*
 * Design-time exception with a message and cause, using the base general error code.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXCentraSiteException extends GXDesignTimeException
{
	public GXCentraSiteException(String msg, Throwable e)
    {
    	super(msg, e);
    }
}
