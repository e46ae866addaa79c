package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.runtime.GXLicenseException;

public interface GXISessionClient
{

    public void setConnection(GXIHostSession host_sess) throws GXLicenseException;
    public GXIHostSession getHostSession();
    public String getId();
    
    /**
     * Set how long to wait for a connection to be ready.
     * @param howLong number of millis to wait
     */
    public void setHowLongToWaitForConnection(long howLong);
    /**
     * True once the time waited has passed the limit given to setHowLongToWaitForConnection.
     */
    public boolean hasWaitedEnoughForConnection(); 
    public long howLongWaitedForConnection();
}
