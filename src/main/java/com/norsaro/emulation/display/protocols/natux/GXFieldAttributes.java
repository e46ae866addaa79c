/*
 * Eager singleton of field attribute masks: 0xC0 for field, 0x20 for protected, 0x08 for high
 * intensity and 0x0C for hidden. The numeric, visible and DBCS getters throw, so the inherited
 * isNumericAttribute and isVisibleAttribute throw too. getDataType returns 0 for every byte.
 */
package com.norsaro.emulation.display.protocols.natux;

import com.norsaro.emulation.display.protocols.GXAbstractFieldAttributes;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;

public class GXFieldAttributes extends GXAbstractFieldAttributes
{
   /**
    * Both top bits must be set: 0xC0 and 0xE0 match, while 0x80 does not.
    */
   public static final int ATTRIBUTE_BYTE                     = 0xC0;
   public static final int PROTECTED_FIELD                                       = 0x20;
   /**
    * Contains the 0x08 high-intensity bit, so a byte that tests hidden also tests high intensity.
    * For example, 0xCC is both, while 0xC8 is only high intensity.
    */
   public static final int NON_DISPLAY_FIELD                                           = 0x0C;
   public static final int HIGH_INTENSITY_FIELD                               = 0x08;
   
   private static final GXIFieldAttributes instance = new GXFieldAttributes();

   /** not allowed
    * 
    */
   private GXFieldAttributes()
   {
      
   }
   /**
    * 
    * @return the singleton
    */
   public static GXIFieldAttributes instance()
   {
    return instance;
   }

   public int getDBCSType(byte[] ead1, int fieldAttributePosition)
   {
      throw new UnsupportedOperationException( "not implemented" );
   }
   public int getFieldAttribute()
   {
    return ATTRIBUTE_BYTE;
   }
   public int getProtectedFieldAttribute()
   {
    return PROTECTED_FIELD;
   }
   public int getNumericFieldAttribute()
   {
    // The inherited isNumericAttribute calls this and so throws for any byte.
    throw new UnsupportedOperationException( "not implemented" );
   }
   public int getHighIntensityAttribute()
   {
    return HIGH_INTENSITY_FIELD;
   }
   public int getHiddenAttribute()
   {
    return NON_DISPLAY_FIELD;
   }
   
   public int getVisibleAttribute()
   {
    throw new UnsupportedOperationException( "not implemented" );
   }
   public int getDataType( byte fieldAttribute )
   {
    // always alphanumeric
    return 0;   
   }
   
   
   
}
