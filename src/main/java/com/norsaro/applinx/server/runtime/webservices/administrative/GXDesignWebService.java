package com.norsaro.applinx.server.runtime.webservices.administrative;

/**
 * A base class for web services that are based on the design objects (Applications, sessions, 
 * Connection Info, etc...).
 */
public class GXDesignWebService  extends GXWebService 
{
}
