/*
 * Deployment failure with an error code; unlike design-time errors it has no continue flag.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXExceptionWithErrorCode;

/**
 * Without an explicit code, a deployment failure reports 10000.
 */
public class GXDeploymentException extends GXExceptionWithErrorCode
{
	public GXDeploymentException(String message, Throwable e, int errorCode)
	{
		super(message, e, errorCode);
	}

	/**
	 * Chains to the three-argument constructor with the general deployment code.
	 */
	public GXDeploymentException(String message, Throwable e)
	{
		this(message, e, GXResponseCodes.ERROR_DEPLOYMENT_GENERAL);
	}
}
