package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.core.extws.schema.GXTypeDescriptorWriter;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public abstract class GXHttpServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String APPLINX_SERVLET_INIT_ERROR = "com.norsaro.applinx.servlet.init.error";

	public static final String GXLOGGER = "com.norsaro.logger";

	public static final String SERVLET_CONTEXT_KEY = "com.norsaro.applinx.server.core.GXAppServerContextImpl";

	protected static final int MAX_RETRIES_TO_FIND_WEBINF = 5;

	protected static final long FIND_WEBINF_INTERVAL = 1000;

	public static final String AXIS2_SCHEMA_COMPILER_CONFIG_PROPERTY = "org.apache.adb.properties";

	public static final String AXIS2_SCHEMA_COMPILER_CONFIG_PROPERTY_VALUE = GXStringUtil
		.getPathForPackage(GXTypeDescriptorWriter.class)
		+ "resources/gx-schema-compile.properties";

	/**
	 * Inheriting servlet should use this method to init server All parameters can be get
	 * using initParameters method
	 * 
	 * @param config Servlet config
	 * @throws ServletException
	 */
	protected abstract void initByServer(ServletConfig config) throws ServletException;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		// System properties are set up before the subclass initializes the server, which may read
		// them.
		GXServerContext.initSystemProperties();
		// Allow delegated servlets to properly init
		initByServer(config);
	}

	protected String initParameters(ServletConfig config, String appWebFolder)
		throws InterruptedException {
		String gxhome = config.getInitParameter("com.norsaro.gxhome"); //$NON-NLS-1$
		if (!GXStringUtil.isStringEmpty(gxhome)) {
			GXSystem.setProperty("com.norsaro.gxhome", gxhome); //$NON-NLS-1$
		}

		String prpfile = config.getInitParameter("com.norsaro.prpfile"); //$NON-NLS-1$
		if (!GXStringUtil.isStringEmpty(prpfile)) {
			GXSystem.setProperty("com.norsaro.prpfile", prpfile); //$NON-NLS-1$
		}

		String gxlogger = config.getInitParameter(GXHttpServlet.GXLOGGER);
		if (!GXStringUtil.isStringEmpty(gxlogger)) {
			GXSystem.setProperty(GXHttpServlet.GXLOGGER, gxlogger);
		}
		String applinxServletInfo = config.getServletContext().getServerInfo();
		if (!GXStringUtil.isStringEmpty(applinxServletInfo)) {
			GXSystem.setProperty("com.norsaro.applinx.servlet.info", applinxServletInfo); //$NON-NLS-1$
		}

		// When no home folder is configured, WEB-INF is used; its real path may be null early in
		// startup, so it is retried up to 5 times at 1000 ms, blocking init about 5 s before
		// failing.
		if (GXStringUtil.isStringEmpty(GXSystem.getProperty("com.norsaro.gxhome"))) { //$NON-NLS-1$
			int numberOfRetries = 0;
			// In some servlet containers, the real path of /web-inf folder is unknown
			// at this point.
			// Calling it can cause returning null.
			// So we're trying to get this location with retries interval of one second.
			// Maximum number of retries is configured by
			// MAX_RETRIES_TO_FIND_WEBINF
			do {
				gxhome = getServletContext().getRealPath("/WEB-INF"); //$NON-NLS-1$
				if (gxhome == null) { // need to wait a while before trying again
					Thread.sleep(FIND_WEBINF_INTERVAL);
					++numberOfRetries;
				}
			} while (gxhome == null && numberOfRetries < MAX_RETRIES_TO_FIND_WEBINF);
			if (gxhome == null) {
				throw new IllegalStateException(
					"The Web Server is unable to determine WEB-INF folder location.");
			}
			// Stored so later calls take the configured branch and skip the lookup.
			GXSystem.getProperties().put("com.norsaro.gxhome", gxhome); //$NON-NLS-1$
		} else {
			gxhome = GXSystem.getProperty("com.norsaro.gxhome"); //$NON-NLS-1$
		}
		File applinXWeb = new File(gxhome, appWebFolder);
		// The existence of appWebFolder under the home folder marks install mode.
		if (applinXWeb.exists())
			GXSystem.setProperty("com.norsaro.install_mode", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		return gxhome;
	}

	/**
	 * Stops the shared server whenever any subclass servlet is destroyed; failures are printed and
	 * ignored so undeploy continues.
	 */
	public void destroy() {
		try {
			GXServerContext serverContext = GXServerContext.instance();
			serverContext.getGXGlobal().stopServer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
