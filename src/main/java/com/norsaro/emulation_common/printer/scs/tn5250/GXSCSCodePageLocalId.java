/*
 * Five-byte formatted element with pattern 43, 209, null, 129; unlike its siblings, the third slot
 * is null, and key_places marks offsets 2 and 4.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSCodePageLocalId extends GXFormattedDataStream
{
	public GXSCSCodePageLocalId()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(209)),
				null,
				new Short((short)(129))
			};	
		size = 5;
		name = "CodePage Local ID";
		type = GX5250SCSTypes.GX_TYPE_CODEPAGE_LOCAL_ID;
		key_places = new int[]{2, 4};
	}
}
