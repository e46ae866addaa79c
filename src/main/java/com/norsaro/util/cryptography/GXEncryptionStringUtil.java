/*
 * Encodes a string's UTF-8 bytes with Base64Encoder and decodes back the same way. A failed encode
 * is rethrown unchecked. A failed decode returns the input unchanged.
 */
package com.norsaro.util.cryptography;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * <p>
 * Title: GXEncryptionStringUtil
 * </p>
 */

public class GXEncryptionStringUtil
{

  public static String encodeBase64(String decryptedString)
  {
    Base64Encoder encoder = new Base64Encoder();
    byte[] utfBytes = null;
    try
    {
        utfBytes = decryptedString.getBytes("UTF8");
        return encoder.encode(utfBytes);
    }
    catch (UnsupportedEncodingException e)
    {
        // Every Java runtime must support UTF-8; the wrap spares callers a checked exception.
        throw new RuntimeException(e.getMessage(), e);
    }
  }

  public static String decodeBase64(String encryptedString)
  {
    Base64Encoder encoder = new Base64Encoder();
    byte[] utfBytes = null;
    try
    {
      utfBytes = encoder.decode(encryptedString);
      // The decoded bytes are read as UTF-8 to match encodeBase64.
      encryptedString = new String(utfBytes,"UTF8");
    }
    catch (java.io.IOException e)
    {
      // on failure the input string is returned unchanged
    }
    return encryptedString;
  }
}
