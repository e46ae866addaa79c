package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 803 (Hebrew old EBCDIC), filled at class load from the x-IBM803 charset.
 */
public class GXTCP803Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM803");

  public GXTCP803Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
