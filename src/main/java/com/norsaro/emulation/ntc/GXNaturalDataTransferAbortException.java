package com.norsaro.emulation.ntc;

/**
 * Exception thrown when PA received (during download/upload process) request to cancel that process.
 *
 */
public  class GXNaturalDataTransferAbortException extends GXNaturalDataTransferException
{

    /**
     * The work file code tells the caller which transfer was cancelled.
     */
    public GXNaturalDataTransferAbortException(final String message, final String workFileCode)
    {
        super( message, workFileCode );
    }

    public GXNaturalDataTransferAbortException(final String message, final Throwable previouslyThrownException, final String workFileCode)
    {
        super( message, previouslyThrownException, workFileCode );
    }
}
