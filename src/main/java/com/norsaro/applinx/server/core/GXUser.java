/*
 * Holds one server-side session user and drives its lifecycle through an integer state.
 * processRequest connects the user on its first request (INIT), then routes Disconnect, Detach and
 * all other actions, wrapping state-changing actions in startProcess/endProcess so the state reads
 * IN_PROCESS while the user data handles them. attach and detach count nested attachments for the
 * owning thread and register or unregister a logging thread context; another thread may attach
 * only as a qualifying design-time handler. A stop asked for by the host is recorded as
 * CLEAN_PENDING while a request is being handled, and is otherwise handed to the server executor.
 * Per-user request handlers live in a set with its own lock so they can be closed together.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.console.element.User_Element;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.acceptors.GXSocketHandler;
import com.norsaro.applinx.server.core.services.GXISessionClient;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.recycle.Stoppable;
import com.norsaro.util.recycle.pool.Worker;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Subclasses must set m_userData before connect, processRequest or clean run, since those methods
 * use it without a null check.
 */
public abstract class GXUser extends GXAbstractUser {
  // State
  // User is not connected to host
  public static final int USER_STATE_INIT = 0;
  // User is not attached to any connector. Host connection is alive.
  public static final int USER_STATE_INACTIVE = 1;
  // User is attached to a connector
  public static final int USER_STATE_ACTIVE = 2;
  // Request is processing
  public static final int USER_STATE_IN_PROCESS = 3;
  // Cleaning User caused by Disconnect request. User is not legal and must not accept requests.
  public static final int USER_STATE_DISCONNECTING = 4;
  // Cleaning is pending until request is over. User is possibly still be process requests, should
  // be cautious, e.g. always detach before process unhalting status.
  public static final int USER_STATE_CLEAN_PENDING = 5;

  /**
   * Set from the request in connect; a missing password is stored as the empty string.
   */
  public String m_password = "";
  protected String m_workingFolder = null; // working directory cookie
  /**
   * Incremented on every processRequest call, including the connecting one and Disconnect or
   * Detach, and reported by getDetailedInfo.
   */
  private long m_numberOfCalls;
  /**
   * Holds one of the USER_STATE_ constants; starts at INIT and changes in processRequest, attach,
   * detach, startProcess, endProcess, clean and doStopByHost.
   */
  private int m_state;
  /**
   * Nesting count of attach calls; detach releases the user data and the owning thread only when
   * this drops back to 0.
   */
  private int m_attachDepth = 0;

  /**
   * Thread holding the attachment, or null while detached; attach compares it by identity with the
   * calling thread.
   */
  private Thread m_attachingThread = null;
  private final GXServerResources m_glb;

  /**
   * Guarded by locking the set itself rather than the user, so registering a handler never waits
   * on the user's monitor.
   */
  private final Set<GXIRequestHandler> m_requestHandlers = new HashSet<GXIRequestHandler>();
  /**
   * Session-type-specific data that owns the host connection; the user hands start, request
   * handling, detach and clean to it.
   */
  protected GXAbstractUserData m_userData;

  private GXAppl m_currAppl;
  public final GXServiceManager m_serviceManager;

  // Indicates that a GetStatus Request is currently being processed
  private boolean m_isInGetStatusRequest;

  @Override
  public int getState()
  {
    return m_state;
  }

  protected GXUser(GXServerResources glb, String inUserId, String inAddress,
      GXAppl inCurrAppl, GXServiceManager serviceManager,
      GXLicenseProcessTypes processType) {
    super(inUserId, inAddress, processType);
    m_glb = glb;
    m_currAppl = inCurrAppl;
    m_serviceManager = serviceManager;
    m_state = USER_STATE_INIT;
  }

  /**
   * Attaches the calling thread, starts the host session through the user data and records the
   * description and password from the request; a license failure becomes its error code and
   * message. On a nonzero code the error text comes first from the connection, then from the user
   * data, then from a fixed fallback; it is written into the response and the user is cleaned,
   * leaving it DISCONNECTING. Returns the start code, where 0 means success.
   */
  protected int connect(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {
    Object requestData = requestRoot.getRequestData();

    try {
      // Start Program has been executed and the user is in attached state
      attach();
    } catch(UserAlreadyAttachedException ex) {
      // The connect continues even if another thread holds the attachment; the conflict is only
      // logged.
      GXLog.exception(this, ex, "BUG: Connecting to attached user");
    }

    int rc = 0;
    try {
      rc = m_userData.start(requestRoot, responseRoot);
    } catch (GXLicenseException ex) {
      rc = ex.getErrorCode();
      m_userData.m_errorMessage = ex.getMessage();
    }

    // A null description or password is stored as an empty string.
    setDescription(GXSessionRequestBridge.getUserDescription(requestData) == null ? ""
        : GXSessionRequestBridge.getUserDescription(requestData));
    // save the user information
    m_password = GXSessionRequestBridge.getPassword(requestData) == null ? ""
        : GXSessionRequestBridge.getPassword(requestData);

    if (rc == 0) {
      GXLog.info(this, "Connected. " + getAdditionalLogConnectionInfo());
      // Incremented only here, after a successful start.
      m_glb.historyUsers++;

    } else {
      String err = "";
      if (m_userData.m_conn != null)
        err = m_userData.m_conn.getErrorMessage();

      if (GXStringUtil.isStringEmpty(err))
        err = GXStringUtil.strNoNull(m_userData.getErrorMessage());

      if (GXStringUtil.isStringEmpty(err))
        err = "Could not start Host Connection";

      GXLog.error(this, err + ". " + getAdditionalLogConnectionInfo());

      responseRoot.setErrorData(rc, err);

      // release the user as it can not be used anymore
      clean(GXUserStopReason.STOPPED_BY_OWNER);
    }

    return rc;
  }

  /**
   * With address A and description D, yields "Address: A (D)"; the parentheses are left out for a
   * blank description, and the result is empty when there is no address.
   */
  private String getAdditionalLogConnectionInfo() {
    if (getAddress() == null) {
      return "";
    }
    StringBuffer message = new StringBuffer();
    message.append("Address: ").append(getAddress());
    if (getDescription() != null && getDescription().trim().length() > 0) {
      message.append(" (").append(getDescription()).append(")");
    }
    return message.toString();
  }

  /**
   * The first attach claims the user for the calling thread, and further calls from that thread
   * nest by raising m_attachDepth. Another thread is rejected unless it is a worker running a
   * design-time handler while no design-time handler is registered. INACTIVE becomes ACTIVE;
   * IN_PROCESS and the other states are left unchanged.
   */
  public synchronized void attach() throws UserAlreadyAttachedException {

    if (m_attachingThread == null)
      m_attachingThread = Thread.currentThread();
    else if (m_attachingThread != Thread.currentThread() && !isNewDesigntimeHandler(Thread.currentThread())) {
      UserAlreadyAttachedException e = new UserAlreadyAttachedException(getId());
      GXLog.warning(this, e);
      throw e;
    }

    // The log context is registered on every nested attach but unregistered only once, when detach
    // brings the depth back to 0.
    GXLog4J.instance().registerCurrentThreadContext(
        new GXLogThreadContext(getApplication().getName(), getId()));
    m_attachDepth++;

    GXLog.debug(this, "attach depth: " + m_attachDepth);

    // If we aren't currently processing requests of the user then set user state to Active
    if (m_state == USER_STATE_INACTIVE)
      m_state = USER_STATE_ACTIVE;
  }

  /**
   * Returns true only for a worker thread whose handler is design-time while none of the
   * registered handlers is, so a design-time handler may join only when no other design-time
   * handler is registered.
   */
  private boolean isNewDesigntimeHandler(Thread currentThread) {
    if ( !(currentThread instanceof Worker))
      return false;
    GXRequestHandler handler = getRequestHandler(currentThread);
    if (handler == null)
      return false;
    if (!handler.isDesgintimeHandler())
      return false;
    synchronized (m_requestHandlers) {
      for (GXIRequestHandler registeredHandler : m_requestHandlers) {
        if (registeredHandler instanceof GXRequestHandler && ((GXRequestHandler)registeredHandler).isDesgintimeHandler())
          return false;
      }
    }
    return true;
  }

  // Finds the request handler running on the given worker thread, directly or via its socket handler
  private GXRequestHandler getRequestHandler(Thread currentThread) {
    // Requires a Worker thread, which isNewDesigntimeHandler checks first; any work that is not a
    // GXRequestHandler is treated as a GXSocketHandler whose context logic is examined.
    Worker wr = (Worker) currentThread;
    Stoppable work = wr.getWork();
    if ( !(work instanceof GXRequestHandler)) {
      GXICommunicationHandler contextLogic = ((GXSocketHandler)work).getContextLogic();
      if ( !(contextLogic instanceof GXRequestHandler))
        return null;
      
      return (GXRequestHandler)contextLogic;
    }
    
    return (GXRequestHandler) work;
  }

  /**
   * Does nothing while CLEAN_PENDING or INACTIVE. Otherwise it lowers the depth, and at 0 the user
   * data detaches, the state becomes INACTIVE, the owning thread is released and the log context
   * is removed. For example, attach, attach, detach leaves depth 1 and the user still owned.
   */
  public synchronized void detach() {
    if (m_state == USER_STATE_CLEAN_PENDING)
      return;

    if (m_state == USER_STATE_INACTIVE) {
      // already detached
      return;
    }

    m_attachDepth--;
    GXLog.debug(this, "attach depth: " + m_attachDepth);
    if (m_attachDepth == 0) {
      m_userData.detach();
      m_state = USER_STATE_INACTIVE;
      m_attachingThread = null;
      GXLog.debug(this, getId() + " detached");
      GXLog4J.instance().unregisterCurrentThreadContext();
    }
  }

  /**
   * Cleans the user with the owner as stop reason, moving it to DISCONNECTING; removal from the
   * users table is not done here.
   */
  private synchronized void disconnect(GXCommonResponseMessage responseRoot) {
	  
	  clean(GXUserStopReason.STOPPED_BY_OWNER);
	  
    GXLog.debug(this, getId() + " disconnected");

  }

  /**
   * Returns whether the caller should keep serving this user. It returns false after a failed
   * first connect, after Disconnect or Detach, after a Connect or OldConnect whose response has an
   * error, or when the user data says so. A user still in INIT is connected first, set ACTIVE, and
   * the same request is then processed. GetStatus, read-only actions and Attach skip startProcess.
   */
  public boolean processRequest(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {

    String action = requestRoot.getAction();
    Object requestData = requestRoot.getRequestData();
    boolean flagContinue = true;

    m_numberOfCalls++;
    // Only an empty-string folder keeps the stored value; any other value, null included, replaces
    // it unless the action is GetStatus.
    if (!"".equals(GXSessionRequestBridge.getWorkingFolder(requestData)) &&
        !action.equals("GetStatus")) { // We cannot change working dir when get status request
      m_workingFolder = GXSessionRequestBridge.getWorkingFolder(requestData);
    }

    // A failed connect has already cleaned the user, so false is returned without changing the
    // state again.
    if (m_state == USER_STATE_INIT) {
      int rc = connect(requestRoot, responseRoot);
      if (rc != 0) {
        return false;
      }
      m_state = USER_STATE_ACTIVE;
    }

    if (action.equals("Disconnect")) {
      disconnect(responseRoot);
      flagContinue = false;
    }
    else if (action.equals("Detach")) {
      detach();
      flagContinue = false;
    }
    else {
      if (action.equals("GetStatus")) {
        m_isInGetStatusRequest = true;
      } 
      else {
       if ( !GXRequestHandlerUser.isReadOnlyRequest(action) && !"Attach".equals(action)) {
          startProcess();
        }
      }

      flagContinue = m_userData.processRequest(requestRoot, responseRoot);

      // The GetStatus flag stops a status request from ending an IN_PROCESS state that it did not
      // start.
      if (m_state == USER_STATE_IN_PROCESS && !m_isInGetStatusRequest) {
        endProcess();
      }

      // Connect failures reported inside the response also clean the user, in addition to the
      // start-code check in connect.
      if ((action.equals("OldConnect") || action.equals("Connect")) && responseRoot.hasError()) {
        // in case of error in connect, clean the user
        clean(GXUserStopReason.STOPPED_BY_OWNER);
        flagContinue = false;
      }
      if (action.equals("GetStatus")) {
        m_isInGetStatusRequest = false;
      }
    }

    return flagContinue;
  }

  /**
   * While the state is IN_PROCESS, doStopByHost records CLEAN_PENDING instead of stopping the
   * user.
   */
  public void startProcess() {
    m_state = USER_STATE_IN_PROCESS;
    resetDuration();
  }

  /**
   * Sets ACTIVE regardless of the current value, so it replaces any state set in between,
   * including CLEAN_PENDING or DISCONNECTING.
   */
  public void endProcess() {
    m_state = USER_STATE_ACTIVE;
  }

  /**
   * Moves to DISCONNECTING before the user data releases its resources; the user stays in the
   * users table unless GXUserStop removes it.
   */
  public synchronized void clean(GXUserStopReason stopReason) {
    m_state = USER_STATE_DISCONNECTING;
    m_userData.clean(stopReason);
  }

  /**
   * Null handlers are ignored, and the set keeps each handler only once.
   */
  public void registerRequestHandler(GXIRequestHandler rh) {

    if (rh == null)
      return;

    synchronized (m_requestHandlers) {
      m_requestHandlers.add(rh);
    }
  }
  

  public void unregisterRequestHandler(GXIRequestHandler rh) {
    synchronized (m_requestHandlers) {
      m_requestHandlers.remove(rh);
    }
  }

  // Called when host side wants to stop the user
  public synchronized void doStopByHost() {

    // Stops the user only when no request is in process and either no GetStatus is running or a
    // stop is already pending; otherwise it records CLEAN_PENDING. The stop runs on the server
    // executor, not on the calling thread, and nothing happens without server resources.
    if ((m_state != USER_STATE_IN_PROCESS) && ((!m_isInGetStatusRequest) || (m_state == USER_STATE_CLEAN_PENDING))) {
      if (m_glb == null)
        return;
      m_glb.execute(new Stoppable() {
        @Override
        public String getJobName() {
          return "Do stop user";
        }

        // Cleans the user, closes its handlers and removes it from the users table, then clears
        // the executor thread's log context.
        @Override
        public void run() {
          // user needs to be cleaned and removed
          new GXUserStop(m_glb.getUsersTable(), 41)
            .stopUser(GXUser.this, GXUserStopReason.STOPPED_BY_OWNER);

          GXLog.info(this, getId() + " disconnected by host");

          GXLog4J.instance().unregisterCurrentThreadContext();
        }

        @Override
        public void stop() {}
      });

    } else
      m_state = USER_STATE_CLEAN_PENDING;
  }

  /**
   * Writes numbers and state as strings; the state is the raw constant, for example "2" for
   * ACTIVE. It requires an application and user data, and sets the device name only when a host
   * connection exists.
   */
  public void getInfo(User_Element o) {

    o.setId(getId());
    o.setDuration(String.valueOf(getDuration()));
    o.setState(String.valueOf(m_state));
    o.setTextData(getDescription());

    o.setSessionType(GXLicenseProcessTypes.getOrder(getProcessType()));
    o.setApplication(getApplication().getName());

    if (m_userData.m_conn != null) {
      o.setDeviceName(m_userData.m_conn.getDeviceName());
    }
    o.setAge(String.valueOf(getAge()));
    
    String serviceName = getServiceName();
    o.setServiceName(serviceName);
  }

  /**
   * Joins the service's folder path and name with exactly one slash, so folder "/apps" and name
   * "orders" give "/apps/orders"; the result is empty when there is no manager, config or
   * non-empty name.
   */
  public String getServiceName() {
    String fullServiceName = "";
    if(m_serviceManager != null && m_serviceManager.getServiceConfig() != null)
    {
      String serviceName = m_serviceManager.getServiceConfig().getName();
      if (serviceName != null && !serviceName.equals(""))
      {
        int serviceFolderId = m_serviceManager.getServiceConfig().getParentIndex();
        String servicePath = m_serviceManager.getFolderPathById(serviceFolderId);
        // add / to folder path if it does not end with /
        if(!servicePath.endsWith("/"))
          servicePath += "/";
        
        fullServiceName = servicePath + serviceName;
      }
    }
    return fullServiceName;
  }


  /**
   * Adds the address, the call count and host connection details to what getInfo writes; the
   * buffers stay empty and the byte counts 0 when there is no host connection.
   */
  public void getDetailedInfo(User_Element o) {

	  getInfo(o);

	  StringBuffer hostAddress = new StringBuffer();
	  StringBuffer replay = new StringBuffer();
	  StringBuffer trace = new StringBuffer();
	  // Index 0 receives the bytes sent to the host and index 1 the bytes received, as read back
	  // below.
	  int[] commBytes = new int[2];

	  getConnectionInfo(hostAddress, replay, trace, commBytes);

	  o.setAddress(getAddress());
	  o.setNumberOfCalls(String.valueOf(m_numberOfCalls));
	  o.setHostAddress(hostAddress.toString());
	  o.setHostStatus(replay.toString());
	  o.setTrace(trace.toString());
	  o.setHostSent(String.valueOf(commBytes[0]));
	  o.setHostReceived(String.valueOf(commBytes[1]));
  }

  public void getConnectionInfo(StringBuffer hostAddress, StringBuffer replay, StringBuffer trace,
          int[] commBytes) {

	  if (m_userData.m_conn != null) {
		  m_userData.m_conn.getConnectionInfo(hostAddress, replay, trace,
				  commBytes);
	  }

  }

  public GXIHostConnection getHostConnection() {
	  return m_userData.m_conn;
  }

  public ScreenImage_Element getScreenImageElement(){
      // Requires the host connection to be a GXHostConnection.
      return ((GXHostConnection)getHostConnection()).getScreenImageElement();
  }

  public GXAppl getApplication()
  {
    return m_currAppl;
  }

  protected void setApplication(GXAppl application) {
	  m_currAppl = application;
  }
  
  public GXServiceManager getServiceManager()
  {
    return m_serviceManager;
  }

  public String getWorkingFolder()
  {
    return m_workingFolder;
  }
  
  /**
   * Copies the handlers under the lock and closes them from that copy, so close() runs without
   * holding the set's lock; the set is emptied afterwards.
   */
  public void stopRequestHandlers() {
    List<GXIRequestHandler> handlers = new LinkedList<GXIRequestHandler>();
    synchronized (m_requestHandlers) {
      handlers.addAll(m_requestHandlers);
    }
    
    for (GXIRequestHandler handler : handlers) {
      handler.close();
    }
    
    synchronized (m_requestHandlers) {
      m_requestHandlers.clear();
    }
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this)
      .append("userID", getId())
      .append("Application", getApplication() == null ? "" : getApplication().getName())
      .append("Service", (m_serviceManager != null && m_serviceManager.getServiceConfig() != null ? m_serviceManager.getServiceConfig().getName() : ""))
      .append("Duration", getDuration())
      .append("State", getState())
      .append("Age", getAge()).toString();
  }
  
  @Override
  public String getApplicationName()
  {
    // Requires an application, unlike toString, which accepts a null one.
    return m_currAppl.getName();
  }
  
  public static class UserAlreadyAttachedException extends GXGeneralException {
    public UserAlreadyAttachedException(String userId) {
      super("User " + userId + " is already attached", null);
    }
  }
  
  /**
   * Returns the user data as a session client when its type implements that interface, otherwise
   * null.
   */
  public GXISessionClient getSessionClient() {
    if (m_userData instanceof GXISessionClient)
      return (GXISessionClient)m_userData;
    return null;
  }
  
}
