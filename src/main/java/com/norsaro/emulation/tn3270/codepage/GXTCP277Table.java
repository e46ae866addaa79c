package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 277 (Denmark/Norway EBCDIC), filled at class load from the IBM277 charset.
 */
public class GXTCP277Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM277");

  public GXTCP277Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
