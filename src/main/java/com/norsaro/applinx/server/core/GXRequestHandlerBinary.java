/*
 * Serves a socket connection with a binary protocol, handing buffered data streams over the socket
 * to GXBinaryServerLogic. Each runHandler call processes one request only when the server license
 * has SOA enabled. Otherwise it flags an error, writes an error message to the client and stops.
 * stop() always interrupts the handler thread after the base stop.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.licensing.GXLicenseManager;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class GXRequestHandlerBinary extends GXAbstractCommunicationHandler
{

	private DataInputStream m_in;
	private DataOutputStream m_out;
	private GXBinaryServerLogic m_serverLogic;

	public GXRequestHandlerBinary(GXIServerResources context, Socket socket, String clientId)
			throws IOException
	{
		super(context, socket, clientId);

		m_in = new DataInputStream(new BufferedInputStream(socket
				.getInputStream()));
		m_out = new DataOutputStream(new BufferedOutputStream(socket
				.getOutputStream()));

		m_serverLogic = new GXBinaryServerLogic(getServerContext());
	}

	@Override
	public boolean runHandler()
	{
		// The license is checked on every request, not once per connection.
		if (GXLicenseManager.instance().getServerLicense().isSOAEnabled())
		{
			try
			{
				// The server logic's result decides whether the handler keeps going. Any throwable
				// is logged, sets the error flag and ends the handler by returning false.
				return m_serverLogic.processRequest(m_in, m_out);
			} catch (Throwable e)
			{
				logException("Error: " + buildError(e), e);
				setError(true);
			}
		} else
		{
			GXLog.error(this, "Procedure binary executer is disabled: No SOA license found");
			setError(true);
			// The client gets an explanatory message instead of a result, and the handler then
			// returns false.
			m_serverLogic.writeErrorMessage(m_out, "Your license terms do not support the requested operation.");
		}
		return false;
	}

	@Override
	public void stop()
	{
		super.stop();
		interruptHandlerThread();
	}

	@Override
	protected void closeStreams()
	{
	}

	public String getJobName() {
		return "Request_Handler_Binary";
	}

	protected void logException(String message, Throwable ex)
	{
		// Socket failures are logged without a stack trace; any other throwable is logged in full.
		if(ex instanceof SocketException){
			GXLog.error(this,"Procedure binary executer "+message);
		}
		else{
			GXLog.exception(this, ex,"Procedure binary executer "+message);
		}
	}

}
