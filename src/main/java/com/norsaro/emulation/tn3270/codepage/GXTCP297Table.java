package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 297 (France EBCDIC), filled at class load from the IBM297 charset.
 */
public class GXTCP297Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM297");

  public GXTCP297Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
