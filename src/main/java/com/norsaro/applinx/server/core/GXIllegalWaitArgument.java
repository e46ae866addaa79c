package com.norsaro.applinx.server.core;

/**
 * Checked exception for an invalid wait argument.
 */
class GXIllegalWaitArgument extends Exception
{
    public GXIllegalWaitArgument(String message)
    {
        super(message);
    }
}
