/*
 * Describes the ASCII Transparent element, opcode 3, whose length travels in the stream, so size
 * is 0 and getSize reads it instead.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;
import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.GXISCSWithUnknownSize;

public class GXSCSASCIITransparent extends GXAbstractSCS implements GXISCSWithUnknownSize 
{
	public GXSCSASCIITransparent()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(3))
			};	
		size = 0;
		name = "ASCII Transparent";
		type = GX5250SCSTypes.GX_TYPE_ASCII_TRANSPARENT;
	}

	@Override
	public int getSize(byte[] dataStream, int scsStartPos) {
		return getDynamicSize(dataStream, scsStartPos);
	}
	
	/**
	 * Also called by the tn5250 getScsSize. Example: 3, 16 gives 18. A byte must follow the
	 * opcode, or the array read throws.
	 */
	public static int getDynamicSize(byte[] dataStream, int scsStartPos)
	{
		return 2 + GXGeneralSCSAnalyzer.toShort(dataStream[scsStartPos + 1]);
	}	
}
