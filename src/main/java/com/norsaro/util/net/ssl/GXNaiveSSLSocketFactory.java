/*
 * Provides a SocketFactory whose four createSocket overloads all forward to an SSLSocketFactory.
 * That factory comes from a TLS context initialised with GXNaiveX509TrustManager as its only trust
 * manager and a fresh SecureRandom. The static getDefault builds a new instance on every call, so
 * each call also builds a new context.
 */
package com.norsaro.util.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSLSocketFactory that doesn't check host name,
 * certification signatures and expired certificates.
 */
public class GXNaiveSSLSocketFactory extends SocketFactory
{
	/**
	 * Set once by the constructor; every createSocket call goes through it.
	 */
	private SSLSocketFactory m_sf1;

	public GXNaiveSSLSocketFactory() {
		try{
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null,  new TrustManager[] { new GXNaiveX509TrustManager() },
					new SecureRandom());
			m_sf1 = sc.getSocketFactory();
		}catch (Exception e){
			// m_sf1 stays null if the context cannot be created
		}
	}
	 
	
	/**
	 * The library factory returns a socket already connected to host:port. The variants that take
	 * a local address and port also bind the local end to them.
	 */
	public Socket createSocket(String host, int port)throws IOException, UnknownHostException
	{
		return m_sf1.createSocket(host,port);
	}

	public Socket createSocket(String host, int port,
		InetAddress localAddress, int localPort)throws IOException, UnknownHostException
	{
		return m_sf1.createSocket(host, port, localAddress, localPort);
	}
	
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		return m_sf1.createSocket(host, port);
	}

    public Socket createSocket(
            InetAddress address, int port,
            InetAddress localAddress, int localPort)
            throws IOException
    {
		return m_sf1.createSocket(address, port, localAddress, localPort);
    }
    	
	/**
	 * Hides SocketFactory.getDefault and returns a new, independent factory each time, rather than
	 * a shared one.
	 */
	public static SocketFactory getDefault()
	{
		return new GXNaiveSSLSocketFactory();
	}
}
