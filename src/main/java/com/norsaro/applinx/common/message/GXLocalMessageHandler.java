/*
 * Serves client messages inside the same process by passing them to an application server context
 * instead of a network connection. setAppServerContext must be called before doMessageExchange,
 * which otherwise throws IllegalStateException. Connecting by URL only sets a flag, while the
 * host-and-port connect and close methods do nothing.
 */
package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.appserver.GXServiceNotAvailableException;

public class GXLocalMessageHandler implements GXIClientMessageHandler 
{
	/**
	 * Stays null until setAppServerContext is called.
	 */
	GXIApplicationServerContext m_appServerContext;
	boolean m_isConnected;
	
	public GXLocalMessageHandler() 
	{
	}

	public void setAppServerContext(GXIApplicationServerContext appServerContext)
	{
		m_appServerContext = appServerContext;
	}
	
	public void connect(String serverAddress, String port) throws GXCannotConnectException 
	{	
	}

	public void connect(String serverAddress, int port) throws GXCannotConnectException 
	{	
	}

	/**
	 * The URL is not examined: any call marks the handler connected, and nothing here clears the
	 * flag.
	 */
	public void connect(String serverURL) throws GXCannotConnectException 
	{
		m_isConnected = true;
	}

	public void close() 
	{	
	}

	public boolean isConnected() 
	{
		return m_isConnected;
	}

	/**
	 * Synchronized, so exchanges through one handler run one at a time against the shared context.
	 */
	synchronized public Object doMessageExchange(Object request) throws GXCommunicationException, IllegalStateException 
	{
		if (m_appServerContext == null) 
		{
			throw new IllegalStateException("No application server context.");
		}
		
		GXMessageManager message = null;
		try 
		{
			message = m_appServerContext.newMessageManager(request);
			m_appServerContext.processMessage(message);
			
		}
		catch (GXServiceNotAvailableException e) 
		{
			// Prefixes the message with the admin name from GXConsts.
			throw new GXCommunicationException(GXConsts.getAdminName() + " server is not initialized", e);
		}
					
		// Reached only when no exception left the try block, so message holds the manager created
		// above.
		return message.getResponse();
	}

	public boolean acceptsURL(String url) 
	{
		return url.startsWith("local://") || url.startsWith("localserver://");
	}

	public boolean isConnectedToLocalHost()
	{
		return true;
	}

	public void setClientId(String ClientId)
	{
	}

	public String getClientId()
	{
		return null;
	}
	
}
