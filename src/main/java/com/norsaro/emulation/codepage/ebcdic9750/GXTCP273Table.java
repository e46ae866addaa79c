package com.norsaro.emulation.codepage.ebcdic9750;

import com.norsaro.emulation.tn3270.codepage.GXTCPCharsetTables;
import com.norsaro.emulation.tn3270.codepage.GXTCPConversionTable;

/**
 * The German table of the 9750 terminal (protocol type 11), the German reference version of its
 * Latin-1 EBCDIC: the international table with the national positions of ISO 646 taken by the
 * German characters (ISO 646-DE).
 */
public class GXTCP273Table extends GXTCPConversionTable
{
  private static final String NATIONAL = "@[\\]{|}~";
  private static final String GERMAN = "\u00a7\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df";

  private static final short[] TO_UNICODE = build();

  public GXTCP273Table()
  {
    GXTCPCharsetTables.fill(this, TO_UNICODE);
  }

  private static short[] build()
  {
    short[] uni = GXTCP037Table.TO_UNICODE.clone();
    short[] moved = new short[256];
    for (int b = 0; b < 256; b++) {
      int n = NATIONAL.indexOf((char) uni[b]);
      int g = GERMAN.indexOf((char) uni[b]);
      if (n >= 0) {
        moved[b] = (short) GERMAN.charAt(n);
      } else if (g >= 0) {
        // The German character now has its national position; its own byte takes the
        // character it displaced.
        moved[b] = (short) NATIONAL.charAt(g);
      }
    }
    for (int b = 0; b < 256; b++) {
      if (moved[b] != 0) {
        uni[b] = moved[b];
      }
    }
    return uni;
  }
}
