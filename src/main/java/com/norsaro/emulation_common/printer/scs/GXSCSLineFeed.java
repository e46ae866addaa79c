/*
 * Describes the one-byte line feed command 0x25, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSLineFeed extends GXAbstractSCS {
    public GXSCSLineFeed() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x25)};
        size = 1;
        name = "Line Feed";
        type = GX_TYPE_LINE_FEED;
    }
}
