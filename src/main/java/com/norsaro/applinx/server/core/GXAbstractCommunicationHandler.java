package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.listeners.GXListenersContainer;

import java.io.IOException;
import java.net.Socket;

/**
 * An abstract base class for classes implementing {@link GXICommunicationHandler}
 * The class handles all the common operations required for handling a comm layer - 
 * start of the handler thread, closing socket on shutdown, keeping track on errors and so on. 
 * 
 */
public abstract class GXAbstractCommunicationHandler extends GXAbstractServerObject 
	implements GXICommunicationHandler, GXICommunicationHandlerListener
{

	private volatile boolean m_alive;
	
	private Thread m_currentThread;
	private Socket m_socket;
	
	private final GXListenersContainer<GXICommunicationHandlerListener> m_listeners = new GXListenersContainer<GXICommunicationHandlerListener>(GXICommunicationHandlerListener.class);
	private final String m_clientId;
	private boolean m_error = false;

	/**
	 * @param servercontext 
	 * @param socket
	 * @param clientId - the id of the clients connection. this can be null, but 
	 * if there is no clientId, the server will not be notified when the connection
	 * is established or terminated.
	 */
	public GXAbstractCommunicationHandler(GXIServerResources servercontext, Socket socket, String clientId)
	{
		super(servercontext);
		m_socket = socket;
		m_clientId = clientId;
		m_alive = true;
	}
	
	/**
	 * Calls close on the socket. 
	 * This method is called from {@link #run()} when the socket is closed.
	 * The default implementation just closes the socket and
	 * catches the exception. meant for override of subclasses.
	 */
	protected void closeStreams()
	{		
		if (m_socket != null)
			try {
				m_socket.close();
			}
			catch (IOException e) {
			}			
			m_socket = null;
	}
	
	protected String getLocalServerAddressAndPort()
	{
		return m_socket.getLocalAddress().getHostAddress() + ":" + m_socket.getLocalPort(); 
	}
	
	protected String getClientAddress(){
		return m_socket.getInetAddress().getHostAddress();
	}

	/**
	 * build an error string from an exception.
	 * @param t - exception/throwable that you want to analyze.
	 * @return the message of the exception, or its string form if it has no message
	 */
	protected String buildError(Throwable t)
	{
		String res = t.getMessage();
		if (res == null)
			res = t.toString();

		return res;
	}
	
	/**
	 * checks if the handler is alive
	 * @return alive status.
	 */
	public boolean isAlive(){
		return m_alive;
	}
	
	/**
	 * set the handler to be in erroneous state. Usually you would do it when things go bad and you
	 * want to make sure that the manager will know about it. 
	 * @param error error status that will be set.
	 */
	public void setError(boolean error){
		m_error = error;
	}
	
	/**
	 * has the handler had an error
	 */
	public boolean hadError(){
		return m_error;
	}
	
	/**
	 * Stop the handler
	 * this method signals the handler loop to stop after its current iteration.
	 */
	public void stop()
	{
		m_alive = false;
	}
		
	/**
	 * Wraps the handler running thread loop. i.e. it runs the subclasses runHandler() until 
	 * alive is set to false or the runHandler returns false.
	 * It notifies the server context upon the start of the handler and upon its termination.
	 * Any exception that is thrown while executing the handler is logged and marks the handler as erroneous.
	 */
	public void run()
	{	
		m_currentThread = Thread.currentThread();	
		try
		{
			performHandshake();
			if (this.getClientId() != null){
				getServerContext().newClientConnected(this);
			}
			
			boolean keepRunning = true;
			while (m_alive && keepRunning)
				keepRunning = runHandler();
		}
		catch(Throwable t)
		{				
			GXLog.exception(this, t, buildError(t));
			
			setError(true);
		}
		finally
		{
			synchronized(this) {				
				m_currentThread = null;
			}
			closeStreams();				
		}
		
		if (this.getClientId() != null){
			getServerContext().clientDisconncted(this, disconnectAllClientConnectionsUponShutdown());
		}
	}
	
	/**
	 * this determines if the handler should disconnect any other handlers from the client 
	 * (!!! not from not any other clients !!!) when it is terminated.	  
	 * the idea behind it is that you don't want a client to have a dead host connection 
	 * if a terminal emulator connection is terminated. 
	 */
	protected boolean disconnectAllClientConnectionsUponShutdown(){
		return true;
	}
	
	/**
	 * the unique id is used to identify and retrieve client connections. 
	 */
	public String getClientId(){
		return this.m_clientId;
	}
		
	public void addListener(GXICommunicationHandlerListener listener)
	{		
		m_listeners.addListener(listener);		
	}
	
	public void removeListener(GXICommunicationHandlerListener listener)
	{
		m_listeners.removeListener(listener);		
	}
	
	/**
	 * don't implement here - but we implement the listener since we self call it on start and on end.
	 * subclasses might need it since they might be listeners for other handlers.
	 */
	public void newClientConnected(GXICommunicationHandler handler){		
	}
	
	/**
	 * Stops this handler when another handler of the same client disconnects and asks to close the others.
	 */
	@Override
	public void clientDisconncted(GXICommunicationHandler handler, boolean closeOthers)
	{
		if (closeOthers)
		{
			String hclientId = this.getClientId();
			if (hclientId != null && hclientId.equals(handler.getClientId()))
				stop();
		}
	}
	
	/**
	 * Derived classes must implement a single loop of the handler.
	 * when no more work is needed, this method must return false.
	 * If this method throws an exception the thread stops.
	 * 
	 * @return true if handler must do another loop. 
	 */
	protected abstract boolean runHandler();

	/**
	 * Hand shaking is performed just before the loop begins
	 * 
	 * Derived must override it to implement their specific behavior
	 */
	protected void performHandshake(){
	}
	
	/**
	 * a method to Interrupt the thread that runs the loop {@link #runHandler run}
	 */
	protected void interruptHandlerThread()
	{	
		synchronized(this)
		{
			if (m_currentThread != null)
				m_currentThread.interrupt();			
		}
	}
}
