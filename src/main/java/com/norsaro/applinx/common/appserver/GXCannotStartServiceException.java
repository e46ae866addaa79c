/*
 * Checked exception signalling that a service could not start; the message is optional.
 */
package com.norsaro.applinx.common.appserver;

public class GXCannotStartServiceException extends Exception{

	public GXCannotStartServiceException(){
		super();
	}

	public GXCannotStartServiceException(String message) {
		super(message);
	}

}
