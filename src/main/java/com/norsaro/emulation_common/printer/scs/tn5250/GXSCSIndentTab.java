/*
 * One-byte control 57; the tn5250 analyzer files it in scs_elements under that byte and gives it
 * size 1 in scsSizes.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSIndentTab extends GXAbstractSCS
{
	public GXSCSIndentTab()
	{
		is_ignored = false;
		hexaValues = 
			new Short[]{
				new Short((short)(57))
			};	
		size = 1;
		name = "Indent Tab";
		type = GX5250SCSTypes.GX_TYPE_INDENT_TAB;
	}
}
