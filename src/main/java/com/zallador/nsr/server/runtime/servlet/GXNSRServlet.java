/*
 * Starts the server runtime when the container initializes the servlet. It registers the product,
 * resolves a home directory and a startup properties file, and loads system properties from that
 * file. It then starts the shared server context and publishes its application context as a
 * servlet-context attribute. Any exception in this sequence sets an init-error property and is
 * rethrown as ServletException.
 */
package com.zallador.nsr.server.runtime.servlet;

import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.servlet.GXHttpServlet;
import com.norsaro.util.GXSystem;
import com.norsaro.util.version.GXVersion;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public class GXNSRServlet extends GXHttpServlet {

    private static final long serialVersionUID = 1L;

    private static final String NSR_WEB = "nsr";

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    @Override
    protected void initByServer(ServletConfig config) throws ServletException {

        try {
            // Must run first, because the context below is looked up by
            // GXVersion.getProductName().
            GXVersion.initProduct("NSR");

            String gxhome = initParameters(config, NSR_WEB);

            String startupFile = 
                GXSystem.getProperty("com.norsaro.prpfile");
            // An explicit com.norsaro.prpfile property takes precedence; the default file under
            // the home directory is used only when it is unset.
            if (startupFile == null) {
                startupFile = GXServerContext.getDefaultServerPrpFile(gxhome);
            }
            System.setProperty("org.apache.adb.properties",
                               AXIS2_SCHEMA_COMPILER_CONFIG_PROPERTY_VALUE);

            GXServerContext.loadSystemProperties(startupFile);

            GXServerContext serverContext = 
                GXServerContext.instance(GXVersion.getProductName());
            if (!serverContext.isInit()) {
                serverContext.exitServer("");
            }
            serverContext.start(null);
            // Publishing the context here lets other components in the same web application
            // retrieve it by this name.
            getServletContext().setAttribute("com.norsaro.applinx.server.core.GXAppServerContextImpl", 
                                             serverContext.getAppServerContext());

        } catch (Exception e) {
            // Set before rethrowing, so code that reads GXSystem properties can tell that
            // initialization failed.
            GXSystem.getProperties().put("com.norsaro.applinx.servlet.init.error", 
                                         "true");
            System.out.println("error: " + e);

            log("Cannot initialize NSR server", e);
            throw new ServletException("Cannot initialize NSR server", e);
        }
    }
}
