/*
 * Holds one captured screen state: its size, buffer container, outbound screen, cursor position,
 * response code, sequential object, print data and alarm flag. The constructor stores its own copy
 * of the size and clones the buffer container, outbound screen and sequential object. The getters
 * for these four hand back a new copy or clone on each call rather than the held object. The print
 * data array is stored and returned as the same reference, and the int and boolean values are kept
 * as given.
 */
package com.norsaro.emulation.display;

import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXSize;

public final class GXScreenSnapshot
{
   final int m_responseCode;
   final GXIOutboundScreen m_outboundScreen;
   final GXScreenBufferContainer m_bufferContainer;
   final GXSize m_size;
   final int m_cursorPos;
   final GXSeqObject m_sequentialObject;
   final byte[] m_printData;
   final boolean m_hasAlarm;

   /**
    * screenSize, bufferContainer and seqObject are dereferenced, so passing null for any of them
    * throws NullPointerException; outboundScreen may be null and stays null.
    */
   public GXScreenSnapshot( GXSize screenSize, GXScreenBufferContainer bufferContainer, GXIOutboundScreen outboundScreen, int cursorPos,
                            int responseCode, GXSeqObject seqObject, byte[] printData, boolean hasAlarm )
   {
      m_size = new GXSize( screenSize.getWidth(), screenSize.getHeight() );
      m_bufferContainer = (GXScreenBufferContainer)bufferContainer.clone( true );
      m_outboundScreen = ( outboundScreen != null ) ? (GXIOutboundScreen)outboundScreen.clone() : null;
      m_cursorPos = cursorPos;
      m_responseCode = responseCode;
      m_sequentialObject = (GXSeqObject)seqObject.clone();
      m_printData = printData;
      m_hasAlarm = hasAlarm;
   }

   public GXSize getScreenSize()
   {
      // A new GXSize is built on every call, so changing the result leaves m_size untouched.
      return new GXSize( m_size.getWidth(), m_size.getHeight() );
   }

   public GXScreenBufferContainer getBufferContainer()
   {
      return (GXScreenBufferContainer)m_bufferContainer.clone( true );
   }

   public int getResponseCode()
   {
      return m_responseCode;
   }

   public GXIOutboundScreen getOutboundScreen()
   {
      return ( m_outboundScreen != null ) ? (GXIOutboundScreen)m_outboundScreen.clone() : null;
   }

   public int getCursorPosition()
   {
      return m_cursorPos;
   }

   public GXSeqObject getSequentialObject()
   {
      return (GXSeqObject)m_sequentialObject.clone();
   }

   public byte[] getPrintData()
   {
      // Returns the very array passed to the constructor, so any change to its contents is seen by
      // every holder.
      return m_printData;
   }

   public boolean hasAlarm()
   {
      return m_hasAlarm;
   }

}
