/*
 * Adapts a GXHostConnection to the activity-flow interface. The path-connection superclass holds
 * the connection, and each method here forwards to it: returning the previous screen and previous
 * send data, and setting or reading whether activity events are handled. This class keeps no state
 * of its own; the flag lives on the host connection.
 */
package com.norsaro.applinx.server.core.activity;

import com.norsaro.applinx.common.flow.activity.GXIActivityHostConnection;
import com.norsaro.applinx.common.runtime.GXISendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.paths.GXPathHostConnectionImpl;

public class GXActivityHostConnectionImpl extends GXPathHostConnectionImpl implements GXIActivityHostConnection
{
    public GXActivityHostConnectionImpl(GXHostConnection conn)
    {
        super(conn);
    }

    @Override
    public GXRuntimeScreen getPreviousRuntimeScreen()
    {
        return getHostConnection().getPreviousScreen();
    }

    @Override
    public GXISendData getPreviousSendData()
    {
    	return getHostConnection().getPreviousSendData();
    }
    
	@Override
	public void setHandleActivityEvents(boolean analyzeSession)
	{
		getHostConnection().setHandleActivityEvents(analyzeSession);
	}

	@Override
	public boolean isHandleActivityEvents() 
	{
		return getHostConnection().isHandleActivityEvents();
	}

	

}
