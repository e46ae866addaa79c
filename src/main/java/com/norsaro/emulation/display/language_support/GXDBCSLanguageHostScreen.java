/*
 * Extends the host screen with two extra byte arrays, EAD1 and EAD2, passed in at construction and
 * returned unchanged by their getters. All other buffers and the cursor go to the superclass
 * constructor.
 */
package com.norsaro.emulation.display.language_support;

import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation.display.GXHostScreen;
import com.norsaro.emulation.display.GXIHostScreen;

public class GXDBCSLanguageHostScreen extends GXHostScreen implements GXIDBCSLanguageHostScreen, GXIHostScreen
{
   private byte[] m_ead1Buffer;
   private byte[] m_ead2Buffer;
   
   public GXDBCSLanguageHostScreen( GXSeqObject seqObject, int rows, int cols, int cursorPosition, char[] screenBuffer,
         byte[] originalHostBuffer, byte[] fieldAttrBuffer, byte[] eabBuffer, byte[] eabColorBuffer, byte[] ead1Buffer, byte[] ead2Buffer )
   {
      super( seqObject, rows, cols, cursorPosition, screenBuffer, originalHostBuffer, fieldAttrBuffer, eabBuffer, eabColorBuffer );
      
      // Both arrays are kept by reference without a null check, so the getters may return null or
      // arrays the caller still changes.
      m_ead1Buffer = ead1Buffer;
      m_ead2Buffer = ead2Buffer;
   }

   public byte[] getEAD1()
   {
      return m_ead1Buffer;
   }

   public byte[] getEAD2()
   {
         return m_ead2Buffer;
   }
}
