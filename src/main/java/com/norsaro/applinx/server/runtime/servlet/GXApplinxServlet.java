/*
 * Boots the server when the container initializes this servlet. The steps run in a fixed order.
 * The product code is set, the home directory is read from init parameters, and a properties file
 * is taken from a system property or a default under that home. System properties are loaded from
 * that file. The server context is then obtained and started, and the web-service stack registries
 * receive the local adapter and five administrative managers. Finally the context is published as
 * a servlet-context attribute. Any failure sets an init-error system property and is rethrown as a
 * ServletException, so the container sees the failed start.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.GXApplinXLocalAdapter;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXConnectionInfoManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXProgramPoolManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXServerManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXServiceManager;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXSessionManager;
import com.norsaro.util.GXSystem;
import com.norsaro.util.version.GXVersion;
import com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXIProgramPoolManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXIServerManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXIServiceManager;
import com.zallador.applinx.wsstack.services.administrative.common.GXISessionManager;
import com.zallador.wsstack.adapter.api.Adapter;
import com.zallador.wsstack.registry.WSObjectRegistry;
import com.zallador.wsstack.registry.WSRegistry;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public class GXApplinxServlet extends GXHttpServlet {

  /**
   * Key for configuration parameter in configuration file
   */
  private static final String APPLINX_WEB = "applinx-web";

  /**
   * Implementation of GXHttpServlet.initByServer()
   */
  @Override
  protected void initByServer(ServletConfig config) throws ServletException {
    try {

      // Registers the product code before the server context is requested with
      // GXVersion.getProductCode().
      GXVersion.initProduct("APX");

      String gxhome = initParameters(config, APPLINX_WEB);

      // Load the Properties configuration file
      String startupFile = GXSystem
          .getProperty("com.norsaro.prpfile");

      // The com.norsaro.prpfile system property overrides the default properties file under the
      // home directory.
      if (startupFile == null) {
        startupFile = GXServerContext.getDefaultServerPrpFile(gxhome);
      }

      // Set before the properties file is loaded.
      System.setProperty("org.apache.adb.properties", AXIS2_SCHEMA_COMPILER_CONFIG_PROPERTY_VALUE);
      
      GXServerContext.loadSystemProperties(startupFile);
      
      GXServerContext serverContext = GXServerContext.instance(GXVersion
          .getProductCode());

      // If the context failed to initialize, the server is asked to exit rather than start.
      if (!serverContext.isInit()) {
        serverContext.exitServer("");
      }

      serverContext.start(null);
      // Adapters are registered only after start, using the server's stack configuration.
      registerAdapters(serverContext.getGXGlobal().getConfig().getServer().getWsstackConfig());

      getServletContext()
          .setAttribute("com.norsaro.applinx.server.core.GXAppServerContextImpl",
              serverContext.getAppServerContext());
    } catch (Exception e) {
      // Marks the failure in system properties so later code can detect that startup did not
      // complete.
      GXSystem.getProperties().put(
          "com.norsaro.applinx.servlet.init.error", "true");
      System.out.println("error: " + e);

      log("Cannot initialize " + GXConsts.getAdminName() + " server", e);
      throw new ServletException("Cannot initialize " + GXConsts.getAdminName() + " server", e);

    }
  }
  
  /**
   * The adapter is prepared before it is registered. Each administrative manager singleton is
   * registered under a fixed key in the object registry.
   */
  private void registerAdapters(GXWsStackConfiguration config) {
     // Register API to the WSStack registry
    System.setProperty("com.zallador.wsstack.applinxs.local", Boolean.valueOf(config.isLocal()).toString());
    Adapter adapter = GXApplinXLocalAdapter.getInstance();
    adapter.prepare();
    
    WSRegistry adapterRegistry = WSRegistry.getInstance();
    adapterRegistry.registerAdapter("com.zallador.wsstack.applinx.ApplinXAdapter", adapter);
    
    WSObjectRegistry registry = WSObjectRegistry.getInstance();
    
    GXIServerManager serverManager = GXServerManager.getInstance();
    registry.register("com.zallador.applinx.services.administrative.server", serverManager);
    
    GXIServiceManager serviceManager = GXServiceManager.getInstance();
    registry.register("com.zallador.applinx.services.administrative.service", serviceManager);
    
    GXIConnectionInfoManager connManager = GXConnectionInfoManager.getInstance();
    registry.register("com.zallador.applinx.services.administrative.connectioninfo", connManager);
    
    GXISessionManager sessionManager = GXSessionManager.getInstance();
    registry.register("com.zallador.applinx.services.administrative.session", sessionManager);
    
    GXIProgramPoolManager programPoolManager = GXProgramPoolManager.getInstance();
    registry.register("com.zallador.applinx.services.administrative.programpool", programPoolManager);
      
  }
}
