/*
 * Serves generated client source for one service as UTF-8 plain text. The path after
 * "/<type>-service/" is split into an application name, an optional folder path and a service
 * name. The application and its procedure group are looked up in the server context, a generator
 * supplied by the subclass produces the code, and the code is written to the response. Lookup and
 * generation failures are raised as WebServiceException and become a "Generator error: " text body
 * rather than an HTTP error.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.binary.GXAbstractCodeGenerator;
import com.norsaro.applinx.server.generation.binary.GXIDotNetWSGenerator;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class GXAbstractGenerateCodeServlet extends HttpServlet {
	
    private static final long serialVersionUID = 1L;
	private static final String HTTP_HEADER = "text/plain; charset=\"utf-8\"";

	private static final String GENERATOR_ERROR_PREFIX = "Generator error: ";
	
    /**
     * Resolves the application and service named in the request URI,
     * generates the client code for that service and writes it to the response.
     * Errors are written to the response as plain text.
     */
    public void service(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {
    	ServletOutputStream outputStream = res.getOutputStream();
        try {
        	res.setContentType(HTTP_HEADER);
        	GXServerContext serverContext = GXServerContext.instance();
	    	// The address given to the generator pairs the request's host name with the configured
	    	// non-secured port, not the port the request arrived on.
	    	long port = GXConfigManagerV2.instance().getServer().getServerNonSecuredPort();
	
	        String serverAddress = req.getServerName() + ":" + port;
	
	        String requestURI = req.getRequestURI();
	        String applicationName = null;
	        String serviceName = null;
	        String folderPath = null;
	
	        String serviceType = "/" + getServiceType() + "-service/";
	        int firstIndexOfHostApp = requestURI.indexOf(serviceType );
	        int lastIndexOfHostApp = firstIndexOfHostApp + serviceType .length();
	        // Keeps only what follows the service-type segment, so
	        // "/ctx/csharp-service/MyApp/orders/Svc" becomes "MyApp/orders/Svc".
	        requestURI = requestURI.substring(lastIndexOfHostApp);
	
	
	        int indexOfFirstSlash = requestURI.indexOf("/");
	        // No slash, or a slash at position 0, leaves the application unset. "MyApp/orders/Svc"
	        // gives application "MyApp", folder "orders" and service "Svc"; "MyApp/Svc" leaves the
	        // folder null.
	        if (indexOfFirstSlash > 0) {
	            applicationName = requestURI.substring(0, indexOfFirstSlash);
	            serviceName = requestURI.substring(applicationName.length() + 1);
	            int indexOfLastFolderSlash = serviceName.lastIndexOf("/");
	            if (indexOfLastFolderSlash > 0) {
	                folderPath = serviceName.substring(0, indexOfLastFolderSlash);
	                serviceName = serviceName.substring(indexOfLastFolderSlash + 1);
	            }
	        }
	
	        if (applicationName == null) {
	            throw new WebServiceException("No Application defined");
	        }
	        if (serviceName == null) {
	            throw new WebServiceException("No Service defined");
	        }
	
	        // Only the application name is decoded; folder and service names are used as they
	        // appear in the URI.
	        applicationName  = GXStringUtil.decode(applicationName);
	
	        GXAppl application = serverContext.getGXApplication(applicationName);
	        if (application == null) {
	            throw new WebServiceException("No such application: " + applicationName);
	        }
	
	        GXProcedureGroup procedureGroup = null;
	
	        if (folderPath != null) {
	            procedureGroup = application.getAppResources().getRuntimeResource().
	                    getProcedureGroupEntity(serviceName, folderPath);
	        } else {
	            procedureGroup = application.getAppResources().getRuntimeResource().
	                getProcedureGroupEntity(serviceName);
	        }
	        if (procedureGroup == null) {
	            throw new WebServiceException("No such service: " + serviceName);
	        }
	        GXAbstractCodeGenerator codeGenerator = createCodeGenerator(procedureGroup);
	        // The request parameter ws=1 switches generators that support .NET into web-service
	        // mode; other generators ignore it.
	        if (codeGenerator instanceof GXIDotNetWSGenerator && "1".equals(req.getParameter("ws"))) {
	        	((GXIDotNetWSGenerator) codeGenerator).setDotNetWS(true);
	        }
	        String code = null;
	        try {
	        	code = codeGenerator.getProcedureClientCode(serverAddress, 
	        											applicationName, 
	        											folderPath);
	        } catch (Exception ex) {
	            // Any generator failure is reported by its message alone.
	            throw new WebServiceException("Could not generate code: " + ex.getMessage());
	        }
	        try {
	            ((OutputStream) outputStream).write(code.getBytes("UTF8"));	
	        } catch (UnsupportedEncodingException e) {
	            // If UTF-8 encoding is unavailable, the failure is logged and the response body
	            // stays empty.
	            GXLog.exception(this, e, e.getMessage());
	        }
        } catch (WebServiceException ex) {
        	
        	String fault = GENERATOR_ERROR_PREFIX + ex.getMessage();
        	try {
        		byte[] body = fault.getBytes("UTF8");
        		((OutputStream) outputStream).write(body);
            	res.setContentLength(body.length);
        	} catch (UnsupportedEncodingException e) {
	            GXLog.exception(this, e, e.getMessage());
	        }
        }
        
    }

	protected InputStream getInputStream(HttpServletRequest request) throws Exception {
		return request.getInputStream();
	}
	

	/**
	 * Carries the message that follows the error prefix in the response body.
	 */
	class WebServiceException extends Exception {
		
		WebServiceException(String description) {
			super(description);
		}
	}
	
	protected abstract GXAbstractCodeGenerator createCodeGenerator(GXProcedureGroup procedureGroup);
	
	/**
	 * Returns the URI segment name; for example, "csharp" means requests must contain
	 * "/csharp-service/".
	 */
	protected abstract String getServiceType();
}
