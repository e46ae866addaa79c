/*
 * Passes codes through unchanged in both directions, so a single-byte value and its Unicode value
 * are the same number.
 */
package com.norsaro.emulation.tnvt.codepage;

import com.norsaro.emulation.codepage.GXITranslatorInfo;
import com.norsaro.emulation.codepage.GXTTranslator;

public class GXTCP8000 extends GXTTranslator
{

	public short SBCS2Unicode(short sb)
	{
		return sb;
	}

	public short Unicode2SBCS(short uc)
	{
		return uc;
	}

	@Override
	public void init(GXITranslatorInfo codePageObject)
	{
		super.init(codePageObject);
	}
}
