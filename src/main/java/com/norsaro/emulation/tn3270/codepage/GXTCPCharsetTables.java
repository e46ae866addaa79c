package com.norsaro.emulation.tn3270.codepage;

import com.ibm.icu.charset.CharsetProviderICU;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Builds the code page tables from the character sets of the JDK (or of ICU when the JDK lacks
 * one), so that the table classes hold no numbers of their own. Unmapped codes give 0.
 */
public final class GXTCPCharsetTables
{
  private static final byte SHIFT_OUT = 0x0E;
  private static final byte SHIFT_IN = 0x0F;

  private GXTCPCharsetTables()
  {
  }

  /**
   * Looks a charset up in the JDK first, then in ICU.
   */
  public static Charset charset(String name)
  {
    try {
      return Charset.forName(name);
    } catch (RuntimeException e) {
      Charset cs = new CharsetProviderICU().charsetForName(name);
      if (cs == null) {
        throw new IllegalArgumentException("Unknown charset " + name);
      }
      return cs;
    }
  }

  /**
   * A decoder that reports unmapped input instead of replacing it.
   */
  public static CharsetDecoder decoder(String charsetName)
  {
    return charset(charsetName).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT);
  }

  /**
   * An encoder that reports unmappable input instead of replacing it.
   */
  public static CharsetEncoder encoder(String charsetName)
  {
    return charset(charsetName).newEncoder().onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT);
  }

  /**
   * The 256 Unicode values of the single byte codes of a charset; unmapped bytes give 0.
   */
  public static short[] toUnicode(String charsetName)
  {
    CharsetDecoder dec = decoder(charsetName);
    short[] uni = new short[256];
    for (int b = 0; b < 256; b++) {
      try {
        CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(new byte[] {(byte) b}));
        uni[b] = (cb.length() == 1 && cb.charAt(0) != '\uFFFD') ? (short) cb.charAt(0) : 0;
      } catch (CharacterCodingException e) {
        uni[b] = 0;
      }
    }
    return uni;
  }

  /**
   * Fills the three arrays of a table from its 256 Unicode values: the reverse table is kept in
   * planes of 256 bytes, one per high byte of Unicode that occurs, -1 marking an absent plane.
   */
  public static void fill(GXTCPConversionTable table, short[] toUnicode)
  {
    table.toUnicode = toUnicode;
    table.toBytePlaneIndex = new short[256];
    java.util.Arrays.fill(table.toBytePlaneIndex, (short) -1);
    int planes = 0;
    for (int b = 0; b < 256; b++) {
      int hi = (toUnicode[b] & 0xff00) >> 8;
      if ((toUnicode[b] != 0 || b == 0) && table.toBytePlaneIndex[hi] == -1) {
        table.toBytePlaneIndex[hi] = (short) (planes++ * 256);
      }
    }
    table.toByte = new byte[planes * 256];
    // Walk downwards so that a character held by two bytes maps back to the lower one.
    for (int b = 255; b >= 0; b--) {
      if (toUnicode[b] != 0 || b == 0) {
        int u = toUnicode[b] & 0xffff;
        table.toByte[table.toBytePlaneIndex[u >> 8] + (u & 0xff)] = (byte) b;
      }
    }
  }

  /**
   * Fills a fallback table: the characters that the charset's encoder takes to a single byte
   * although that byte decodes to another character (the one-way mappings of the charset).
   */
  public static void fillFallback(GXTCPConversionTable table, String charsetName)
  {
    short[] primary = toUnicode(charsetName);
    CharsetEncoder enc = encoder(charsetName);
    byte[][] planes = new byte[256][];
    int count = 0;
    for (int u = 1; u < 0x10000; u++) {
      if (u >= 0xD800 && u <= 0xDFFF) {
        continue;
      }
      try {
        ByteBuffer bb = enc.reset().encode(CharBuffer.wrap(new char[] {(char) u}));
        if (bb.remaining() == 1) {
          int b = bb.get(0) & 0xff;
          if (b != 0 && (primary[b] & 0xffff) != u) {
            if (planes[u >> 8] == null) {
              planes[u >> 8] = new byte[256];
              count++;
            }
            planes[u >> 8][u & 0xff] = (byte) b;
          }
        }
      } catch (CharacterCodingException e) {
        // not mapped
      }
    }
    table.toUnicode = primary;
    table.toBytePlaneIndex = new short[256];
    table.toByte = new byte[count * 256];
    int next = 0;
    for (int hi = 0; hi < 256; hi++) {
      if (planes[hi] == null) {
        table.toBytePlaneIndex[hi] = -1;
      } else {
        table.toBytePlaneIndex[hi] = (short) next;
        System.arraycopy(planes[hi], 0, table.toByte, next, 256);
        next += 256;
      }
    }
  }

  /**
   * Decodes one double byte code of a mixed (shift-out/shift-in) host charset; 0 when unmapped.
   */
  public static char dbcsToUnicode(CharsetDecoder dec, int dbcs)
  {
    try {
      CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(new byte[] {SHIFT_OUT, (byte) (dbcs >> 8), (byte) dbcs, SHIFT_IN}));
      return (cb.length() == 1 && cb.charAt(0) != '\uFFFD') ? cb.charAt(0) : 0;
    } catch (CharacterCodingException e) {
      return 0;
    }
  }

  /**
   * Encodes one character to the double byte code of a mixed host charset; 0 when the charset
   * has no double byte code for it.
   */
  public static char unicodeToDbcs(CharsetEncoder enc, char uni)
  {
    try {
      ByteBuffer bb = enc.reset().encode(CharBuffer.wrap(new char[] {uni}));
      if (bb.remaining() == 4 && bb.get(0) == SHIFT_OUT) {
        return (char) (((bb.get(1) & 0xff) << 8) | (bb.get(2) & 0xff));
      }
    } catch (CharacterCodingException e) {
      // not mapped
    }
    return 0;
  }

  /**
   * Double byte codes first..last (inclusive) to Unicode, indexed by code - first.
   */
  public static char[] dbcsToUnicodeRange(String charsetName, int first, int last)
  {
    CharsetDecoder dec = decoder(charsetName);
    char[] tbl = new char[last - first + 1];
    for (int c = first; c <= last; c++) {
      tbl[c - first] = dbcsToUnicode(dec, c);
    }
    return tbl;
  }

  /**
   * Double byte codes to Unicode in rows of 191 (second byte 0x41 to 0xFF), one row for each
   * first byte from firstHi to lastHi.
   */
  public static char[] dbcsToUnicodeRows(String charsetName, int firstHi, int lastHi)
  {
    CharsetDecoder dec = decoder(charsetName);
    char[] tbl = new char[191 * (lastHi - firstHi + 1)];
    for (int hi = firstHi; hi <= lastHi; hi++) {
      for (int lo = 0x41; lo <= 0xff; lo++) {
        tbl[191 * (hi - firstHi) + lo - 0x41] = dbcsToUnicode(dec, (hi << 8) | lo);
      }
    }
    return tbl;
  }

  /**
   * Unicode first..last (inclusive) to double byte codes, indexed by character - first.
   */
  public static char[] unicodeToDbcsRange(String charsetName, int first, int last)
  {
    CharsetEncoder enc = encoder(charsetName);
    char[] tbl = new char[last - first + 1];
    for (int u = first; u <= last; u++) {
      tbl[u - first] = unicodeToDbcs(enc, (char) u);
    }
    return tbl;
  }
}
