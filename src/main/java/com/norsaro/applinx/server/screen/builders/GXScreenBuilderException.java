/*
 * Checked exception for screen builder failures; its four constructors pass message and cause
 * straight to Exception.
 */
package com.norsaro.applinx.server.screen.builders;

/**
 * Exceptions thrown by an application state screen builder. 
 * 
 */
public class GXScreenBuilderException extends Exception
{
    private static final long serialVersionUID = 1L;
    
    public GXScreenBuilderException()
    {
        super();
    }
    
    public GXScreenBuilderException(String message)
    {
        super(message);
    }
    
    public GXScreenBuilderException(Throwable cause)
    {
        super(cause);
    }

    public GXScreenBuilderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
