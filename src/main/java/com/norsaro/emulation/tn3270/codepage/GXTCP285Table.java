package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 285 (United Kingdom EBCDIC), filled at class load from the IBM285 charset.
 */
public class GXTCP285Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM285");

  public GXTCP285Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
