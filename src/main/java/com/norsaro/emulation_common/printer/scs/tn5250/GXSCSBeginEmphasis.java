/*
 * Five-byte formatted element with pattern 43, 209, INSIGNIFICANT_HEXA, 138; key_places marks
 * offset 4, just past the pattern. End Emphasis differs only by 142.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSBeginEmphasis extends GXFormattedDataStream
{
	public GXSCSBeginEmphasis()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(209)),
				INSIGNIFICANT_HEXA,
				new Short((short)(138))
			};	
		size = 5;
		name = "Begin Emphasis";
		type = GX5250SCSTypes.GX_TYPE_BEGIN_EMPHASIS;
		key_places = new int[]{4};
	}
}
