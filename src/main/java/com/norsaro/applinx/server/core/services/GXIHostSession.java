package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.runtime.GXIGeneralConnection;

/**
 * API for usage by addins.
 */
public interface GXIHostSession extends GXIGeneralConnection
{
    /**
     * @return the id of the host session...
     */
    public int getId();
    
    /**
     * @return returns true if the connection to the host has already started...
     */
    public boolean isStarted();
    
    /**
     * Sets a listener (to get notifications) on the user session from the host, if there is an interested party. 
     * @param value a listener...
     */
    public void setSessionClient(GXISessionClient value);
    
    /**
     * Gets the listener (to get notifications) on the user session from the host, if there is an interested party. 
     * @return a listener, if set...
     */
    public GXISessionClient getSessionClient();
    
}
