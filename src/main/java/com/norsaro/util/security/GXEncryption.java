package com.norsaro.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * The encodings the server keeps secrets in:
 * <ul>
 * <li>{@link #encode(byte[])} / {@link #decode(char[])}: whole files (such as the security
 * configuration), scrambled and written as Base64 text;</li>
 * <li>{@link #encrypt(String)}: passwords, one way (a SHA-256 digest in hexadecimal), so a
 * stored password is checked by encrypting the given one and comparing;</li>
 * <li>{@link #simpleBidiEncrypt(String, int)} / {@link #simpleBidiDecrypt(String, int)}: short
 * values (hidden cells) scrambled with a key that is stored beside them, written as
 * hexadecimal text.</li>
 * </ul>
 * These hide data from casual reading; they are not strong encryption.
 */
public class GXEncryption
{
	/** Scrambling key of encoded files. */
	private static final byte[] FILE_KEY = "GXSecurityFileEncoding".getBytes(StandardCharsets.US_ASCII);

	private static final int HEX_DIGITS_PER_CHAR = 4;

	private GXEncryption()
	{
	}

	/** Scrambles the bytes and returns them as Base64 text. */
	public static char[] encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(scramble(data)).toCharArray();
	}

	/**
	 * Reverses {@link #encode(byte[])}. Characters after the text (blanks, line ends or the
	 * unused zero characters of a read buffer) are ignored.
	 *
	 * @throws GXEncryptionException when the text is not an encoded form.
	 */
	public static byte[] decode(char[] encoded) throws GXEncryptionException
	{
		int length = encoded.length;
		while (length > 0 && (encoded[length - 1] == 0 || Character.isWhitespace(encoded[length - 1])))
			length--;
		try
		{
			return scramble(Base64.getMimeDecoder().decode(new String(encoded, 0, length)));
		}
		catch (IllegalArgumentException e)
		{
			throw new GXEncryptionException("The data is not encoded: " + e.getMessage(), e);
		}
	}

	/** XORs the bytes with the file key (its own inverse). */
	private static byte[] scramble(byte[] data)
	{
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			result[i] = (byte) (data[i] ^ FILE_KEY[i % FILE_KEY.length] ^ (i * 31));
		return result;
	}

	/** The one-way form of a password: the hexadecimal SHA-256 digest of its UTF-8 bytes. */
	public static String encrypt(String password)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuffer sb = new StringBuffer(digest.length * 2);
			for (int i = 0; i < digest.length; i++)
			{
				sb.append(Character.forDigit((digest[i] >> 4) & 0xF, 16));
				sb.append(Character.forDigit(digest[i] & 0xF, 16));
			}
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Scrambles the value with the key; the result is hexadecimal text, four digits a
	 * character. {@link #simpleBidiDecrypt(String, int)} with the same key gives the value back.
	 */
	public static String simpleBidiEncrypt(String value, int key)
	{
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length() * HEX_DIGITS_PER_CHAR);
		for (int i = 0; i < value.length(); i++)
		{
			String hex = Integer.toHexString((value.charAt(i) ^ keyChar(key, i)) & 0xFFFF);
			for (int pad = hex.length(); pad < HEX_DIGITS_PER_CHAR; pad++)
				sb.append('0');
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * Reverses {@link #simpleBidiEncrypt(String, int)}.
	 *
	 * @throws GXEncryptionException when the text is not an encrypted form.
	 */
	public static String simpleBidiDecrypt(String value, int key) throws GXEncryptionException
	{
		if (value == null)
			return null;
		if (value.length() % HEX_DIGITS_PER_CHAR != 0)
			throw new GXEncryptionException("The value is not encrypted: " + value, null);
		StringBuffer sb = new StringBuffer(value.length() / HEX_DIGITS_PER_CHAR);
		try
		{
			for (int i = 0; i < value.length(); i += HEX_DIGITS_PER_CHAR)
			{
				int c = Integer.parseInt(value.substring(i, i + HEX_DIGITS_PER_CHAR), 16);
				sb.append((char) (c ^ keyChar(key, i / HEX_DIGITS_PER_CHAR)));
			}
		}
		catch (NumberFormatException e)
		{
			throw new GXEncryptionException("The value is not encrypted: " + value, e);
		}
		return sb.toString();
	}

	/** The key stream: a character for each position, made from the key. */
	private static int keyChar(int key, int index)
	{
		int x = key * 31 + index * 0x9E37 + 0x5A5A;
		x ^= x >>> 7;
		return x & 0xFFFF;
	}
}
