/*
 * Turns a host name and port into a connected GXISocket.
 */
package com.norsaro.util.net;

public interface GXISocketCreator {

    public GXISocket createSocket(String hostAddress, int port) throws Exception;
}
