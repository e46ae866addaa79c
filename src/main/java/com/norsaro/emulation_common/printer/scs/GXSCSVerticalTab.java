/*
 * Describes the one-byte vertical tab command 0x0B, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSVerticalTab extends GXAbstractSCS {
    public GXSCSVerticalTab() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x0B)};
        size = 1;
        name = "Vertical Tab";
        type = GX_TYPE_VERTICAL_TAB;
    }
}
