package com.norsaro.emulation.tn3270.codepage;

/**
 * One-way mappings of code page 1097: characters (such as other shaping forms) that the x-IBM1097
 * charset sends as a byte which itself reads back as another character.
 */
public class GXTCP1097FallbackTable extends GXTCPConversionTable
{
  private static final GXTCP1097FallbackTable TABLE = new GXTCP1097FallbackTable(true);

  public GXTCP1097FallbackTable()
  {
    toUnicode = TABLE.toUnicode;
    toBytePlaneIndex = TABLE.toBytePlaneIndex;
    toByte = TABLE.toByte;
  }

  private GXTCP1097FallbackTable(boolean build)
  {
    GXTCPCharsetTables.fillFallback(this, "x-IBM1097");
  }
}
