package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.util.GXLog;
import com.norsaro.util.security.GXEncryption;
import com.norsaro.util.security.GXEncryptionException;

/**
 * specialized cell for handling hidden columns cells.
 *
 */
public class GXConnectionInfoRowHiddenCell extends GXConnectionInfoRowCell {
	/**
	 * identification
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Encryption key for the value
	 */
	private long m_encriptionKey;

	
	/**
	 * Constructs a new <code>GXConnectionInfoRowHiddenCell</code> object with the given column index.
	 * 
	 * @param index the column index of the cell.
	 */
	public GXConnectionInfoRowHiddenCell(int index) {
		super(index);
	}
	/**
	 * encryption key get method
	 * 
	 * @return encryption key for the value
	 */
	public long getEncriptionKey() {
		return m_encriptionKey;
	}
	/**
	 * encryption key setting
	 * 
	 * @param encriptionKey
	 */
	public void setEncriptionKey(long encriptionKey) {
		this.m_encriptionKey = encriptionKey;
	}
	
	/**
	 * the encrypted value get method
	 * 
	 * @return the current value which contains the encrypted value.
	 */
	public String getEncryptedValue() {
		return super.getValue();
	}
	
	@Override
	public String getValue() {
		try {
			return this.decrypt(super.getValue());
		} catch (GXEncryptionException ex) {
			GXLog.exception(this, ex, "Can't decrpt value.");
		}
		return "";
	}
	
	@Override
	public void setValue(String value) {
		super.setValue(encrypt(value));
	}

	
	/**
	 * encrypting the value
	 * 
	 * @param value
	 *            for encrypting
	 * @return encrypted value
	 */
	private String encrypt(String value) {
		return GXEncryption.simpleBidiEncrypt(value, (int) this.getEncriptionKey());
	}

	
	/**
	 * decrypting the value
	 * 
	 * @param value
	 *            for decrypting
	 * @return decrypted value
	 * @throws GXEncryptionException
	 */
	private String decrypt(String value) throws GXEncryptionException {
		return GXEncryption.simpleBidiDecrypt(value, (int) this.getEncriptionKey());
	}
	
	

}
