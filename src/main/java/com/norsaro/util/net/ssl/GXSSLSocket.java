/*
 * Adapts an SSLSocket to the GXISocket interface by forwarding every call to it. The two address
 * getters wrap the result in a new GXInetAddress on each call. Closing, the streams, the port and
 * the read timeout all act directly on the wrapped socket, so any state change is visible to
 * anyone else holding it.
 */
package com.norsaro.util.net.ssl;

import com.norsaro.util.net.GXIInetAddress;
import com.norsaro.util.net.GXISocket;
import com.norsaro.util.net.GXInetAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

import javax.net.ssl.SSLSocket;

public class GXSSLSocket implements GXISocket {

	/**
	 * Never null-checked; every method dereferences it directly.
	 */
	private SSLSocket m_socket;
	
	/**
	 * C'tor
	 */
	public GXSSLSocket(SSLSocket socket) {
		
		m_socket	= socket;
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#close()
	 */
	public void close() throws IOException {
		
		m_socket.close();
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#getInetAddress()
	 */
	public GXIInetAddress getInetAddress() {
		
		return new GXInetAddress(m_socket.getInetAddress());
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#getInputStream()
	 */
	public InputStream getInputStream() throws IOException, SocketException {
		
		return m_socket.getInputStream();
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#getLocalAddress()
	 */
	public GXIInetAddress getLocalAddress() {
		
		return new GXInetAddress(m_socket.getLocalAddress());
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#getOutputStream()
	 */
	public OutputStream getOutputStream() throws IOException {
		
		return m_socket.getOutputStream();
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#getPort()
	 */
	public int getPort() {
		
		// For an unconnected socket, Socket.getPort returns 0.
		return m_socket.getPort();
		
	}

	

	/*
	 * @see com.norsaro.util.net.GXISocket#setSoTimeout(int)
	 */
	public void setSoTimeout(int socketTimeout) throws SocketException {
		
		// A value of 0 makes reads on the input stream block indefinitely; a positive value makes
		// a read throw SocketTimeoutException after that many milliseconds.
		m_socket.setSoTimeout(socketTimeout);
		
	}

}
