/*
 * Serves one proxied connection on the calling thread: parseRequest builds a GXCommHandler for the
 * socket and the application guid, renames the thread to the handler's job name, and blocks in the
 * handler's run until the session ends.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;

import java.net.Socket;

public class GXRedirectorSocketHandler extends GXSocketHandler {

    private String m_applicationGuid;
    private GXCommHandler m_handler;

    public GXRedirectorSocketHandler(GXIServerResources context, Socket socket, String applicationGuid) {
        super(context, socket);
        m_applicationGuid = applicationGuid;
    }

    /** {@inheritDoc} */
    @Override
    public void parseRequest() {
        try {
            m_handler = new GXCommHandler(m_socket, getServerContext(), m_applicationGuid);
            Thread.currentThread().setName(m_handler.getJobName());
            m_handler.run();
        } catch (Throwable e) {
            GXLog.exception(this, e, "Failed to load Terminal Emulation Proxy Socket Handler");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void stop() {
        // m_handler stays null until parseRequest has built it, so an earlier stop does nothing.
        if (m_handler != null)
            m_handler.stop();
    }

    public String getJobName() {
        return getClass().getName();
    }
}
