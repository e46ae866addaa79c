package com.norsaro.applinx.presentation.internal.generate;

/**
 * An exception that is thrown by the Generator API in case of any error.
 * 
 *
 */
public class GXGeneratorException extends Exception
{
	/**
	 * Declared so serialized instances stay compatible while the class shape holds.
	 */
	private static final long serialVersionUID = 1L;
	
	public GXGeneratorException(String message)
	{
		super(message);
	}
    
    public GXGeneratorException(String message, Throwable cause)
    {
        super(message,cause);
    }

}
