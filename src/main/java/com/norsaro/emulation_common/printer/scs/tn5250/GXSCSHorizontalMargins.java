/*
 * Eight-byte formatted element with pattern 43, 210, INSIGNIFICANT_HEXA, 17; key_places marks
 * offset 2 and offsets 4 to 7, every byte except the three fixed ones.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSHorizontalMargins extends GXFormattedDataStream
{
	public GXSCSHorizontalMargins()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(210)),
				INSIGNIFICANT_HEXA,
				new Short((short)(17))
			};	
		size = 8;
		name = "Set Horizontal Margins";
		type = GX5250SCSTypes.GX_TYPE_HORIZONTAL_MARGINS;
		key_places = new int[]{2, 4, 5, 6, 7};
	}
}
