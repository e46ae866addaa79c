package com.norsaro.emulation.tn3270.codepage;

/**
 * This interface converts from Unicode to DBCS
 *
 */
public interface GXTConvertUnicode2DBCS
{
  /**
   * This function converts from unicode to DBCS
   * @param asc The Unicode character
   * @return The byte array in EBCDIC form
   */
  public byte[] convUniToDbcs(char asc);
}
