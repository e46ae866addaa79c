/*
 * Eager singleton of field attribute masks: 64 for field, 32 for protected, 16 for numeric and 2
 * for hidden. The high-intensity and hidden tests are overridden to return false. The
 * high-intensity, visible and DBCS getters throw, so the inherited isVisibleAttribute throws too.
 * getDataType sorts bytes into numeric or alphanumeric with the numeric mask.
 */
package com.norsaro.emulation.display.protocols.bs9750;

import com.norsaro.emulation.display.protocols.GXAbstractFieldAttributes;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;

public class GXFieldAttributes extends GXAbstractFieldAttributes
{
   /**
    * Created at class load, so instance() never returns null.
    */
   private static final GXIFieldAttributes instance = new GXFieldAttributes();

   /**
    * not allowed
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
      return 64;
   }

   public int getProtectedFieldAttribute()
   {
      return 32;
   }

   public int getNumericFieldAttribute()
   {
      return 16;
   }

   public int getHighIntensityAttribute()
   {
      throw new UnsupportedOperationException( "not implemented" );
   }

   public boolean isHighIntensityAttribute( byte attribute )
   {
      // This override means the throwing getHighIntensityAttribute is not reached through this
      // test.
      return false;
   }

   public boolean isHiddenAttribute( byte attribute )
   {
      // Ignores the mask 2 from getHiddenAttribute, so no byte is reported hidden.
      return false;
   }

   public int getHiddenAttribute()
   {
      return 2;
   }

   public int getVisibleAttribute()
   {
      // The inherited isVisibleAttribute calls this, so that test throws as well.
      throw new UnsupportedOperationException( "not implemented" );
   }

   public int getDataType( byte fieldAttribute )
   {
      // Example: 0x50 & 16 is 16, so it returns 2; 0x40 & 16 is 0, so it returns 0.
      if( isNumericAttribute( fieldAttribute ) )
      {
         // numeric data type
         return 2;
      }

      // alphanumeric data type
      return 0;
   }

}
