package com.norsaro.emulation.tn3270.codepage;

/**
 * This class converts from Unicode to DBCS Japanese (IBM Kanji), the reverse of
 * GXTConvertIBMK2Unicode.
 */
public class GXTConvertUnicode2IBMK implements GXTConvertUnicode2DBCS
{
  public byte[] convUniToDbcs(char asc) {
    char ibm = 0;
    Character r = (Character) GXTUnicode2DBCSTableGaiji.Unicode2DBCS.get(asc);
    if (r != null) {
      ibm = r.charValue();
    } else if (asc == 0x3000) {
      // ideographic space
      ibm = 0x4040;
    } else if (asc == 0xff06) {
      // ampersand character
      ibm = 0x4250;
    } else if (asc == 0x2015) {
      ibm = 0x444a;
    } else if (asc == 0x2010) {
      ibm = 0x445a;
    } else if ((asc >= 0x4e00) && (asc < 0x5e00)) {
      GXTUnicode2DBCSTable1 ui1 = new GXTUnicode2DBCSTable1();
      ibm = ui1.UniToIbm(asc);
    } else if ((asc >= 0x5e00) && (asc < 0x6e00)) {
      GXTUnicode2DBCSTable2 ui2 = new GXTUnicode2DBCSTable2();
      ibm = ui2.UniToIbm(asc);
    } else if ((asc >= 0xE000) && (asc < 0xF8FF)) {
      ibm = getUserDefinedCode(asc);
    } else {
      ibm = GXTCPCharsetTables.unicodeToDbcs(GXTCPCharsetTables.encoder("x-IBM939"), asc);
    }
    // Unmapped characters become the double byte blank 0x4040.
    if (ibm == 0) {
      ibm = 0x4040;
    }
    return new byte[] {(byte) (ibm / 256), (byte) (ibm % 256)};
  }

  // maps the Unicode private use area back onto the user defined area (rows of 190 codes)
  char getUserDefinedCode(char uni) {
    int jis = uni - 0xE000;
    int code = 0x6941 + (jis / 190) * 0x100 + (jis % 190);
    return (code <= 0x72ea) ? (char) code : 0;
  }
}
