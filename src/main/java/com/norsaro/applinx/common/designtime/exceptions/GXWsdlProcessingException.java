package com.norsaro.applinx.common.designtime.exceptions;

public class GXWsdlProcessingException extends GXDesignTimeException
{
	/**
	 * cause must not be null, since its message is read directly.
	 */
	public GXWsdlProcessingException(Throwable cause)
	{
		super(cause.getMessage(), cause, 8001);
	}

	public GXWsdlProcessingException(String message, Throwable cause)
	{
		super(message, cause, 8001);
	}

	public GXWsdlProcessingException(String message, Throwable cause, int code)
	{
		super(message, cause, code);
	}
}
