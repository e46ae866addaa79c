/*
 * Design-time error for denied permission; message and cause pass through, and the continue flag
 * stays true.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;

/**
 * Uses error code 5024.
 */
public class GXPermissionDeniedException extends GXDesignTimeException
{
	public GXPermissionDeniedException(String message, Throwable e)
	{
		super(message, e, GXResponseCodes.ERROR_PERMISSION_DENIED);
	}
}
