/*
 * Holds a host name for a flow, with a check for whether one is set and a copy method.
 */
package com.norsaro.applinx.common.flow;

import java.io.Serializable;

public class GXHostElement implements Serializable
{
   private static final long serialVersionUID = 1L;
   private String m_hostName;
   

   public void setHostName(String hostName)
   {
      m_hostName = hostName;
   }

   public String getHostName()
   {
      return m_hostName;
   }
   
   public boolean isDefined()
   { 
      // Treats null, empty and the literal text null as undefined, so a host name of "null" is not
      // defined.
      return ((m_hostName != null) && (m_hostName.length() > 0) && !m_hostName.equals("null"));
   }
   
   public GXHostElement copyDeep()
   {
      GXHostElement retVal = new GXHostElement();
      retVal.setHostName(m_hostName);
      return retVal;
   }
}
