/*
 * Holds a single socket and exposes its streams. The socket comes from one of three start methods:
 * a plain connect with a read timeout, an SSL client socket built through GXSSLUtils from a key
 * store, or an already connected socket handed in by the server-socket accept thread.
 * stopCommunication closes whichever socket is held. Both stream getters return null until a start
 * method has run.
 */
package com.norsaro.util.net.socket;

import com.norsaro.util.GXLog;
import com.norsaro.util.net.ssl.GXSSLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;

/**
 * This class is responsable for comminiction via streams using 
 * sockets or secure sockets.
 */
public class GXStreamCommHandler {

	
	/**
	 * Null until a start method runs; each start call replaces it.
	 */
	private Socket m_socket;
	/**
	 * Connects a plain socket to the given host and port.
	 */
	public void startCommunication(String host, int port, int socketTimeout) throws UnknownHostException, IOException {
		
		GXLog.debug(this, "Start communication. Host: " + host + ", Port: " + port);
		
		m_socket = new Socket();
		// This read timeout is in milliseconds and is applied before connecting, so it covers
		// later reads, not the connect itself. A value of 0 makes reads block indefinitely.
		m_socket.setSoTimeout(socketTimeout);
		// Called without a timeout argument, so it waits as long as the operating system allows
		// for the connection to be established.
		m_socket.connect(new InetSocketAddress(host, port));
		
	}

	/**
	 * Connects an SSL socket to the given host and port using the given key store.
	 */
	public void startSslCommunication(String host, int port, String keyStoreFileName, String keyStorePassword,
												String keyPassword, String keyStoreType) 
			throws KeyManagementException, CertificateException, KeyStoreException, 
					UnrecoverableKeyException, NoSuchAlgorithmException, IOException {
		
		GXLog.debug(this, "Starting ssl communication. Host: " + host + ", Port: " + port 
				+ ", KeyStoreFilename: " + keyStoreFileName
				+ ", KeyStoreType: " + keyStoreType);
		
		// The key store file, its password and the key password all go into this context. The
		// socket on the next line is built from it.
		SSLContext sslContext = GXSSLUtils.createX509SSLContext(keyStoreFileName, keyStorePassword, keyPassword, keyStoreType);
		
		m_socket = GXSSLUtils.createSSLClientSocket(sslContext, host, port);
	
	}
	
	/**
	 * Uses an already connected socket.
	 */
	public void startCommunication(Socket connectionSocket) {
		
		// No timeout or other option is applied here; the socket keeps the settings it was given
		// when it was created.
		m_socket = connectionSocket;
		
	}

	/**
	 * Closes the socket.
	 */
	public void stopCommunication() throws IOException {
		
		// Requires a prior start method, because with m_socket null this log line throws a
		// NullPointerException before close is reached.
		GXLog.debug(this, "Stopping communication. Socket address: " + m_socket.getInetAddress());
		m_socket.close();
	
	}
	
	/**
	 * Returns null instead of throwing when no socket is held; otherwise the socket's own stream
	 * is returned.
	 */
	public InputStream getInputStream() throws IOException {
		
		InputStream inputStream = null;
		
		if (m_socket != null) {
			inputStream = m_socket.getInputStream();
		}
		
		return inputStream;
	}

	public OutputStream getOutputStream() throws IOException {
		
		OutputStream outputStream = null;
		
		if (m_socket != null) {
			outputStream = m_socket.getOutputStream();
		}
		
		return outputStream;
	}

	


}
