/*
 * Exception carrying a message, a cause and a numeric error code, all handed unchanged to the
 * error-code exception base class it extends.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXExceptionWithErrorCode;

/**
 *
 * General Exception
 *
 */
public class GXGeneralException extends GXExceptionWithErrorCode {
    private static final long serialVersionUID = 1L;



    /**
     * costructor.
     *
     * @param message
     * @param cause
     * @param errorCode
     */
    public GXGeneralException( java.lang.String message,
                               java.lang.Throwable cause,
                               int errorCode ) {
                super( message, cause, errorCode );
    }
}
