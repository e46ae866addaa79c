package com.norsaro.util.net.socket;

import com.norsaro.util.GXLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * This class represents a server socket.
 * Incoming connection requests are notified to a listener.
 */
public class GXServerSocketHandler {

	/**
	 * Interval in milliseconds, to wait for myServerSocket.accept()
	 * This is, each tick, this value causes
	 * some java.net.SocketTimeoutException that will be handled
	 * internally (used to decide whenever to break the while loop).
	 */
	private static final int INTERVAL_SOCKET_TIMEOUT = 1000;

	
	/**
	 * Opens a server socket on the given port and accepts connections on it.
	 * @param port
	 * @throws IOException
	 */
	public static void accept(int port, GXServerSocketListener socketListener, boolean isLoop) throws IOException {
		ServerSocket tempServerSocket = new ServerSocket(port);
		SocketAcceptor socketAcceptor = new SocketAcceptor(tempServerSocket, socketListener, isLoop);
		socketAcceptor.m_closeServerSocketOnExit = true;
		socketAcceptor.start();
	}

	/**
	 * Starts a thread that accepts connections on the given server socket.
	 * @param serverSocket
	 * @param isLoop When enabled, keeps accepting connections after the first one.
	 * @throws IOException
	 */
	public static void accept(ServerSocket serverSocket, GXServerSocketListener socketListener, boolean isLoop) throws IOException {

		SocketAcceptor socketAcceptor = new SocketAcceptor(serverSocket, socketListener, isLoop);
		
		
		socketAcceptor.start();
	}

	/**
	 * This thread waits for the server connection.  
	 * 
	 */
	private static class SocketAcceptor extends Thread {
		ServerSocket m_serverSocket;
		GXServerSocketListener m_serverSocketListener;
		boolean m_isLoop;
		boolean m_closeServerSocketOnExit;
		
		SocketAcceptor(ServerSocket serverSocket, GXServerSocketListener serverSocketListener, boolean isLoop) {
			m_serverSocket = serverSocket;
			m_serverSocketListener = serverSocketListener;
			m_isLoop = isLoop;
		}
		
		/*
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {			
			try {
				
				m_serverSocket.setSoTimeout(INTERVAL_SOCKET_TIMEOUT);
				
				// Silently ignore the run if we've stopped
				if (m_serverSocketListener.shouldKeepWaitingForConnection()) {
					
					while (true) {
	        
			            Socket connectionSocket = null;
	
			            while (m_serverSocketListener.shouldKeepWaitingForConnection() && connectionSocket == null) {
			                try {
			                	connectionSocket = m_serverSocket.accept();
			                } catch (SocketTimeoutException se) {
			                	// Do nothing, stay in loop for a while.
			                }                
			            }
					
			            // When the connection is established.
			            if (m_serverSocketListener.shouldKeepWaitingForConnection()) {
				            GXStreamCommHandler connectionCommHandler = new GXStreamCommHandler();
				            
				            connectionCommHandler.startCommunication(connectionSocket);
				            
				            m_serverSocketListener.connectionEstablished(connectionCommHandler);
			            } else if (connectionSocket != null) {
			            	try {
			            		connectionSocket.close();
			            	} catch (IOException e) {
			            		// Ignore, the connection is being discarded.
			            	}
			            }
			            
			            if (!m_isLoop || !m_serverSocketListener.shouldKeepWaitingForConnection() ) {
			            	break;
			            }
		            
					}
				
				}
	            
			} catch (IOException ioe) {
	            GXLog.exception(m_serverSocketListener, ioe, "An error occured while accepting session on port " + m_serverSocket.getLocalPort());
	            m_serverSocketListener.connectionFailed(ioe.getMessage());
	        } finally {
	        	if (m_closeServerSocketOnExit) {
	        		try {
	        			m_serverSocket.close();
	        		} catch (IOException e) {
	        			// Ignore, the server socket is no longer used.
	        		}
	        	}
	        }
			
		}
	}


}
