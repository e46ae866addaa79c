/*
 * Checked exception thrown when a Natux action code has no key mapping.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

public class GXUnknownHostKeyException extends Exception 
{
	public GXUnknownHostKeyException(String message)
	{
		super(message);
	}
}
