package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 284 (Spain/Latin America EBCDIC), filled at class load from the IBM284 charset.
 */
public class GXTCP284Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM284");

  public GXTCP284Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
