package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 1500 (Multilingual Swiss, the international EBCDIC of code page 500), filled at class load from the IBM500 charset.
 */
public class GXTCP1500Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM500");

  public GXTCP1500Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
