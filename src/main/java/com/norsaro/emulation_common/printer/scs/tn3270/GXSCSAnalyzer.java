/*
 * Extends the general analyzer for tn3270 print streams: getSCS tests for the end-of-medium
 * element before the parent's lookup, and getScsSize overrides the parent's scsSizes table for
 * four lead bytes, two of which read a length byte from the stream.
 */
package com.norsaro.emulation_common.printer.scs.tn3270;

import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.GXISCS;
import com.norsaro.emulation_common.printer.scs.GXPropSCSEndOfMedium;

public final class GXSCSAnalyzer extends GXGeneralSCSAnalyzer 
{
	/**
	 * One instance is shared by all analyzers and returned for every end-of-medium match.
	 */
	private static final GXISCS END_OF_MEDIUM = new GXPropSCSEndOfMedium();

	/**
	 * The end-of-medium elements of LU3 print data are known here as well; the sizes of the
	 * stream stay as they are, so 0x19 in an SCS stream remains a character.
	 */
	public GXISCS getSCS(byte[] data, int startPos)
	{
		if (END_OF_MEDIUM.isThisSCS(data, startPos))
			return END_OF_MEDIUM;
		return super.getSCS(data, startPos);
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	public int getScsSize(byte[] scsBuffer, int startPos) 
	{
		int size = 0;

		switch (toShort(scsBuffer[startPos])) 
		{
		case 0xFFFFFF38:
			{
				size = 0;
				break;
			}

		case 4:
			{
				// The flag flips only the sign; the magnitude stays 2.
				if (this.m_isIgnoreVCS)
					size = -2;
				else
					size = 2;
				break;
			}

		case 43:
			{
				size = 3;
				// If the stream ends at the lead byte, or the count byte is missing, the size
				// stays 3.
				if (startPos + 1 < scsBuffer.length)
				switch (toShort(scsBuffer[startPos + 1])) 
				{
				case 0xFFFFFF38:
					size = 0;
					break;

				default:
					{
						if (startPos + 2 < scsBuffer.length)
						{
							short count = toShort(scsBuffer[startPos + 2]);
							// Example: 43, 210, 4 gives 4 + 2 = 6.
							size = count + 2;
						}
						break;
					}
				}
				break;
			}

		case 53:
			{
				size = 3;
				if (startPos + 1 < scsBuffer.length)
					size = 2 + toShort(scsBuffer[startPos + 1]);
				break;
			}

		default:
			{
				size = scsSizes[toShort(scsBuffer[startPos])];
				break;
			}
		}
		return size;
	}
}
