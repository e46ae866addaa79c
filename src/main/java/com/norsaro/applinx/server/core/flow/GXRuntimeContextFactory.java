/*
 * Builds the runtime contexts and auditors that procedure runs execute in, and turns procedure
 * elements into flow wrapper procedures from their flow XML. Path root flows get a
 * GXPathRuntimeContext bound to a host connection. Stateful runs reuse the user matching the
 * session's SessionId, and stateless runs get a newly created and started system user. Other flows
 * get a child path context when the parent is a path context and a plain context otherwise. The
 * only shared state is the static counter that names system users; it is an AtomicLong, so
 * concurrent callers never get the same number.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilder;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXDisplayUser;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXHostService;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.GXUserData;
import com.norsaro.applinx.server.core.GXUserStop;
import com.norsaro.applinx.server.core.paths.GXPathHostConnectionImpl;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;

import java.util.concurrent.atomic.AtomicLong;

public class GXRuntimeContextFactory
{
	/**
	 * getAndIncrement hands out 0, 1, 2 and so on, so the first system user is named System0 and
	 * the next System1. The counter is never reset.
	 */
	private static AtomicLong m_sysUserCounter = new AtomicLong(0);		
	private static String SYS_USER = "System";
	
	/**
	 * The new context's auditor starts as the parent's, or null without a parent; executeFlow
	 * replaces it afterwards.
	 */
	public static GXExecuteProcedureRunTimeContext createRuntimeContext(GXAppl appl, String fullName, String name, GXRootFlow flow, GXProcedureRuntimeContext parentContext , boolean isRootContext, GXElement session, GXLicenseProcessTypes processType)
			throws Exception
	{
		// In the non-path branch the flow is not a GXFlowPathRootNode, so isPathProcedure yields
		// false there.
		GXExecuteProcedureRunTimeContext rtCntx = 
				(flow instanceof GXFlowPathRootNode) 
				?	startPathContext(appl, fullName, name, isRootContext,  getSessionId(session), parentContext, processType) : 		  
				getFlowContext(appl, fullName, name, parentContext, isRootContext, isPathProcedure(flow), processType);
		
		rtCntx.setAuditor(parentContext == null ? null : parentContext.getAuditor());
		return rtCntx;
	}

	/**
	 * The child context is always built with isRootContext false, whatever the caller passed.
	 */
	private static GXExecuteProcedureRunTimeContext getFlowContext(GXAppl appl, String fullName, String name, GXProcedureRuntimeContext parentContext, boolean isRootContext, boolean isPathProcedure, GXLicenseProcessTypes processType)
	{
		if(parentContext instanceof GXPathRuntimeContext)
			//Path or Path Flow procedure that was spawned from another procedure
			return new GXPathRuntimeContext((GXPathRuntimeContext)parentContext, false, fullName, name, processType);
		else 
			//First procedure in any chain or Flow procedure (both stateless and stateful)
			return createExecuteProcedureRuntimeContext(appl, fullName, name, isRootContext, isPathProcedure, processType);	
	}

	private static String getNextSystemUserName()
	{
		return  SYS_USER + m_sysUserCounter.getAndIncrement();
	}

	private static GXPathRuntimeContext startPathContext(GXAppl appl, 
	        String fullName, 
	        String procName,
	        boolean isRootContext, 
	        String sessionId, 
	        GXProcedureRuntimeContext parentContext,
	        GXLicenseProcessTypes processType) throws Exception 
	{
	    // Selects the context's after-execute mode: 3 for a stateful run on an existing session, 4
	    // for a stateless run on a new system user.
	    int afterExecute = 1;

	    GXServerResources glb = (GXServerResources) appl.getServerContext();
	    GXUser user = null;
	    Procedure_Element proc = appl.getAppResources().getProcedure(fullName);
        
	    // A SessionId in the session element makes the run stateful. A null session, or one with
	    // no SessionId, makes it stateless.
	    boolean isStatful = (sessionId != null);
	    if (isStatful)
	    {
	        // Find current user
	        // get user connection
	        user = getUserFromCurrentPathContextIfHasTheSameSessionId(sessionId, parentContext);
	        // Falls back to the server users table when there is no path parent or the parent's
	        // connection belongs to another user. That lookup throws when the user is not
	        // connected.
	        if (user == null)
	            user = getSessionUser(fullName, sessionId, glb);
	        // Stateful runs are always counted as internal path-context processes, whatever type
	        // the caller passed.
	        processType = GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL;
	        afterExecute = 3;
	    }
	    else
	    {
	        user =  getServiceSessionUser(appl,fullName,sessionId,glb,user,proc, processType);
	        afterExecute = 4;
	    }
	    GXPathRuntimeContext context = null; 
	    if (user != null)
	    {
	        // The user is attached before its host connection is wrapped for the path context.
	        user.attach();
	        GXHostConnection conn = (GXHostConnection)user.getHostConnection();
	        GXIPathHostConnection pathConn =  new GXPathHostConnectionImpl(conn);
	        // A path parent yields a child context whose connection is then replaced with this
	        // user's connection. Otherwise a fresh context that honours isRootContext is built
	        // around it.
	        if (parentContext != null && parentContext instanceof GXPathRuntimeContext)
	        {
	            context = new GXPathRuntimeContext((GXPathRuntimeContext) parentContext, false,   fullName, procName, processType);
	            context.setConnection(pathConn);
	        }
	        else
	            context = new GXPathRuntimeContext(appl, isRootContext, pathConn,  fullName, procName, processType);
	        
	        context.setAfterExecute(afterExecute);
	    }
	    return context;
	}
	
	private static GXUser getUserFromCurrentPathContextIfHasTheSameSessionId(String sessionId, GXProcedureRuntimeContext parentContext)
	{
	   GXHostConnection hostConnectionFromParentContext = getHostConnectionFromParentContext(parentContext);	   
	   if (hostConnectionFromParentContext == null)
	       return null;
	   GXUser currentUser = hostConnectionFromParentContext.getUser();
	   // A match lets a nested stateful path procedure reuse the parent's user and connection
	   // instead of looking it up in the users table.
	   if (currentUser.getId().equals(sessionId))
	   {
	       return currentUser;
	   } 
	   return null;
	}

	private static GXHostConnection getHostConnectionFromParentContext(GXProcedureRuntimeContext parentContext)
	{
	    // instanceof is false for null, so a missing parent or a non-path parent yields null. A
	    // path connection of another implementation also yields null.
	    if ( parentContext instanceof GXPathRuntimeContext )
	    {
	        GXPathRuntimeContext parentPathContext = (GXPathRuntimeContext)parentContext;

	        if (parentPathContext.getConnection() instanceof GXPathHostConnectionImpl)
	        {
	            GXPathHostConnectionImpl connection = (GXPathHostConnectionImpl)parentPathContext.getConnection();
	            return connection.getHostConnection();
	        }
	    }
	    return null;
	}

	private static String getSessionId(GXElement session)
	{
		// A null session gives a null id, which makes the path run stateless.
		String sessionId = session == null ? null : GXElement.getElementPropertyValue(session, "SessionId");
		return sessionId;
	}

	private static GXUser getSessionUser(String fullName, String sessionId,
            					GXServerResources glb) throws Exception
	{
	    GXUser user;
	    if (sessionId == null)
	        throw new Exception("Cannot run " + Messages.GXPathProcedureLow + " [" + fullName + "] without Session ID because it is Stateful");

	    //  STATEFUL
	    // get the user connection by the sessionId
	    user = (GXUser)glb.usersTable.getUser(sessionId);
	    // Example: for SessionId abc with no such user in the table, this throws "User abc is not
	    // connected".
	    if (user == null)
	        throw new Exception("User "+ sessionId +" is not connected");

	    return user;
	}

	private static GXUser getServiceSessionUser(GXAppl appl,String fullName,String sessionId,
										GXServerResources glb,GXUser user,Procedure_Element proc, GXLicenseProcessTypes processType)
										throws GXLicenseException, Exception
	{
	    // STATELESS
	    // allocate the user for this procedure

	    String serviceGuid = proc.getHostServiceGuid();
	    GXServiceManager manager = null;

	    // An empty host service GUID selects the application's default connection manager.
	    // Otherwise the procedure's own host service manager allocates the user.
	    if(GXStringUtil.isStringEmpty(serviceGuid))
	        manager = appl.conns;
	    else
	    	manager = appl.getServices().getService(serviceGuid);

	    // Stateless runs never reuse a caller session; each one gets a new System<n> name.
	    sessionId = getNextSystemUserName();
	    user = createNewUser(appl,fullName,sessionId,glb,manager, processType);
	    
	    return user;
	}

	private static GXUser createNewUser(GXAppl appl, String fullName, String sessionId, GXServerResources glb, GXServiceManager manager, GXLicenseProcessTypes processType) throws GXLicenseException, Exception
	{
		GXUser user = createNewUser(appl,sessionId,glb,manager, processType);
	    
	    // start the user's host session
	    GXUserData userData = (GXUserData )((GXDisplayUser)user).asSessionClient();
	    try 
	    {
	        // A nonzero return code from starting the host session becomes an exception, so it
	        // takes the same cleanup path as any other failure.
	        int rc = userData.start(null, null);
	        if ( rc != 0 )
	            throw new Exception("Cannot run path procedure ["+fullName+"], error getting host connection, error code "+rc);
	        
	        return user;
	    } 
	    catch(Exception e)
	    {
	        GXUserStop  userStop;
	        // On any failure after the user was created, that user is stopped by its id with a
	        // generic reason, and then the original exception is rethrown.
	        userStop = new GXUserStop(glb.getUsersTable(),40);

	        userStop.stopById(sessionId, GXUserStopReason.GENERIC);
	        throw e;
	    }
	}

	/**
	 * Unlike the path variant, this creates the user under a fresh system name, counts it as a
	 * connection-pool process, and does not start its host session.
	 */
	public static GXAbstractUser createNewUserAndAddToTable(GXAppl appl, GXServerResources glb,GXServiceManager manager) throws GXLicenseException
	{
		String sessionId = getNextSystemUserName();
		GXAbstractUser user = createNewUser(appl,sessionId,glb,manager, GXLicenseProcessTypes.PROCESS_TYPE_CONNECTION_POOL);
		return user;
	}

	private static GXUser createNewUser(GXAppl appl,String sessionId,GXServerResources glb,GXServiceManager manager, GXLicenseProcessTypes processType)	throws GXLicenseException
	{
		GXUser user = (GXUser)glb.usersTable.newUser(sessionId, 0, glb, "", appl, manager, processType);
		return user;
	}

	private static boolean isPathProcedure(GXRootFlow flow)
	{
		return flow instanceof GXFlowPathRootNode;
	}
	
	public static GXExecuteProcedureRunTimeContext createExecuteProcedureRuntimeContext(GXAppl appl, String fullName, String name, boolean isRootContext, boolean isPathProcedure, GXLicenseProcessTypes processType)
	{
		// A path procedure gets a path context with no connection yet; anything else gets a plain
		// execute context.
		return isPathProcedure
		    ?new GXPathRuntimeContext(appl, isRootContext, null, fullName, name, processType)
            :new GXExecuteProcedureRunTimeContext(appl, fullName, name, isRootContext, processType);
	}

	public static GXInvocationAuditor createAuditor(GXProcedureRuntimeContext flow, String applicationName, String guid)
	{
    	// Reuses the host connection's auditor when the parent is a path context over a host
    	// connection. Otherwise it creates a new invocation auditor keyed by application name and
    	// GUID. executeFlow calls this only for non-path parents, so from there a new auditor is
    	// always created.
    	GXHostConnection hostConnectionFromParentContext = getHostConnectionFromParentContext(flow);
    	if (hostConnectionFromParentContext != null)
    		return hostConnectionFromParentContext.getAuditor();
    	
    	return GXInvocationAuditorManager.getInstance().createInvocationAuditor(applicationName, guid);
	}
	
	
    public static GXFlowWrapperProcedure createFlowWrapper(GXAppl appl, Procedure_Element element)  throws RuntimeException
    {
    	// Label for the error message. It becomes "flow path" only after the path wrapper, its
    	// host service and its builder context are set up, so earlier failures report "flow".
    	String typeStr = "flow";
        GXFlowWrapperProcedure reply = null;
        
        try
        {
            String xml = element.getFlowXmlTextData();   
            GXExecuteProcedureFlowXmlBuilder builder = new GXExecuteProcedureFlowXmlBuilder();
            GXExecuteProcedureRunTimeXmlBuilderContext builderContext = null;
            switch(element.getProcedureType())
            {
            // Type 3 builds a path wrapper. It attaches the host service entity when the procedure
            // names a host service and the service element is found by GUID; if no element is
            // found, the wrapper has no host service.
            case 3:
                reply = new GXFlowPathWrapperProcedure(appl, element.getGuid());
                if(element.getHostService() != null)
                {
                	Service_Element serviceElement = (Service_Element)appl.getAppResources().getElementByGuid(element.getHostServiceGuid());
                	if (serviceElement != null)
                	{
		                GXHostService service = appl.getAppResources().getRuntimeResource().getHostServiceEntity(serviceElement);
		                reply.setHostService(service);
                	}
                }
                builderContext = new GXPathRunTimeXmlBuilderContext(element.getGuid(), appl.getApplicationContext());
                typeStr = "flow path";
                break;
                // Every other type builds a plain flow wrapper, whose builder context takes the
                // application from the server context by GUID.
                default:
                	reply = new GXFlowWrapperProcedure(appl, element.getGuid());
                	builderContext = 
                        new GXExecuteProcedureRunTimeXmlBuilderContext(
                            element.getGuid(),
                            GXServerContext.instance().getApplication(appl.getGuid())
                        );
                	break;
            }
            // The XML is parsed with the type-specific context, and the resulting root becomes the
            // wrapper's flow. Without it, the wrapper's execute calls return null.
            builder.load(xml, builderContext);
            reply.setFlowRoot(builder.getRoot());
            return reply;
        }
        catch(Exception e)
        {
        	// Any failure, including XML parsing, surfaces as an unchecked exception whose message
        	// names the type label.
        	throw new RuntimeException("Error in " + typeStr + " type procedure");
        }
    }
}
