/*
 * Accepts connections like its parent, but hands them to a dispatcher that builds terminal
 * emulation proxy handlers, each bound to the single application guid given at construction.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.core_tech.server.GXIServerResources;

public class GXRedirectorSocketAcceptor extends GXServerSocketAcceptor {

    private String m_applicationGuid;

    public GXRedirectorSocketAcceptor(GXIServerResources serverResources, String applicationGuid) {
        super(serverResources);
        m_applicationGuid = applicationGuid;
    }

    @Override
    protected GXSocketHandlerDispatcher createSocketDispatcher(GXServerSocketAcceptor serverSocketAcceptor) {
        return new GXRedirectorSocketDispatcher(serverSocketAcceptor, m_applicationGuid);
    }

}
