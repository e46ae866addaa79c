/*
 * Holds the code shared by the administrative web services: numeric action codes, access to the
 * server context singleton, lookup of applications and repository services, and the credential and
 * permission check that each service method runs first. checkUserPermissions logs the caller in
 * through the global security component, reads their permissions, and accepts an action only when
 * its code is a listed one and the caller is an administrator.
 */
package com.norsaro.applinx.server.runtime.webservices.administrative;

import com.norsaro.applinx.common.security.GXMemberPermissions;
import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.SecurityManagerException;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.security.GXEncryption;

import org.apache.axis2.AxisFault;

/**
 * This superclass includes common implementation used by the Administrative Web services. It includes declarations
 * of action and performs security.
 * 
 */
public class GXWebService
{
    // Actions
    protected static final int ACTION_GET_SERVER_INFO               = 101;
    /**
     * Codes are grouped by hundreds: 1xx server info, 2xx sessions, 3xx services and connections,
     * 4xx program pool.
     */
    protected static final int ACTION_GET_SESSIONS                  = 201;                
    protected static final int ACTION_CANCEL_SESSION                = 202;
    protected static final int ACTION_GET_SERVICES                  = 301;
    protected static final int ACTION_GET_CONNECTIONS               = 302;
    protected static final int ACTION_START_SERVICES                = 303;
    protected static final int ACTION_STOP_SERVICES                 = 304;
    protected static final int ACTION_CANCEL_CONNECTION             = 305;
    protected static final int ACTION_STOP_SERVICE                  = 306;
    protected static final int ACTION_SUSPEND_SERVICE               = 307;
    protected static final int ACTION_RESUME_SERVICE                = 308;
    protected static final int ACTION_STANDBY_SERVICE               = 309;
    protected static final int ACTION_UPDATE_CONNECTION_INFO        = 311;
    protected static final int ACTION_GET_CONNECTION_INFO           = 312;                
    protected static final int ACTION_GET_PROGRAM_POOL_INFO         = 401;
    protected static final int ACTION_RESET_PROGRAM_POOL            = 402;
  
    protected GXServerContext getServerContext()
    {
        return GXServerContext.instance();
    }
    
    protected GXAppl getApplication(String appName) throws AxisFault
    {
        // Throws IllegalArgumentException both for an empty name and for a name with no loaded
        // application; a missing server context is treated as not found.
        if (appName == null || appName.length() == 0) { throw new IllegalArgumentException("Specify the application name"); }
        
        GXServerContext serverContext = getServerContext();
        GXAppl appl = (serverContext != null) ? serverContext.getGXApplication(appName) : null;
        if (appl == null) { throw new IllegalArgumentException("Application " + appName + " was not found.\n"); }
        
        return appl;
    }
    
    protected void checkUserPermissions(String username, String password, int action) throws Exception
    {
        User_Element user = new User_Element();
        user.setID(username);
        // The password is encrypted before login, so doLogin receives the encrypted form rather
        // than the plain text.
        user.setPwd(GXEncryption.encrypt(password));      
        
        GXMemberPermissions memberPermissions = null;
        try
        {
            // Attempt to login using provided credentials to determine if they are
            // a valid Application Manager Console user
            //
            user = getServerContext().getGXGlobal().getSecurity().doLogin(user);
                        
            // If no exception was thrown at this point, then continue looking up
            // the user permissions
            //
            GXPermissionManager permManager = getServerContext().getGXGlobal().getPermissions();            
            // Built from the username argument, so the permission lookups use the name the caller
            // supplied rather than any value in the User_Element returned by doLogin.
            memberPermissions = new GXMemberPermissions(username, 
                                                        permManager.getMemberIsAdmin(username),
                                                        permManager.getUserPermissions(username),
                                                        null);
        }
        catch (SecurityManagerException ex)
        {
            // A failed login and a missing permission produce the same message, so the caller
            // cannot tell which one happened.
            throw new Exception("The user does not have permission to complete this task");
        }
        
        boolean isPermitted = false;
        // memberPermissions is non-null here because a failed login has already thrown. Every
        // listed action requires administrator rights, and any other action code leaves
        // isPermitted false, so it is rejected below.
        switch (action)
        {
            case ACTION_GET_SERVER_INFO:
            case ACTION_GET_SESSIONS:
            case ACTION_CANCEL_SESSION:
            case ACTION_GET_SERVICES:
            case ACTION_GET_CONNECTIONS:
            case ACTION_START_SERVICES:
            case ACTION_STOP_SERVICES:  
            case ACTION_CANCEL_CONNECTION:
            case ACTION_STOP_SERVICE:
            case ACTION_SUSPEND_SERVICE:
            case ACTION_RESUME_SERVICE:
            case ACTION_STANDBY_SERVICE:
            case ACTION_UPDATE_CONNECTION_INFO:
            case ACTION_GET_CONNECTION_INFO:             
            case ACTION_GET_PROGRAM_POOL_INFO:
            case ACTION_RESET_PROGRAM_POOL:
                isPermitted = memberPermissions.isAdministrator();
                break;
        }
        
        if (!isPermitted) {
            throw new Exception("The user does not have permission to complete this task");
        }
    }
    
    protected String getRepositoryServiceGuid(GXAppl appl, String serviceName)
    {
        // does the service exist?
        GXApplicationResource applResources = appl.getAppResources();
        // The lookup result decides existence: a null element yields a null GUID, which callers
        // treat as a missing service.
        GXIMainLogicElement element = applResources.findElementByName(serviceName, 5, "/");
        return (element == null)? null : element.getGuid();
    }    
}
