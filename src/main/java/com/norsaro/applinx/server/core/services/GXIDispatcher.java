/*
 * A Stoppable whose stop takes a flag asking for a graceful shutdown.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.util.recycle.Stoppable;

public interface GXIDispatcher extends Stoppable
{

    public void stop(boolean isGraceful);

}
