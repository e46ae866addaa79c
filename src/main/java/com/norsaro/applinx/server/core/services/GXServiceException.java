package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXGeneralException;

/**
 * Exception thrown by a service, carrying an error code.
 */
public class GXServiceException
	extends GXGeneralException
{
	/** The error code of this exception. */
	private int m_rc = GXResponseCodes.ERROR_GENERAL;
	
	/**
     * Instantiates a new service exception.
     * @param message_ref the reason for issuing this exception.
     * @param thr_ref is the exception that was caught.
     * @param rc_ref is the error code.
     */
    public GXServiceException(String message_ref, Throwable thr_ref, int rc_ref)
    {
        // Use this constructor when the caller needs a specific error code; the other one keeps
        // the default code 5000.
        super(message_ref, thr_ref);
        m_rc = rc_ref;
    }

	/**
     * Instantiates a new service exception.
     * @param message_ref the reason for issuing this exception.
     * @param thr_ref is the exception that was caught.
     */
    public GXServiceException(String message_ref, Throwable thr_ref)
    {
        super(message_ref, thr_ref);
    }
    
    /**
     * Gets the error code .
     * @return the error code
     */
    public int getErrorCode()
    {
        return m_rc;
    }
}
