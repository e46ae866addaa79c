package com.norsaro.applinx.server.acceptors;

import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * class responsible for accepting connection on one port and delegate each
 * request to the next class in line {@link GXSocketHandlerDispatcher}
 * 
 *@see com.norsaro.applinx.server.acceptors.GXRedirectorSocketAcceptor
 *@see com.norsaro.applinx.server.acceptors.GXSecuredServerSocketAcceptor
 */
public class GXServerSocketAcceptor extends GXAbstractServerObject implements GXIAcceptor {
	private ServerSocket ss;
	private boolean running;
	private int m_port;
	private GXSocketHandlerDispatcher m_dispatcher;

	public GXServerSocketAcceptor(GXIServerResources context) {
		super(context);
	}

	/** {@inheritDoc} */
	public void init(int port, boolean isSecured) throws Exception {
		m_port = port;
		// A port of 0 means the default port 2323.
		if (m_port == 0) // default port
			m_port = GXVersion.PRODUCT_PORT_APX;

		// Called after m_port is set because createServerSocket reads getPort.
		ss = createServerSocket();
		if (isSecured)
			GXLog.info(this, "Listening to secured port " + m_port + " started");
		else
			GXLog.info(this, "Listening to port " + m_port + " started");
	}

	/**
	 * is this acceptor is secured
	 *@return false
	 */
	public boolean isSecured() {
		return false;
	}

	/**
	 * creates the server socket listening on the acceptor's port
	 * @return {@link ServerSocket} class
	 * @throws Exception
	 */
	protected ServerSocket createServerSocket() throws Exception {
		return new ServerSocket(getPort());
	}

	/** {@inheritDoc} */
	public int getPort() {
		return m_port;
	}

	public boolean isRunning() {
		return running;
	}

	/** {@inheritDoc} */
	public void run() {
		try {
			// Raised priority so that accepting new connections is not starved by session threads.
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			m_dispatcher = createSocketDispatcher(this);
			m_dispatcher.start();
			acceptRequests();
		} catch (Throwable t) {
			String errStr = "Acceptor of port " + m_port + " abandoned:" + t.toString();
			System.err.println(errStr);
			GXLog.error(this, errStr);
		}
	}

	/**
	 * creates the dispatcher that handles the accepted sockets
	 */
	protected GXSocketHandlerDispatcher createSocketDispatcher(GXServerSocketAcceptor serverSocketAcceptor) {
		return new GXSocketHandlerDispatcher(serverSocketAcceptor);
	}

	private void acceptRequests() {
		running = true;

		while (running) {

			try {
				// Blocks until a client connects; stop closes the socket to break out of this
				// call.
				Socket s = ss.accept();

				m_dispatcher.addSocket(s);
				m_dispatcher.yield();
			} catch (Exception e) { // catching of stopped server...
				// An exception after stop cleared running is the normal shutdown path and is not
				// logged as an error.
				if (running && !ss.isClosed()) {
					GXLog.error(this, "Listening to port " + m_port + " failed: " + e.getMessage());
					continue;
				}

				break;
			}
		}
		GXLog.info(this, "Listening to port " + m_port + " stopped");
	}

	/** {@inheritDoc} */
	public void stop() {
		try {
			// Cleared before closing so the exception raised in accept is recognised as a
			// shutdown.
			running = false;
			ss.close();
			if (m_dispatcher != null)
				m_dispatcher.interrupt();
		} catch (Exception e) {
			GXLog.warning(this, "Stopping " + m_port + " error: " + e.getMessage());
		}
	}

	/** {@inheritDoc} */
	public String getJobName() {
		return "Server_Socket_Acceptor";
	}
}
