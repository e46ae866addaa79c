/*
 * Changes only which handler gets built: each accepted socket becomes a GXRedirectorSocketHandler
 * that carries this dispatcher's application guid, so all connections on one port serve one
 * application.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.core_tech.server.GXIServerResources;

import java.net.Socket;

public class GXRedirectorSocketDispatcher extends GXSocketHandlerDispatcher {

    private String m_applicationGuid;

    public GXRedirectorSocketDispatcher(GXServerSocketAcceptor acceptor, String applicationGuid) {
        super(acceptor);
        m_applicationGuid = applicationGuid;
    }

    @Override
    protected GXSocketHandler createSocketHandler(GXIServerResources serverContext, Socket socket) {
        return new GXRedirectorSocketHandler(serverContext, socket, m_applicationGuid);
    }

}
