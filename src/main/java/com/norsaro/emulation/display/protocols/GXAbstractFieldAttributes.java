/*
 * Provides the shared bit tests for field attribute bytes, leaving the masks to subclasses. Each
 * is* method ANDs the byte with the mask from the matching get* method and returns true only when
 * every mask bit is set. If a subclass getter throws, the matching test throws as well. It also
 * declares the EAD1 flag constants and leaves getDBCSType to subclasses.
 */
package com.norsaro.emulation.display.protocols;

public abstract class GXAbstractFieldAttributes implements GXIFieldAttributes
{
   // 5250 Asian language support - field attributes
   public final int EAD1_DEFAULT = 0x00;
   /**
    * Unlike the byte flags below, these two are instance fields, so they are read through an
    * object.
    */
   public final int EAD1_DBCS_CHARACTERS_ONLY = 0x80;

   public static final byte EAD1_FIELD_EXISTING_SISO                    = 0x20;
   public static final byte EAD1_FIELD_EITHER                           = 0x10;
   public static final byte EAD1_FIELD_ONLY                             = 0x08;
   public static final byte EAD1_FIELD_OPEN                             = 0x18;
   public static final byte EAD1_FIELD_CAN_CREATE_SISO                  = 0x04;
   public static final byte EAD1_FIELD_EXISTING_CA                      = 0x02;
   public static final byte EAD1_FIELD_CLEAR                            = 0x01;

   /**
    * 0x08 | 0x01 gives 0x09, a value with both the only and clear bits set.
    */
   public final static byte EAD1_FIELD_PURE                             = EAD1_FIELD_ONLY | EAD1_FIELD_CLEAR;

   public boolean isFieldAttribute( byte attribute )
   {
      // The byte is sign-extended to int before the AND, which does not matter for masks below
      // 0x100. With mask 0xC0, byte 0xE0 gives 0xC0 and matches, while 0x40 gives 0x40 and fails.
      // A mask of 0 matches every byte.
      return ( attribute & getFieldAttribute() ) == getFieldAttribute();
   }

   public boolean isProtectedAttribute( byte attribute )
   {
      return ( attribute & getProtectedFieldAttribute() ) == getProtectedFieldAttribute();
   }

   public boolean isHighIntensityAttribute( byte attribute )
   {
      return ( attribute & getHighIntensityAttribute() ) == getHighIntensityAttribute();
   }

   public boolean isHiddenAttribute( byte attribute )
   {
      return ( attribute & getHiddenAttribute() ) == getHiddenAttribute();
   }

   public boolean isVisibleAttribute( byte attribute )
   {
      return ( attribute & getVisibleAttribute() ) == getVisibleAttribute();
   }

   public boolean isNumericAttribute( byte fieldAttribute )
   {
      return ( fieldAttribute & getNumericFieldAttribute() ) == getNumericFieldAttribute();
   }   
   
   public abstract int getDBCSType(byte[] ead1, int fieldAttributePosition);

}
