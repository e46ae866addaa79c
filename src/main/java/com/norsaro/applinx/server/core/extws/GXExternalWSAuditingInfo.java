package com.norsaro.applinx.server.core.extws;

import com.norsaro.util.auditing.GXIAuditingInfo;

/**
 * The Class GXExternalWSAuditingInfo.
 *
 * Auditing info of the external WS.
 */
public class GXExternalWSAuditingInfo implements GXIAuditingInfo
{

   /** The Constant COMMON. */
   public static final GXExternalWSAuditingInfo COMMON = new GXExternalWSAuditingInfo();

   /**
    * Use {@link #COMMON}.
    */
   private GXExternalWSAuditingInfo()
   {
   // empty
   }

   /** {@inheritDoc} */
   public String getHumanReadableInfo()
   {
      // Nothing per call is recorded for this node type, so both readable forms are empty.
      return "";
   }

   /** {@inheritDoc} */
   public String getMachineReadableInfo()
   {
      return "";
   }

   /** {@inheritDoc} */
   public String getNodeType()
   {
      return "External Web Service";
   }

   /** {@inheritDoc} */
   public String getShortNodeType()
   {
      return "EXWEBSVC";
   }

   /** {@inheritDoc} */
   public boolean isProcessInitiator()
   {
      // An external web service call is reported as starting its own process.
      return true;
   }
}
