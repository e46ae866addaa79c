package com.norsaro.applinx.common.designtime.exceptions;

/**
 * Uses error code 5024.
 */
public class GXPermissionDeniedException extends GXDesignTimeException
{
	public GXPermissionDeniedException(String message, Throwable e)
	{
		super(message, e, 5024);
	}
}
