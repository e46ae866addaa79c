/*
 * Base design-time exception that pairs a message and cause with an integer error code, defaulting
 * to the general code. It also has a mutable continue flag that starts as true. The wrapping
 * constructor copies another coded exception's message and code and keeps that exception as the
 * cause.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXExceptionWithErrorCode;

public class GXDesignTimeException extends GXExceptionWithErrorCode
{
	/**
	 * Private, so it changes only through setShouldContinue; it stays true unless that setter
	 * clears it.
	 */
	private boolean m_shouldContinue = true;

	public GXDesignTimeException(GXExceptionWithErrorCode ex)
	{
		this(ex.getMessage(), ex, ex.getErrorCode());
	}

	public GXDesignTimeException(String message, Throwable e)
	{
		this(message, e, GXResponseCodes.ERROR_GENERAL);
	}

	public GXDesignTimeException(String message, Throwable e, int errorCode)
    {
		super(message, e, errorCode);
    }

	public void setShouldContinue(boolean shouldContinue)
	{
		m_shouldContinue = shouldContinue;
	}

	public boolean isShouldContinue()
    {
	    return m_shouldContinue;
    }
}
