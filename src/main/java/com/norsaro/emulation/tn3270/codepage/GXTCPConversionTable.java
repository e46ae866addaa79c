package com.norsaro.emulation.tn3270.codepage;

/**
 * This abstract class represents a basic conversion table between IBM code
 * pages and the java Unicode format.
 */
public abstract class GXTCPConversionTable {
  /**
   * A conversion table from IBM to UNICODE
   */
  protected short[] toUnicode;

  /**
   * A conversion table from UNICODE to IBM plane indexes.
   */
  protected short[] toBytePlaneIndex;


  /**
   * A conversion table from UNICODE to IBM
   */
  protected byte[] toByte;
}
