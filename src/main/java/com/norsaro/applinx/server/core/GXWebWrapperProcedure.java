/*
 * Wraps flow procedures as web procedures. It builds the runtime context they execute in from the
 * application's server resources, its users table as usage auditor, and the server-wide web
 * procedure configuration. It also maps licence counting categories to web execution process
 * types.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.applinx.common.runtime.GXIUsageAuditor;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.flow.GXFlowWrapperProcedure;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;

public class GXWebWrapperProcedure extends GXFlowWrapperProcedure {

  public GXWebWrapperProcedure(GXAppl appl, String uniqueID) {
    super(appl, uniqueID);
  }

  public static GXWebProcedureConfig getWebProcedureConfig() {
    // Looked up through the config manager on each call rather than cached, so callers see the
    // current server configuration.
    return GXConfigManagerV2.instance().getServer().getWebProcedureConfig();
  }

  @Override
  protected GXProcedureRuntimeContext createRuntimeContext(GXElement session, GXProcedureRuntimeContext parentContext, boolean isRootContext, GXAppl appl, GXLicenseProcessTypes processType) throws Exception {
    if (isWebProcedure(getFlowRoot())) {
      // The cast requires the application's server context to be a GXServerResources; any other
      // type throws ClassCastException here.
      GXServerResources serverContext = (GXServerResources)appl.getServerContext();
      GXIUsageAuditor auditor = serverContext.getUsersTable();
      // The context is always tagged SOA-driven, whatever processType the caller passed in.
      return new GXWebProcedureRuntimeContext(true,
                                              getFullName(),
                                              getName(),
                                              appl.getApplicationContext(),
                                              appl.getAppResources().getRuntimeResource(),
                                              auditor,
                                              GXLicenseProcessTypes.WEB_EXECUTION_SOA_DRIVEN, getWebProcedureConfig());
    } else {
      throw new RuntimeException("Runtime context creation error - Web procedure runtime context can be created only for web procedures");
    }
  }

  @Override
  public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs processTypeCountedAs) {
    // Only SOA maps to the SOA-driven type; every other category falls to designer-driven. A null
    // argument throws NullPointerException from the enum switch.
    switch (processTypeCountedAs) {
      case SOA:
        return GXLicenseProcessTypes.WEB_EXECUTION_SOA_DRIVEN;

      default:
        return GXLicenseProcessTypes.WEB_EXECUTION_DESIGNER_DRIVEN;
    }
  }

  public static boolean isWebProcedure(GXRootFlow flow) {
    return true;
  }
}
