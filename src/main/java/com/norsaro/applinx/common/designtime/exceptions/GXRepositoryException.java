/*
 * Abstract data-retrieval exception for repository problems, built from a message alone with a
 * null cause.
 */
package com.norsaro.applinx.common.designtime.exceptions;

public abstract class GXRepositoryException extends GXDataRetrievalException
{
	private static final long serialVersionUID = 1L;

    public GXRepositoryException(String message)
	{
		super(message, null);
	}
}
