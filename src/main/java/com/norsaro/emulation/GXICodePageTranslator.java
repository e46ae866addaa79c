package com.norsaro.emulation;

/**
 * Maps single-byte code page characters to Unicode for trace output.
 */
public interface GXICodePageTranslator
{
	/** Get the unicode value for a given SBCS character */
	public short SBCS2Unicode(short c);
}
