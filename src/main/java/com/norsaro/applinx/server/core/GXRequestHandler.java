/*
 * Serves one client socket connection: each runHandler call reads one request and routes it by
 * message type to a sub-handler that is created lazily and cached for the connection. Session
 * requests go to a user handler, and workbench requests go to a workbench handler whose creation
 * also registers a resolver strategy on the input stream. Console and composer requests share one
 * console handler, and anything else is handled here, where only GetLoadFactor is accepted. After
 * each request the response is written and flushed, user screens and console message objects are
 * recycled, and a flag tells the caller whether to keep reading. m_handlerState lets stop() avoid
 * closing streams during processing.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXComposerRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXConsoleRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.message.GXCannotReadMessageException;
import com.norsaro.applinx.common.message.GXCannotWriteMessageException;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;
import com.norsaro.xmldatabind.GXXmlbindException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

public class GXRequestHandler extends GXAbstractJavaCommunicationHandler
		implements GXIRequestHandler
{

	/**
	 * STARTING holds until the first runHandler call. WAITING means blocked on a read, and
	 * PROCESSING means handling a read request.
	 */
	private final int HANDLER_STATE_STARTING = 0;
	private final int HANDLER_STATE_WAITING = 1;
	private final int HANDLER_STATE_PROCESSING = 2;

	private int m_handlerState = HANDLER_STATE_STARTING;
	
	/**
	 * Keyed by request message class. Console and composer requests are both stored under the
	 * GXConsoleRequestMessage key, so they share one handler.
	 */
	private final Map<Class<? extends GXCommonRequestMessage>, GXIRequestHandler> m_handlers = new HashMap<Class<? extends GXCommonRequestMessage>, GXIRequestHandler>();

	public GXRequestHandler(GXIServerResources context, Socket socket, String clientId)
			throws IOException
	{
		super(context, socket, clientId);
		GXLog.debug(
				this,
				"Total Memory: "
						+ Long.toString(Runtime.getRuntime().totalMemory())
						+ " Free Memory: "
						+ Long.toString(Runtime.getRuntime().freeMemory()));
		GXLog.debug(this, "Request handler created");
	}
	
	public void stop() {
		super.stop();
		// Outside processing, the thread is interrupted and the streams are closed, with interrupt
		// failures ignored. While a request is processing, the streams stay open so its response
		// can still be written.
		if (m_handlerState != HANDLER_STATE_PROCESSING) {
			try {
				interruptHandlerThread();
			} catch (Exception e) {
				
			}
			closeStreams();
		}
	}

	public String getJobName()
	{		
		return "Request_Handler";
	}

	@Override
	protected void initializeStreams(GXResolveFromCoreObjectInputStream objectIn,
			GXReplaceToCoreObjectOutputStream objectOut)
	{
		m_messageManager = new GXMessageManager(objectIn, objectOut);
	}

	@Override
	protected void closeStreams()
	{
		// Sub-handlers are closed before the message manager and the base streams.
		close();
		m_messageManager.close();
		super.closeStreams();
	}

	@Override
	protected String buildError(Throwable t)
	{
		String error = "";
		// Adds one "(name request error) " prefix for each sub-handler created so far, in HashMap
		// iteration order, ahead of the base error text.
		for (GXIRequestHandler handler : m_handlers.values())
		{
			error += "(" + handler.getComponentName() + " request error) ";
		}
		return error + super.buildError(t);
	}

	private GXMessageManager m_messageManager;

	protected boolean runHandler()
	{
		// Set before the blocking read, so a stop() that arrives while waiting interrupts the
		// thread and closes the streams.
		m_handlerState = HANDLER_STATE_WAITING;
		try
		{
			m_messageManager.readRequest();
		} catch (GXCannotReadMessageException e)
		{
			reportReadError(e);
			// A read failure ends the handler without processing anything or writing a response.
			return false;
		}

		m_handlerState = HANDLER_STATE_PROCESSING;
		// processRequest catches every throwable, so a failed request still reaches the write
		// below, with flagContinue set to false.
		boolean flagContinue = processRequest(m_messageManager);

	    try
		{
			m_messageManager.writeResponse();
			 try
		{
				// Flush errors are wrapped so that they go through the same handling as errors
				// from writeResponse.
				flushToSocket();
			} catch (IOException ex)
			{
				throw new GXCannotWriteMessageException(
						"General Exception: " + ex.getMessage(), ex);
			}
		} catch (GXCannotWriteMessageException ex)
		{
			// Socket errors are logged as a short message; any other cause is logged with the
			// exception.
			if (ex.getNestedException() instanceof SocketException)
			{
				GXLog.error(this, ex.getMessage());
			} else
			{
				GXLog.exception(this, ex, "");
			}
			reportWriteError(ex);
			// if writing to socket caused the exception, should not continue 
			if (ex.getNestedException() instanceof IOException)
			{
				return false;
			}
			// otherwise continue with next request
		}

		// Recycling also runs after a write failure whose cause is not an IOException.
		if (getRequestHandlerUser() != null)
		{
			getRequestHandlerUser().recycleScreensAndFields();
		}

		if (getRequestHandlerConsole() != null)
		{
			getRequestHandlerConsole().recycleMessageObjects(m_messageManager);
		}

		return flagContinue;
	}

	@Override
	protected boolean disconnectAllClientConnectionsUponShutdown()
	{
		// Without a user session the default applies; otherwise disconnect only after an error
		return (getRequestHandlerUser() == null) ? super
				.disconnectAllClientConnectionsUponShutdown() : hadError();
	}

	private boolean processRequest(GXMessageManager messageManager)
	{
		boolean flagContinue;

		GXCommonRequestMessage request = messageManager.getRequest();

		try
		{
			GXIRequestHandler requestHandler = null;

			// Console and composer requests both resolve to the same console handler. Any other
			// message type falls back to this class's own processMessage.
			if (request instanceof GXSessionRequestMessage)
			{
				requestHandler = getOrCreateRequestHandlerUser(messageManager);
			} else if (request instanceof GXWorkbenchRequestMessage)
			{
				requestHandler = getOrCreateRequestHandlerWorkbench(messageManager);
			} else if (request instanceof GXConsoleRequestMessage) 
			{
				requestHandler = getOrCreateRequestHandlerConsole(messageManager);
			} else if (request instanceof GXComposerRequestMessage) 
			{
				requestHandler = getOrCreateRequestHandlerConsole(messageManager);
			}else
			{
				requestHandler  = this;
			}
			
			// Any throwable from a sub-handler marks the connection as errored and stops the loop.
			flagContinue = requestHandler.processMessage( messageManager);
			
		} catch (Throwable ex)
		{
			GXLog.exception(this, ex,
					"Unhandled error while processing message, action = "
							+ request.getAction());
			setError(true);
			flagContinue = false;
		}

		return flagContinue;
	}

	private GXRequestHandlerUser getRequestHandlerUser()
	{
		return (GXRequestHandlerUser) m_handlers
				.get(GXSessionRequestMessage.class);
	}

	private GXIRequestHandler getOrCreateRequestHandlerUser(
			GXMessageManager messageManager)
	{
		// Each sub-handler is created at most once per connection, on the first request of its
		// type.
		if (!m_handlers.containsKey(GXSessionRequestMessage.class))
		{
			m_handlers.put(GXSessionRequestMessage.class,
					new GXRequestHandlerUser(getServerContext(), this,
							getClientAddress()));
		}
		return getRequestHandlerUser();
	}

	private GXRequestHandlerWorkbench getRequestHandlerWorkbench()
	{
		return (GXRequestHandlerWorkbench) m_handlers
				.get(GXWorkbenchRequestMessage.class);
	}

	private GXIRequestHandler getOrCreateRequestHandlerWorkbench(
			GXMessageManager messageManager)
	{
		if (!m_handlers.containsKey(GXWorkbenchRequestMessage.class))
		{
			m_handlers.put(GXWorkbenchRequestMessage.class,
					new GXRequestHandlerWorkbench(getServerContext()));
			
			// The resolver strategy is registered only once, when the workbench handler is
			// created.
			messageManager.getInputStream().registerStrategy(
					new GXHandlerApplicationContext.ResolverStrategy(getServerContext()));
		}
		return getRequestHandlerWorkbench();
	}

	private GXRequestHandlerConsole getRequestHandlerConsole()
	{
		return (GXRequestHandlerConsole) m_handlers
				.get(GXConsoleRequestMessage.class);
	}

	private GXIRequestHandler getOrCreateRequestHandlerConsole(
			GXMessageManager messageManager)
	{
		if (!m_handlers.containsKey(GXConsoleRequestMessage.class))
		{
			m_handlers.put(GXConsoleRequestMessage.class,
					new GXRequestHandlerConsole(getServerContext()));
		}
		return getRequestHandlerConsole();
	}

	public boolean processMessage(GXMessageManager messageManager)
	{
		String action = messageManager.getRequest().getAction();
		
		GXLog.debug(this, action+" started");
		
		if (action.equals("GetLoadFactor"))
		{
			GXCommonResponseMessage response = messageManager.getResponse();
			// The load factor is computed from the server's users table and returned as a Long.
			// The cast expects the context to be a GXServerResources.
			response.setResponseData(new Long(GXLoadCalculator.
					getLoadFactor(((GXServerResources)getServerContext()).usersTable)));
												
		}
		else
		{
			// processRequest catches this, so any other action sets the error flag and ends the
			// handler.
			throw new IllegalArgumentException("This is not a valid GetLoadFactor"
				+ "request");
		}
		//the request handler is not intended to process more messages after this call					
		return false;
	}

	public String getComponentName()
	{
		return "General";
	}

	public void close()
	{
		for (GXIRequestHandler handler : m_handlers.values())
		{
			handler.close();
		}
	}

	public boolean hadError()
	{
		// The connection counts as errored if the base handler or any created sub-handler reports
		// an error.
		if (super.hadError())
		{
			return true;
		}

		for (GXIRequestHandler handler : m_handlers.values())
		{
			if (handler.hadError())
				return true;
		}

		return false;
	}

	private void reportReadError(GXCannotReadMessageException ex)
	{
		reportComError(ex, true);
	}

	private void reportWriteError(GXCannotWriteMessageException ex)
	{
		reportComError(ex, false);
	}

	private void reportComError(GXCommunicationException ex, boolean isRead)
	{
		// Nothing is logged once the handler thread is no longer alive.
		if (!isAlive())
		{
			// handler thread already stopped
			return;
		}
		String line = "";

		Throwable t = ex.getNestedException();
		if (t instanceof InterruptedIOException)
		{
			// interrupted I/O is not logged
			return;

		}

		String action = (isRead ? "(while reading): " : "(while writing): ");
		// IO failures are logged at info level, for example "Error reading from socket: " plus the
		// exception, followed by the user being detached and one closing line per sub-handler,
		// with no error line.
		if (t instanceof IOException)
		{
			line = isRead ? "Error reading from socket: "
					: "Error writing to socket: ";
			line = line + t;
			GXLog.info(this, line);

			if (GXLog.isDebugEnabled(this))
			{
				GXLog.debug(this, t.getMessage(), t);
			}

			if (getRequestHandlerUser() != null
					&& getRequestHandlerUser().getCurrentUser() != null)
			{
				GXLog.info(
						this,
						"User "
								+ getRequestHandlerUser().getCurrentUser()
										.getId() + " will be detached");
			}

			for (GXIRequestHandler handler : m_handlers.values())
			{
				GXLog.info(this,
						"Closing " + handler.getComponentName() + " connection");
			}
			return;
		}

		// For XML binding failures, a SAX cause gives "XML read error: " or "XML write error: ".
		// Otherwise the message falls back to the nested cause, or to the binding exception itself
		// when there is no cause.
		if (t instanceof GXXmlbindException)
		{
			Throwable nestedException = ((GXXmlbindException) t)
					.getNestedException();
			if (nestedException instanceof SAXException)
			{
				line = isRead ? "XML read error: " : "XML write error: ";
				line += nestedException;
			} else
			{
				if (nestedException != null)
				{
					line = "General Error " + action + nestedException;
				} else
				{
					line = "General Error " + action + t;
				}
			}
		} else
		{
			line = "General Error " + action + t;
		}
		// When a user session has a current user, the message is prefixed with that user's id, as
		// in "User 42 General Error (while reading): ...".
		if (getRequestHandlerUser() != null
				&& getRequestHandlerUser().getCurrentUser() != null)
		{
			line = "User " + getRequestHandlerUser().getCurrentUser().getId()
					+ " " + line;
		}

		GXLog.error(this, line);
	}

	public boolean isDesgintimeHandler()
	{
		// True once a workbench request has created the workbench handler on this connection.
		return getRequestHandlerWorkbench() != null;
	}
}
