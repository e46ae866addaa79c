/*
 * Repository exception that uses a fixed not-synchronized message by default, while the message
 * constructor passes the caller's text through unchanged with no prefix.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public class GXRepositoryNotSyncException extends GXRepositoryException
{
	private static final long serialVersionUID = 1L;

    public GXRepositoryNotSyncException()
	{
		super("The Repository is not synchronized, therefore the application cannot be loaded.");
	}

	public GXRepositoryNotSyncException(String msg)
    {
		super(msg);
    }
}
