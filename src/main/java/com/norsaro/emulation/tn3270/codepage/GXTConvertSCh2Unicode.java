/*
 * Looks up codes 0x4141 to 0x6C9F in one table; any other code, or a 0 result, becomes U+3000.
 */
package com.norsaro.emulation.tn3270.codepage;

public class GXTConvertSCh2Unicode implements GXTConvertDBCS2Unicode {

  public char convDbcsToUni(byte[] b) {
    char c = (char) ((b[0] & 0xFF) * 256 + (b[1] & 0xFF));
    char uni = 0;
    if ((c >= 0x4141) && (c <= 0x6C9F)) {
      GXTSCh2UnicodeTable1 or = new GXTSCh2UnicodeTable1();
      uni = or.IbmToUni(c);
    }
    if (uni == 0)
      uni = 0x3000;
    return uni;
  }
}
