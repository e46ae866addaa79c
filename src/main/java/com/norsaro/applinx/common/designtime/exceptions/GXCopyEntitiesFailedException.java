/*
 * Design-time exception with a message and cause that passes the general error code explicitly,
 * the same code the base two-argument constructor uses.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;

public class GXCopyEntitiesFailedException extends GXDesignTimeException
{
	public GXCopyEntitiesFailedException(String message, Throwable t)
	{
		super(message, t, GXResponseCodes.ERROR_GENERAL);
	}
}
