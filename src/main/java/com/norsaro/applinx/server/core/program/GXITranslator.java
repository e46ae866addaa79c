/*
 * Converts strings to bytes and back; character types fetch one per CCSID.
 */
package com.norsaro.applinx.server.core.program;

public interface GXITranslator {
  public byte[] stringToByteArray(String value);

  public String byteArrayToString(byte[] bytes);

}
