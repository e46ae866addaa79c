package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 930 (Japanese Katakana, single byte half), filled at class load from the x-IBM930 charset.
 */
public class GXTCP930Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM930");

  public GXTCP930Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
