/*
 * Ten-byte formatted element with pattern 43, 212, INSIGNIFICANT_HEXA, 114; key_places marks
 * offsets 4 to 9, all six bytes after the pattern.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSBeginOverstrike extends GXFormattedDataStream
{
	public GXSCSBeginOverstrike()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(212)),
				INSIGNIFICANT_HEXA,
				new Short((short)(114))
			};	
		size = 10;
		name = "Begin Overstrike";
		type = GX5250SCSTypes.GX_TYPE_BEGIN_OVERSTRIKE;
		key_places = new int[]{4,5,6,7,8,9};
	}
}
