package com.norsaro.applinx.server.codeparser;

/**
 * Exception of type 'RuntimeException'. The aim of this class is creating a new
 * and easier way for understanding exceptions throw by REs.
 *
 */
public class GXRegexpSyntaxException extends RuntimeException
{

    public GXRegexpSyntaxException(String s)
    {
        super(s);
    }
}
