/*
 * Formatted element with pattern 43, 210, INSIGNIFICANT_HEXA, 1 and size 0, so no fixed length is
 * set here; key_places marks offsets 2 and 4.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSHorizontalTabStops extends GXFormattedDataStream
{
	public GXSCSHorizontalTabStops()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(210)),
				INSIGNIFICANT_HEXA,
				new Short((short)(1))
			};	
		size = 0;
		name = "Horizontal Tab Stops";
		type = GX5250SCSTypes.GX_TYPE_HORIZONTAL_TAB_STOPS;
		key_places = new int[]{2, 4};
	}
}
