/*
 * Design-time error for a faulty screen image, passing message and cause to the base unchanged.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;

/**
 * Uses error code 7018.
 */
public class GXFaultyScreenImageException extends GXDesignTimeException
{
	public GXFaultyScreenImageException(String message, Throwable cause)
	{
		super(message, cause, GXResponseCodes.FAULTY_SCREEN_IMAGE);
	}

}
