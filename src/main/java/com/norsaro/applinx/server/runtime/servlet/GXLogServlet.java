/*
 * Serves an HTML page that lets a signed-in user pick a file from the log folder under the gxhome
 * property and read it, with error and warning lines coloured. service first lets handleAuth
 * answer any request that carries an auth parameter. Otherwise it writes the page head, signs the
 * user in through handleLogin if the session holds no user, and only then draws the file selector
 * and the file body. The session attribute keyed by AUTHENTICATED_USER is the shared state:
 * handleAuth or handleLogin set it, and service and drawForm read it to gate the content and look
 * up admin rights.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXLogLevel;
import com.norsaro.applinx.common.runtime.message.authentication.GXBasicAuthenticationRequest;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Level;

public class GXLogServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final String LOG_PARAM="log";
    private static final String DEFAULT_FILE="gxlog.txt";
    /**
     * Session attribute key holding the signed-in user name; both login paths write it and each
     * later request checks it.
     */
    private static String AUTHENTICATED_USER="com.zallador.applinx.authenticated.user";
    
    protected void service(HttpServletRequest req,HttpServletResponse resp) throws ServletException,IOException
    {
        // handleAuth returns false when it has already answered the request with a redirect or
        // error text, so nothing more is written.
        boolean cont=handleAuth(req,resp);
        if(!cont)
            return;
        
        resp.getWriter().write(new StringBuilder().append("<html>\n").append("<head><script>function scroll(){window.location=\"#end\";}</script>\n")
                               .append("<title>webMethods ").append(GXConsts.getAdminName()).append(" Server Log Viewer for ").append(req.getServerName()).append("</title>\n")
                               .append("</head>\n").append("<body style=\"font-size:smaller;font-family:Tahoma\" onload=\"scroll();\">\n").append("<h3>webMethods ").append(GXConsts.getAdminName()).append(" Server Log Viewer for ").append(req.getServerName()).append("</h3>").toString());

        // The page head is written first, so a login form or login error appears inside the page
        // body.
        if(req.getSession().getAttribute(AUTHENTICATED_USER)==null)
            handleLogin(req,resp);

        // Checked again because handleLogin may just have set the attribute, so a successful form
        // login shows the log in the same response.
        if(req.getSession().getAttribute(AUTHENTICATED_USER)!=null)
        {
            // A restart needs both a POST and admin rights; a GET carrying restart is ignored, and
            // the page is drawn after the restart either way.
            if(req.getParameter("restart")!=null && "POST".equalsIgnoreCase(req.getMethod()))
            {
                boolean isAdmin = GXServerContext.instance().getGXGlobal().getPermissions().getMemberIsAdmin((String) req.getSession().getAttribute(AUTHENTICATED_USER));
                if(isAdmin)
                {
                    GXServer.restartLog();
                }
            }

            
            // Without a log parameter the default file is shown, e.g. a first visit shows
            // gxlog.txt with Refresh and, for admins, Restart Log.
            String selectedFileName=req.getParameter(LOG_PARAM);
            if(selectedFileName==null)
                selectedFileName=DEFAULT_FILE;

            String gxhome=GXSystem.getProperty("com.norsaro.gxhome");
            File logFolder=new File(gxhome,"log");
            resp.getWriter().write("<a name=\"#top\"></a>\n");
            drawForm(req,resp,logFolder,selectedFileName);
            
            // only plain file names inside the log folder may be read
            File logFile=new File(logFolder,new File(selectedFileName).getName());
            drawFile(resp,logFile);
            resp.getWriter().write("<a href=\"#top\">Top</a>\n");
            // Refresh is offered only for the default file, at the top through drawForm and again
            // here at the bottom.
            if(selectedFileName.equals(DEFAULT_FILE))
            {
                resp.getWriter().write(" | <a href=\"javascript:location.href='logViewer'\" >Refresh</a>");
            }
        }
        resp.getWriter().write("<a name=\"#end\"></a>\n");
        resp.getWriter().write("</body>\n</html>");
    }

    /**
     * Base64-decodes the auth parameter and passes its bytes to the server context for
     * authentication. On success it stores the returned user in the session and redirects to
     * logViewer, whose URL carries no auth parameter. On GXDesignTimeException it writes the
     * message. Returns false in both cases; without the parameter it returns true.
     */
    private boolean handleAuth(HttpServletRequest req,HttpServletResponse resp) throws IOException  
    {
        String auth=req.getParameter("auth");
        if(auth!=null)
        {
            auth=GXEncryptionStringUtil.decodeBase64(auth);
            try
            {
                String user=GXServerContext.instance().authenticationUser(auth.getBytes());
                req.getSession().setAttribute(AUTHENTICATED_USER,user);
                resp.sendRedirect("logViewer");
            } 
            catch(GXDesignTimeException ex)
            {
                resp.getWriter().write(ex.getMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * Signs in from the user and pwd parameters posted by drawLogin; both must be present,
     * otherwise the login form is drawn. The pair is wrapped in a GXBasicAuthenticationRequest,
     * and its outbound form is checked by the server context; the user name is stored only when no
     * GXDesignTimeException is thrown.
     */
    private void handleLogin(HttpServletRequest req,HttpServletResponse resp) throws IOException
    {
        String user=req.getParameter("user");
        String pwd=req.getParameter("pwd");
        if(user!=null && pwd!=null)
        {
            try 
            {
                GXBasicAuthenticationRequest authReq=new GXBasicAuthenticationRequest(user, pwd);
                GXServerContext.instance().authenticationUser(authReq.prepareOutbound());
                req.getSession().setAttribute(AUTHENTICATED_USER,user);
            }
            catch(GXDesignTimeException ex)
            {
                resp.getWriter().write(ex.getMessage());
                return;
            }
        }
        else
        {
            drawLogin(req,resp);
        }
    }

    /**
     * The form has no action, so it posts back to the same URL and the next request reaches
     * handleLogin with user and pwd set.
     */
    private void drawLogin(HttpServletRequest req,HttpServletResponse resp) throws IOException
    {
        resp.getWriter().write("<form method=\"POST\" name=\"loginForm\">\n");
        resp.getWriter().write("<table>\n"+"<tr>\n<td>User:</td>\n<td><input name=\"user\"/></td>\n</tr>\n"
                               +"<tr>\n<td>Password:</td>\n<td><input name=\"pwd\" type=\"password\"/></td>\n</tr>\n"
                               +"<tr>\n<td><input type=\"submit\" value=\"Login\" /></td>\n<td></td>\n</tr>\n"
                               +"</table>");
        resp.getWriter().write("</form>");
    }
    
    
    /**
     * Writes a GET form whose select lists the regular files in logFolder and resubmits on change,
     * so choosing a file reloads the page with log set to that name. The current file is marked
     * selected by exact name match.
     */
    private void drawForm(HttpServletRequest req,HttpServletResponse resp,File logFolder,String selectedFileName) throws IOException
    {
        resp.getWriter().write("<form method=\"GET\" name=\"logForm\">\n");
        resp.getWriter().write("File Name: <select name=\""+LOG_PARAM+"\" onchange=\"document.logForm.submit();\">\n");
        File[] files=logFolder.listFiles();
        for(File file : files)
        {
            if(file.isFile())
            {
                resp.getWriter().write("<option value=\"");
                resp.getWriter().write(file.getName());
                resp.getWriter().write("\"");
                if(selectedFileName.equals(file.getName()))
                {
                    resp.getWriter().write(" selected=\"true\"");
                }
                resp.getWriter().write(">");
                resp.getWriter().write(file.getName());
                resp.getWriter().write("</option>\n");
            }
        }
        
        resp.getWriter().write("</select>\n");

        // The Restart Log link and its hidden POST form are drawn only for an admin session user
        // viewing the default file.
        boolean isAdmin = GXServerContext.instance().getGXGlobal().getPermissions().getMemberIsAdmin((String) req.getSession().getAttribute(AUTHENTICATED_USER));
        boolean drawRefresh = selectedFileName.equals(DEFAULT_FILE);
        boolean drawRestart = isAdmin && selectedFileName.equals(DEFAULT_FILE);
        if (drawRefresh)
        {
            resp.getWriter().write("&nbsp;&nbsp;&nbsp;<a href=\"javascript:location.href='logViewer'\">Refresh</a>\n");
        }
        if (drawRestart)
        {
            resp.getWriter().write("&nbsp;&nbsp;&nbsp;<a href=\"javascript:document.restartLog.submit();\">Restart Log</a>\n");
        }
            
        resp.getWriter().write("<br/>");
        resp.getWriter().write("</form>\n");
        if (drawRestart)
        {
            // A separate POST form, so the restart link sends restart=1 by POST, which service
            // requires.
            resp.getWriter().write("<form method=\"POST\" name=\"restartLog\"><input type=\"hidden\" name=\"restart\" value=\"1\"/></form>\n");
        }
    }

    /**
     * Streams the file line by line as HTML, each line in a span coloured by the most recent level
     * keyword: red for ERROR or FATAL, blue for WARN, plain for INFO or DEBUG.
     */
    private void drawFile(HttpServletResponse resp, File logFile) throws FileNotFoundException, IOException 
    {
        BufferedReader reader = new BufferedReader(new FileReader(logFile));
        String thisLine = null;

        GXLogLevel state = GXLogLevel.NONE;
        
        // indexOf must be greater than 0, so a keyword at the very start of a line does not change
        // the colour.
        while ((thisLine = reader.readLine()) != null) 
        { 
            // a line without a level keeps the colour of the previous one
            if (thisLine.indexOf(Level.ERROR.toString()) > 0 ||
                thisLine.indexOf(Level.FATAL.toString()) > 0)
            {
                state = GXLogLevel.ERRORS;
            }
            else if (thisLine.indexOf(Level.WARN.toString()) > 0)
            {
                state = GXLogLevel.WARNINGS;
            }
            else if (thisLine.indexOf(Level.INFO.toString()) > 0 || 
                     thisLine.indexOf(Level.DEBUG.toString()) > 0)
            {
                state = GXLogLevel.NONE;
            }
            
            if (state == GXLogLevel.ERRORS)
            {
                resp.getWriter().write("<span style=\"color:red\">");
            }
            else if (state == GXLogLevel.WARNINGS)
            {
                resp.getWriter().write("<span style=\"color:blue\">");
            }
            else
            {
                resp.getWriter().write("<span>");
            }
            
            // Encoding happens before the replacements so the inserted &nbsp; entities are not
            // escaped; each tab becomes four non-breaking spaces and each space one, so runs of
            // whitespace are not collapsed by the browser.
            thisLine = GXStringUtil.htmlEncode(thisLine);
            thisLine = GXStringUtil.replace(thisLine, "\t", "&nbsp;&nbsp;&nbsp;&nbsp;");
            thisLine = GXStringUtil.replace(thisLine, " ", "&nbsp;");
            resp.getWriter().write(thisLine);
            resp.getWriter().write("</span>\n");
            resp.getWriter().write("<br/>");
        } 
        
        reader.close();
    }    
}
