/*
 * Wraps one GXServerLicense in a Serializable holder. The license is set through the constructor
 * and read through getLicense, and no setter is shown to replace it.
 */
package com.norsaro.applinx.common.runtime.message;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;

import java.io.Serializable;

public class GXLicenseMessageData implements Serializable
{
  private static final long serialVersionUID = 1L;
  
  // Constructors
  public GXLicenseMessageData(GXServerLicense license)
  {
    m_license = license;
  }
  
  // Getters
  public GXServerLicense getLicense() 
  {
    return m_license;
  }
   
  private GXServerLicense m_license;
}
