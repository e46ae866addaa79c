package com.norsaro.applinx.common.designtime.exceptions;

/**
 * Uses error code 7018.
 */
public class GXFaultyScreenImageException extends GXDesignTimeException
{
	public GXFaultyScreenImageException(String message, Throwable cause)
	{
		super(message, cause, 7018);
	}

}
