/*
 * Serves the administrative session web operations: cancel one session, list all sessions, list
 * the sessions of one application or of one service, and read one session. Each public method
 * checks its request fields, then passes the request's credentials to the inherited
 * checkUserPermissions, and only after that reads the server context's users table. Users found
 * there become GXSessionInfo objects through fillSession, which copies the common user fields and
 * adds host connection details when the user is a GXUser, or empty strings otherwise. Each
 * response wraps its result, and any failure reaches the caller as a thrown exception with a
 * message.
 */
package com.norsaro.applinx.server.runtime.webservices.administrative;

import com.norsaro.applinx.common.designtime.GXUserInfo;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.common.message.console.element.Service_Element;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXIHostConnection;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.GXUserStop;
import com.norsaro.applinx.server.core.GXUsersTable;
import com.norsaro.applinx.server.core.services.GXApplicationServices;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXDateUtils;
import com.norsaro.util.GXStringUtil;
import com.zallador.applinx.wsstack.services.administrative.common.GXISessionManager;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelSessionRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelSessionResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetAllSessionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetAllSessionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationSessionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationSessionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceSessionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceSessionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetSessionRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetSessionResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSessionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GXSessionManager extends GXWebService implements GXISessionManager
{
    /**
     * Created when the class loads; with the private constructor below, this is the only instance
     * getInstance hands out.
     */
    private static final GXSessionManager m_instance = new GXSessionManager();

    private GXSessionManager()
    {
    }

    public static GXSessionManager getInstance()
    {
        return m_instance;
    }

    public GXCancelSessionResponse cancelSession(GXCancelSessionRequest params) throws Exception
    {
        // The session ID is checked before the credentials, so a missing ID is reported even to a
        // caller without permission.
        if (params.getSessionId() == null || GXStringUtil.isStringEmpty(params.getSessionId())) { throw new Exception("Please specify a Session ID"); }
        checkUserPermissions(params.getUsername(), params.getPassword(), GXWebService.ACTION_CANCEL_SESSION);

        //stop
        GXServerContext serverContext = getServerContext();
        GXUserStop userStop = new GXUserStop(serverContext.getGXGlobal().usersTable, 40);
        // stopById searches the global users table given to GXUserStop above, with
        // CANCELED_FROM_CONSOLE passed as the stop reason.
        userStop.stopById(params.getSessionId(), GXUserStopReason.CANCELED_FROM_CONSOLE);

        // Success is reported whenever stopById returns without throwing; a failure reaches the
        // caller as the thrown exception instead.
        GXCancelSessionResponse res = new GXCancelSessionResponse();
        res.setSuccessful(true);
        return res;
    }

    public GXGetAllSessionsResponse getAllSessions(GXGetAllSessionsRequest params) throws Exception
    {
        checkUserPermissions(params.getUsername(), params.getPassword(), GXWebService.ACTION_GET_SESSIONS);

        // A null application name is passed as the filter, and the list is built by
        // getSessionsFilteredByApplication.
        List<GXSessionInfo> sessions = getSessionsFilteredByApplication(null);
        GXGetAllSessionsResponse res = new GXGetAllSessionsResponse();
        res.setSessions(sessions);
        return res;
    }

    public GXGetApplicationSessionsResponse getApplicationSessions(GXGetApplicationSessionsRequest params) throws Exception
    {
        checkUserPermissions(params.getUsername(), params.getPassword(), GXWebService.ACTION_GET_SESSIONS);
        
        //check if exists
        getApplication(params.getAppName());
        
        // Reached only when the getApplication call above found the named application, because
        // that call throws IllegalArgumentException for an empty or unknown name.
        List<GXSessionInfo> sessions = getSessionsFilteredByApplication(params.getAppName());

        GXGetApplicationSessionsResponse res = new GXGetApplicationSessionsResponse();
        res.setSessions(sessions);
        return res;
    }

    public GXGetServiceSessionsResponse getServiceSessions(GXGetServiceSessionsRequest request) throws Exception
    {
        //validations
        StringBuffer errorMessage = new StringBuffer();
        // Both required fields are checked before anything is thrown, so one message can name both
        // problems; with both missing it reads "Specify the application name. Specify the service
        // name."
        if (request.getAppName() == null || request.getAppName().length() == 0) {
            errorMessage.append("Specify the application name. ");
        }
        if (request.getServiceName() == null || request.getServiceName().length() == 0) {
            errorMessage.append("Specify the service name.");
        }
        if (!errorMessage.toString().equals("")) { throw new Exception(errorMessage.toString()); }

        //check permissions
        checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_SESSIONS);

        GXServerContext serverContext = getServerContext(); 
        // Permissions are checked before the server context is tested, so an unauthorised caller
        // is rejected even when no context exists.
        if (serverContext == null) { throw new Exception("Could not retrieve service's sessions - no server context"); }
      
        //does the application exist?
        GXAppl appl = getApplication(request.getAppName());
        GXApplicationServices applServices = appl.getServices();

        //does the service exist?
        String serviceGuid = getRepositoryServiceGuid(appl, request.getServiceName());
        // getRepositoryServiceGuid returns null when the application's repository has no element
        // with this name.
        if (serviceGuid == null) { throw new Exception("Service " + request.getServiceName() + " was not found."); }

        // The runtime info of the service lists its host connections, and each connection may
        // carry the ID of the session using it.
        Service_Element hostService = applServices.getApplicationServiceRuntimeInfo(serviceGuid);
        int connectionCount = hostService.getConnectionsConnectionCount();
        List<GXSessionInfo> sessions = new ArrayList<GXSessionInfo>();
        GXUsersTable usersTable = serverContext.getGXGlobal().usersTable;
        for (int i = 0; i < connectionCount; i++)
        {
            Connection_Element connection = hostService.getConnectionsConnectionAt(i);
            String sessionId = connection.getSessionId();
            // Connections without a session ID are skipped, as are IDs whose user is no longer in
            // the users table, so the result can be shorter than connectionCount.
            if (sessionId != null && sessionId.length() > 0)
            {
                GXUser user = (GXUser) usersTable.getUser(sessionId);
                if (user != null)
                {
                    GXSessionInfo session = new GXSessionInfo();
                    fillSession(session, user);
                    sessions.add(session);
                }
            }
        }

        GXGetServiceSessionsResponse res = new GXGetServiceSessionsResponse();
        res.setSessions(sessions);
        return res;
    }

    public GXGetSessionResponse getSession(GXGetSessionRequest params) throws Exception
    {
        checkUserPermissions(params.getUsername(), params.getPassword(), GXWebService.ACTION_GET_SESSIONS);

        GXServerContext serverContext = getServerContext();
        GXAbstractUser user = serverContext.getGXGlobal().usersTable.getUser(params.getSessionId());
        if (user != null)
        {
            GXSessionInfo session = new GXSessionInfo();
            fillSession(session, user);
            
            GXGetSessionResponse res = new GXGetSessionResponse();
            res.setSession(session);
            return res;
        }
        else
        {
            // A session ID with no user in the table is reported as an exception rather than as an
            // empty response.
            throw new Exception("Session with session ID: " + params.getSessionId() + " doesn't exist");
        }
    }
    
    /**
     * Copies the fields every user type has, then adds host connection details for a GXUser or
     * empty placeholders for any other user type.
     */
    private void fillSession(GXSessionInfo session, GXAbstractUser user)
    {
        session.setId(user.getId());
        session.setDescription(user.getDescription());
        session.setAppName(user.getApplicationName());
        session.setState(GXUserInfo.getSessionState(user.getState()));
        // The duration is sent to the caller as formatted text rather than as a number.
        session.setDuration(GXDateUtils.instance().formatDuration(user.getDuration()));
        session.setUserAddress(user.getAddress());
        session.setType(user.getProcessType().toString());
        
        if (user instanceof GXUser)
            fillHostConnectionSession(session, (GXUser) user);
        else
            populateUnneededSessionValues(session);            
    }
    
    /**
     * Gives non-host users empty strings in the host-specific text fields instead of leaving them
     * unset.
     */
    private void populateUnneededSessionValues(GXSessionInfo session)
    {
        session.setHostAddress("");
        session.setReplayFile("");
        session.setTraceFile("");
        session.setDeviceName("");
        session.setCurrentScreen("");
        session.setServiceName("");
    }
    
    private void fillHostConnectionSession(GXSessionInfo session, GXUser user)
    {
        StringBuffer hostAddress = new StringBuffer();
        StringBuffer replay = new StringBuffer();
        StringBuffer trace = new StringBuffer();
        int[] commBytes = new int[2];
        // getConnectionInfo writes into the three buffers and the two-slot array passed in, which
        // serve as output parameters; index 0 holds bytes sent and index 1 bytes received.
        user.getConnectionInfo(hostAddress, replay, trace, commBytes);
        
        session.setHostAddress(hostAddress.toString());
        session.setReplayFile(replay.toString());
        session.setTraceFile(trace.toString());
        session.setBytesSent(commBytes[0]);
        session.setBytesReceived(commBytes[1]);
        // A user without a host connection gets an empty device name.
        session.setDeviceName((user.getHostConnection() != null) ? user.getHostConnection().getDeviceName() : "");
        GXIHostConnection hostConnection = user.getHostConnection();
        // Only a GXHostConnection exposes a screen name; for any other connection type the current
        // screen is not set here.
        if (hostConnection instanceof GXHostConnection)
            session.setCurrentScreen(((GXHostConnection)hostConnection).getScreenName());
        session.setServiceName(user.getServiceName());
    }
    
    /**
     * Builds one GXSessionInfo per user that the users table returns for the given application
     * name, or for the null filter passed by getAllSessions.
     */
    private List<GXSessionInfo> getSessionsFilteredByApplication(String app)
    {
        GXServerContext serverContext = getServerContext();
        // With no server context or no matching users, the shared immutable Collections.EMPTY_LIST
        // is returned, so callers must not add to the result; otherwise a new ArrayList is
        // returned.
        if (serverContext == null) { return Collections.EMPTY_LIST; }

        List<GXSessionInfo> sessions = new ArrayList<GXSessionInfo>();

        List<GXAbstractUser> appUsers = serverContext.getGXGlobal().usersTable.getUsersByApplication(app); 
        if (appUsers.isEmpty()) { return Collections.EMPTY_LIST; }
        
        Iterator<GXAbstractUser> usersIter = appUsers.iterator();
        while (usersIter.hasNext())
        {
            GXAbstractUser user = usersIter.next();
            GXSessionInfo session = new GXSessionInfo();
            fillSession(session, user);
            sessions.add(session);
        }

        return sessions;
    }

}
