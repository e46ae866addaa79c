package com.norsaro.util.security;

import com.norsaro.util.GXGeneralException;

/**
 * This Exception thrown when any problem accure on Encryption or Decription
 */
public class GXEncryptionException extends GXGeneralException  {
	/**
	 * Keeps the underlying cause so the failure can be traced to its source.
	 */
	public GXEncryptionException(String pMessage, Throwable e) {
		super(pMessage, e);
	}

}
