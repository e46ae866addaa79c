package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 875 (Greek EBCDIC), filled at class load from the x-IBM875 charset.
 */
public class GXTCP875Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM875");

  public GXTCP875Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
