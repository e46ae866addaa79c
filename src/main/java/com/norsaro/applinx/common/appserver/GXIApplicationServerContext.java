/*
 * Describes a server context that can be started and stopped, builds a message manager for a
 * source object and then processes it; both message calls can fail with a service-unavailable
 * exception.
 */
package com.norsaro.applinx.common.appserver;

import com.norsaro.applinx.common.message.GXMessageManager;

public interface GXIApplicationServerContext {

	public void start() throws GXCannotStartServiceException;
     
	public void stop();
    
    public GXMessageManager newMessageManager(Object source) throws GXServiceNotAvailableException;

	public boolean processMessage(GXMessageManager msgMgr)throws GXServiceNotAvailableException;
	 
}
