/*
 * Five-byte formatted element matched on a two-value pattern, 43, 200; key_places marks offsets 2,
 * 3 and 4, every byte after it.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSGraphicErrorAction extends GXFormattedDataStream
{
	public GXSCSGraphicErrorAction()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(200))
			};	
		size = 5;
		name = "Graphic Error Action";
		type = GX5250SCSTypes.GX_TYPE_GRAPHIC_ERROR_ACTION;
		key_places = new int[]{2, 3, 4};
	}
}
