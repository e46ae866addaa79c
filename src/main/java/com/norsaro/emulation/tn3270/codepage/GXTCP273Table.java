package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 273 (Austria/Germany EBCDIC), filled at class load from the IBM273 charset.
 */
public class GXTCP273Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM273");

  public GXTCP273Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
