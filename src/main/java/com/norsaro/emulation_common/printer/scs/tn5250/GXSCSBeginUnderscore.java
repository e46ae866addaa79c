/*
 * Six-byte formatted element with pattern 43, 212, INSIGNIFICANT_HEXA, 10; key_places marks
 * offsets 4 and 5. It shares the 43, 212 start with the overstrike elements.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSBeginUnderscore extends GXFormattedDataStream
{
	public GXSCSBeginUnderscore()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(212)),
				INSIGNIFICANT_HEXA,
				new Short((short)(10))
			};	
		size = 6;
		name = "Begin Underscore";
		type = GX5250SCSTypes.GX_TYPE_BEGIN_UNDERSCORE;
		key_places = new int[]{4,5};
	}
}
