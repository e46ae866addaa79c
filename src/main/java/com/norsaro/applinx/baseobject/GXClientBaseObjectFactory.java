/*
 * Static facade that passes each session call unchanged to GXInnerClientBaseObjectFactory,
 * returning its result and letting its exceptions pass through. The calls cover create, attach,
 * read-only attach, detach and end.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.util.GXInvokerHolder;
import com.norsaro.applinx.util.GXReflectionInvoker;

/**
 * Base functionality for a base object factory
 * for AppLinx base object interface implementations.
 */ 

public class GXClientBaseObjectFactory {
	
	static {
		// Runs once when the class is first initialized, before any static method here can run, so
		// the reflection invoker is already registered when the first call is delegated.
		GXInvokerHolder.registerInvoker(new GXReflectionInvoker());
	}
		
	public static GXIClientBaseObject getBaseObject(GXCreateSessionRequest connectRequest)
		throws GXConnectionException, GXGeneralException {
		return GXInnerClientBaseObjectFactory.getBaseObject(connectRequest);
	}
 	
	public static GXIClientBaseObject getBaseObject(GXAttachToSessionRequest attachRequest)
    	throws GXConnectionException, GXGeneralException {
		return GXInnerClientBaseObjectFactory.getBaseObject(attachRequest);
	}
	
	/**
	 * Same attach request as above, but the result is typed as read-only.
	 */
	public static GXIReadOnlyBaseObject getReadOnlyBaseObject(GXAttachToSessionRequest attachRequest)
		throws GXConnectionException, GXGeneralException {
		return GXInnerClientBaseObjectFactory.getReadOnlyBaseObject(attachRequest);
	}
	
    /**
     * Detach accepts the read-only interface, so objects from either attach method can be passed
     * in.
     */
    public static void detachSession(GXIReadOnlyBaseObject baseObject) 
    	throws GXGeneralException, GXConnectionException {
		GXInnerClientBaseObjectFactory.detachSession(baseObject);        	
    }
    
    public static void endSession(GXIClientBaseObject baseObject) throws GXGeneralException, GXConnectionException {
		GXInnerClientBaseObjectFactory.endSession(baseObject);
    }
    
    /**
     * Ends a session from a request bean, for callers that hold no base object.
     */
    public static void endSession(GXEndSessionRequest endSessionRequest) 
			throws GXGeneralException, GXConnectionException {
    	GXInnerClientBaseObjectFactory.endSession(endSessionRequest);
    }   
}
