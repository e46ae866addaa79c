package com.norsaro.applinx.server.core.emubridge;

import com.norsaro.util.GXExceptionWithErrorCode;

/**
 * Carries an error code alongside the message and cause so callers can tell this failure apart by
 * code.
 */
public class GXCursorPositionNotSetException extends GXExceptionWithErrorCode {

	/**
	 * Creates a new instance of GXCursorPositionNotSetException class.
	 */
	public GXCursorPositionNotSetException(String msg, Throwable cause, int errorCode) {
		super(msg, cause, errorCode);
	}

}
