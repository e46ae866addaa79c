package com.norsaro.applinx.common.designtime.exceptions;

/**
 * Uses error code 5000, the same as the parent's default.
 */
public class GXCopyEntitiesFailedException extends GXDesignTimeException
{
	public GXCopyEntitiesFailedException(String message, Throwable t)
	{
		super(message, t, 5000);
	}
}
