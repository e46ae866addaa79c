package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 500 (International EBCDIC), filled at class load from the IBM500 charset.
 */
public class GXTCP500Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM500");

  public GXTCP500Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
