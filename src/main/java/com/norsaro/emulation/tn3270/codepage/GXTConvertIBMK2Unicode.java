/*
 * Converts a two-byte host DBCS code to a Unicode char. It tries the fixed special codes first,
 * then a gaiji lookup table, then one of three range tables or the user-defined area mapping, and
 * returns U+3000 when nothing matches.
 */
package com.norsaro.emulation.tn3270.codepage;

public class GXTConvertIBMK2Unicode implements GXTConvertDBCS2Unicode {

  private static final char sjisTable1[] = {

  };

  private static final char sjisTable2[] = {

  };

  private static final char sjisTable3[] = {

  };

  public char convDbcsToUni(byte[] b) {
    char uni = 0;
    // The two bytes form a big-endian code, e.g. 0x42 0x50 gives 0x4250, which maps to U+FF06.
    char c = (char) ((b[0] & 0xFF) * 256 + (b[1] & 0xFF));
    if ((uni = gaiji(c)) != 0)
      return uni;
    switch (c) {
      case 0x0000:
        // NULL
        return 0x3000;
      case 0x4040:
        // ideographic space
        return 0x3000;
      case 0x4250:
        // ampersand character
        return 0xff06;
      case 0x444a:
        return 0x2015;
      case 0x445a:
        return 0x2010;
    }
    Character r = (Character) GXTDBCS2UnicodeTableGaiji.DBCS2Unicode.get(c);
    if (r != null)
      return r.charValue();

    if ((c >= 0x4141) && (c < 0x5141)) {
      GXTDBCS2UnicodeTable1 or1 = new GXTDBCS2UnicodeTable1();
      uni = or1.IbmToUni(c);

    } else if ((c >= 0x5141) && (c < 0x6141)) {
      GXTDBCS2UnicodeTable2 or2 = new GXTDBCS2UnicodeTable2();
      uni = or2.IbmToUni(c);

    } else if ((c >= 0x6141) && (c <= 0x6885)) {
      GXTDBCS2UnicodeTable3 or3 = new GXTDBCS2UnicodeTable3();
      uni = or3.IbmToUni(c);

    } else if ((c >= 0x6941) && (c <= 0x72ea))
      uni = getUserDefinedChar(c);
    // Codes outside every range, such as 0x6886 to 0x6940, end as U+3000.
    if (uni == 0)
      uni = 0x3000;
    return uni;
  }

  // maps the user defined area onto the Unicode private use area
  char getUserDefinedChar(char c) {
    char uni = 0;
    int jis;
    // Offsets up to 0xAE map straight after U+E000. Larger offsets are split into row and cell
    // with 190 cells per row, e.g. 0x6A41 gives offset 0x100, row 1 cell 0, so U+E000+190 =
    // U+E0BE.
    jis = c - 0x6941;
    if (jis > 0x00AE) {
      jis = ((jis / 0x100 * 190) + (jis % 0x100));
      uni = (char) (0xE000 + jis);
    } else
      uni = (char) (0xE000 + jis);
    return uni;
  }

  char gaiji(char c) {
    char uni = 0;
    return uni;
  }
}
