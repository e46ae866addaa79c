package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 037 (USA/Canada EBCDIC), filled at class load from the IBM037 charset.
 */
public class GXTCP037Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM037");

  public GXTCP037Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
