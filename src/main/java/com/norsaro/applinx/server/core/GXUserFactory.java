/*
 * Builds the concrete user object for a numeric session type, passing each type the subset of
 * arguments it takes. Any type other than 0, 1 or 4 yields null. The result is cast unchecked to
 * whatever user type the caller expects, so a mismatch shows up as a ClassCastException where it
 * is used.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.core_tech.server.GXIServerResources;
import com.zallador.applinx.web.api.GXWebUser;

public class GXUserFactory {

  /**
   * Creates a user for the given session type; returns null for an unknown type.
   */
  @SuppressWarnings("unchecked")
  public static <T extends GXAbstractUser> T createUser(String userId, int sessionType,
        GXIServerResources context, String clientAddress, GXAppl application,
            GXServiceManager serviceManager, GXLicenseProcessTypes processType) {
    GXAbstractUser outUser = null;
    switch(sessionType)
    {
      case 0: // display
        // Display and printer users need the concrete server resources; the cast fails for any
        // other GXIServerResources.
        outUser = new GXDisplayUser((GXServerResources)context, userId, clientAddress, application, 
            serviceManager, processType);
        break;
        
      case 1: // print
        outUser = new GXPrinterUser((GXServerResources)context, userId, clientAddress, application, 
            serviceManager, processType);
        break;
        
        
      case 4: // web
        outUser = new GXWebUser(userId, clientAddress, processType);
        break;
    }
    
    return (T)outUser;
  }

}
