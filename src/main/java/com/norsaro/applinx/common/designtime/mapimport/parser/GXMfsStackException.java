package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.util.parser.GXParserException;

/**
 * This exception is used whenever a mfs stack exception occurs.
 * 
 * 
 */
public class GXMfsStackException extends GXParserException {

	/**
	 * Creates a new MFS stack exception.
	 * 
	 * @param message
	 *            The error description.
	 */
	public GXMfsStackException(String message) {
		// The message may be null, as it is for GXNoCurrentMfsStackException.
		super(message);
	}

}
