package com.norsaro.applinx.common.designtime.mapimport.parser;

/**
 * This exception is used whenever a mfs stacking action is being attempted, but
 * there's no current stack.
 * 
 * 
 */
public class GXNoCurrentMfsStackException extends GXMfsStackException {

	/**
	 * Creates a new "no current MFS stack" exception.
	 */
	public GXNoCurrentMfsStackException() {
		// No message is supplied; the exception type alone identifies the condition.
		super(null);
	}
}
