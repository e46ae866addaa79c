package com.norsaro.applinx.baseobject;

/**
 * This class indicates any error ocurring during a Natural data transfer.
 */
public class GXNaturalDataTransferException extends GXGeneralException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Passes all three arguments to GXGeneralException unchanged.
	 */
	public GXNaturalDataTransferException(String message, Throwable nestedException, int errorCode)
	{
		super(message, nestedException, errorCode);
	}
}
