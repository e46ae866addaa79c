/*
 * Default translator. init keeps the info object and calls the empty loadCodepage hook unless the
 * name is empty; the character conversions return '?' placeholders.
 */
package com.norsaro.emulation.codepage;

import java.io.ByteArrayOutputStream;

public class GXTTranslator  implements GXTITranslator
{
	protected GXITranslatorInfo m_translatorInfo;

	public void init(GXITranslatorInfo translatorInfo) {
		m_translatorInfo = translatorInfo;
		// A null code page name makes equals throw NullPointerException.
		if(!translatorInfo.getCodePage().equals("")) {
			loadCodepage();
		} 
	}

	protected void loadCodepage() {};

	public byte[] Unicode2DBCS(short unicode) {
		byte[] dbcs = new byte[1];
		dbcs[0] = '?';
		return dbcs;
	}

	public short DBCS2Unicode(byte[] DBCS) {
		return '?';
	}

	public String SBCS2Unicode(byte [] SBCS) {
		return null;
	}

	public byte [] Unicode2SBCS(String unicode) {
		ByteArrayOutputStream baout = new ByteArrayOutputStream();
		
			char[] uniAsChars = unicode.toCharArray();
			for (int i = 0; i < uniAsChars.length; i++) {
				// write keeps only the low 8 bits, so this base class yields one '?' byte per
				// character.
				baout.write(Unicode2SBCS((short)(uniAsChars[i]&0xffff)));
			}
		return baout.toByteArray();
	}
	
	public short SBCS2Unicode(short SBCS)
	{
		return '?';
	}

	public short Unicode2SBCS(short unicode)
	{
		return '?';
	}
}
