/*
 * Tests attribute bytes for three independent bits: 0x01 starts an unprotected field, 0x02 starts
 * a protected field and 0x04 ends a field. All getters and tests are static and do not go through
 * the interface. So one byte can pass several tests; for example, 0x05 is both a start of an
 * unprotected field and an end.
 */
package com.norsaro.emulation.display.protocols.hp3000;

public class GXFieldAttributes
{
   private static final int START_UNPROTECTED_FIELD = 0x01;
   private static final int START_PROTECTED_FIELD = 0x02;
   private static final int END_FIELD = 0x04;

   private static GXFieldAttributes m_instance = null;

   /**
    * Created lazily on first call; the object holds no state, since every other member is static.
    */
   public static GXFieldAttributes instance()
   {
      if( m_instance == null )
      {
         m_instance = new GXFieldAttributes();
      }
      return m_instance;
   }

   public static int getStartUnprotectedFieldAttribute()
   {
      return START_UNPROTECTED_FIELD;
   }

   public static int getStartProtectedFieldAttribute()
   {
      return START_PROTECTED_FIELD;
   }

   public static int getEndFieldAttribute()
   {
      return END_FIELD;
   }

   public static boolean isStartUnprotectedFieldAttribute( byte attr )
   {
      // Example: 0x03 passes this test and the protected-start test, while 0x04 passes neither.
      return ( attr & START_UNPROTECTED_FIELD ) == START_UNPROTECTED_FIELD;
   }

   public static boolean isStartProtectedFieldAttribute( byte attr )
   {
      return ( attr & START_PROTECTED_FIELD ) == START_PROTECTED_FIELD;
   }

   public static boolean isEndFieldAttribute( byte attr )
   {
      return ( attr & END_FIELD ) == END_FIELD;
   }
}
