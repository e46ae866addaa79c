/*
 * Maps SOAP 1.1 and 1.2 ports to binding codes 0 and 1, with a reverse lookup.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

public enum GXPortType
{
  SOAP11(0), SOAP12(1);

  private int m_bindingType;

  private GXPortType(int bindingType) { this.m_bindingType = bindingType; }

  public int getBindingType()
  {
    return this.m_bindingType;
  }

  public static GXPortType getPortType(int bindingType) {
    for (GXPortType port : values()) {
      if (port.getBindingType() == bindingType) {
        return port;
      }
    }
    // Any code other than 0 or 1 gives null.
    return null;
  }
}
