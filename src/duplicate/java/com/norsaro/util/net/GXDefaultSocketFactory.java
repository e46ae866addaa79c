/*
 * Builds plain client sockets to one fixed host and port given at construction. The getters report
 * that target back, so callers can log or compare endpoints without opening a connection.
 */
package com.norsaro.util.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class GXDefaultSocketFactory implements GXISocketFactory {
    //****************************************** Members ***************************************************************

    private String m_hostAddress;
    private int m_hostPort;

    //****************************************** Methods ***************************************************************

    public GXDefaultSocketFactory(String hostAddress, int hostPort) {
        m_hostAddress = hostAddress;
        m_hostPort = hostPort;
    }

    /**
     * Each call opens a new connected socket, and the caller owns it and must close it.
     */
    public Socket newSocket() throws UnknownHostException, IOException {
        return new Socket(m_hostAddress, m_hostPort);
    }

    public int getRemotePort() {
        return m_hostPort;
    }

    public String getRemoteAddress() {
        return m_hostAddress;
    }
}
