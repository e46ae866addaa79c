package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 278 (Finland/Sweden EBCDIC), filled at class load from the IBM278 charset.
 */
public class GXTCP278Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM278");

  public GXTCP278Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
