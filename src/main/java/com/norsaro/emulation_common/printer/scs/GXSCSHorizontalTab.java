/*
 * Describes the one-byte horizontal tab command 0x05, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSHorizontalTab extends GXAbstractSCS {
	
	public GXSCSHorizontalTab() {
		name = "Horizontal Tab";
		size = 1;
		type = GX_TYPE_HORIZONTAL_TAB;
		is_ignored = false;
		hexaValues = new Short[] { new Short((short) 0x05) };
	}
}
