/*
 * Supplies what a translator reads in init: protocol, language, code page name and both conversion
 * tables.
 */
package com.norsaro.emulation.codepage;

public interface GXITranslatorInfo {

	public int getProtocolType();
	public int getLanguage();
	public String getCodePage();
	public byte[] getEbcdic2Ascii();
	public byte[] getAscii2Ebcdic();
}
