/*
 * Reuses the tn3270 field attribute masks and tests through inheritance and adds a right-adjust
 * check on bit 0x0002. The instance is created lazily on the first call to instance().
 */
package com.norsaro.emulation.display.protocols.t27;

import com.norsaro.emulation.display.protocols.GXIFieldAttributes;
import com.norsaro.emulation.display.protocols.tn3270.GXFieldAttributes;

public class GXFieldAttributesT27 extends GXFieldAttributes
{

   private static GXFieldAttributesT27 m_instance = null;

   /**
    * Returns the T27 object typed as the interface, so callers need a cast to reach
    * getRightAdjustment.
    */
   public static GXIFieldAttributes instance()
   {
      if( m_instance == null )
      {
         m_instance = new GXFieldAttributesT27();
      }

      return m_instance;
   }

   public static short RIGHT_ADJUST_FIELD = 0x0002;

   /**
    * Returns 2 when bit 0x0002 is set and 0 otherwise; 0x03 gives 2, 0x01 gives 0.
    */
   public int getRightAdjustment( byte fieldAttribute )
   {
      int rightAdjust = 0;
      if( isRightAdjust( fieldAttribute ) )
      {
         rightAdjust = 2;
      }
      return rightAdjust;
   }

   private boolean isRightAdjust( byte fieldAttribute )
   {
      return ( fieldAttribute & RIGHT_ADJUST_FIELD ) == RIGHT_ADJUST_FIELD;
   }
}
