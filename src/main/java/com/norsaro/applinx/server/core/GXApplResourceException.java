/*
 * Carries a message and cause for an application resource failure, plus an error code that
 * getErrorCode returns.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXGeneralException;

@SuppressWarnings("serial")
public class GXApplResourceException extends GXGeneralException {
    /**
     * rc replaces the default error code of 5000.
     */
    public GXApplResourceException(String message, Throwable e, int rc) {
        super(message, e);
        m_rc = rc;
    }

    /**
     * Leaves the code at GXResponseCodes.ERROR_GENERAL, the field's initial value.
     */
    public GXApplResourceException(String message, Throwable e) {
        super(message, e);
    }

    public int getErrorCode() {
        return m_rc;
    }

    private int m_rc = GXResponseCodes.ERROR_GENERAL;
}
