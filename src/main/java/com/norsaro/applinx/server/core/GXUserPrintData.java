/*
 * Holds the per-user data of a printer session. The session either owns its own printer host
 * connection or, for the display-session host type, reads print jobs from a display user found by
 * ID in the users table. initiateConnection chooses between the two at start, processRequest
 * forwards each request to the printer connection or takes the next print job from the display
 * session's listener, and clean stops whichever source is in use. The display session ID must be
 * set through setDisplaySessionID before the connection starts, since a missing ID makes start
 * return an error.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.PrintJob_Element;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.applinx.server.core.message.GXRuntimePrinterSessionMessageBridge;
import com.norsaro.applinx.server.print.GXDisplayPrintJobListener;
import com.norsaro.applinx.server.print.printjob.GXIPrintJobBuilder;
import com.norsaro.applinx.server.print.printjob.GXPrintJobBuilderFactory;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXStringUtil;

public class GXUserPrintData extends GXAbstractUserData
{
  /**
   * Incremented before each new printer connection, so the first connection gets 1.
   */
  private int highestId;
  private String m_displaySessionID = null;
  /**
   * Created only when the connection to a display session is first made; clean removes it from
   * that session's host connection.
   */
  private GXDisplayPrintJobListener m_displaySessionListener;

  public GXUserPrintData(GXServerResources glb, GXUser user)
  {
    super(glb, user);
    highestId = 0;
  }

  /**
   * Returns 5002 when a display-session host has no session ID or when creating the printer
   * connection throws, and otherwise the connection's start code. In display-session mode m_conn
   * is not set here, so only the listener is created and rc is 0, or 5027 when the lookup fails.
   */
  @Override
  protected int initiateConnection(GXIDynamicConfig config, GXCommonResponseMessage responseRoot) throws GXLicenseException {
    int rc = 0;

    try
    {
      int hostType = m_user.getApplication().conf.getHostType();
      if (hostType == 3) // if the host is a display session
      {
        if (m_displaySessionID == null || m_displaySessionID.length() <= 0)
        {
          return 5002;
        }

        rc = connectToDisplaySession(m_displaySessionID, responseRoot, true);
      }
      else
      {
        m_conn = new GXHostConnectionPrinterImpl(m_user, ++highestId);
      }
    }
    catch (GXGeneralException e)
    {
      return 5002;
    }

    if (m_conn != null)
    {
      m_conn.setDynamicConfig(config);
      m_conn.getConfigFactory().getDynamicConfig().setUserId(m_user.getId());
      ((GXAbstractHostConnection) m_conn).setUserConnectionListener(m_glb.getUserConnectionListener());
      rc = m_conn.start(); 
    }
    
    return rc;
  }

  /**
   * Lets the base class handle the common request data. In display-session mode it then checks the
   * display user again and adds the next print job; otherwise it forwards the request to the
   * printer connection and copies any error into the response. Device type and names and any
   * warning are added in both modes. Returns false for any nonzero code, and clears the
   * connection's error before returning.
   */
  @Override
  public boolean processRequest(GXSessionRequestMessage requestRoot,
          GXCommonResponseMessage responseRoot) {

    Root_Element request = (Root_Element) requestRoot.getRequestData();
    com.norsaro.applinx.common.message.session.response_element.Root_Element response = 
        (com.norsaro.applinx.common.message.session.response_element.Root_Element) responseRoot.getResponseData();
    boolean result;

    // handle request data
    super.processRequest(requestRoot, responseRoot);

    int rc = 0;
    if (m_displaySessionID != null && m_displaySessionID.length() > 0)
    {
      // Passing false keeps the listener created at connection time instead of replacing it.
      rc = connectToDisplaySession(m_displaySessionID, responseRoot, false);
      if (rc == 0)
      {
        addPrintDataFromDisplaySession(request, responseRoot, m_displaySessionID);
      }
    }
    else
    {
      // The cast requires that the printer-connection branch of initiateConnection was taken.
      rc = ((GXHostConnectionPrinterImpl) m_conn).processRequest(request, response, requestRoot.getAction());
      if (rc != 0)
      {
        responseRoot.setErrorData(rc, m_conn.getErrorMessage());
      }
    }

    updateApplicationParms(responseRoot);

    updateWarning(responseRoot);

    // rc is non-zero if the printer connection failed or the display session is not available.
    result = (rc == 0);

    if (m_conn != null)
    {
      m_conn.clearError();
    }

    return result;
  }

  /**
   * The device type comes from the application's printer, host and language settings; device and
   * associated device names are added only when a connection exists.
   */
  protected void updateApplicationParms(GXCommonResponseMessage responseRoot)
  {
    com.norsaro.applinx.common.message.session.response_element.Root_Element response = 
        (com.norsaro.applinx.common.message.session.response_element.Root_Element) responseRoot.getResponseData();

    response.setSessionApplInfoDeviceType(m_user.getApplication().conf.getPrinterConfig()
            .getDeviceType(
                m_user.getApplication().conf.getApplicationHostConfig().getHostConfiguration(),
                (m_user.getApplication().conf.getLanguageConfig())));

    if (m_conn != null)
    {
      response.setSessionApplInfoDeviceName(m_conn.getConfigFactory().getDynamicConfig()
              .getDeviceName());

      response.setSessionApplInfoAssociateDeviceName(m_conn.getConfigFactory().getDynamicConfig()
              .getAssociateDeviceName());
    }
  }

  /**
   * Looks up the display user by ID and writes error 5027 into the response if it is missing or is
   * not a display user. Only a call made at connection creation builds a print job listener on
   * that user's display host session; later calls just validate.
   */
  private int connectToDisplaySession(String displaySessionID,
          GXCommonResponseMessage responseRoot, boolean isCreationOfConnection)
  {
    int rc = 0;

    GXUser displayUser = (GXUser) m_glb.getUsersTable().getUser(displaySessionID);
    if (displayUser == null)
    {
      rc = 5027;
      responseRoot.setErrorData(rc, "Display session is not connected.");
    }
    else if (!(displayUser instanceof GXDisplayUser))
    {
      rc = 5027;
      responseRoot.setErrorData(rc, "The given session ID is not of a display session");
    }
    else
    {
      if (isCreationOfConnection)
      {
        GXHostConnection displaySessionHostConnection = (GXHostConnection) displayUser
                .getHostConnection();
        GXIDisplayHostConnection displayHostSession = displaySessionHostConnection
                .getDisplayHostSession();
        m_displaySessionListener = new GXDisplayPrintJobListener(m_user.getApplication(),
                displayHostSession);
      }
    }

    return rc;
  }

  private void addPrintDataFromDisplaySession(Root_Element request,
          GXCommonResponseMessage responseRoot, String displaySessionID)
  {
    com.norsaro.applinx.common.message.session.response_element.Root_Element response = 
        (com.norsaro.applinx.common.message.session.response_element.Root_Element) responseRoot.getResponseData();

    // The session is checked again just before reading from it; on failure the response already
    // carries 5027.
    if (connectToDisplaySession(m_displaySessionID, responseRoot, false) != 0)
    {
      return;
    }
    response.setSessionStatus(String.valueOf(5));

    // With no print request, or a timeout of 0 or less, the listener is called with timeout 0 and
    // no waiting; a timeout of 3000 is passed on as 3000 with waiting turned on.
    long timeout = 0;
    boolean doWait = false;
    // if the request is a print request
    if (request.getPrintRequest() != null)
    {
      long waitTimeout = request.getPrintRequest().getEndOfPrintTimeout();
      if (waitTimeout > 0)
      {
        doWait = true;
        timeout = waitTimeout;
      }
    }

    // A null result adds no print job to the response.
    GXPrintJob hostPrintJob = m_displaySessionListener.getNextPrintJob(timeout, doWait);
    if (hostPrintJob != null)
    {
      com.norsaro.applinx.server.print.GXPrintJob printJob = null;
      synchronized (hostPrintJob)
      {
        GXIPrintJobBuilder builder = GXPrintJobBuilderFactory.getBuilder(m_user.getApplication(),
                m_user.getApplication().conf.getHostType());

        // lock the hostPrintJob while reading from it
        printJob = builder.getPrintJob(hostPrintJob);
      }

      PrintJob_Element xml_printjob = GXRuntimePrinterSessionMessageBridge
              .getXmlPrintJobFromGXPrintJob(printJob);

      // add the next print job as printjob_element
      response.setSessionPrintJob(xml_printjob);

    }
  }

  /**
   * The printer data keeps its connection and listener across detaches, so GXUser.detach leaves
   * them untouched.
   */
  @Override
  public void detach()
  {
    // do nothing
  }

  /**
   * Stops the printer connection if there is one. Otherwise, in display-session mode, it calls
   * stopWait on the listener and unregisters it from the display user's host session, provided
   * that user is still in the table.
   */
  @Override
  public void clean(GXUserStopReason stopReason)
  {
    if (m_conn != null)
    {
      m_conn.stop(stopReason);
    }
    else
    {
      if (m_displaySessionListener != null)
      {
        synchronized (m_displaySessionListener)
        {
          m_displaySessionListener.stopWait();
        }
        GXUser displayUser = (GXUser) m_glb.getUsersTable().getUser(m_displaySessionID);
        if (displayUser != null)
        {
          GXHostConnection displaySessionHostConnection = (GXHostConnection) displayUser
                  .getHostConnection();
          GXIDisplayHostConnection displayHostSession = displaySessionHostConnection
                  .getDisplayHostSession();
          displayHostSession.removePrintJobListener(m_displaySessionListener);
        }
      }
    }
  }

  /**
   * Values that GXStringUtil reports as empty are ignored, so the previous ID is kept.
   */
  public void setDisplaySessionID(String displaySessionId)
  {
    if (!GXStringUtil.isStringEmpty(displaySessionId))
      m_displaySessionID = displaySessionId;

  }
}
