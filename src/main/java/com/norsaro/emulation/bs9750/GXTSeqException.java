/*
 * Checked exception for a 9750 sequence; it carries a kind code, CANCELLED or INVALID, returned by
 * id().
 */
package com.norsaro.emulation.bs9750;

public class GXTSeqException extends Exception {
   public final static int CANCELLED = 1;
   public final static int INVALID = 2;
  
   private int m_type;

   GXTSeqException(int m_type) {
      super("ApplinX 9750 Sequence Exception");
      this.m_type = m_type;
   }

   public int id() {
      return m_type;
   }
}
