/*
 * A 128-bit identifier held as two longs, made from given longs, from a byte array read at offsets
 * 0 and 8, or from an MD5 digest. Equality compares both longs, and the hash code is computed once
 * at construction. toString prints the value as uppercase hex in 8-4-4-4-12 groups.
 */
package com.norsaro.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GXUID
{
	
	private long m_hVal;
	private long m_lVal;
	private int m_hashCode;
		
	private static final String MD5 = "MD5";
	
	public static GXUID generate()
	{
		byte[] ba = new GXGuidGen().getValueAfterMD5();
		return new GXUID(ba);
	}
	
	public static GXUID getUID(long hVal, long lVal)
	{
		return new GXUID(hVal, lVal);
	}
	
	public static GXUID getUID(byte[] ba)
	{
		return new GXUID(ba);
	}
	
	/**
	 * 
	 * @param buffer
	 * @return GXUID
	 */
	public static GXUID generateMD5Hash(StringBuffer buffer)
	{
		return generateMD5Hash(buffer.toString());
	}
	
	/**
	 * 
	 * @param str
	 * @return GXUID
	 */
	public static GXUID generateMD5Hash(String str)
	{
		// getBytes uses the platform default charset, so the hash of non-ASCII text can differ
		// between platforms.
		return generateMD5Hash(str.getBytes());
	}
	
	/**
	 * 
	 * @param buffer
	 * @return GXUID
	 */
	public static GXUID generateMD5Hash(byte[] buffer)
	{
		MessageDigest md5 = null;
		try
		{
			md5 = MessageDigest.getInstance(MD5);
		}
		catch (NoSuchAlgorithmException e)
		{
			// The checked exception is rethrown unchecked, so callers need no try block.
			throw new RuntimeException("Error generating MD5 hash.", e);
		}
		
		md5.update(buffer);
		byte[] array = md5.digest();
		// An MD5 digest is 16 bytes, which fills both longs.
		return getUID(array);
	}
	
	public long getHVal()
	{
		return m_hVal;
	}
	
	public long getLVal()
	{
		return m_lVal;
	}

	
	private GXUID(byte[] ba)
	{
		m_hVal = GXBinaryConverter.instance().byteArrayToLong(ba, 0);
		m_lVal = GXBinaryConverter.instance().byteArrayToLong(ba, 8);
		generateHashCode();
	}
	
	private GXUID(long hVal, long lVal)
	{
		m_hVal = hVal;
		m_lVal = lVal;
		generateHashCode();
	}
	
	private void generateHashCode()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(m_hVal);
		buf.append(m_lVal);
		// Built from the decimal text of both longs. High 1 and low 23 give the same text as high
		// 12 and low 3, so their hashes collide, while equals still tells them apart.
		m_hashCode = buf.toString().hashCode();
	}
	
	public boolean equals(Object obj)
	{
		return ((obj instanceof GXUID) && ((GXUID)obj).m_hVal == m_hVal && ((GXUID)obj).m_lVal == m_lVal);
	}

	public int hashCode()
	{
		return m_hashCode;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		byte[] valueAfterMD5 = new byte[16];
		GXBinaryConverter.instance().longToByteArray(m_hVal, valueAfterMD5, 0);
		GXBinaryConverter.instance().longToByteArray(m_lVal, valueAfterMD5, 8);
		for (int j = 0; j < valueAfterMD5.length; j++)
		{
			// Masking makes the byte unsigned, and padding keeps each byte to two digits, giving
			// the 32 characters split below.
			int b = valueAfterMD5[j] & 0xFF;
			if (b < 0x10)
				sb.append('0');
			sb.append(Integer.toHexString(b));
		}
	
		String valueAfterMD5String = sb.toString();
		String raw =  valueAfterMD5String.toUpperCase();
		
		sb = new StringBuffer();
		sb.append(raw.substring(0, 8));
		sb.append(GXStringConsts.HYPHEN);
		sb.append(raw.substring(8, 12));
		sb.append(GXStringConsts.HYPHEN);
		sb.append(raw.substring(12, 16));
		sb.append(GXStringConsts.HYPHEN);
		sb.append(raw.substring(16, 20));
		sb.append(GXStringConsts.HYPHEN);
		sb.append(raw.substring(20));
		
		return sb.toString();
	}
}
