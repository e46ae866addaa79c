/*
 * Describes the one-byte shift-out command 0x0E. It sits in the dbcs package beside shift-in and
 * is built on the same GXAbstractSCS base.
 */
package com.norsaro.emulation_common.printer.scs.dbcs;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSShiftOut extends GXAbstractSCS {
	 public GXSCSShiftOut() {
	        is_ignored = false;
	        hexaValues = new Short[]{new Short((short) 0x0E)};
	        size = 1;
	        name = "ShiftOut";
	        type = GX_TYPE_SHIFT_OUT;
	 }
}
