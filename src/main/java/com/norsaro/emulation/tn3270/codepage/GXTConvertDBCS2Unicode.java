package com.norsaro.emulation.tn3270.codepage;

/**
 * Interface that should be implemented by any class that is able to convert
 * two-byte code pages to unicode.
 */
public interface GXTConvertDBCS2Unicode {
  /**
   * Converts a double byte character set character to Unicode
   * @param b is the byte array with the DBCS data
   * @return the unicode character
   */
  public char convDbcsToUni(byte[] b);
}
