/*
 * One-byte control 54; the tn5250 analyzer files it in scs_elements under that byte and gives it
 * size 1 in scsSizes.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSExpandedBackspace extends GXAbstractSCS 
{
	public GXSCSExpandedBackspace()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(54))
			};	
		size = 1;
		name = "Expanded Backspace";
		type = GX5250SCSTypes.GX_TYPE_EXPANDED_BACKSPACE;
	}
}
