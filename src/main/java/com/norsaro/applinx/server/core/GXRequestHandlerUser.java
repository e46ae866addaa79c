package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXCreateSessionRequest;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.applinx.server.core.services.GXIHostSession;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.version.GXVersion;

import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This is a request handler to handle user request. It creates a user and send
 * message to the semantic. When this class finish it delete the temp user of
 * this object.
 * 
 * An object of this class is created for each client. In such an object a client
 * with the same ID can attach for more then one time if the read only flag is
 * ON, this means that the client is attached as read only client.
 */
public class GXRequestHandlerUser extends GXAbstractServerObject implements
    GXIRequestHandler {
  /** In case of mismatch, denote if to fail or ignore (defaults to true). */
  private final static String FAIL_ON_VERSION_MISMATCH = "com.zallador.applinx.failOnVersionMismatch";

  /** Message to print when the versions mismatch. */
  private static final String MISMATCH_VERSION_ERR = "lnln\t   "
      + "\t Version mismatch. The application version %s does not match "
      + "the server version %s.ln"
      + "\t\t Server version must be equal to the application version.ln"
      + "Action: Upgrade the web application.";

  /**
   * This SortedSet is used to determine if a request is from a read only user.
   */
  static final SortedSet<String> READ_ONLY_REQUESTS = new TreeSet<String>(
      Arrays.asList("ReadOnlyAttach", "GetRuntimeScreen", "GetApplConfig",
          "GetStatus", "ReplayGetScreenNum", "ReplayGetInfo", "Detach",
          "BidiTranslate"));

  /**
   * The user to process the requests
   */
  private GXUser m_currUser;

  /**
   * True when the current user was attached through a read only request.
   */
  private boolean m_isReadOnlyAccess;

  /**
   * This is the channel interface we use to get request from client and send
   * response to client.
   */
  private final GXIRequestHandler m_requestHandler;

  private boolean m_isRecycleBuffers;

  private final String m_clientAddress;

  /**
   * Caching the server reference.
   * 
   * @param context
   *          server context
   * @param requestHandler
   *          End point
   * @param clientAddress
   *          The IP of the client that call
   * 
   */
  public GXRequestHandlerUser(GXIServerResources context,
      GXIRequestHandler requestHandler, String clientAddress) {
    super(context);

    m_clientAddress = clientAddress;
    m_requestHandler = requestHandler;
    m_currUser = null;
  }

  private GXServerResources glb() {
    return (GXServerResources) getServerContext();
  }

  /**
   * @return the clientAddress
   */
  public String getClientAddress() {
    return m_clientAddress;
  }

  public String getComponentName() {
    return "User";
  }

  @Override
  public boolean hadError() {
    return false;
  }

  /**
   * This function processes the user request. It creates a user (or retrieve an
   * existing one) and set the response depending on user state.
   * 
   */
  public synchronized boolean processMessage(GXMessageManager messageManager) {
    GXSessionRequestMessage requestRoot = (GXSessionRequestMessage) messageManager
        .getRequest();
    GXCommonResponseMessage responseRoot = messageManager.getResponse();

    String action = requestRoot.getAction();
    Object requestData = requestRoot.getRequestData();
    if (GXSessionRequestBridge.isOldRequest(requestData)) {
      GXSessionResponseBridge.createOldResponse(responseRoot);
    }
    String requestUserId;

    m_isRecycleBuffers = true;

    if (action.equals("GetStatus")) {
      m_isRecycleBuffers = false;
    }
    if (action.equals("OldConnect")) {
      if (GXSessionRequestBridge.isViewSessionRequest(requestData)) {
        m_isRecycleBuffers = false;
      }
    }

    if ("Detach".equals(action) && m_isReadOnlyAccess) {
      return false;
    }
    /**
     * this is the first request to SADV for create user: user or screen image
     * request we create the actual user for this data member only the first
     * time. if this is Read Only User. we will take the current user not the
     * one that was attached for this reference-counter.
     */
    if (m_currUser == null) {
      if (!action.equals("Attach")
          && !action.equals("ReadOnlyAttach")
          && !action.equals("GetScreen")
          && !action.equals("OldConnect")
          && !action.equals("Connect")
          && !action.equals("Disconnect")
          && !action.equals("GetStatus")
          /*
           * In RA, get status request is sent for view session request, before
           * old connect request. In view session requests m_currUser is null.
           */
          && !action.equals("Detach")) {
        GXLog.error(this, "Current user is null while action is: " + action);
      }
      requestUserId = GXSessionRequestBridge.getSessionId(requestData);

      String applicationName = GXSessionRequestBridge.getApplicationName(requestData);
      m_currUser = getUserContext(requestUserId, action, applicationName,
          requestData, responseRoot);

      if (m_currUser == null) { // error during create/get user

        if ((action.equals("GetStatus") || action.equals("OldConnect"))
            && GXSessionRequestBridge.isViewSessionRequest(requestData)) {

          if (action.equals("GetStatus")) {
            getServiceConnectionStatus(requestUserId, applicationName,
                GXSessionRequestBridge.getViewSessionServiceName(requestData),
                responseRoot);
          }
          return true;
        }
        return false;
      }
      // get user context is determine if this is read only request
      m_isReadOnlyAccess = isReadOnlyRequest(action);
      /*
       * Register request handler (need to send string to emulator for some
       * errors)
       */
      m_currUser.registerRequestHandler(m_requestHandler);
    } else {
      requestUserId = m_currUser.getId();
    }

    recycleScreensAndFields();

    if (action.equals("Disconnect")
        && (m_currUser.getState() == 3 || m_currUser.getState() == 0)) {
      disconnectUser(requestUserId);
      return false;
    }

    // view session request
    if (GXSessionRequestBridge.isViewSessionRequest(requestData)) {
      handleShowSession(
          GXSessionRequestBridge.getViewSessionServiceName(requestData),
          requestUserId, GXSessionRequestBridge.getApplicationName(requestData),
          responseRoot);
      return true;
    }

    // if this user was canceled... notify the client
    boolean flagContinue = true;
    if (m_currUser.getState() == 4) {
      String e = "User " + m_currUser.getId() + " was canceled";
      GXLog.warning(this, e);
      responseRoot.setErrorData(5018, e);
      flagContinue = false;

    } else {
      /** if the client has read only the fail on not read only request */
      if (m_isReadOnlyAccess && !isReadOnlyRequest(action)) {
        responseRoot.setErrorData(5024,
            "Read Only client tried to perfrom " + action);
        return false;
      }

      // Process the request using the user implementation and get the status
      flagContinue = m_currUser.processRequest(requestRoot, responseRoot);

      switch (m_currUser.getState()) {
      case 1:
        if (action.equals("Disconnect")) {
          removeUser(m_currUser.getId());
          flagContinue = false;
        }
        break;

      case 4:
        removeUser(m_currUser.getId());
        flagContinue = false;
        break;
      case 5:
        m_currUser.doStopByHost();
        flagContinue = false;
        break;
      default:
        break;
      }

    }

    // process ended and an error.
    // if this is a read only request nobody will call engine to destroy it - we
    // need to do it here
    if (!flagContinue) {
      close();
    }
    return flagContinue;
  }

  private void disconnectUser(String requestUserId) {
    GXUserStop userStop = new GXUserStop(glb().getUsersTable(), 40);
    userStop.stopById(requestUserId, GXUserStopReason.GENERIC);
    GXLog.info(this, "Session " + requestUserId + " disconnected");
  }

  /** Release the current user of this RequestHandlerUser */
  public synchronized void close() {
    if (m_currUser != null) {
      // close current User
      m_currUser.unregisterRequestHandler(m_requestHandler);

      if (!m_isReadOnlyAccess) {
        m_currUser.detach();
        m_currUser = null;
      }
    }
  }

  /**
   * Get the application context from the application manager
   * 
   * @param applicationName
   *          appl name
   * @param sessionType
   *          either Screen or Printer
   * @param responseRoot
   *          The response messages
   * @return GXAppl
   */
  private GXAppl getApplicationContext(String applicationName, int sessionType,
      GXCommonResponseMessage responseRoot) {
    if (applicationName == null) {
      String errorMessage = "Asked for application context with no "
          + "application name";
      GXLog.error(this, errorMessage);
      responseRoot.setErrorData(5007, errorMessage);
      return null;
    }

    GXAppl currAppl = getServerContext().getApplication(applicationName);
    if (currAppl == null) {// appl not found in manager

      handleApplicationNotDefined(applicationName, responseRoot);

    } else if (!currAppl.conf.getPrinterConfig().isEnablePrinter()
        && (sessionType == 1)) {

      // Application does not enable printer sessions
      String e = "Application [" + currAppl.getName() + "] does not enable "
          + "printer sessions";

      GXLog.warning(this, e);
      responseRoot.setErrorData(5021, e);
      currAppl = null;
    }

    return currAppl;
  }

  /**
   * Set the error in the response, no exception
   * 
   * @param applicationName
   *          application name
   * @param responseRoot
   *          The response root to put the error
   */
  private void handleApplicationNotDefined(String applicationName,
      GXCommonResponseMessage responseRoot) {
    String e = "Application [" + applicationName + "] not defined";
    GXLog.warning(this, e);
    responseRoot.setErrorData(5007, e);
  }

  /**
   * Get the service context from the application's services
   * 
   * @param application
   *          The application from which to get te service
   * @param requestData
   *          The data that indicate the service
   * @param responseRoot
   *          error messages from here
   * @param setErrorToResponse
   *          whether a missing service manager is reported in the response
   * @return ServiceManager
   */
  private GXServiceManager getServiceContext(GXAppl application,
      Object requestData, GXCommonResponseMessage responseRoot,
      boolean setErrorToResponse) {

    String serviceName = GXSessionRequestBridge.getConnectServiceName(requestData);
    Service_Element service = application.getAppResources().getService(
        serviceName, GXSessionRequestBridge.getWorkingFolder(requestData));
    if (service == null) {
      return application.conns;
    }
    GXServiceManager reply = application.getServices().getService(
        service.getGuid());
    if (reply == null) {
      String e = "Service Manager [" + serviceName + "] for application ["
          + application.getName() + "] not found";
      GXLog.error(this, e);
      if (setErrorToResponse) {
        responseRoot.setErrorData(5056, e);
      }
    }

    return reply;
  }

  /**
   * Get the user context of the given user id or if not exist create new one
   * 
   * @param requestUserId
   *          user id that this client request
   * @param action
   *          Action
   * @param applicationName
   *          appl name
   * @param requestData
   *          Either old or new connect request objects
   * @param responseRoot
   *          error messages from here
   * @return the user, or null on error
   */
  private GXUser getUserContext(String requestUserId, String action,
      String applicationName, Object requestData,
      GXCommonResponseMessage responseRoot) {
    boolean isOldBO = action.equals("OldConnect");
    boolean isNewBO = action.equals("Connect");

    if (isNewBO && !isVersionMatching(requestData, responseRoot)) {
      return null;
    }

    if (isOldBO || isNewBO) {
      return getUserContextForConnect(requestUserId, applicationName,
          requestData, responseRoot);
    } else {
      return getUserContextForNoneConnect(requestUserId, action,
          applicationName, requestData, responseRoot);
    }
  }

  /**
   * Check if client and server versions mismatch. In such a case the user will
   * receive a correct error message.
   * 
   * @param requestData
   *          the connect request data
   * @param responseRoot
   *          error messages from here
   * @return false if the request should fail because of a version mismatch
   */
  private boolean isVersionMatching(Object requestData,
      GXCommonResponseMessage responseRoot) {
    boolean out = true;
    // avoid ClassCastException
    if (requestData instanceof GXCreateSessionRequest) {
      GXCreateSessionRequest sessRequest = (GXCreateSessionRequest) requestData;
      GXVariable clientVersionVariable = (GXVariable) sessRequest.getVariables().get(
          "com.zallador.applinx.web.app.version");
      if (clientVersionVariable == null) {
        GXLog.trace(this, "Unknown client version");
        return true;
      }
      final String webAppVersion = clientVersionVariable.getValue();
      if (GXVersion.current().compareTo(webAppVersion) > 0) {
        String err = String.format(MISMATCH_VERSION_ERR, webAppVersion,
            GXVersion.current());

        GXLog.error(this, err);
        // Check if we should fail on mismatch
        final boolean shouldFailOnVersionMatching = Boolean.parseBoolean(
            GXSystem.getProperty(FAIL_ON_VERSION_MISMATCH,
                Boolean.TRUE.toString()).trim());
        if (shouldFailOnVersionMatching) {
          responseRoot.setErrorData(6002, err);
        }

        out = !shouldFailOnVersionMatching;
      }

    }

    return out;

  }

  private GXUser getUserContextForConnect(String requestUserId,
      String applicationName, Object requestData,
      GXCommonResponseMessage responseRoot) {
    String requestPassword;
    GXUser outUser = null;
    boolean isNewUser = false;

    if ((requestUserId == null) || (requestUserId.trim().length() == 0)) {
      // Invalid user id, generate new one and continue
      requestUserId = glb().getNewUserIDString();
    } else {
      // Get user, if exists:
      outUser = (GXUser) glb().usersTable.getUser(requestUserId);
    }

    if (outUser == null) {
      isNewUser = true;
    }

    if (GXSessionRequestBridge.isScreenImageRequest(requestData)) {
      GXLog.error(this,
          "Screen image request is deprecated since 2002, not expecting to get here");

      String screenImageName = GXStringUtil.strNoNull(GXSessionRequestBridge.getScreenImageName(requestData));
      int screenImageFolder = GXSessionRequestBridge.getScreenImageFolder(requestData);
      /**
       * if the server got screen image request, it does not need to create a
       * context for the user, just an application. if none exists we will set
       * an error
       */
      try {
        handleScreenImage(applicationName, screenImageName, screenImageFolder,
            responseRoot);

        if (isNewUser) {
          return outUser;
        }
      } catch (Exception e) {
        String error = e.getMessage();
        responseRoot.setErrorData(5001, error);
        GXLog.exception(this, e, "Session " + requestUserId + ": " + error);

        return outUser;
      }
    }

    if (GXSessionRequestBridge.isViewSessionRequest(requestData)) {
      handleShowSession(
          GXSessionRequestBridge.getViewSessionServiceName(requestData),
          requestUserId, applicationName, responseRoot);
      return outUser;
    }

    GXLicenseProcessTypes processType = GXSessionRequestBridge.getDisplayConnectionRequestProcessType(requestData);
    int sessionType = GXSessionRequestBridge.getSessionType(requestData);

    if (processType == null) {
      if (sessionType == 0) {
        processType = GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO;
      } else if (sessionType == 1) {
        processType = GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO_PRINTER;
      }
    }

    /**
     * if this is a new password but the user is connected we need to
     * authenticate him.
     */
    if (!isNewUser) {

      if (outUser.getProcessType() != processType) {
        try {
          outUser = changeUserForHost(outUser, responseRoot, requestUserId,
              sessionType, processType);
        } catch (GXLicenseException ex) {
          GXLog.error(this, ex.getMessage());
          responseRoot.setErrorData(ex.getErrorCode(), ex.getMessage());
          return null;
        }
      }

      requestPassword = GXSessionRequestBridge.getPassword(requestData);
      // check of password (if needs to) if the password is illegal we can
      // return .
      // If there is an error in the response.
      if (!handleExistingUserRequest(applicationName, outUser, requestPassword,
          false, responseRoot)) {
        return null;
      }

      GXSessionResponseBridge.setUserId(responseRoot, outUser.getId());

      return outUser;

    } else {

      if ((applicationName == null) || applicationName.length() == 0) {
        // application name is not specified - using default one.
        applicationName = glb().applManager.getDefaultApplicationName();

      }

      GXAppl newAppl = getApplicationContext(applicationName, sessionType,
          responseRoot);
      if (newAppl == null) {
        return null;
      }
      GXServiceManager serviceManager = getServiceContext(newAppl, requestData,
          responseRoot, isNewUser);

      GXUser newUser = createNewUser(requestUserId, responseRoot, sessionType,
          newAppl, serviceManager, processType);

      if (newUser != null) {
        GXSessionResponseBridge.setUserId(responseRoot, newUser.getId());
      }

      return newUser;

    }

  }

  /**
   * Change the user process type without disconnect the host
   * 
   * @param oldUser
   *          user instance to replace
   * @param responseRoot
   *          error messages from here
   * @param requestUserId
   *          id of the user
   * @param sessionType
   *          either Screen or Printer
   * @param processType
   *          the requested license process type
   * @return The new user that has been created
   * @throws GXLicenseException
   */
  private GXUser changeUserForHost(GXUser oldUser,
      GXCommonResponseMessage responseRoot, String requestUserId,
      int sessionType, GXLicenseProcessTypes processType)
      throws GXLicenseException {
    GXDisplayUser newUser = (GXDisplayUser) GXUserFactory.createUser(
        requestUserId, sessionType, getServerContext(), getClientAddress(),
        oldUser.getApplication(), oldUser.getServiceManager(), processType);

    GXHostConnection hostConnection = (GXHostConnection) oldUser.getHostConnection();
    // end tile thread
    newUser.endProcess();
    // disconnect tile from old user and connect to this one
    newUser.asSessionClient().setConnection(hostConnection);
    // disconnect from old users table and connect to this one

    glb().usersTable.updateUser(newUser);
    return newUser;

  }

  private GXUser createNewUser(String requestUserId,
      GXCommonResponseMessage responseRoot, int sessionType, GXAppl newAppl,
      GXServiceManager serviceManager, GXLicenseProcessTypes processType) {
    GXUser outUser;
    try {
      outUser = (GXUser) glb().usersTable.newUser(requestUserId, sessionType,
          getServerContext(), getClientAddress(), newAppl, serviceManager,
          processType);
      return outUser;
    } catch (GXLicenseException e) {
      GXUserStop userStop = new GXUserStop(glb().getUsersTable(), 40);
      userStop.stopById(requestUserId, GXUserStopReason.GENERIC);
      responseRoot.setErrorData(e.getErrorCode(), e.getMessage());
      return null;

    }
  }

  /**
   * Get user context for every none connect action
   * 
   * @param requestUserId
   *          User Id string
   * @param action
   *          Action
   * @param applicationName
   *          appl name
   * @param requestData
   *          Either old or new request objects
   * @param responseRoot
   *          error messages from here
   * @return the user, or null on error
   */
  private GXUser getUserContextForNoneConnect(String requestUserId,
      String action, String applicationName, Object requestData,
      GXCommonResponseMessage responseRoot) {
    boolean isDisconnectRequest;
    String requestPassword;
    GXAbstractUser user = null;
    isDisconnectRequest = action.equals("Disconnect");

    if (action.equals("GetStatus")) {
      if (GXSessionRequestBridge.isViewSessionRequest(requestData)) {
        return null;
      }
    }

    // Get user, if exists:
    user = glb().usersTable.getUser(requestUserId);

    if ((user == null) || !(user instanceof GXUser)) {
      String error = "User is not connected";
      responseRoot.setErrorData(5001, error);
      GXLog.warning(this, "Session " + requestUserId + ": " + error);

      return null;
    }
    GXUser outUser = (GXUser) user;
    if (isDisconnectRequest) {
      return outUser;
    }

    /** determine if this is read only request by the request type */
    boolean readOnlyAccess = isReadOnlyRequest(action);
    /** if this is existing user. run on this user screens */
    requestPassword = GXSessionRequestBridge.getPassword(requestData);

    // check of password (if needs to). if the password is illegal return an
    // error.
    if (!handleExistingUserRequest(applicationName, outUser, requestPassword,
        readOnlyAccess, responseRoot)) {
      return null;
    }
    return outUser;

  }

  /**
   * Use this function if the user exists and you know which kind of a request
   * he sent. this function checks the password of existing the right
   * application and attach the user to this request handler in the needed case
   * 
   * @param applicationName
   *          appl name requested by the client
   * @param outUser
   *          the existing user
   * @param requestPassword
   *          password sent by the client
   * @param readOnlyAccess
   *          whether the request is a read only one
   * @param responseRoot
   *          error messages from here
   * @return true if the user may continue
   */
  private boolean handleExistingUserRequest(String applicationName,
      GXUser outUser, String requestPassword, boolean readOnlyAccess,
      GXCommonResponseMessage responseRoot) {
    if (!checkPassword(outUser, requestPassword, responseRoot)) {
      return false;
    }

    /*
     * if the request is Read Only one there is no need to make a good user an
     * return
     */
    if (readOnlyAccess) {
      return true;
    }

    /**
     * this is an attach request that was send after the first connect request.
     * just change in the application
     */
    if (!GXStringUtil.isStringEmpty(applicationName)) {
      GXAppl newAppl = getServerContext().getApplication(applicationName);
      if ((newAppl != null)
          && !newAppl.getName().equalsIgnoreCase(
              outUser.getApplication().getName())) {
        // User tries to attach to another application
        responseRoot.setErrorData(5008, "It is not "
            + "possible to change the session's "
            + "application. A user with session ID  " + outUser.getId()
            + " is already attached to application "
            + outUser.getApplication().getName() + ".");
        return false;
      }
    }

    /**
     * this is an attach request that was send after the first connect request.
     * we need to make the attach to it
     */

    if (!attachUser(outUser, responseRoot)) {
      return false;
    }

    return true;
  }

  private boolean attachUser(GXUser outUser,
      GXCommonResponseMessage responseRoot) {
    try {
      outUser.attach();
    } catch (GXUser.UserAlreadyAttachedException e) {
      responseRoot.setErrorData(5008, e.getMessage());
      return false;
    }
    return true;
  }

  private boolean checkPassword(GXUser outUser, String requestPassword,
      GXCommonResponseMessage responseRoot) {
    if ((outUser.m_password != null) && (outUser.m_password.length() > 0)) {
      if ((requestPassword == null)
          || !requestPassword.equals(outUser.m_password.trim())) {
        String error = "Password is incorrect";
        responseRoot.setErrorData(5012, error);
        GXLog.warning(this, "Session " + outUser.getId() + ": " + error);

        return false;
      }
    }
    return true;
  }

  /**
   * This function is used to determine if a request is from a read only user.
   * 
   * @param action
   *          The action is String
   * @return boolean
   */
  public static boolean isReadOnlyRequest(String action) {
    return READ_ONLY_REQUESTS.contains(action);
  }

  private void removeUser(String userId) {
    glb().usersTable.removeUser(userId);
  }

  private void handleScreenImage(String applicationName,
      String screenImageName, int screenImageFolder,
      GXCommonResponseMessage responseRoot) throws GXGeneralException {
    // screen image request. create offline screens
    GXAppl application = getServerContext().getApplication(applicationName);
    if (application == null) {
      handleApplicationNotDefined(applicationName, responseRoot);
      return;
    }
    ScreenImage_Element screenImage = null;

    if (!screenImageName.equals("-")) {

      try {
        screenImage = application.getAppResources().getScreenImage(
            screenImageFolder, screenImageName);
      } catch (Throwable t) {
        throw new GXGeneralException("Failed to get screen image", t);
      }
    }

    GXHostConnection offlineConnection = GXHostConnectionFactory.createHostConnection(
        application, 0, (String) null);

    Screen_Element offlineScreen = offlineConnection.getOfflineScreen(screenImage);

    GXSessionResponseBridge.setScreenImage(responseRoot, offlineScreen);

    GXSessionResponseBridge.setSessionApplInfoDeviceType(responseRoot,
        application.conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString());

    GXSessionResponseBridge.setSessionApplInfoLanguage(responseRoot,
        application.getLanguage());
  }

  private void handleShowSession(String serviceName, String userId,
      String applicationName, GXCommonResponseMessage responseRoot) {
    boolean isUser = serviceName.equals("True");
    GXHostConnection hostConnection;
    int userIndex;
    GXUser user;

    if (isUser) { // screen of user request
      user = (GXUser) glb().usersTable.getUser(userId);
      if (user == null) {
        responseRoot.setErrorData(7002,
            "User " + userId + " not found in users table");
        return;
      }

      if (user instanceof GXDisplayUser) {
        hostConnection = (GXHostConnection) user.getHostConnection();

        if (hostConnection != null && hostConnection.isFullyInitialized()) {
          hostConnection.fillScreenInResponse(responseRoot);
          GXSessionResponseBridge.setSessionApplInfoDeviceType(
              responseRoot,
              user.getApplication().conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString());

          GXSessionResponseBridge.setSessionApplInfoLanguage(responseRoot, user.getApplication().getLanguage());
        } else {
          responseRoot.setErrorData(5002,
              "user " + userId + " has no host connection");
        }
      } else {
        // can't get emulation screen from printer session
        responseRoot.setErrorData(5070,
            "Cannot show session for printer session");
        return;
      }
    } else { // Screen of service request
      GXAppl application = getServerContext().getApplication(applicationName);
      if (application == null) {
        handleApplicationNotDefined(applicationName, responseRoot);
        return;
      }
      String serviceGuid = getServiceGuid(application, serviceName, responseRoot);
      if (serviceGuid == null) {
        return;
      }
      userIndex = GXStringUtil.toInt(userId);

      GXIHostSession hostConnection1 = application.getServices().getConnection(
          serviceGuid, userIndex);

      if (hostConnection1 != null) {
        if (hostConnection1 instanceof GXHostConnection) {
          ((GXHostConnection) hostConnection1).fillScreenInResponse(responseRoot);
          GXSessionResponseBridge.setSessionApplInfoDeviceType(
              responseRoot,
              application.conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString());

          GXSessionResponseBridge.setSessionApplInfoLanguage(responseRoot,
              application.getLanguage());
        } else {
          responseRoot.setErrorData(5000,
              "The Session is not an emulation session.");
        }
      } else {
        responseRoot.setErrorData(7002,
            "User " + userId + " not found in service connections");
      }
    }
  }

  public void recycleScreensAndFields() {
    if (m_currUser != null) {
      if (m_isRecycleBuffers && !m_isReadOnlyAccess) {
        GXIHostConnection conn = m_currUser.getHostConnection();
        if (conn != null && conn instanceof GXHostConnection) {
          ((GXHostConnection) conn).recycleScreensAndFields();
        }
      }
    }

  }

  /**
   * The service's GUID, or null with error 5056 set on the response when the
   * application has no such service.
   */
  private String getServiceGuid(GXAppl application, String serviceName,
      GXCommonResponseMessage responseRoot) {
    Service_Element service = application.getAppResources().getService(
        serviceName, null);
    if (service == null) {
      responseRoot.setErrorData(5056, "Service [" + serviceName
          + "] for application [" + application.getName() + "] not found");
      return null;
    }
    return service.getGuid();
  }

  private void getServiceConnectionStatus(String userId,
      String applicationName, String serviceName,
      GXCommonResponseMessage responseRoot) {
    GXAppl application = getServerContext().getApplication(applicationName);
    if (application == null) {
      handleApplicationNotDefined(applicationName, responseRoot);
      return;
    }
    String serviceGuid = getServiceGuid(application, serviceName, responseRoot);
    if (serviceGuid == null) {
      return;
    }
    int userIndex = GXStringUtil.toInt(userId);

    GXIHostSession conn = application.getServices().getConnection(serviceGuid,
        userIndex);

    if (conn != null) {
      if (conn instanceof GXHostConnection) {

        if (((GXHostConnection) conn).getRuntimeScreenNotTransformed() == null) {
          return;
        }

        ((GXHostConnection) conn).addNewScreenToResponse(responseRoot, true);
        GXSessionResponseBridge.setSessionSeqScreenNumber(responseRoot,
            ((GXHostConnection) conn).getLastScreenNumber());

      } else {
        responseRoot.setErrorData(5000,
            "Connection " + userIndex + " is not an emulation connection!");
      }
    } else {
      responseRoot.setErrorData(7002,
          "Connection " + userIndex + " not found in service connections");
    }
  }

  public GXUser getCurrentUser() {
    return m_currUser;
  }

}
