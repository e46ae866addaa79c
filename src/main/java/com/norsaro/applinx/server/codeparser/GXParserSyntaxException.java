/*
 * Signals a syntax error found while parsing source, carrying a message and cause.
 */
package com.norsaro.applinx.server.codeparser;

import com.norsaro.util.GXGeneralException;

public class GXParserSyntaxException extends GXGeneralException
{
	public GXParserSyntaxException(String message,Throwable e)
	{
		super(message, e);
	}
}
