/*
 * Contract for a stoppable listener that is initialised with a port and a secured flag.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.util.recycle.Stoppable;

public interface GXIAcceptor extends Stoppable {
    void init(int port, boolean secured) throws Exception;

    int getPort();
}
