/*
 * Server configuration task that replaces the CentraSite password with its encoded form;
 * getEndVersion gives a fixed version and getStartVesion returns null.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.util.version.GXVersion;

public class GXEncodeCentraSitePasswordTask implements
    GXIModifyConfigurationTask<GXServerConfiguration>
{

  @Override
  public GXVersion getStartVesion()
  {
    return null;
  }

  @Override
  public GXVersion getEndVersion()
  {
    return new GXVersion("8.2.2.0000.0138", "APX");
  }


  @Override
  public boolean modifyConfiguration(GXServerConfiguration config)
  {
    GXCentraSiteConfiguration centraSiteConfig = config.getCentraSiteConfig();
    // Overwrites the password with the value from getEncodedPassword, and the method then returns
    // true in every case.
    centraSiteConfig.setPassword(centraSiteConfig.getEncodedPassword());
    return true;
  }
  
}
