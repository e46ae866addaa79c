/*
 * Declares a protocol's attribute masks and the bit tests and type queries built on them.
 */
package com.norsaro.emulation.display.protocols;

public interface GXIFieldAttributes
{
   /**
    * The get* methods return masks that the matching is* methods test against.
    */
   int getFieldAttribute();

   int getProtectedFieldAttribute();
   
   int getNumericFieldAttribute();

   int getHighIntensityAttribute();

   int getHiddenAttribute();

   int getVisibleAttribute();

   boolean isFieldAttribute( byte attribute );

   boolean isProtectedAttribute( byte attribute );

   boolean isHighIntensityAttribute( byte attribute );

   boolean isHiddenAttribute( byte attribute );

   boolean isVisibleAttribute( byte attribute );

   boolean isNumericAttribute( byte fieldAttribute );

   /**
    * In the shown implementations, 2 means numeric and 0 means alphanumeric.
    */
   int getDataType( byte fieldAttribute );

   /**
    * Every implementation shown here throws UnsupportedOperationException.
    */
   int getDBCSType(byte[] ead1, int fieldAttributePosition);
}
