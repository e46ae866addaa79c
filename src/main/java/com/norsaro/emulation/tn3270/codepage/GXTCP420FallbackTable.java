package com.norsaro.emulation.tn3270.codepage;

/**
 * One-way mappings of code page 420: characters (such as other shaping forms) that the IBM420
 * charset sends as a byte which itself reads back as another character.
 */
public class GXTCP420FallbackTable extends GXTCPConversionTable
{
  private static final GXTCP420FallbackTable TABLE = new GXTCP420FallbackTable(true);

  public GXTCP420FallbackTable()
  {
    toUnicode = TABLE.toUnicode;
    toBytePlaneIndex = TABLE.toBytePlaneIndex;
    toByte = TABLE.toByte;
  }

  private GXTCP420FallbackTable(boolean build)
  {
    GXTCPCharsetTables.fillFallback(this, "IBM420");
  }
}
