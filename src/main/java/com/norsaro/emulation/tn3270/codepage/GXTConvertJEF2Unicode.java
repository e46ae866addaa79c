/*
 * Converts a two-byte JEF code to a Unicode char. It checks special cases first, then a gaiji
 * table, then the parallel ejef/euni arrays. For the main range it uses JIS to Shift-JIS
 * arithmetic decoded by the platform charset, and falls back to U+25A0.
 */
package com.norsaro.emulation.tn3270.codepage;

import java.io.UnsupportedEncodingException;

public class GXTConvertJEF2Unicode implements GXTConvertDBCS2Unicode {

  private static final char ejef[] = {

  };

  private static final char euni[] = {

  };

  public char convDbcsToUni(byte[] b) {
    char uni = 0x25A0;
    char c = (char) ((b[0] & 0xFF) * 256 + (b[1] & 0xFF));
    if (c == 0)
      return 0x3000;
    if (c == 0x40B6)
      return 0x3000;
    // 0x4000 alone maps to char 0 rather than to a space.
    if (c == 0x4000)
      return 0;
    Character r = (Character) GXTJef2UnicodeTableGaiji.Jef2Unicode.get(c);
    if (r != null)
      return r.charValue();
    // ejef and euni are parallel: index x in one pairs with index x in the other.
    for (int x = 0; x < ejef.length; x++) {
      if (c == ejef[x])
        return euni[x];
    }
    if ((c > 0xa1a0) && (c < 0xf3ff)) {
      // convert to JIS, then to Shift-JIS and decode that
      char jis;
      // Clearing bit 7 of each byte gives JIS, whose row and cell must both lie in 0x21..0x7E.
      jis = (char) (c & 0x7f7f);
      if ((jis > 0x7e7e) || (jis < 0x2121) || ((jis & 0xff) > 0x7e) || ((jis & 0xff) < 0x21))
        return uni;
      char row = (char) ((jis >> 8) & 0xff);
      char cell = (char) (jis & 0xff);
      char row_offset = (row >= 0x5f) ? (char) 0xb0 : (char) 0x70;
      char cell_offset = (row % 2 == 1 ? (char) (cell > 0x5f ? 0x20 : 0x1f) : (char) 0x7e);
      // E.g. 0xB0A1 gives JIS 0x3021. Even row 0x30 uses offsets 0x70 and 0x7E, so the row becomes
      // 0x88 and the cell 0x9F, and Shift-JIS 0x889F is decoded.
      row = (char) ((((int) row + 1) >> 1) + row_offset);
      cell += cell_offset;
      byte[] in = new byte[2];
      in[0] = (byte) (row & 0xff);
      in[1] = (byte) (cell & 0xff);
      try {
        String aux = new String(in, "SJIS");
        if (aux.length() > 0)
          uni = aux.charAt(0);
      } catch (UnsupportedEncodingException e) {
        // An unavailable SJIS charset keeps the default U+25A0.
        uni = 0x25A0;
      }
    }
    return uni;
  }

  private char Gaiji(char c) {
    char uni = 0x25A0;
    return uni;
  }
}
