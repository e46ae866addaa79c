/*
 * Exception that carries a message and an error code, passing null as the middle argument to its
 * superclass.
 */
package com.norsaro.emulation;

import com.norsaro.util.GXExceptionWithErrorCode;

public class GXSendDataAnalysisException extends GXExceptionWithErrorCode
{
	public GXSendDataAnalysisException(String message, int errorCode)
	{
		super(message, null, errorCode);
	}
}
