package com.norsaro.util.cryptography;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 encoding (RFC 4648 alphabet, with padding) of byte arrays; decoding ignores line
 * breaks and other characters outside the alphabet.
 */
public class Base64Encoder
{
	public String encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}

	/**
	 * @throws IOException when the text is not valid Base64.
	 */
	public byte[] decode(String encoded) throws IOException
	{
		try
		{
			return Base64.getMimeDecoder().decode(encoded);
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException("Illegal Base64 text: " + e.getMessage(), e);
		}
	}
}
