package com.norsaro.emulation.codepage.ebcdic9750;

import com.norsaro.emulation.tn3270.codepage.GXTCPCharsetTables;
import com.norsaro.emulation.tn3270.codepage.GXTCPConversionTable;

/**
 * The international table of the 9750 terminal (protocol type 11), the Latin-1 EBCDIC of that
 * host (EBCDIC.DF.04-1). It has the layout of the open-systems Latin-1 EBCDIC, so it is filled
 * at class load from the IBM1047 charset.
 */
public class GXTCP037Table extends GXTCPConversionTable
{
  static final short[] TO_UNICODE = GXTCPCharsetTables.toUnicode("IBM1047");

  public GXTCP037Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }
}
