package com.norsaro.emulation.codepage;

import com.norsaro.emulation.GXICodePageTranslator;

/**
 * Converts between host single or double byte codes and Unicode; the 16-bit values are held in
 * short.
 */
public interface GXTITranslator extends GXICodePageTranslator
{

	// The Value the Field mark will have when converted to host
	short FIELD_MARK_VALUE_TO_HOST = 0x001e;

	void init(GXITranslatorInfo translatorInfo);

	short SBCS2Unicode(short SBCS);
	short Unicode2SBCS(short unicode);

	short DBCS2Unicode(byte[] DBCS);
	byte[] Unicode2DBCS(short unicode);

	String SBCS2Unicode(byte[] SBCS);
	byte[] Unicode2SBCS(String unicode);
}
