package com.norsaro.applinx.baseobject;

/**
 * This class indicates any error ocurring due to a navigation API command.
 */
public class GXNavigateException extends GXGeneralException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Passes all three arguments to GXGeneralException unchanged.
	 */
	public GXNavigateException(String message, Throwable nestedException, int errorCode)
	{
		super(message, nestedException, errorCode);
	}
	
}
