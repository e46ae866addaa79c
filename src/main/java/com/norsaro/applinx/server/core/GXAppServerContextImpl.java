/*
 * Provides a process-wide singleton that routes each message to a GXRequestHandlerUser. Handlers
 * are stored in a Hashtable keyed by the base object when a local request carries one, otherwise
 * by the session id. A request without a session id gets a fresh handler, which is registered
 * under the id found in the response if processing continues. A handler is removed when its
 * processMessage returns false. instance(glb) must run before the no-argument instance().
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXIClientBaseObject;
import com.norsaro.applinx.common.appserver.GXCannotStartServiceException;
import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.appserver.GXServiceNotAvailableException;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestLocalMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;

import java.util.Hashtable;

/**
 * 
 * This class is responsible for the server life cycle.
 * It should control session creation and destruction.
 *
 */
public class GXAppServerContextImpl extends GXAbstractServerObject 
                                    implements GXIApplicationServerContext {
	//***
	// Session id or base object
    // and instance of GXRequestHandlerUser *
	//***
    private Hashtable m_requestHandlers = new Hashtable();
    
    /**
     * Created once by instance(glb) and returned by both accessors afterwards.
     */
    private static GXIApplicationServerContext m_instance;
    
    /**
     * This is used as singleton, useful for when the server context is used
     * at the earliest stages of the startup of the server
     * This singleton should be initialized at server's start up time
     * 
     */
    public synchronized static GXIApplicationServerContext instance() 
    {
        // Throws until instance(glb) has been called.
        if ( m_instance == null ) {
            throw new RuntimeException("Server is not initialized!");
        }
        return m_instance;
    }

    public synchronized static GXIApplicationServerContext instance(GXIServerResources glb) 
    {
        // Once the instance exists, the glb argument of later calls is ignored.
        if ( m_instance == null ) {
        	m_instance = new GXAppServerContextImpl(glb);
        }
        return m_instance;
    }
    
    
    protected GXAppServerContextImpl(GXIServerResources glb) {
		super(glb);
	}
    
    public void start() throws GXCannotStartServiceException {
    }
    
    public void stop() {
    }

    public GXMessageManager newMessageManager(Object request) throws GXServiceNotAvailableException {
        return new GXMessageManager(request);
    }

    public boolean processMessage(GXMessageManager message) throws GXServiceNotAvailableException {
    	String sessionId = getSessionIdFromRequest(message);
    	GXRequestHandlerUser userHandler = null;
    	GXIClientBaseObject baseObject = getBaseObject(message);
    	// A local request with a base object keeps the same handler key across calls, whatever its
    	// session id.
    	Object key = (baseObject == null)? sessionId:baseObject;
    	// With no session id, a fresh handler is created and stays unregistered until the response
    	// supplies an id.
    	if (sessionId == null) {
    		userHandler = new GXRequestHandlerUser(getServerContext(), null, sessionId);
    	}else{
	    	// Reuses the handler stored under the key, or creates and stores one the first time
	    	// the key is seen.
	    	userHandler = (GXRequestHandlerUser)m_requestHandlers.get(key);
	        if (userHandler == null) {
	            userHandler = new GXRequestHandlerUser(getServerContext(), null, sessionId);
	            m_requestHandlers.put(key, userHandler);
	        }
    	}
        boolean flagContinue = userHandler.processMessage(message);
        // Registers the new handler under the id the response assigned, unless the response
        // carries none.
        if ((sessionId == null) && flagContinue) {
        	sessionId = getSessionIdFromResponse(message);
        	if (sessionId != null) {
        		key = (baseObject == null)? sessionId:baseObject;
	        	m_requestHandlers.put(key, userHandler);
        	}
        }
        // A handler that asks to stop is dropped, so the next request with that key creates a new
        // one.
        if (!flagContinue && sessionId != null) {
        	m_requestHandlers.remove(key);
        }
        return flagContinue;
    }

	private String getSessionIdFromResponse(GXMessageManager messageManager) {
		return GXSessionResponseBridge.getUserId(messageManager.getResponse());
	}

    private String getSessionIdFromRequest(GXMessageManager messageManager) {
    	String sessionId = null;
    	GXSessionRequestMessage request = (GXSessionRequestMessage) messageManager.getRequest();
    	// Local messages supply the user id directly, without the empty-string check below.
    	if (request instanceof GXSessionRequestLocalMessage) {
    		return ((GXSessionRequestLocalMessage)request).getUserID();
    	}
    	Object requestData = request.getRequestData();
    	sessionId = GXSessionRequestBridge.getSessionId(requestData);
	    // An empty id is treated like a missing one, so the request is handled as a new session.
	    if ((sessionId == null) || (sessionId.length() == 0)) {
	    	sessionId = null;
	    }
		return sessionId;
	}

	private GXIClientBaseObject getBaseObject(GXMessageManager messageManager) {
		GXSessionRequestMessage request = (GXSessionRequestMessage) messageManager.getRequest();
		if (request instanceof GXSessionRequestLocalMessage) 
		{
			return ((GXSessionRequestLocalMessage)request).getBaseObject();
		}
		// Non-local requests never carry a base object, so they are keyed by session id.
		return null;
	}

}
