package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 939 (Japanese Latin, single byte half), filled at class load from the x-IBM939 charset.
 */
public class GXTCP939Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM939");

  public GXTCP939Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
