package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 838 (Thai EBCDIC), filled at class load from the IBM-Thai charset.
 */
public class GXTCP838Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM-Thai");

  public GXTCP838Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
