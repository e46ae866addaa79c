package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 1026 (Turkish EBCDIC), filled at class load from the IBM1026 charset.
 */
public class GXTCP1026Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM1026");

  public GXTCP1026Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
