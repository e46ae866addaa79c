/*
 * Nine-byte formatted element with pattern 43, 209, INSIGNIFICANT_HEXA, 5; key_places marks offset
 * 2 and the five bytes from offset 4 to 8.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSFontId extends GXFormattedDataStream
{
	public GXSCSFontId()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(209)),
				INSIGNIFICANT_HEXA,
				new Short((short)(5))
			};	
		size = 9;
		name = "Font ID";
		type = GX5250SCSTypes.GX_TYPE_FONT_ID;
		key_places = new int[]{2, 4, 5, 6, 7, 8};
	}
}
