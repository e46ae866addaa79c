/*
 * Repository exception whose message always begins with a fixed not-available text; the message
 * constructor appends a colon and the caller's detail to that text.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXRepositoryNotAvailableException extends GXRepositoryException
{
	private static final long serialVersionUID = 1L;

	public GXRepositoryNotAvailableException()
	{
		super("The Repository is not available");
	}

	public GXRepositoryNotAvailableException(String message)
	{
		super("The Repository is not available: " + message);
	}
}
