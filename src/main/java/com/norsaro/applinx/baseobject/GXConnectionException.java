/*
 * Subtype of GXGeneralException that passes message, cause and error code through unchanged.
 */
package com.norsaro.applinx.baseobject;

public class GXConnectionException extends GXGeneralException {

	public GXConnectionException(String s, Throwable throwable, int errorCode) {
		super(s, throwable, errorCode);
	}

}
