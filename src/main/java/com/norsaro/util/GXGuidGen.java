package com.norsaro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Generates a new globally unique identifier; toString gives it in the form
 * XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX (upper-case hexadecimal digits).
 */
public class GXGuidGen
{
	private final String m_guid;

	public GXGuidGen()
	{
		m_guid = UUID.randomUUID().toString().toUpperCase();
	}

	/** The 16 byte MD5 digest of the identifier. */
	public byte[] getValueAfterMD5()
	{
		try
		{
			return MessageDigest.getInstance("MD5").digest(m_guid.getBytes(StandardCharsets.US_ASCII));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public String toString()
	{
		return m_guid;
	}
}
