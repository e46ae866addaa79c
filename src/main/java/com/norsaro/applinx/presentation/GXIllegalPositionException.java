package com.norsaro.applinx.presentation;

import com.norsaro.util.GXGeneralException;

/**
 * Indicates that the Tag cannot be placed in specified position.
 * 
 * 
 */
public class GXIllegalPositionException extends GXGeneralException
{
	private static final long serialVersionUID = 1L;

	public GXIllegalPositionException(String message)
    {
        // Passes no cause, so only the message is kept.
        super(message, null);
    }
    

}
