package com.norsaro.applinx.server.generation.binary;

/**
 * Lets a generator be switched into .NET web service output.
 */
public interface GXIDotNetWSGenerator {

    /**
     * Sets whether the generated code is a .NET web service.
     */
    public void setDotNetWS(boolean value);
}
