/*
 * Base for parsers that collect one 9750 control sequence byte by byte. setHeader stores the lead
 * byte and calls the subclass's calcLength to set m_length. add appends bytes, and isComplete
 * turns true once the buffer size equals m_length, after which execute acts on the collected
 * bytes. init clears this state and is called from the constructor, so an override runs before
 * subclass fields are initialised.
 */
package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;

import java.util.Vector;

public abstract class GXTSequence implements GXT9750Constants {
   protected byte m_header;
   protected int m_length;
  
   protected GXTSession m_session;
   protected GXTPS9750 m_ps;
   protected GXT9750ProtocolHandler m_protocolHandler;
   protected GXT9750Terminal m_terminal;
   protected Vector m_buffer;
   protected boolean m_isConvertToEbcdic;
  
   public GXTSequence(GXTSession session, GXT9750ProtocolHandler protocolHandler, GXT9750Terminal terminal) {
      m_session = session;
      m_ps = (GXTPS9750) session.ps;
      m_protocolHandler = protocolHandler;
      m_terminal = terminal;

      m_buffer = new Vector(64);
      init();
   }

   protected void init() {
      m_buffer.removeAllElements();
      m_header = 0;
      // -1 means no length yet; a buffer size is never -1, so isComplete stays false until
      // calcLength sets a length.
      m_length = -1;
      m_isConvertToEbcdic = true;
   }
  
   public abstract void calcLength();

   protected void setHeader(byte current) throws GXTSeqException {
      m_header = current;
      calcLength();
   }

   protected boolean isComplete() {
      return (m_buffer.size() == m_length);
   }
  
   protected boolean isConvertToEbcdic() {
      return m_isConvertToEbcdic;
   }

   public abstract void execute() throws GXTSeqException;

   protected void add(byte current) throws GXTSeqException {
      // Stored as a sign-extended Integer; getIntermediateAt narrows it back to a byte.
      m_buffer.addElement((int) current);
   }

   protected byte getIntermediateAt(int index) {
      // An index out of range, including -1 from getFinalIntermediate on an empty buffer, yields 0
      // instead of throwing.
      if (index >= 0 && index < m_buffer.size())
         return ((Integer)m_buffer.elementAt(index)).byteValue();
      return 0;
   }

   protected byte getFinalIntermediate() {
      return getIntermediateAt(m_buffer.size() - 1);
   }

   protected int getIntermediateCount() {
      return m_buffer.size();
   }
}
