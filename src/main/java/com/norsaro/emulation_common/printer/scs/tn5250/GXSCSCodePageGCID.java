/*
 * Eight-byte formatted element with pattern 43, 209, INSIGNIFICANT_HEXA, 1; key_places marks
 * offsets 4 to 7, the four bytes after the pattern.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSCodePageGCID extends GXFormattedDataStream
{
	public GXSCSCodePageGCID()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(209)),
				INSIGNIFICANT_HEXA,
				new Short((short)(1))
			};	
		size = 8;
		name = "CodePage GCID";
		type = GX5250SCSTypes.GX_TYPE_CODEPAGE_GCID;
		key_places = new int[]{4, 5, 6, 7};
	}
}
