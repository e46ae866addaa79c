package com.norsaro.applinx.server.core;

import com.norsaro.util.GXGeneralRuntimeException;

/**
 * 
 * Runtime exception thrown when a process is canceled.
 * 
 */
public class GXProcessCanceledException extends GXGeneralRuntimeException {

	/**
	 * Constructor for GXProcessCanceledException.
	 * @param message
	 */
	public GXProcessCanceledException(String message) {
		// No cause is attached; only the message is passed on.
		super(message, null);
	}

}
