/*
 * Picks one of three range tables by the big-endian code. It returns U+3000 for codes outside
 * them, such as 0x6D00 to 0x8440, or when the table yields 0.
 */
package com.norsaro.emulation.tn3270.codepage;

/**
 * Converts characters from the Korean DBCS code page to Unicode.
 */
public class GXTConvertKor2Unicode implements GXTConvertDBCS2Unicode {

  public char convDbcsToUni(byte[] b) {
    char c = (char) ((b[0] & 0xFF) * 256 + (b[1] & 0xFF));
    char uni = 0;
    if ((c >= 0x4141) && (c <= 0x6cff)) {
      // A new table object is created on each call.
      GXTKor2UnicodeTable1 or1 = new GXTKor2UnicodeTable1();
      uni = or1.IbmToUni(c);

    } else if ((c >= 0x8441) && (c <= 0xB0FF)) {
      GXTKor2UnicodeTable2 or2 = new GXTKor2UnicodeTable2();
      uni = or2.IbmToUni(c);

    } else if ((c >= 0xB141) && (c <= 0xD4FF)) {
      GXTKor2UnicodeTable3 or3 = new GXTKor2UnicodeTable3();
      uni = or3.IbmToUni(c);
    }
    if (uni == 0)
      uni = 0x3000;
    return uni;
  }
}
