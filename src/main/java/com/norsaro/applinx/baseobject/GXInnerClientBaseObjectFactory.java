package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.appserver.GXIServerLoader;
import com.norsaro.applinx.common.runtime.GXScreenClassesInitiator;
import com.norsaro.util.GXSerializationUtils;

/**
 * Construction point for client objects
 * 
 * @shortdescription Construction point for client objects
 */
public class GXInnerClientBaseObjectFactory
{
	/**
	 * Matched with startsWith against the lower-cased server URL, so the prefixes must stay lower
	 * case.
	 */
	private static final String		TCP_COMM			= "applinx://";
	private static final String		SECURED_TCP_COMM	= "applinxs://";
	private static final String		LOCAL_COMM			= "localserver://";
	private static final String		DIRECT_COMM			= "local://";

	/**
	 * Eager singleton, so the static block below runs whenever the factory class is first used.
	 */
	private final static GXInnerClientBaseObjectFactory	instance				= new GXInnerClientBaseObjectFactory();

	static
	{
		// Set once per class load, before any base object can deserialize screens.
		GXSerializationUtils.setClassInitiator(new GXScreenClassesInitiator());
	}

	private GXIServerLoader				m_server				= null;

	protected static GXInnerClientBaseObjectFactory instance()
	{
		return instance;
	}

	/**
	 * Get a connected base object to a host using the connect data
	 * 
	 * @param connectRequest request information to create the base object
	 * @return the built base object. To end the session on the returnd base object
	 * the method {@link #endSession(GXIClientBaseObject baseObject)} should be invoked.
	 * 
	 * @throws GXConnectionException
	 * @throws GXGeneralException
	 * 
	 * @see GXCreateSessionRequest#getClientId
	 */
	public static GXIClientBaseObject getBaseObject(GXCreateSessionRequest connectRequest) throws GXConnectionException,
			GXGeneralException
	{
		return instance().internalGetBaseObject(connectRequest);
	}

	private GXIClientBaseObject internalGetBaseObject(GXCreateSessionRequest connectRequest) throws GXConnectionException,
			GXGeneralException
	{
		// Once local mode is active the factory serves exactly one session.
		if (m_server != null)
		{
			throw new RuntimeException("Server was activated in local mode. " + "Additional connections are not supported.");
		}

		GXClientBaseObject bo = null;

		// Lower-cased, so the prefix match ignores case, but the lower-cased URL, not the
		// caller's, is what gets passed on for TCP. A server context takes precedence over the URL.
		String serverURL = (connectRequest.getServerContext() != null) ? DIRECT_COMM : connectRequest.getServerURL().toLowerCase();

		if (serverURL.startsWith(TCP_COMM) || serverURL.startsWith(SECURED_TCP_COMM))
		{
			// Plain and secured TCP share one path; only the scheme differs.
			bo = createNewBaseClientBaseObject(serverURL, connectRequest.getClientId());
		}
		else if (serverURL.startsWith(DIRECT_COMM))
		{
			// The caller-supplied server context is used directly; the rest of the URL is ignored.
			bo = createNewBaseClientBaseObject(connectRequest.getServerContext(), DIRECT_COMM, connectRequest.getClientId());
		}
		else if (serverURL.startsWith(LOCAL_COMM))
		{
			try
			{
				int queryIndex = serverURL.indexOf('?');
				startAppServer(queryIndex < 0 ? null : serverURL.substring(queryIndex + 1));

				// Depends on startAppServer having set m_server just before.
				bo = createNewBaseClientBaseObject(m_server.getAppServerContext(), LOCAL_COMM, connectRequest.getClientId());
			}
			catch (Exception e)
			{
				// Local-mode failures are passed on to the caller; unexpected ones are wrapped.
				if (e instanceof GXConnectionException)
				{
					throw (GXConnectionException) e;
				}
				if (e instanceof GXGeneralException)
				{
					throw (GXGeneralException) e;
				}
				throw new RuntimeException(e);
			}
		}
		else
		{
			throw new GXConnectionException("Use of unsupported protocol.", null, -1);
		}

		// The session is created only after a base object exists for one of the known schemes.
		bo.createSession(connectRequest);

		return bo;
	}

	/**
	 * Attach the base object to a session
	 * 
	 * @param attachRequest the attach request
	 * @return the base object that was attached
	 * @throws GXConnectionException
	 * @throws GXGeneralException
	 */
	public static GXIClientBaseObject getBaseObject(GXAttachToSessionRequest attachRequest) throws GXConnectionException,
			GXGeneralException
	{
		return instance().internalGetBaseObject(attachRequest, false);
	}

	/**
	 * Attach a read-only base object to a session which cannot perform
	 * write operations.
	 * 
	 * @param attachRequest the read-only attach request
	 * @return a read-only base object to the host
	 * 
	 * @throws GXConnectionException
	 * @throws GXGeneralException
	 */
	public static GXIReadOnlyBaseObject getReadOnlyBaseObject(GXAttachToSessionRequest attachRequest) throws GXConnectionException,
			GXGeneralException
	{
		return instance().internalGetBaseObject(attachRequest, true);
	}

	private GXIClientBaseObject internalGetBaseObject(GXAttachToSessionRequest attachRequest, boolean isReadOnly)
			throws GXConnectionException, GXGeneralException
	{
		if (m_server != null)
		{
			throw new RuntimeException("Server was activated in local mode. " + "Attach/Detach are not supported.");
		}

		GXClientBaseObject bo = null;

		// A server context takes precedence over the URL.
		if (attachRequest.getServerContext() != null)
		{
			bo = createNewBaseClientBaseObject(attachRequest.getServerContext(), DIRECT_COMM, attachRequest.getClientId());
		}
		else
		{
			bo = createNewBaseClientBaseObject(attachRequest.getServerURL(), attachRequest.getClientId());
		}

		// The read-only object is still a GXClientBaseObject, just attached through the read-only
		// call.
		if (isReadOnly)
		{
			bo.readOnlyAttachToSession(attachRequest);
		}
		else
		{
			bo.attachToSession(attachRequest);
		}

		return bo;
	}

	/**
	 * Detach the base object from the session
	 * 
	 * @param baseObject the base object to detach
	 * @throws GXConnectionException
	 * @throws GXGeneralException
	 */
	public static void detachSession(GXIReadOnlyBaseObject baseObject) throws GXGeneralException, GXConnectionException
	{
		instance().internalDetachSession(baseObject);
	}

	private void internalDetachSession(GXIReadOnlyBaseObject baseObject) throws GXGeneralException, GXConnectionException
	{
		if (m_server != null)
		{
			throw new RuntimeException("Server was activated in local mode. " + "Attach/Detach are not supported.");
		}

		// Objects of other implementations are silently ignored.
		if (baseObject instanceof GXClientBaseObject)
		{
			((GXClientBaseObject) baseObject).detachFromSession();
		}
	}

	/**
	 * disconnect from the host server. Applinx Server will release any
	 * resources related to this connection
	 * 
	 * This call should be paired with a call to {@link #getBaseObject(GXCreateSessionRequest)} or
	 * {@link #getBaseObject(GXAttachToSessionRequest)} with the same bo
	 * 
	 * @throws GXConnectionException
	 * @throws GXGeneralException
	 */
	public static void endSession(GXIClientBaseObject baseObject) throws GXGeneralException, GXConnectionException
	{
		instance().internalEndSession(baseObject);
	}

	private void internalEndSession(GXIClientBaseObject baseObject) throws GXGeneralException, GXConnectionException
	{
		try
		{
			// Objects of other implementations are ignored, but the finally block still runs.
			if (baseObject instanceof GXClientBaseObject)
			{
				((GXClientBaseObject) baseObject).endSession();
			}
		}
		finally
		{
			// In local mode, ending the one session also stops the in-process server.
			if (m_server != null)
			{
				stopAppServer();
			}
		}
	}

	/**
	 * disconnect from the host server. Applinx Server will release any
	 * resources related to this connection
	 * 
	 * @throws GXConnectionException
	 * @throws GXGeneralException
	 */
	public static void endSession(GXEndSessionRequest endSessionRequest) throws GXGeneralException, GXConnectionException
	{
		instance().internalEndSession(endSessionRequest);
	}

	private void internalEndSession(GXEndSessionRequest endSessionRequest) throws GXGeneralException, GXConnectionException
	{
		// An end request rebuilds a fresh base object only to send the end; that is not possible
		// in local mode.
		if (m_server != null)
		{
			throw new RuntimeException("Server was activated in local mode. " + "External disconnect not supported.");
		}

		GXClientBaseObject bo;

		if (endSessionRequest.getServerContext() != null)
		{
			bo = createNewBaseClientBaseObject(endSessionRequest.getServerContext(), DIRECT_COMM, endSessionRequest.getClientId());
		}
		else
		{
			bo = createNewBaseClientBaseObject(endSessionRequest.getServerURL(), endSessionRequest.getClientId());
		}

		bo.endSession(endSessionRequest);
	}

	private void startAppServer(String logFilename) throws Exception
	{
		// Loaded by name so the client compiles without the server runtime on its class path;
		// fails with ClassNotFoundException if it is absent.
		Class<?> serverClass = Class.forName("com.norsaro.applinx.server.runtime.GXServerContext");

		// Calls the static no-arg instance() method; m_server is assigned before start and is
		// stopped and cleared again if start throws.
		m_server = (GXIServerLoader) serverClass.getMethod("instance", (Class[]) null)
				.invoke(null, (Object[]) null);

		// The log name may be null.
		String[] serverArgs = { logFilename, "local-mode=true" };
		try
		{
			m_server.start(serverArgs);
		}
		catch (Exception e)
		{
			try
			{
				m_server.stop();
			}
			finally
			{
				m_server = null;
			}
			throw e;
		}
	}

	private void stopAppServer()
	{
		m_server.stop();
	}

	/**
	 * Protected so subclasses can supply their own base object.
	 */
	protected GXClientBaseObject createNewBaseClientBaseObject(String serverURL, String clientId) throws GXConnectionException
	{
		return new GXClientBaseObject(serverURL, clientId);
	}

	protected GXClientBaseObject createNewBaseClientBaseObject(GXIApplicationServerContext context,
			String serverURL, String clientId) throws GXConnectionException
	{
		return new GXClientBaseObject(context, serverURL, clientId);
	}

}
