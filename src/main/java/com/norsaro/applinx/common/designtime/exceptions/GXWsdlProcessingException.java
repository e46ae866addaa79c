/*
 * Design-time error for failures creating entities from a WSDL; two constructors fix the WSDL
 * error code, and a third lets callers choose one.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;

public class GXWsdlProcessingException extends GXDesignTimeException
{
	/**
	 * cause must not be null, since its message is read directly.
	 */
	public GXWsdlProcessingException(Throwable cause)
	{
		super(cause.getMessage(), cause, GXResponseCodes.ERROR_CREATING_ENTITIES_FROM_WSDL);
	}

	public GXWsdlProcessingException(String message, Throwable cause)
	{
		super(message, cause, GXResponseCodes.ERROR_CREATING_ENTITIES_FROM_WSDL);
	}

	/**
	 * Lets callers override the WSDL default code.
	 */
	public GXWsdlProcessingException(String message, Throwable cause, int code)
	{
		super(message, cause, code);
	}
}
