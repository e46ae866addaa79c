package com.norsaro.util;

/**
 * Signals that a security violation has occurred.
 */
public class GXSecurityException extends GXGeneralRuntimeException {

	/**
	 * Construct a security exception with a direct message.
	 *
	 * @param message The message to which refer this exception.
	 */
	public GXSecurityException(String message) {
		// No cause is attached to this exception.
		super(message, null);
	}
}
