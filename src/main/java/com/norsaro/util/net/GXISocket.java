/*
 * Narrow socket contract covering the java.net.Socket calls this package uses, so callers can work
 * against a replaceable connection.
 */
package com.norsaro.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.UnknownHostException;

public interface GXISocket {
    public GXIInetAddress getLocalAddress() throws UnknownHostException;

    /**
     * GXSocket passes this straight to Socket.setSoTimeout, where the value is in milliseconds and
     * zero means no timeout.
     */
    public void setSoTimeout(int socketTimeout) throws SocketException;

    public GXIInetAddress getInetAddress();

    public OutputStream getOutputStream() throws IOException;

    public InputStream getInputStream() throws IOException, SocketException;

    public void close() throws IOException;

    public int getPort();
}
