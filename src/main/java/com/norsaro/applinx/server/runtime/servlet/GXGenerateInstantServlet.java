/*
 * Renders a read-only HTML preview of a host screen, taken either from the application's stored
 * offline image when GX_Screen is given or from a live session attached with a Base64-decoded id
 * and password. service reads the request into instance fields under a lock, copies them to
 * locals, gets the screen from one of the two sources and hands it to a renderer. The rendered
 * markup is wrapped in a page with a title, a stylesheet and a Refresh link. A script at the end
 * of the body then makes form fields read-only and replaces click handlers on fields, links and
 * images.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.baseobject.GXAttachToSessionRequest;
import com.norsaro.applinx.baseobject.GXClientBaseObjectFactory;
import com.norsaro.applinx.baseobject.GXGeneralException;
import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.baseobject.GXIReadOnlyBaseObject;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.GXIRenderer;
import com.norsaro.applinx.presentation.internal.GXRendererFactory;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for generating an instant view of a page in a session, or of a screen in offline
 * mode.<br>
 * Screen may be in RTL language.<br>
 * Web elements are disabled.<br>
 * 
 */
public class GXGenerateInstantServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  /**
   * These four fields are shared by every request that reaches this servlet instance; readRequest
   * writes them and service reads them only inside the same synchronized block, so each request
   * gets one consistent set.
   */
  private String m_applicationName;

  private String m_screenName;

  private String m_sessionId;

  private String m_sessionPwd;


  /**
   * A missing application, screen or offline image, or a failure to reach the session, is logged
   * and ends the call without a page; only a missing offline image writes a short text reply.
   */
  protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
      IOException {
    resp.setContentType("text/html; charset=utf-8");

    // Construct the render configuration.
    GXRenderConfig config = new GXRenderConfig();

    // Get all parameters from request.
    String applicationName;
    String screenName;
    String sessionId;
    String sessionPwd;
    // The locals keep this request's values after the lock is released, even if another request
    // then overwrites the fields with its own.
    synchronized (this) {
      readRequest(req);
      applicationName = m_applicationName;
      screenName = m_screenName;
      sessionId = m_sessionId;
      sessionPwd = m_sessionPwd;
    }

    // If screen was sent, use offline image of the screen.
    GXIScreen clientScreen;
    // A non-null GX_Screen selects the offline image, and the session id and password are then not
    // used at all.
    if (screenName != null) {

      // Open the application.
      GXIApplicationContext application = GXServerContext.instance().getApplicationByName(
        applicationName);
      if (application == null) {
        GXLog.error(this, MessageFormat.format("Application {0} not found", applicationName)); //$NON-NLS-1$
        return;
      }

      // get screen descriptor
      GXIEntityDescriptor descriptor;
      try {
        descriptor = application.getEntityDescriptorByName(screenName, GXScreenType.instance());
      } catch (GXDesignTimeException ex1) {
        GXLog.exception(this, ex1, ex1.getMessage());
        return;
      }
      if (descriptor == null) {
        GXLog.error(this, MessageFormat.format("Screen {0} not found", screenName)); //$NON-NLS-1$
        return;
      }

      // get runtime screen for offline mode.
      try {
        GXRuntimeScreen runtimeScreen = application.getOfflineScreen(descriptor.getGuid(), true);
        // A null image means nothing is stored for the screen's GUID, so the reply is a plain
        // message instead of the HTML page.
        if (runtimeScreen == null) {
          resp.getWriter().write("Screen image is not available"); //$NON-NLS-1$
          return;
        }

        // Convert to client screen.
        clientScreen = new GXClientScreen(runtimeScreen);
      } catch (GXDesignTimeException ex) {
        GXLog.exception(this, ex, ex.getMessage());
        return;
      }
    } else {
      // Attach to session
      GXAttachToSessionRequest attachReq = new GXAttachToSessionRequest(GXServerContext.instance()
          .getAppServerContext(), sessionId);
      attachReq.setSessionPassword(sessionPwd);
      try {
        // The base object is obtained before the inner try, so the finally block only detaches a
        // session that was actually attached.
        GXIReadOnlyBaseObject bo = GXClientBaseObjectFactory.getReadOnlyBaseObject(attachReq);
        try {

        // Get Screen
        GXGetScreenRequest scrReq = new GXGetScreenRequest();
        // Only the presence of GX_RTL matters; any value, even an empty one, requests
        // right-to-left direction.
        if (req.getParameter("GX_RTL") != null) { //$NON-NLS-1$
          scrReq.addVariable("com.norsaro.applinx.screen.direction", "RTL"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        scrReq.addVariable("com.norsaro.applinx.screen.window.enabled", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        // If getScreen throws, the finally block still detaches the session before the outer catch
        // logs the error and returns.
        clientScreen = bo.getScreen(scrReq);
        } finally {
          // Detach session.
          GXClientBaseObjectFactory.detachSession(bo);
        }
      } catch (GXGeneralException ex) {
        GXLog.exception(this, ex, ex.getMessage());
        return;
      }
    }

    // Start rendering
    GXIRenderer renderer = GXRendererFactory.instance().getRenderer(1,
      null, null, clientScreen, null, config, 0, null);
    String result = renderer.render();

    // Output HTML page.
    ServletOutputStream os = resp.getOutputStream();
    StringBuffer sb = new StringBuffer();
    sb.append("<html>"); //$NON-NLS-1$

    // Head section
    sb.append("<head>"); //$NON-NLS-1$
    // The title reads "application - screen" in offline mode and "application - session id"
    // otherwise; String.valueOf turns a missing name into the text "null" instead of failing, and
    // both parts are HTML-encoded.
    String title = screenName != null ? screenName : sessionId;
    sb.append("<title>" + GXStringUtil.htmlEncode(String.valueOf(applicationName)) + " - "
      + GXStringUtil.htmlEncode(String.valueOf(title)) + "</title>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    sb.append(GXCssUtil.getCssTag("css/styles_designer.css", null)); //$NON-NLS-1$
    sb.append("</head>"); //$NON-NLS-1$

    // Body section
    sb.append("<body>"); //$NON-NLS-1$
    // The link reloads the current URL with its query string, so a live-session preview fetches
    // the session's current screen again.
    sb.append("<a href=\"javascript:location.href=location.href\">Refresh</a>"); //$NON-NLS-1$
    sb.append("<form name=\"GX_form\">"); //$NON-NLS-1$
    // The rendered markup goes in unencoded inside the form named GX_form, which the lock script
    // later looks up by that name.
    sb.append(result);

    // Disable all elements in page
    generateScriptToLockPage(sb);

    sb.append("</body>"); //$NON-NLS-1$

    sb.append("</html>"); //$NON-NLS-1$

    // The bytes are encoded as UTF-8 to match the charset set on the content type.
    os.write(sb.toString().getBytes("UTF8")); //$NON-NLS-1$
  }

  /**
   * Each loop reuses i; the first sets readOnly and replaces onclick on every element of GX_form,
   * while the other two replace onclick on every a and img in the page, the Refresh link included.
   */
  private void generateScriptToLockPage(StringBuffer sb) {
    sb.append("<script>"); //$NON-NLS-1$

    // Disable inputs
    sb.append("var fields=document.GX_form.elements;"); //$NON-NLS-1$
    sb.append("for(var i=0;i<fields.length;i++){"); //$NON-NLS-1$
    sb.append("fields[i].readOnly=true;"); //$NON-NLS-1$
    sb.append("fields[i].onclick='void(0)';"); //$NON-NLS-1$
    sb.append("}"); //$NON-NLS-1$

    // Disable links
    sb.append("var links=document.getElementsByTagName('a');"); //$NON-NLS-1$
    sb.append("for(var i=0;i<links.length;i++){"); //$NON-NLS-1$
    sb.append("links[i].onclick='void(0)';"); //$NON-NLS-1$
    sb.append("}"); //$NON-NLS-1$

    // Disable images
    sb.append("var images=document.getElementsByTagName('img');"); //$NON-NLS-1$
    sb.append("for(var i=0;i<images.length;i++){"); //$NON-NLS-1$
    sb.append("images[i].onclick='void(0)';"); //$NON-NLS-1$
    sb.append("}"); //$NON-NLS-1$

    sb.append("</script>"); //$NON-NLS-1$
  }

  /**
   * Read all parameters from request.
   * 
   * @param req the source request.
   */
  private void readRequest(HttpServletRequest req) {

    // Application and screen names are taken as sent, and are null when the parameter is absent.
    m_applicationName = req.getParameter("GX_Application"); //$NON-NLS-1$
    m_screenName = req.getParameter("GX_Screen"); //$NON-NLS-1$

    String sessionId = req.getParameter("GX_SessionId"); //$NON-NLS-1$
    // Session id and password arrive Base64-encoded; each value goes through strNoNull before it
    // is decoded.
    m_sessionId = GXEncryptionStringUtil.decodeBase64(GXStringUtil.strNoNull(sessionId));

    String sessionPwd = req.getParameter("GX_SessionPwd"); //$NON-NLS-1$
    m_sessionPwd = GXEncryptionStringUtil.decodeBase64(GXStringUtil.strNoNull(sessionPwd));
  }

}
