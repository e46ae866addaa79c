package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 424 (Hebrew EBCDIC), filled at class load from the IBM424 charset.
 */
public class GXTCP424Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM424");

  public GXTCP424Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
