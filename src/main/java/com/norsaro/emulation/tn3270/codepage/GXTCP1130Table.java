package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 1130 (Vietnamese EBCDIC), filled at class load from the x-IBM1130 charset.
 */
public class GXTCP1130Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM1130");

  public GXTCP1130Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
