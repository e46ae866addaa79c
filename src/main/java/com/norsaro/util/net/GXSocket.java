/*
 * Adapts a connected java.net.Socket to GXISocket. Both constructors connect at once, so an
 * instance is never unconnected, and every other method delegates to that one socket. The address
 * getters build a new GXInetAddress on each call, so compare their results with equals rather than
 * ==.
 */
package com.norsaro.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class GXSocket implements GXISocket {
    private Socket m_socket;

    public GXSocket(String hostAddress, int port) throws UnknownHostException, IOException {
        m_socket = new Socket(hostAddress, port);
    }

    /**
     * Connects using the wrapper's textual host address, so an already resolved name is not looked
     * up by name again.
     */
    public GXSocket(GXIInetAddress address, int port) throws IOException {
        m_socket = new Socket(address.getHostAddress(), port);
    }

    public GXIInetAddress getLocalAddress() throws UnknownHostException {
        return new GXInetAddress(m_socket.getLocalAddress());
    }

    public void setSoTimeout(int socketTimeout) throws SocketException {
        m_socket.setSoTimeout(socketTimeout);
    }

    public GXIInetAddress getInetAddress() {

        return new GXInetAddress(m_socket.getInetAddress());
    }

    public OutputStream getOutputStream() throws IOException {
        return m_socket.getOutputStream();
    }

    public InputStream getInputStream() throws IOException, SocketException {
        return m_socket.getInputStream();
    }

    public void close() throws IOException {
        m_socket.close();
    }

    public int getPort() {
        // This is the remote port of the connection, not the local one.
        return m_socket.getPort();
    }
}
