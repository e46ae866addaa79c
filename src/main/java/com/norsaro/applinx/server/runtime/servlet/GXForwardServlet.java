/*
 * Forwards GET and POST requests into another web context named by init parameters. The target
 * path is the configured targetURI followed by a rewritten tail. Requests to administrative
 * managers keep only their last path segment. Other requests are rewritten by the SOAP URL parser
 * and keep their query string. The request is wrapped before it is forwarded.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.runtime.webservices.GXAbstractURLParser;
import com.norsaro.applinx.server.runtime.webservices.GXSOAPURLParser;
import com.norsaro.util.GXLog;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GXForwardServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    /**
     * Both fields are set once in init, which fails if either parameter is missing.
     */
    String targetURI;
    String targetContext;
    /**
     * Request URIs that end with any of these names are treated as administrative and skip the
     * SOAP parser.
     */
    public static final String SERVER_MANAGER = "ServerManager";
    public static final String SERVICE_MANAGER = "ServiceManager";
    public static final String SESSION_MANAGER = "SessionManager";
    public static final String CONN_INFO_MANAGER = "ConnectionInfoManager";
    public static final String PROGRAM_POOL_MANAGER = "ProgramPoolManager";
    
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {

        redirectRequest(req, resp);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // Failures on POST are printed and then reach the container, as on GET.
        try {
            redirectRequest(req, resp);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServletException(e);
        }
    }

    private void redirectRequest(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {

        ServletContext context = getServletConfig().getServletContext();

        // getContext returns null when the container cannot expose the named context; this is
        // reported as a ServletException.
        ServletContext forwardContext = context.getContext(targetContext);
        GXHttpServletRequestWrapper reqWrapper = new GXHttpServletRequestWrapper(req);
        if (forwardContext != null) {
        	
        	String fixedURL = fixURL(req);
        	
        	GXLog.debug(this, "Redirecting request to " + targetURI + fixedURL );
            RequestDispatcher reqDisp = forwardContext.getRequestDispatcher(targetURI + fixedURL );
            reqDisp.forward(reqWrapper, resp);
        } else {
            throw new ServletException("Could not resolve context for " + targetContext);
        }
    }

	private String fixURL(HttpServletRequest req) {
		
		String fixedURL = null;
		String queryString = req.getQueryString();
		String reqUri = req.getRequestURI();
		
		if (isAdministrative(reqUri)){
			// For "/ws/admin/SessionManager" this returns "SessionManager"; any query string is
			// dropped on this branch.
			return reqUri.substring(reqUri.lastIndexOf('/') + 1);
		}
		
		GXAbstractURLParser parser = new GXSOAPURLParser();
		parser.parse(reqUri);	    	    
		fixedURL = parser.getFixedURL();
		
		// Requests that are not administrative keep their original query string after the
		// rewritten path.
		if (queryString != null) {
			fixedURL = fixedURL + "?" + queryString;
		}
	    
	    return fixedURL;
	}

    @Override
    public void init() throws ServletException {
        // Both parameters are checked before the superclass init runs, so a missing one stops the
        // servlet from starting.
        targetURI = getInitParameter("targetURI");
        if (targetURI == null) {
            throw new ServletException("Init parameter targetURI not set!");
        }
        targetContext = getInitParameter("targetContext");
        if (targetContext == null) {
            throw new ServletException("Init parameter targetContext not set!");
        }
        super.init();
    }
    
    private static boolean isAdministrative(String urlPostfix){
    	
    	// Matching is by suffix, so "/ws/MyServiceManager" also counts as administrative.
    	return urlPostfix.endsWith(SERVER_MANAGER)
    			|| urlPostfix.endsWith(SERVICE_MANAGER)
    			|| urlPostfix.endsWith(SESSION_MANAGER)
    			|| urlPostfix.endsWith(CONN_INFO_MANAGER)
    			|| urlPostfix.endsWith(PROGRAM_POOL_MANAGER);    	
    }
}
