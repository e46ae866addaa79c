package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 1025 (Cyrillic EBCDIC), filled at class load from the x-IBM1025 charset.
 */
public class GXTCP1025Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM1025");

  public GXTCP1025Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
