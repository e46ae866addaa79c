/*
 * Supplies new java.net sockets for one preset remote endpoint and reports that endpoint.
 */
package com.norsaro.util.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public interface GXISocketFactory {

    public Socket newSocket() throws UnknownHostException, IOException;

    public int getRemotePort();

    public String getRemoteAddress();
}
