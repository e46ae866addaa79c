package com.norsaro.applinx.common.designtime.exceptions;

/**
 * Uses error code 7019.
 */
public class GXRepositorySyncFailedException extends GXDesignTimeException
{
	public GXRepositorySyncFailedException(String msg, Throwable t)
	{
		super(msg, t, 7019);
	}
}
