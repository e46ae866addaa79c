/*
 * Maps a numeric host type to the field attribute singleton for that protocol.
 */
package com.norsaro.emulation.display.protocols;

import com.norsaro.emulation.display.protocols.t27.GXFieldAttributesT27;
import com.norsaro.emulation.display.protocols.tn5250.GXFieldAttributes;
import com.norsaro.emulation.display.protocols.tn6530.GXFieldAttributes6530;

public class GXFieldAttributeFactory
{
   public static GXIFieldAttributes instance( int hostType )
   {
      GXIFieldAttributes attributes = null;
      // Types 1, 7, 8, 10, 11 and 2 each select a protocol singleton; 3, 6 and 9 leave the result
      // null.
      switch( hostType )
      {
         case 1:  attributes = GXFieldAttributes.instance(); break;

         case 7:  attributes = GXFieldAttributes6530.instance(); break;

         case 8:   attributes = com.norsaro.emulation.display.protocols.tn3270.GXFieldAttributes.instance(); break;
         case 10:   attributes = com.norsaro.emulation.display.protocols.natux.GXFieldAttributes.instance(); break;
         case 11:  attributes = com.norsaro.emulation.display.protocols.bs9750.GXFieldAttributes.instance(); break;
         // no field attributes for these host types
         case 3:
         case 6:
         case 9:  break;
            
         case 2:  attributes = GXFieldAttributesT27.instance(); break;
            
         // Every unlisted value, including negatives, gets the same tn3270 object as type 8.
         default: attributes = com.norsaro.emulation.display.protocols.tn3270.GXFieldAttributes.instance();
      }
      // May be null for types 3, 6 and 9, so callers must check before use.
      return attributes;
   }
}
