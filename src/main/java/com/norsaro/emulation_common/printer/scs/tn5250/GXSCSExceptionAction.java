/*
 * Formatted element with pattern 43, 210, INSIGNIFICANT_HEXA, 133 and size 0. The tn5250
 * getScsSize sizes a 43, 210 element as count + 2, so 43, 210, 6 gives 8.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSExceptionAction extends GXFormattedDataStream
{
	public GXSCSExceptionAction()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(43)),
				new Short((short)(210)),
				INSIGNIFICANT_HEXA,
				new Short((short)(133))
			};	
		size = 0;
		name = "Device Exception Action";
		type = GX5250SCSTypes.GX_TYPE_DEVICE_EXCEPTION_ACTION;
		key_places = new int[]{2};
	}
}
