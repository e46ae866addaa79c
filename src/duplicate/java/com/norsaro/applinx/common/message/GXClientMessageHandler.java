package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;
import com.norsaro.util.net.GXDefaultSocketFactory;
import com.norsaro.util.net.GXIInetAddress;
import com.norsaro.util.net.GXISocket;
import com.norsaro.util.net.GXNetworkingUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;

public class GXClientMessageHandler implements GXIClientMessageHandler
{
	/**
	 * Non-null means connected. connect returns early while it is set, and close resets it to
	 * null.
	 */
	protected volatile GXISocket m_socket; 
	private volatile GXIInetAddress m_localAddress;
	private volatile GXIInetAddress m_serverAddress;
	private GXResolveFromCoreObjectInputStream m_in;
	private GXReplaceToCoreObjectOutputStream m_objectOut;
	private OutputStream m_socketOut;
	/**
	 * Staging buffer between the object stream and the socket. flushToSocket copies it out and
	 * then empties it.
	 */
	private ByteArrayOutputStream m_baOut;
	/**
	 * Picks which stream header connect writes, pull or push. No other part of the exchange
	 * depends on it.
	 */
	private boolean m_createConnectionInPullMode = true;
	private String m_clientId = null;
	public static final int DEFAULT_SOCKET_TIMEOUT = 0;
	public static final int DEFAULT_LOGIN_SOCKET_TIMEOUT = 15000;		
	private int m_socketTimeout = DEFAULT_SOCKET_TIMEOUT; 
	private boolean m_isSecured;
	/**
	 * Shared by doMessageExchange and receiveMessageWithAck, so both ends of every exchange use
	 * the same framing.
	 */
	private final GXIMessageProtocol m_messageProtocol = new GXGenericHeaderMessageProtocol();

	public void setIsSecured(boolean value)
	{
		m_isSecured = value;
	}

	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#setClientId(String)
	 */
	public void setClientId(String clientId) 
	{
		m_clientId = clientId;		
	}

	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#getClientId()
	 */
	public String getClientId() 
	{
		return m_clientId;
	}

	public boolean isSecured()
	{
		return m_isSecured;
	}
	
	private int getDefaultPort()
	{
		return isSecured()? 23443 : 2323;
	}

	public void setCreateConnectionInPullMode(boolean isPullMode)
	{
		m_createConnectionInPullMode = isPullMode;
	}
	
	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#connect(java.lang.String)
	 */
	synchronized public void connect(String serverURL) throws com.norsaro.applinx.common.message.GXCannotConnectException
	{
		// The scheme alone sets secured mode, which then selects both the socket type and the
		// default port.
		setIsSecured(serverURL.startsWith("applinxs://"));
		String hostAddress = GXNetworkingUtil.getHostFromUrl(serverURL);	

		String portString = GXNetworkingUtil.getPortFromUrl(serverURL);							
		int port = -1;	
		if (portString == null) {
			port = getDefaultPort();			
		}
		else {
			port = GXStringUtil.toInt(portString);			
		}

						
		// A second connect on an open handler does nothing, and the new URL is not compared with
		// the current connection.
		if (m_socket != null) 
		{
			return;
		}
					
		try 
		{																																					
			m_socket = GXDefaultSocketFactory.createSocket(hostAddress, port, isSecured());

			// Cached for isConnectedToLocalHost and the address getters. close does not clear
			// them.
			m_localAddress = m_socket.getLocalAddress();
			m_serverAddress = m_socket.getInetAddress();
			
			m_socket.setSoTimeout(m_socketTimeout);

			m_socketOut = m_socket.getOutputStream();
			m_baOut = new ByteArrayOutputStream();

			// Pull and push differ only in the header type written ahead of the object stream.
			if(m_createConnectionInPullMode)
				m_objectOut = createOutputStream(m_baOut, m_clientId);
			else
				m_objectOut = createOutputStreamInPushMode(m_baOut, m_clientId);
			
			// This must come before the input stream is built. Constructing an object input stream
			// blocks until the peer's stream header arrives, so our own header has to be sent
			// first or both sides could wait.
			flushToSocket();
			
			m_in = createInputStream(m_socket.getInputStream(), isSecured());
		}
		catch (UnknownHostException e) 
		{
			String errorMessage = "Unknown Server Address: " + hostAddress;
			GXLog.error(this, errorMessage + " - " + e.getMessage());
			throw new com.norsaro.applinx.common.message.GXCannotConnectException(errorMessage, e, 5003);
		}
		catch (Exception e) {
			String errorMessage = "Cannot connect to Server at address " + hostAddress + " port " + port + ".";
			GXLog.error(this, errorMessage + " - " + e.getMessage());
			// Releases whatever was opened. close swallows its own errors and nulls m_socket, so a
			// later connect can try again.
			close();
			throw new com.norsaro.applinx.common.message.GXCannotConnectException(errorMessage, e, 5004);
		}
	}

	/**
	 * The buffer is reset in finally even when the write fails, so a message that failed is never
	 * resent together with the next one.
	 */
	private void flushToSocket() throws GXCannotWriteMessageException {
		try 
		{						
			m_baOut.writeTo(m_socketOut);
			m_socketOut.flush();			
		}
		catch (IOException ex)
		{
			throw new GXCannotWriteMessageException("Not connected to Server", ex, 5005);	
		}finally {
			m_baOut.reset();
		}
	}
	public static GXReplaceToCoreObjectOutputStream createOutputStream(OutputStream innerStream, String clientId)throws IOException
	{
		GXStreamHeaderMessage headerMessage = new GXStreamHeaderMessage(new GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage(),clientId);
		return createOutpuStream(innerStream,headerMessage);		
	}
	
	public static GXReplaceToCoreObjectOutputStream createOutputStreamInPushMode(OutputStream innerStream, String clientId) throws IOException
	{
		GXStreamHeaderMessage headerMessage = new GXStreamHeaderMessage(new GXSpecificProtocolHeaderMessage.JavaPushStreamHeaderMessage(),clientId);
		return createOutpuStream(innerStream,headerMessage);				
	}
	/**
	 * Order matters here. The protocol header goes onto the raw stream first, then the object
	 * output stream constructor writes its own header after it, and flush pushes that header into
	 * innerStream.
	 */
	private static GXReplaceToCoreObjectOutputStream createOutpuStream(OutputStream innerStream,GXStreamHeaderMessage headerMessage) throws IOException
	{	
		headerMessage.writeHeader(new DataOutputStream(innerStream));

		GXReplaceToCoreObjectOutputStream out =  new GXReplaceToCoreObjectOutputStream(innerStream);
		
		out.flush();
		return out; 
	}
	/**
	 * Wraps the socket stream in a BufferedInputStream unless GXSystem reports a .NET runtime.
	 */
	public static GXResolveFromCoreObjectInputStream createInputStream(InputStream innerStream, boolean secured) throws IOException
	{
		InputStream inStream;
		if (GXSystem.isDotnet())
			inStream = innerStream;
		else
			inStream = new BufferedInputStream(innerStream);
		
		return new GXResolveFromCoreObjectInputStream(inStream);
	}

	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#connect(java.lang.String, java.lang.String)
	 */
	synchronized public void connect(String serverAddress, String port) throws com.norsaro.applinx.common.message.GXCannotConnectException
	{
		if (serverAddress == null)
			serverAddress = "";

		if (port == null)
			port = "";

		if(isSecured())
			connect("applinxs://" + serverAddress + ":" + port);
		else
			connect("applinx://" + serverAddress + ":" + port);
	}

	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#connect(java.lang.String, int)
	 */
	public void connect(String serverAddress, int port) throws com.norsaro.applinx.common.message.GXCannotConnectException
	{
		// Port 0 is passed as null, which the other overload turns into an empty port in the URL.
		connect(serverAddress, port == 0 ? null: String.valueOf(port));
	}
	
	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#close()
	 */
	synchronized public void close() 
	{
		// Closes the object output, the socket output and the input in that order, with the socket
		// closed in finally. Any exception is ignored, and m_socket is nulled either way.
		try 
		{
			try
			{
				m_objectOut.close();
				m_socketOut.close(); 
				m_in.close();
			}
			finally 
			{
				m_socket.close();
			}
		} catch (Exception e) {/*ignore*/}

		m_socket = null;				
	}

	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#isConnected()
	 */
	public boolean isConnected()
	{
		return m_socket != null;	
	}

	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#isConnectedToLocalHost()
	 */
	public boolean isConnectedToLocalHost()
	{
		// Uses the addresses cached at connect, so it still answers after close.
		return m_serverAddress.equals(m_localAddress);
		
	}

	public String getServerAddress()
	{
		return m_serverAddress.getHostAddress();
	}

	public String getLocalAddress()
	{
		return m_localAddress.getHostAddress();
	}

	public int getPort()
	{
		return m_socket.getPort();
	}
	public int getSocketTimeout() {
		return m_socketTimeout;
	}
	/**
	 * The value is kept for the next connect and, if a socket is open, applied at once. Failures
	 * to apply it are ignored.
	 */
	public void setSocketTimeout(int socketTimeout){
		m_socketTimeout = socketTimeout;
		if (m_socket != null) 
		{
			try 
			{
				m_socket.setSoTimeout(m_socketTimeout);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * @see com.norsaro.applinx.common.message.GXIClientMessageHandler#doMessageExchange(java.lang.Object)
	 */
	public Object doMessageExchange(Object request) throws GXCommunicationException
	{
		if (m_socket == null)
			throw new com.norsaro.applinx.common.message.GXCommunicationException("Not connected to Server", null);
			
		// Write and flush must come before the read. The request sits in m_baOut until
		// flushToSocket, so reading first would wait for a reply to a request that was never sent.
		writeMessage(m_messageProtocol,request,m_objectOut);
		flushToSocket();
			
		return readMessage(m_messageProtocol,m_in);
	}

	public Object receiveMessageWithAck(Object ack) throws GXCommunicationException
	{
		Object message;
		if (m_socket == null)
			throw new com.norsaro.applinx.common.message.GXCommunicationException("Not connected to Server", null);

		// This is the reverse of doMessageExchange: it waits for the incoming message first. The
		// ack is written only if that read succeeds.
		message = readMessage(m_messageProtocol,m_in);
			
		writeMessage(m_messageProtocol,ack,m_objectOut);
		flushToSocket();
			
		return message;
	}

	
	/**
	 * Maps errors to codes: serialization failures are logged and get 5005, other I/O errors 5005,
	 * and anything else 5000. NotSerializableException extends IOException, so its catch has to
	 * come first.
	 */
	static public void writeMessage(GXIMessageProtocol messageProtocol,Object request,ObjectOutputStream outStream) throws GXCommunicationException
	{
		try
		{
			messageProtocol.writeMessage(outStream,request);
		}
		catch (NotSerializableException e)
		{
			GXLog.exception(GXClientMessageHandler.class, e, e.toString());
			throw new GXCannotWriteMessageException("Can't serialize message",e, 5005);
		}	
		catch (IOException io)
		{
			throw new GXCannotWriteMessageException("Not connected to Server", io, 5005);
		}
		catch (Exception e)
		{
			throw new GXCannotWriteMessageException("Error writing message to " + GXConsts.getAdminName() + " server: " + e.getMessage(), e, 5000);
		}

	}
	


	/**
	 * An IOException here includes a wrong protocol type or version from the header check,
	 * reported with code 5005 and the cause's text.
	 */
	static public Object readMessage(GXIMessageProtocol messageProtocol,ObjectInputStream inStream) throws GXCommunicationException
	{
		try
		{	
			return messageProtocol.readMessage(inStream);
		}
		catch (IOException e)
		{
			throw new GXCannotReadMessageException("Not connected to Server (" + e.getMessage() + ")", e, 5005);
		}
		catch (Exception e)
		{
			throw new GXCannotReadMessageException("Error reading message from " + GXConsts.getAdminName() + " Server: " + e.getMessage(), e, 5000);
		}
	}



	@Override
	public boolean acceptsURL(String url) {
		// Matching is by prefix and case-sensitive, so only these two lower-case schemes are
		// accepted.
		if (!url.startsWith("applinx://") && !url.startsWith("applinxs://")) 
			return false;
		
		return true;
	}
	

	public GXResolveFromCoreObjectInputStream getInputStream()
	{
		return m_in;
	}

}
