/*
 * Maps the single-byte upper range onto a contiguous Unicode block by the fixed offset 0x0D60, and
 * passes ASCII through.
 */
package com.norsaro.emulation.tnvt.codepage;

import com.norsaro.emulation.codepage.GXTTranslator;

public class GXTCP874 extends GXTTranslator
{

	//----------------------------------------------------------------------------------------
	// SBCS to Unicode
	//
	public short SBCS2Unicode(short sb)
	{
		if ((sb >= 0x0000) && (sb <= 0x007f))
		{
			return (sb);
		}
		if ((sb >= 0x00A0) && (sb <= 0x00FF))
		{
			// 0xA0 to 0xFF shift to 0x0E00 to 0x0E5F; for example 0xA1 becomes 0x0E01, while 0x80
			// to 0x9F give 63 ('?').
			return (short) (sb + 0x0D60);
		}
		else
		{
			return 63;
		}
	}

	//----------------------------------------------------------------------------------------
	// Unicode to SBCS
	//
	public short Unicode2SBCS(short uc)
	{
		if ((uc >= 0x0E00) && (uc <= 0x0E5F))
		{
			// Reverses that shift exactly; other code points return unchanged.
			return (short) (uc - 0x0D60);
		}
		return uc;
	}

}
