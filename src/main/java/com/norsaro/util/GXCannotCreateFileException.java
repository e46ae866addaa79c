package com.norsaro.util;

import java.io.IOException;

/**
 * Thrown when a file (or a stream to it) cannot be created.
 */
public class GXCannotCreateFileException extends IOException
{
	private static final long serialVersionUID = 1L;

	public GXCannotCreateFileException(String message)
	{
		super(message);
	}

	public GXCannotCreateFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
