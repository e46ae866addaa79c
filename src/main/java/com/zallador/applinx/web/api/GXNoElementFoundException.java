/*
 * Checked exception that the web connection operations declare, created from either a message or a
 * cause.
 */
package com.zallador.applinx.web.api;

public class GXNoElementFoundException
		extends
		Exception
{

	public GXNoElementFoundException(String errorMessage)
	{
		super(errorMessage);
	}

	public GXNoElementFoundException(Throwable ex)
	{
		super(ex);
	}
}
