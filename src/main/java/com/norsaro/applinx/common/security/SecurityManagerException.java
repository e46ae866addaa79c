/*
 * Exception type for security operations that carries a message and an optional nested cause.
 */
package com.norsaro.applinx.common.security;

import com.norsaro.util.GXGeneralException;

public class SecurityManagerException extends GXGeneralException
{
    public SecurityManagerException(String message, Throwable nestedThrowable) {
        super(message, nestedThrowable);        
    }
}
