/*
 * Provides a client-side session object that runs a host session on a server by sending named
 * actions through a message handler, such as Connect, SendKeys, GetRuntimeScreen, ExecPath and the
 * data-transfer and replay actions. Every server call goes through doMessageExchange, which wraps
 * the action name and request in a session message and turns error replies into typed exceptions.
 * Screens fetched from the server are cached by their request, and actions that change the host
 * screen clear that cache first. Creating or attaching a session must happen after construction,
 * because the constructor only connects the handler, and a read-only attach makes every write
 * action fail. Procedure calls go through a binary service whose connection sends its buffered
 * bytes as one ExecProcedure message.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.baseobject.internal.GXClientScreenWithPrintData;
import com.norsaro.applinx.baseobject.internal.GXNaturalDataTransferClientScreen;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.binary.EmulationSession;
import com.norsaro.applinx.binary.GXIConnection;
import com.norsaro.applinx.binary.GXIExtendedProcedureRequest;
import com.norsaro.applinx.binary.GXIProcedureRequest;
import com.norsaro.applinx.binary.GXIProcedureResponse;
import com.norsaro.applinx.binary.GXInnerService;
import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.message.GXCannotConnectException;
import com.norsaro.applinx.common.message.GXClientMessageHandlerFactory;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.common.message.GXIClientMessageHandler;
import com.norsaro.applinx.common.message.GXLocalMessageHandler;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXReplayerInfo;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.message.GXReplayerStatus;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestLocalMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXSetReplayScreen;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.util.GXIReflectionInvoker;
import com.norsaro.applinx.util.GXInvokerHolder;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class GXClientBaseObject implements GXINaturalDataTransferClientBaseObject, GXIReplayerClientBaseObject,
        Serializable {
    private static final long serialVersionUID = 1L;

    // Holds all the client screens kept so far, keyed by their screen request.
    private final Map m_currentScreens = new HashMap();

    // The last screen request that was sent to the server.
    private GXAbstractRequest m_lastRequest;

    /**
     * Session id returned by getSessionID. It is set from the Connect response, or from the
     * session id of an attach or end-session request.
     */
    protected String m_userId;
    /**
     * Filled lazily by getApplicationConfig and kept for the life of the object.
     */
    protected GXClientApplicationConfig m_applConfig = null;
    /**
     * Becomes true only in readOnlyAttachToSession. createSession and attachToSession reset it to
     * false, and assertWriteAccess and getScreen read it.
     */
    protected boolean m_readOnly;
    /**
     * Every server call and toString dereference this handler. Being transient, it is not restored
     * by deserialization.
     */
    protected transient GXIClientMessageHandler m_clientMessageHandler = null;
    /**
     * Created on the first procedure call by initializeBinaryConnection and reused after that.
     */
    protected transient GXInnerService m_binaryService = null;

    /**
     * Creates the message handler for the given URL and connects to the server.
     *
     * @param serverURL - The server's URL.
     * @param clientId  - The client id of the connection.
     * @throws GXConnectionException
     */
    protected GXClientBaseObject(String serverURL, String clientId) throws GXConnectionException {
        // The handler must exist before connectToServer, which calls connect on it.
        createMessageHandler(serverURL, clientId);
        connectToServer(serverURL);
    }

    protected GXClientBaseObject(GXIApplicationServerContext context, String protocol, String clientId)
            throws GXConnectionException {
        // The URL passed to the factory is the protocol prefix followed by "applinx". The factory
        // must return a GXLocalMessageHandler for it, or the cast below throws ClassCastException.
        this(protocol + "applinx", clientId);

        // The handler is expected to be a local message handler here
        ((GXLocalMessageHandler) m_clientMessageHandler).setAppServerContext(context);
    }

    /**
     * Leaves the handler null. A subclass using this constructor must set m_clientMessageHandler
     * before any server call.
     */
    protected GXClientBaseObject() {
    }

    /**
     * Sends Connect, stores the returned user id and clears read-only mode. If the server reports
     * an error, or a warning the request treats as fatal, it tries to end the half-created session
     * and then rethrows the original exception.
     */
    protected void createSession(GXCreateSessionRequest req) throws GXConnectionException, GXGeneralException {

        try {
            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, req.getSessionID() + "-before connect request to server");
            }

            // doMessageExchange throws GXServerErrorException for an error reply, which the catch
            // below handles. Connection, path, navigate and NDT exceptions skip the cleanup and
            // reach the caller directly.
            GXCommonResponseMessage resData = doMessageExchange("Connect", req);

            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, req.getSessionID() + "-after connect request to server");
            }

            // When the response data is null, m_userId keeps its earlier value.
            GXCreateSessionResponse response = (GXCreateSessionResponse) resData.getResponseData();
            if (response != null) {
                m_userId = response.getUserId();
            }

            // doMessageExchange lets warnings through. A warning is made fatal here only when the
            // request asks for it, and because it is thrown inside the try it triggers the same
            // cleanup as an error.
            if (resData.hasWarning() && req.isFailOnWarning()) {
                throw new GXServerErrorException(resData.getErrorData().getErrorMessage(),
                        resData.getErrorData().getErrorCode());
            }

            m_readOnly = false;
        } catch (GXServerErrorException e) {
            // end the session on the server only if a session id or a server context is known

            GXEndSessionRequest endSessionReq;

            // Picks how to address the end request: a known session id builds it from the server
            // URL, otherwise a server context is used. With neither there is nothing to end, so
            // the original exception is rethrown at once.
            if (req.getSessionID() != null) {
                endSessionReq = new GXEndSessionRequest(req.getServerURL());
            } else if (req.getServerContext() != null) {
                endSessionReq = new GXEndSessionRequest(req.getServerContext());
            } else {
                throw e;
            }

            try {
                if (GXLog.isDebugEnabled(this)) {
                    GXLog.debug(this, req.getSessionID() + "-create session failed.");
                }

                // The end request reuses the failed request's id, password and application name.
                endSessionReq.setSessionID(req.getSessionID());
                endSessionReq.setSessionPassword(req.getSessionPassword());
                endSessionReq.setApplicationName(req.getApplicationName());

                // endSession overwrites m_userId with this id, and internalEndSession closes the
                // message handler in its finally block, so the object is disconnected after a
                // failed create.
                endSession(endSessionReq);
            } catch (GXGeneralException gex) {
                // do nothing
            }

            // Any GXGeneralException from the cleanup, including a connection failure, is dropped,
            // so the caller always sees the original error e.
            throw e;
        }
    }

    /**
     * Attaches to an existing session with write access. The session id must be non-empty,
     * otherwise no message is sent.
     */
    protected void attachToSession(GXAttachToSessionRequest req) throws GXConnectionException, GXGeneralException {
        if (GXStringUtil.isStringEmpty(req.getSessionID())) {
            throw new GXGeneralException("Unable to perform attach without session id.", null, GXResponseCodes.ERROR_GENERAL);
        }

        // The id is stored before the exchange, so it remains set even if the server rejects the
        // attach.
        m_userId = req.getSessionID();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, req.getSessionID() + "-before attach request to server");
        }

        // The response body is unused; only an error reply, raised as an exception, matters.
        doMessageExchange("Attach", req);

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, req.getSessionID() + "-after attach request to server");
        }

        m_readOnly = false;
    }

    /**
     * Only GXGeneralException is declared, yet doMessageExchange also throws
     * GXConnectionException, so that type must be a subtype of GXGeneralException, just as
     * getException returns it.
     */
    protected void readOnlyAttachToSession(GXAttachToSessionRequest req) throws GXGeneralException {
        if (GXStringUtil.isStringEmpty(req.getSessionID())) {
            throw new GXGeneralException("Unable to perform read-only attach without session id.", null, GXResponseCodes.ERROR_GENERAL);
        }

        m_userId = req.getSessionID();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, req.getSessionID() + "-before read-only attach request to server");
        }

        doMessageExchange("ReadOnlyAttach", req);

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, req.getSessionID() + "-after read-only attach request to server");
        }

        // From here assertWriteAccess rejects every write action, and getScreen() always fetches
        // from the server instead of returning the cached screen.
        m_readOnly = true;
    }

    // Disconnect - close client messageHandler
    protected void detachFromSession() throws GXConnectionException, GXGeneralException {
        // Sends Detach with no request body. A connection failure is swallowed, while server
        // errors still propagate, and the handler is closed in every case.
        try {
            String id = getSessionID();

            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, id + "-before detach request to server");
            }

            doMessageExchange("Detach", null);

            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, id + "-after detach request to server");
            }

            return;
        } catch (GXConnectionException ex) {
            return;
        } finally {
            m_clientMessageHandler.close();
        }
    }

    // Disconnect - close client messageHandler
    protected void endSession() throws GXConnectionException, GXGeneralException {
        // Unlike endSession(GXEndSessionRequest), this does not check for an empty session id
        // before sending.
        GXEndSessionRequest request = new GXEndSessionRequest();
        request.setSessionID(getSessionID());

        internalEndSession(request);

    }

    /**
     * Sends Disconnect and treats a lost connection or a user-not-connected reply as a finished
     * session. Other server errors propagate. The handler is closed whichever way the call ends.
     */
    protected void internalEndSession(GXEndSessionRequest req) throws GXConnectionException, GXGeneralException {
        String id = req.getSessionID();

        try {
            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, id + "-before end session request to server");
            }

            // The GXConnectionException caught below comes from doMessageExchange, either as a
            // wrapped communication failure or as an error code that getException maps to a
            // connection error.
            doMessageExchange("Disconnect", req);

            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, id + "-after end session request to server");
            }
        } catch (GXConnectionException ex) {
            // The connection is already gone - just log and return
            GXLog.warning(this, "Socket is closed during session disconnect - " + ex.getMessage());

            return;
        } catch (GXServerErrorException ex) {
            // A user-not-connected error from the server is taken as the session already being gone
            // and is not reported.
            if (ex.getErrorCode() == GXResponseCodes.ERROR_USER_NOT_CONNECTED) {
                return;
            }
            throw ex;
        } finally {
            // Runs after the early returns as well, so the handler is closed even when the error
            // is ignored.
            m_clientMessageHandler.close();
        }
    }

    // Disconnect - close client messageHandler
    protected void endSession(GXEndSessionRequest req) throws GXConnectionException, GXGeneralException {
        // An empty or null id is rejected before any message is sent or m_userId is changed.
        if (GXStringUtil.isStringEmpty(req.getSessionID())) {
            throw new GXGeneralException("Unable to perform end session without session id.", null, GXResponseCodes.ERROR_GENERAL);
        }

        // The object takes the id of the session being ended, so getSessionID and toString report
        // it afterwards.
        m_userId = req.getSessionID();

        internalEndSession(req);
    }

    public boolean isReadOnly() {
        return this.m_readOnly;
    }

    /**
     * Builds a one-line status. For example, a connected, read-only object with session "S1" gives
     * "Connected Read Only Base Object Session: S1". The handler must not be null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        if (m_clientMessageHandler.isConnected()) {
            sb.append("Connected ");
        } else {
            sb.append("Disconnected ");
        }

        if (m_readOnly) {
            sb.append("Read Only ");
        }

        sb.append("Base Object ");

        if (m_userId != null) {
            sb.append("Session: ");
            sb.append(m_userId);

        }

        return sb.toString();


    }

    /**
     * The order matters. The write check comes first, then preSendActions validates against the
     * cached last screen, and only then is the cache cleared, because preSendActions reads
     * getLastScreen.
     */
    public synchronized void sendKeys(GXSendKeysRequest req) throws GXConnectionException, GXGeneralException {
        assertWriteAccess("SendKeys");
        preSendActions(req);

        // The keys change the host screen, so every cached screen is dropped before sending.
        clearCurrentScreens();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-before SendKeys request to server-" + req.toString());
        }

        doMessageExchange("SendKeys", req);

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-after SendKeys request to server-" + req.getKeys());
        }
    }

    /**
     * Shared by sendKeys, executePath, navigateTo and getTable. It may raise the request's
     * sequence number and compares it with the server's current one through a GetStatus round
     * trip.
     */
    private void preSendActions(GXAbstractSetToHostRequest req) throws GXGeneralException {
        // validate the sequence number, and for window screens apply window relative positioning
        // unless it was set explicitly

        boolean checkSeq = true;

        if (req instanceof GXSendKeysRequest) {
            // Empty keys skip the sequence comparison below, but a positive sequence number still
            // triggers the GetStatus call.
            if (GXStringUtil.isStringEmpty(((GXSendKeysRequest) req).getKeys())) {
                // don't check sequence number if this is empty send keys
                checkSeq = false;
            }

            // For example, a request with sequence 3 and a cached screen with sequence 5 is raised
            // to 5. It is then compared with the server's current number. The cast is valid only
            // because of the enclosing instanceof.
            if (isCachedScreenNewerThanScreenInRequest(req)) {
                ((GXSendKeysRequest) req).setSeqScreenNumber(getLastScreen().getSeqNumber());
            }
        }

        // Only a positive number is validated, so 0 and -1 skip both the server call and the
        // check.
        if (req.getSeqScreenNumber() > 0) {
            int currentScreenNum = getSeqScreenNumber();
            // For example, request 5 against server 6 throws ERROR_SCREEN_NOT_SYNC, unless the
            // keys were empty.
            if (currentScreenNum != req.getSeqScreenNumber() && checkSeq)
                throw new GXGeneralException("Requested sequence number (" + req.getSeqScreenNumber() +
                        ") to send data doesn't match current sequence number (" + currentScreenNum + ")", null, GXResponseCodes.ERROR_SCREEN_NOT_SYNC);
        }

        // Uses the cached screen, so with an empty cache no window positioning is applied.
        GXIScreen currentScreen = getLastScreen();
        if (currentScreen instanceof GXClientScreen) {
            GXClientScreen s = (GXClientScreen) currentScreen;

            if (s.isWindow()) {
                // An explicit setting on the request wins. Otherwise a window screen sets relative
                // positioning from isWindowOnly.
                if (!req.isWindowRelativePositioningWasSet()) {
                    req.setWindowRelativePositioning(s.isWindowOnly());
                }
            }
        }
    }

    /**
     * Returns true if the request carries a sequence number (other than -1) that is
     * older than the sequence number of the cached last screen.
     *
     * @param req - The request.
     * @return true if the cached screen is newer than the one referenced by the request
     */
    public boolean isCachedScreenNewerThanScreenInRequest(GXAbstractSetToHostRequest req) {
        // Traces: request -1 gives false; no cached screen gives false; cached 7 with request 4
        // gives true; cached 4 with request 4 gives false.
        return req.getSeqScreenNumber() != -1 && getLastScreen() != null &&
                getLastScreen().getSeqNumber() > req.getSeqScreenNumber();
    }

    public void sendKeys(String keys) throws GXConnectionException, GXGeneralException {
        // The second constructor argument is passed as null.
        GXSendKeysRequest req = new GXSendKeysRequest(keys, null);
        sendKeys(req);
    }

    /**
     * Returns the cached last screen without a GetRuntimeScreen call. It fetches when nothing is
     * cached, and always when read-only.
     */
    public synchronized GXIScreen getScreen() throws GXConnectionException, GXGeneralException {
        GXIScreen screen = getLastScreen();
        if (screen == null || isReadOnly()) {
            // The null request becomes a default request, which internalGetScreen may still answer
            // from the cache if the sequence number matches.
            screen = internalGetScreen(null);
        }

        return screen;
    }

    public synchronized GXIScreen getScreen(GXGetScreenRequest req) throws GXConnectionException, GXGeneralException {
        return internalGetScreen(req);
    }

    private GXIScreen getLastScreen() {
        return (GXIScreen) m_currentScreens.get(m_lastRequest);
    }

    /**
     * True for null or zero length, so a request without wait conditions counts as having none.
     */
    private boolean isEmptyCollection(Object[] o) {
        if (o == null || o.length == 0) {
            return true;

        }
        return false;
    }

    /**
     * Retrieves the screen for the given request.<br/>
     * A cached screen is returned only if the request has no wait conditions and the cached
     * screen's seqNumber equals the current one; otherwise the screen is fetched from the server.
     *
     * @throws GXGeneralException
     */
    private GXIScreen internalGetScreen(GXGetScreenRequest req) throws GXGeneralException {

        GXIScreen screen;

        // The default request doubles as the cache key for getScreen() and refreshScreen.
        if (req == null) {
            req = new GXGetScreenRequest();
        }

        screen = (GXIScreen) m_currentScreens.get(req);

        // A cache hit needs an equal request, no wait conditions, and a sequence number equal to
        // the server's. The last condition calls GetStatus, so even a hit makes one round trip.
        if (screen != null && isEmptyCollection(req.getWaitCoditions()) &&
                screen.getSeqNumber() == getSeqScreenNumber()) {
            return screen;
        }

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-before GetScreen request to server");
        }

        GXCommonResponseMessage resData = doMessageExchange("GetRuntimeScreen", req);

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-after GetScreen request to server");
        }

        // The wrapper is chosen by type. An NDT screen gets the NDT client screen, non-null data
        // with print data gets the print-data screen, and anything else, including null data, gets
        // a plain GXClientScreen.
        GXRuntimeScreen screenData = (GXRuntimeScreen) resData.getResponseData();

        if (screenData instanceof GXNaturalDataTransferScreen) {
            screen = new GXNaturalDataTransferClientScreen((GXNaturalDataTransferScreen) screenData);
        } else if (screenData != null && screenData.getPrintData() != null) {
            screen = new GXClientScreenWithPrintData(screenData);
        } else {
            screen = new GXClientScreen(screenData);
        }

        GXIScreen lastScreen = getLastScreen();

        // A new sequence number means every cached screen belongs to an older host screen, so all
        // are dropped. With the same number, screens from different requests for the same host
        // screen coexist in the cache.
        if (lastScreen != null) {
            if (screen.getSeqNumber() != lastScreen.getSeqNumber()) {
                clearCurrentScreens();
            }
        }


        // The caller's request becomes the last request, while the map key is its clone, so
        // getLastScreen relies on request equality.
        m_lastRequest = req;
        m_currentScreens.put(cloneRequest(req), screen);

        return screen;
    }

    /**
     * Builds the cache key by cloning the request, then assigns the clone's variables from the
     * original's getVariables result.
     */
    private GXGetScreenRequest cloneRequest(GXGetScreenRequest r) {
        GXGetScreenRequest request = (GXGetScreenRequest) r.clone();
        request.setVariables(r.getVariables());
        return request;

    }

    /**
     * Goes through internalGetScreen with a default request, so an unchanged sequence number
     * returns the cached screen instead of forcing a new fetch.
     */
    public synchronized void refreshScreen() throws GXGeneralException, GXConnectionException {
        getScreen(null);
    }

    /**
     * Runs a named path on the server after the write check and sequence validation. Path failures
     * arrive as GXPathException through getException.
     */
    public synchronized GXPathResponse executePath(GXPathRequest req)
            throws GXConnectionException, GXPathException, GXGeneralException {
        assertWriteAccess("ExecutePath");

        preSendActions(req);

        clearCurrentScreens();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-before path request to server-" + req.toString());
        }

        GXCommonResponseMessage resData = doMessageExchange("ExecPath", req);
        // The path result is the response data as sent by the server.
        GXPathResponse res = (GXPathResponse) resData.getResponseData();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-after path request to server-" + req.getPathName());
        }

        return res;
    }

    public synchronized GXPathResponse executePath(String path) throws GXConnectionException,
            GXPathException,
            GXGeneralException {

        return executePath(new GXPathRequest(path));
    }

    /**
     * Reads the service and method names from the request's public no-argument getServiceName and
     * getMethodName. The shared invoker receives only the method names, not the Method objects.
     * Every reflection failure is reported as GXGeneralException with code 9000.
     */
    public GXIProcedureResponse executeProcedure(GXIProcedureRequest req) throws GXConnectionException, GXGeneralException {
        String serviceName;
        String methodName;

        try {
            // A null parameter-type array means a method with no parameters. A request class
            // lacking either getter ends in the NoSuchMethodException branch.
            Method serviceNameGetter = req.getClass().getMethod("getServiceName", null);
            Method methodNameGetter = req.getClass().getMethod("getMethodName", null);

            GXIReflectionInvoker invoker = GXInvokerHolder.instance();

            serviceName = (String) invoker.invoke(serviceNameGetter.getName(), req);
            methodName = (String) invoker.invoke(methodNameGetter.getName(), req);

            return executeProcedure(req, serviceName, methodName);

        } catch (NoSuchMethodException e) {
            throw new GXGeneralException("It was not possible to execute the Procedure Client with the " +
                    "selected object. Either execute the Procedure Client with the " +
                    "'executeProcedure(com.norsaro.applinx.binary.GXIProcedureRequest, java.lang.String, java.lang.String)'" +
                    " method, or regenerate the Procedure Client.", e, 9000);
        } catch (IllegalAccessException e) {
            throw new GXGeneralException("The Java Security Manager " +
                    "does not enable accessing this method. Either execute the Procedure client " +
                    "with the 'executeProcedure(com.norsaro.applinx.binary.GXIProcedureRequest, java.lang.String, java.lang.String)'" +
                    " method, or regenerate the Procedure Client.", e, 9000);
        } catch (InvocationTargetException e) {
            throw new GXGeneralException("An unexpected error occurred. " +
                    "Either execute the Procedure client with the 'executeProcedure(com.norsaro.applinx.binary.GXIProcedureRequest, java.lang.String, java.lang.String)'" +
                    " method, or regenerate the Procedure Client.", e, 9000);
        }
    }


    public synchronized GXIProcedureResponse executeProcedure(GXIProcedureRequest request, String serviceName,
                                                              String methodName)
            throws GXConnectionException, GXGeneralException {
        // Read-only objects cannot run procedures.
        assertWriteAccess("ExecuteProcedure");

        // The procedure may change the host screen, so cached screens are dropped.
        clearCurrentScreens();

        // The first call may trigger a GetApplConfig round trip to learn the application name.
        initializeBinaryConnection();

        // A fresh connection on each call gives every call empty buffers, and its flush sends
        // through this object's message handler.
        m_binaryService.setConnection(new GXBaseObjectBinaryConnection());
        m_binaryService.setApplinXService(serviceName);

        EmulationSession ctx = new EmulationSession();
        ctx.SessionId = getSessionID();
        ctx.SessionPassword = "";

        // Derives the response class from the request class. For example, "p.FooRequest" becomes
        // "p.FooResponse". lastIndexOf uses the final "Request", and the class name must contain
        // it.
        int i = request.getClass().getName().lastIndexOf("Request");

        String responseClassName = request.getClass().getName().substring(0, i) + "Response";

        try {
            Class responseClass = Class.forName(responseClassName);
            // The server method invoked is the given name with "Stateful" appended.
            return (GXIProcedureResponse) m_binaryService.execute(methodName + "Stateful", request, ctx, responseClass);
        } catch (ClassNotFoundException e) {
            throw new GXGeneralException("Could not execute the procedure " + methodName +
                    ". The response class " + responseClassName + " was not found.", e, 9000);
        } catch (IOException e) {
            throw new GXGeneralException("Could not execute the procedure " + methodName + ". " + e.getMessage(), e,
                    9000);
        }

    }

    public GXIProcedureResponse executeProcedure(GXIExtendedProcedureRequest req) throws GXConnectionException, GXGeneralException {
        // Takes the names directly from the extended request, without reflection.
        return executeProcedure(req, req.getServiceName(), req.getMethodName());
    }

    /**
     * Sends the same ExecPath action as executePath, but ignores the response. Navigation failures
     * arrive as GXNavigateException through getException.
     */
    public synchronized void navigateTo(GXNavigateRequest req) throws GXGeneralException,
            GXConnectionException,
            GXNavigateException {
        assertWriteAccess("NavigateTo");
        preSendActions(req);

        clearCurrentScreens();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-before navigate request to server-" +
                    req.getDestinationScreenName());
        }

        doMessageExchange("ExecPath", req);

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-after navigate request to server-" + req.getDestinationScreenName());
        }
    }

    public synchronized com.norsaro.applinx.baseobject.table.GXITable getTable(GXTableRequest req)
            throws GXGeneralException,
            GXConnectionException {

        // getTable() fetches the screen when nothing is cached and casts it to GXClientScreen, so
        // a screen of another type fails here with ClassCastException.
        GXITable currTable = getTable();

        if (currTable != null) {
            // if the current screen table is requested, or the request names the current table,
            // return the current table
            if ("* current screen table *".equals(req.getTableName()) ||
                    currTable.getName().equals(req.getTableName())) {
                return currTable;
            }
        }

        // Reached only when the current screen has no table or a different one is named.
        preSendActions(req);

        clearCurrentScreens();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-before table request to server-" + req.getTableName());
        }

        GXCommonResponseMessage resData = doMessageExchange("GetHostTable", req);
        GXITable res = (GXITable) resData.getResponseData();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, getSessionID() + "-after table request to server-" + req.getTableName());
        }

        // The cache was cleared above, so this refresh fetches and caches a new screen, making the
        // host changes behind the table visible through getScreen.
        if (res != null) {
            // get the current screen again so that the pushed info is accessible
            refreshScreen();
        }
        return res;
    }

    public synchronized GXITable getTable(String tableName)
            throws GXGeneralException,
            GXConnectionException {
        return getTable(new GXTableRequest(tableName));
    }

    public synchronized GXITable getTable()
            throws GXGeneralException,
            GXConnectionException {

        GXIScreen screen = getScreen();
        // Needs a GXClientScreen; any other screen type throws ClassCastException.
        return ((GXClientScreen) screen).getTable();
    }

    /**
     * Resetting both together keeps getLastScreen returning null until the next internalGetScreen.
     */
    protected void clearCurrentScreens() {
        m_lastRequest = null;
        m_currentScreens.clear();
    }

    public synchronized int getSeqScreenNumber() throws GXGeneralException, GXConnectionException {

        // Nothing is cached; every call makes a GetStatus round trip.
        return getStatus().getSeqScreenNumber();
    }

    private synchronized GXSessionStatusResponse getStatus() throws GXGeneralException, GXConnectionException {
        GXCommonResponseMessage resData = doMessageExchange("GetStatus", null);
        return (GXSessionStatusResponse) resData.getResponseData();
    }

    public synchronized String getSessionID() {
        return m_userId;
    }

    /**
     * Asks the server to translate the given visual strings to logical order; returns the map of
     * each string to its translation.
     */
    public synchronized Map bidiTranslate(Vector contents, boolean isRTL) throws GXConnectionException, GXGeneralException {
        GXCommonResponseMessage resData = doMessageExchange("BidiTranslate", new GXBidiTranslatorRequest(contents, isRTL));
        return ((GXBidiTranslatorResponse) resData.getResponseData()).getGlossary();
    }

    public synchronized GXClientApplicationConfig getApplicationConfig() throws GXConnectionException, GXGeneralException {
        // A null config from the server leaves the field null, so the next call asks again.
        if (m_applConfig == null) {
            GXCommonResponseMessage resData = doMessageExchange("GetApplConfig", null);
            m_applConfig = (GXClientApplicationConfig) resData.getResponseData();
        }
        return m_applConfig;
    }

    /**
     * Passes when the cached screen is an NDT screen whose transfer state is one of the allowed
     * values, and throws code 5101 otherwise. It reads only the cache, so after any NDT action
     * clears it a getScreen call is needed before the next step.
     */
    private void validateNDTState(int[] s) throws GXNaturalDataTransferException {

        GXIScreen screen = getLastScreen();

        if (!(screen instanceof GXINaturalDataTransferScreen)) {
            throw new GXNaturalDataTransferException("Trying to perform NDT action, but no NDT screen is present", null, 5101);
        }

        int currentState = ((GXINaturalDataTransferScreen) screen).getDataTransferState();

        // Linear scan. For example, with allowed {2} and current state 2 it returns; with state 3
        // it falls through to the exception.
        for (int i = 0; i < s.length; i++) {
            if (currentState == s[i])
                return;
        }

        throw new GXNaturalDataTransferException("Trying to perform invalid NDT action. Current NDT state: " +
                currentState, null, 5101);
    }

    public synchronized GXNaturalDataTransferDownloadResponse startDownload(GXNaturalDataTransferDownloadRequest req)
            throws GXConnectionException,
            GXNaturalDataTransferException,
            GXGeneralException {

        // The state check runs before the write check, so a read-only object in the wrong state
        // gets the NDT exception first.
        validateNDTState(new int[]{1});
        assertWriteAccess("StartDownload");

        // Clearing here means continueDownload fails its state check until the screen has been
        // fetched again.
        clearCurrentScreens();

        GXCommonResponseMessage resData = doMessageExchange("NaturalDataDownload", req);
        return (GXNaturalDataTransferDownloadResponse) resData.getResponseData();
    }

    public synchronized GXNaturalDataTransferDownloadResponse continueDownload()
            throws GXConnectionException,
            GXNaturalDataTransferException,
            GXGeneralException {
        validateNDTState(new int[]{2});
        assertWriteAccess("ContinueDownload");

        clearCurrentScreens();

        // The continuation sends no request body.
        GXCommonResponseMessage resData = doMessageExchange("NaturalDataDownloadContinue", null);
        return (GXNaturalDataTransferDownloadResponse) resData.getResponseData();
    }

    public synchronized GXNaturalDataTransferUploadResponse startUpload(GXNaturalDataTransferUploadRequest req)
            throws GXConnectionException,
            GXNaturalDataTransferException,
            GXGeneralException {
        // Like the download steps, each upload step needs the screen to be fetched again in
        // between, because this clears the cache.
        validateNDTState(new int[]{3});
        assertWriteAccess("StartUpload");

        clearCurrentScreens();

        GXCommonResponseMessage resData = doMessageExchange("NaturalDataUpload", req);
        return (GXNaturalDataTransferUploadResponse) resData.getResponseData();
    }

    public synchronized GXNaturalDataTransferUploadResponse continueUpload()
            throws GXConnectionException,
            GXNaturalDataTransferException,
            GXGeneralException {
        validateNDTState(new int[]{4});
        assertWriteAccess("ContinueUpload");

        clearCurrentScreens();

        // Sends the same action as startUpload, but with a null request body.
        GXCommonResponseMessage resData = doMessageExchange("NaturalDataUpload", null);
        return (GXNaturalDataTransferUploadResponse) resData.getResponseData();
    }

    /**
     * No state check is made, so a transfer can be rejected from any state once write access is
     * allowed.
     */
    public synchronized void rejectTransfer()
            throws GXConnectionException,
            GXNaturalDataTransferException,
            GXGeneralException {

        assertWriteAccess("RejectTransfer");

        clearCurrentScreens();

        doMessageExchange("NaturalDataTransferCancel", null);
    }

    public synchronized void confirmCommand()
            throws GXConnectionException,
            GXNaturalDataTransferException,
            GXGeneralException {
        // Only state 5 is accepted.
        validateNDTState(new int[]{5});
        assertWriteAccess("ConfirmCommand");

        clearCurrentScreens();

        doMessageExchange("NaturalDataTransferConfirmCommand", null);
    }

    /**
     * The replay calls leave the screen cache untouched.
     */
    public synchronized void setReplayScreen(GXSetReplayScreen req) throws GXConnectionException, GXGeneralException {
        assertWriteAccess("SetReplayScreen");
        doMessageExchange("ReplaySetScreen", req);
    }

    public synchronized GXReplayerSendData getReplayScreenData() throws GXConnectionException, GXGeneralException {
        assertWriteAccess("GetReplayScreenData");
        GXCommonResponseMessage res = doMessageExchange("ReplayGetScreenData", null);
        
        return (GXReplayerSendData) res.getResponseData();
    }

    /**
     * Unlike setReplayScreen and getReplayScreenData, the replayer status and info calls skip the
     * write check and so also work when read-only.
     */
    public synchronized GXReplayerStatus getReplayerStatus() throws GXConnectionException, GXGeneralException {
        GXCommonResponseMessage res = doMessageExchange("ReplayGetScreenNum", null);
        return (GXReplayerStatus) res.getResponseData();
    }

    public synchronized GXReplayerInfo getReplayerInfo() throws GXConnectionException, GXGeneralException {
        GXCommonResponseMessage res = doMessageExchange("ReplayGetInfo", null);
        return (GXReplayerInfo) res.getResponseData();
    }


    /**
     * Creates a GXIClientMessageHandler according to the given URL.
     *
     * @param url      - The server's URL.
     * @param clientId - The client id of the connection.
     * @throws GXConnectionException - If no handler can be matched for the given URL.
     */
    private void createMessageHandler(String url, String clientId) throws
            GXConnectionException {
        // The factory picks the handler from the URL. A null result becomes a connection error
        // with code 5003.
        m_clientMessageHandler = GXClientMessageHandlerFactory.getMessageHandler(url);

        if (m_clientMessageHandler == null) {
            throw new GXConnectionException("Can't find a message handler for the requested URL (" + url + ")", null,
                    5003);
        }

        m_clientMessageHandler.setClientId(clientId);
    }

    private void initializeBinaryConnection() throws GXConnectionException,
            GXGeneralException {
        if (m_binaryService == null) {
            m_binaryService = new GXInnerService();
            // Built once and reused. The application name is fixed at creation, possibly through a
            // GetApplConfig round trip.
            m_binaryService.setApplinXApplication(getApplicationConfig().getApplicationName());
        }
    }

    private void connectToServer(String url) throws GXConnectionException {
        try {
            // Connection failures are rethrown as GXConnectionException with the same message and
            // code.
            m_clientMessageHandler.connect(url);
        }
        catch (GXCannotConnectException ex) {
            throw new GXConnectionException(ex.getMessage(), ex, ex.getErrorCode());
        }
    }

    /**
     * Sends root request to the server then returns its responseData.
     * Throws a {@link GXServerErrorException} exception if responseData resulted in an error object.
     *
     * @param methodName  The action name to send.
     * @param requestData The requestData data.
     * @return The response message object.
     * @throws GXConnectionException    in case of a connection error.
     * @throws GXServerErrorException in case of an error responseData from the server.
     * @throws GXGeneralException    in case of other errors reported by the server.
     */
    protected GXCommonResponseMessage doMessageExchange(String methodName, GXAbstractRequest requestData)
            throws GXConnectionException, GXServerErrorException, GXGeneralException {

        try {
            GXSessionRequestMessage request;

            // A local handler gets a message carrying this object as well as the action and
            // request.
            if (m_clientMessageHandler instanceof GXLocalMessageHandler) {
                request = new GXSessionRequestLocalMessage(methodName, requestData, this);
            } else {
                request = new GXSessionRequestMessage(methodName, requestData);
            }

            GXCommonResponseMessage responseMsg = (GXCommonResponseMessage) m_clientMessageHandler.doMessageExchange(request);

            // Only errors throw. A warning is returned with the message, for callers such as
            // createSession to inspect.
            if (responseMsg.hasError()) {
                GXCommonResponseMessage.ErrorData errorData = responseMsg.getErrorData();
                throw getException(errorData);
            }

            return responseMsg;
        } catch (GXCommunicationException e) {
            // Transport failures keep their message and error code as a GXConnectionException.
            throw new GXConnectionException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /**
     * Maps an error code to an exception type. The checks run in order and the first matching
     * category wins. A code in none of them becomes GXServerErrorException, the type createSession
     * and internalEndSession catch.
     */
    private GXGeneralException getException(com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage.ErrorData errorData) {

        int rc = errorData.getErrorCode();
        String errorMsg = errorData.getErrorMessage();

        if( GXResponseCodesHandler.isServerConnectionError(rc) ||
            GXResponseCodesHandler.isClientNotConnectedToServerError(rc) ||
            GXResponseCodesHandler.isHostConnectionError(rc) ||
            GXResponseCodesHandler.isUserConnectionError(rc) ) {

                return new GXConnectionException(errorMsg, null, rc);
        }

        if( GXResponseCodesHandler.isPathExecutionError(rc)) {
            return new GXPathException(errorMsg, null, rc);
        }

        if( GXResponseCodesHandler.isNavigateExecution(rc )) {
            return new GXNavigateException(errorMsg, null, rc);
        }

        if( GXResponseCodesHandler.isNaturalDataTransferError(rc )) {
            return new GXNaturalDataTransferException(errorMsg, null, rc);
        }

        return new GXServerErrorException(errorMsg, rc);
        
    }


    private void assertWriteAccess(String action) throws GXReadOnlyException {
        if (isReadOnly()) {
            throw new GXReadOnlyException(action);
        }
    }

    /**
     * Private, so code outside this class can only catch it as GXGeneralException.
     */
    private class GXServerErrorException extends GXGeneralException {
        public GXServerErrorException(String message, int errorCode) {
            super(message, null, errorCode);
        }
    }

    private class GXReadOnlyException extends GXGeneralException {
        public GXReadOnlyException(String operation) {
            // Carries ERROR_PERMISSION_DENIED and names the refused action.
            super("Action [" + operation + "] is not permitted in Read-Only Base Object", null, GXResponseCodes.ERROR_PERMISSION_DENIED);
        }
    }

    /**
     * Adapts the binary service to this object's message channel. Bytes written to the output
     * stream are sent by flush as one ExecProcedure request, and the reply is read back through
     * getInputStream, which returns null before the first flush.
     */
    private class GXBaseObjectBinaryConnection implements GXIConnection {
        private ByteArrayInputStream m_inputStream;
        private final ByteArrayOutputStream m_outputStream = new ByteArrayOutputStream();

        /**
         * Nothing to release; the message handler's lifetime is managed by the outer object.
         */
        public void close() {
        }

        public InputStream getInputStream() throws IOException {
            return m_inputStream;
        }

        public OutputStream getOutputStream() throws IOException {
            return m_outputStream;
        }

        public boolean isConnected() {
            // Always reports connected; the real state belongs to the outer message handler.
            return true;
        }

        public void flush() throws IOException {
            try {
                GXCommonResponseMessage responseMessage = doMessageExchange("ExecProcedure",
                        new GXBinaryRequest(m_outputStream.toByteArray()));
                GXBinaryResponse resp = (GXBinaryResponse) responseMessage.getResponseData();
                m_inputStream = new ByteArrayInputStream(resp.getData());
            } catch (GXGeneralException e) {
                // Only the message is carried over. executeProcedure then turns this IOException
                // into a GXGeneralException with code 9000.
                throw new IOException(e.getMessage());
            }
        }
    }

}
