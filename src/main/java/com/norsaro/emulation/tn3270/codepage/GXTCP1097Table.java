package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 1097 (Farsi EBCDIC), filled at class load from the x-IBM1097 charset.
 */
public class GXTCP1097Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM1097");

  public GXTCP1097Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
