/*
 * Holds two ciphers built from one secret key's algorithm name, one set up to encrypt and one to
 * decrypt. Both are set up once in the constructor. Each encrypt or decrypt call runs a whole
 * message through doFinal, which also resets that cipher for the next call.
 */
package com.norsaro.util;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Encrypts and decrypts data with a cipher built from the given secret key.
 */
public class GXEncryptionUtil
{
	private Cipher m_ecipher;
	private Cipher m_dcipher;

	public GXEncryptionUtil(SecretKey key)
	{
		// Setup failures are logged and rethrown as IllegalArgumentException, so a constructed
		// object always has both ciphers ready.
		try
		{
			// Separate ciphers for each direction, each initialised once with the same key.
			m_ecipher = Cipher.getInstance(key.getAlgorithm());
			m_dcipher = Cipher.getInstance(key.getAlgorithm());
			m_ecipher.init(Cipher.ENCRYPT_MODE, key);
			m_dcipher.init(Cipher.DECRYPT_MODE, key);
		}
		catch (NoSuchPaddingException ex)
		{
			GXLog.exception(this, ex, ex.getMessage());
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
		catch (NoSuchAlgorithmException ex)
		{
			GXLog.exception(this, ex, ex.getMessage());
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
		catch (InvalidKeyException ex)
		{
			GXLog.exception(this, ex, ex.getMessage());
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}
	
	public byte[] encrypt(byte[] data) throws IllegalBlockSizeException, BadPaddingException
	{
		return m_ecipher.doFinal(data);
	}

	public byte[] decrypt(byte[] data) throws IOException, IllegalBlockSizeException
	{
		byte[] decrypted = null;
		try
		{
			decrypted = m_dcipher.doFinal(data);
		}
		catch (BadPaddingException ex)
		{
			GXLog.exception(this, ex, ex.getMessage());
		}
		return decrypted;
	}
}
