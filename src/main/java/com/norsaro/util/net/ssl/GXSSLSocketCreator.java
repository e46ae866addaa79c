/*
 * Creates SSL client sockets for GXISocketCreator callers. Each call builds a new
 * GXNaiveSSLSocketFactory, lets GXSSLUtils create the client socket from it, and wraps the result
 * in GXSSLSocket. When the class loads, a static block registers a security provider by
 * reflection. If that fails, the failure is only logged.
 */
package com.norsaro.util.net.ssl;

import com.norsaro.util.GXLog;
import com.norsaro.util.net.GXISocket;
import com.norsaro.util.net.GXISocketCreator;

import java.security.Provider;
import java.security.Security;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

/**
 * Creates SSL client sockets through GXNaiveSSLSocketFactory
 * and wraps them in GXSSLSocket.
 */
public class GXSSLSocketCreator implements GXISocketCreator {

	static{
		try
		{
			// addProvider appends the provider at the end of the preference order, and does
			// nothing if a provider with that name is already installed.
			Security.addProvider((Provider) Class.forName(
					"com.sun.net.ssl.internal.ssl.Provider").newInstance());
		}
		catch (Exception ex)
		{
			GXLog.exception(GXSSLSocketCreator.class, ex, "Can't add Sun's SSL provider");
		}
	}

	public GXSSLSocketCreator() {
	}

	/*
	 * @see com.norsaro.util.net.GXISocketCreator#createSocket(java.lang.String, int)
	 */
	public GXISocket createSocket(String hostAddress, int port) throws Exception{
		
		// getDefault returns a new factory, and so a new TLS context, on every call.
		SocketFactory sf1 = GXNaiveSSLSocketFactory.getDefault();
		
		SSLSocket socket = GXSSLUtils.createSSLClientSocket(hostAddress, port, sf1);
		
		return new GXSSLSocket(socket);
	}

}
