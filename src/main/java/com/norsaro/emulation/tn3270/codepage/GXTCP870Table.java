package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 870 (Latin-2 multilingual EBCDIC), filled at class load from the IBM870 charset.
 */
public class GXTCP870Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM870");

  public GXTCP870Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
