/*
 * Describes the vertical format command matched by the prefix 0x2B 0xC2. Like horizontal format,
 * it sets size 0 and key places 2 through 5.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSVerticalFormat extends GXFormattedDataStream {
    public GXSCSVerticalFormat() {
    	is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x2B), new Short((short) 0xC2)};
        size = 0;
        name = "Set Vertical Format";
        type = GX_TYPE_VERTICAL_FORMAT;
        key_places = new int[]{2,3,4,5};
    }
}
