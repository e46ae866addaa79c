package com.norsaro.emulation.tn3270.codepage;

/**
 * Code page 1155 (Turkish EBCDIC with euro), filled at class load from the x-IBM1155 charset.
 */
public class GXTCP1155Table extends GXTCPConversionTable
{
  private static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("x-IBM1155");

  public GXTCP1155Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
