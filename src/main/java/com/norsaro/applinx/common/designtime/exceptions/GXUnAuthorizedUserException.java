/*
 * Design-time exception that clears the continue flag during construction, so isShouldContinue
 * returns false for every instance.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXUnAuthorizedUserException extends GXDesignTimeException
{
	public GXUnAuthorizedUserException(String msg, Throwable ex)
	{
		super(msg, ex);
		setShouldContinue(false);
	}
}
