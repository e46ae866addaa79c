package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 420 (Arabic EBCDIC), filled at class load from the IBM420 charset.
 */
public class GXTCP420Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM420");

  public GXTCP420Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
