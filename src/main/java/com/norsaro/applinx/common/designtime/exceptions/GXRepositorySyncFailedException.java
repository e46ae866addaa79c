/*
 * Design-time error raised when repository synchronization fails, wrapping the given message and
 * cause.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;

/**
 * Uses error code 7019.
 */
public class GXRepositorySyncFailedException extends GXDesignTimeException
{
	public GXRepositorySyncFailedException(String msg, Throwable t)
	{
		super(msg, t, GXResponseCodes.ERROR_SYNCHRONIZING_REPOSITORY);
	}
}
