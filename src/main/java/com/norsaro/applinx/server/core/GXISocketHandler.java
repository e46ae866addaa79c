/*
 * Parses a request from a socket, with a flag that suspends session updating.
 */
package com.norsaro.applinx.server.core;

import java.net.Socket;

public interface GXISocketHandler
{

	void parseRequest(Socket s, boolean suspendUpdateSession);
}
