/*
 * Five-byte formatted element with pattern 43, 209, INSIGNIFICANT_HEXA, 142, the Begin Emphasis
 * layout with another fourth value; key_places marks offset 4.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSEndEmphasis extends GXFormattedDataStream
{
	public GXSCSEndEmphasis()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(209)),
				INSIGNIFICANT_HEXA,
				new Short((short)(142))
			};	
		size = 5;
		name = "End Emphasis";
		type = GX5250SCSTypes.GX_TYPE_END_EMPHASIS;
		key_places = new int[]{4};
	}
}
