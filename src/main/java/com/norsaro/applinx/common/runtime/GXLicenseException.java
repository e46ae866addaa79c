/*
 * Carries a license error's message and cause together with an int error code that callers read
 * through getErrorCode.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.util.GXGeneralException;

public class GXLicenseException extends GXGeneralException
{

	int m_errorCode;
	

	public GXLicenseException( String message, int errorCode, Throwable cause )
	{
		super(message, cause);
		m_errorCode = errorCode;		
	}
	

	public int getErrorCode()
	{
		return m_errorCode;
	}
}
