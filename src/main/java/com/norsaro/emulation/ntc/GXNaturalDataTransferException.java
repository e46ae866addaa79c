/*
 * Carries the work file code of the failing transfer with a message and an optional cause, so a
 * catcher can build an error state for that code. toString starts with a fixed label and the
 * message and, when a nested exception exists, appends its full stack trace on a new line.
 */
package com.norsaro.emulation.ntc;

import com.norsaro.util.GXGeneralException;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Defines exception that can be thrown during download/upload natural data transfer processes.<br>
 * Work file code needs to be returned, so the appropriate exception processing can be performed
 *
 */
public  class GXNaturalDataTransferException extends GXGeneralException
{

    // ////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////
    private final String m_workFileCode;

    
    public GXNaturalDataTransferException( final String message, final String workFileCode)

    {
        super( message, null );

        m_workFileCode = workFileCode;
    }

    
    public GXNaturalDataTransferException( final String message, final Throwable previouslyThrownException, final String workFileCode)
    {
        super( message, previouslyThrownException );

        m_workFileCode = workFileCode;
    }

    
    // ////////////////////////////////////////////////////////////////////
    // Getter / Setters
    // ////////////////////////////////////////////////////////////////////
    @Override
    public String toString()
    {
        // The label is fixed text, so subclasses such as GXNaturalDataTransferAbortException print
        // the same label.
        String formattedMessage = "GXNaturalDataTransferException: " + getMessage();

        if ( getNestedException() != null )
        {
            final StringWriter writer = new StringWriter();
            // The nested trace is captured through a StringWriter so it lands in the returned
            // string instead of going to standard error.
            getNestedException().printStackTrace( new PrintWriter( writer ) );
            formattedMessage = formattedMessage + "\n" + writer.toString();
        }

        return formattedMessage;
    }

    public String getWorkFileCode()
    {
        return m_workFileCode;
    }

}
