package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 280 (Italy EBCDIC), filled at class load from the IBM280 charset.
 */
public class GXTCP280Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM280");

  public GXTCP280Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
