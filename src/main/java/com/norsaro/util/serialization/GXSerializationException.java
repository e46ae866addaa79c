package com.norsaro.util.serialization;

/**
 * When any prblem accure in using Serialization adapter a subtype from this exception must be Thrown.
 *
 */
public class GXSerializationException extends Exception  {

	/**
	 * Checked, unlike runtime failures, so callers must handle or declare it.
	 */
	public GXSerializationException(String message) {
		super(message);
	}

	/**
	 * pResion carries the underlying cause.
	 */
	public GXSerializationException(String message,Throwable pResion) {
		super(message,pResion);
	}

}
