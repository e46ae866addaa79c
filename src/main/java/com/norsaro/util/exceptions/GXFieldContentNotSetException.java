package com.norsaro.util.exceptions;

import com.norsaro.util.GXExceptionWithErrorCode;

/**
 * Carries an error code alongside the message and cause.
 */
public class GXFieldContentNotSetException extends GXExceptionWithErrorCode{
	/**
	 * @param message The message that explains what cause of the error is
	 * @param cause The enclosed exception
	 * @param errorCode Used for translation of this message to the user
	 */
	public GXFieldContentNotSetException(String message, Throwable cause, int errorCode){
		super(message, cause, errorCode);
	}
}
