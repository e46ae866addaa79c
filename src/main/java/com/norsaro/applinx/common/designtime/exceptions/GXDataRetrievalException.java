/*
 * Extends GXGeneralRuntimeException rather than GXDesignTimeException, so it has no design-time
 * error code or continue flag.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.util.GXGeneralRuntimeException;

public class GXDataRetrievalException extends GXGeneralRuntimeException
{
	public GXDataRetrievalException(String message, Throwable t)
    {
		super(message, t);
    }
}
