package com.norsaro.emulation.trace;

import com.norsaro.util.GXExceptionWithErrorCode;

/**
 * Thrown if problems occur during trace processing.
 * @see GXExceptionWithErrorCode
 */
public class GXTraceException extends GXExceptionWithErrorCode {

	/**
	 * Carries the error code, e.g. one of the 77xx trace codes, together with the cause.
	 */
	public GXTraceException(String message, Throwable ex, int errorCode) {
		super(message, ex, errorCode);
	}

}
