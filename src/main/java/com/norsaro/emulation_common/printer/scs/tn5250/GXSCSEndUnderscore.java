/*
 * Four-byte formatted element with pattern 43, 212, INSIGNIFICANT_HEXA, 14; no byte lies past the
 * pattern, and key_places marks offset 2, the INSIGNIFICANT_HEXA slot.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSEndUnderscore extends GXFormattedDataStream
{
	public GXSCSEndUnderscore()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(212)),
				INSIGNIFICANT_HEXA,
				new Short((short)(14))
			};	
		size = 4;
		name = "End Underscore";
		type = GX5250SCSTypes.GX_TYPE_END_UNDERSCORE;
		key_places = new int[]{2};
	}
}
