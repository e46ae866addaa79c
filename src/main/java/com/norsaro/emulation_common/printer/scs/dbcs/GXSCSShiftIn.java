/*
 * Describes the one-byte double-byte shift-in command 0x0F. The unqualified GX_TYPE_SHIFT_IN
 * resolves through the inherited GXAbstractSCS hierarchy.
 */
package com.norsaro.emulation_common.printer.scs.dbcs;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSShiftIn extends GXAbstractSCS  {
	 public GXSCSShiftIn() {
	        is_ignored = false;
	        hexaValues = new Short[]{new Short((short) 0x0F)};
	        size = 1;
	        name = "ShiftIn";
	        type = GX_TYPE_SHIFT_IN;
	 }
}
