/*
 * Stand-in for the maker's licence library, which no registry serves (see README, "Stand-ins").
 * The error raised by every licence check of the stand-in SagLic.
 */
package com.zallador.common.lic;

public class SagLicException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final int m_errorCode;

    public SagLicException(int errorCode, String message)
    {
        super(message);
        m_errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return m_errorCode;
    }
}
