/*
 * Five-byte formatted element with pattern 43, 210, INSIGNIFICANT_HEXA, 7; key_places marks offset
 * 2 and offset 4, the one byte past the pattern.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSIndentLevel extends GXFormattedDataStream
{
	public GXSCSIndentLevel()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(210)),
				 INSIGNIFICANT_HEXA,
				new Short((short)(7))
			};	
		size = 5;
		name = "Set Indent Level";
		type = GX5250SCSTypes.GX_TYPE_INDENT_LEVEL;
		key_places = new int[]{2, 4};
	}
}
