/*
 * Checked exception for database manager failures, carrying a message and an optional cause.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.util.GXGeneralException;

public class GXDBManagerException extends GXGeneralException 
{
	public GXDBManagerException(String msg, Throwable nested) 
	{
		super(msg, nested);
	}
}
