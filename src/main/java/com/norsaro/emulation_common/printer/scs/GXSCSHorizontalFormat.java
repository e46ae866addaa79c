/*
 * Describes the horizontal format command matched by the two-byte prefix 0x2B 0xC1. Its size is
 * left at 0, and it lists key places 2 through 5.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSHorizontalFormat extends GXFormattedDataStream {
    public GXSCSHorizontalFormat() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x2B), new Short((short) 0xC1)};
        size = 0;
        name = "Set Horizontal Format";
        type = GX_TYPE_HORIZONTAL_FORMAT;
        key_places = new int[]{2,3,4,5};
    }
}
