package com.norsaro.emulation;

import com.norsaro.util.GXExceptionWithErrorCode;

/**
 * Carries an error code together with the message and the cause of a failed host connection.
 */
public class GXConnectionToHostException extends GXExceptionWithErrorCode {
	public GXConnectionToHostException(int errorCode, String errorMessage, Throwable ex) {
		super(errorMessage, ex, errorCode);
	}
}
