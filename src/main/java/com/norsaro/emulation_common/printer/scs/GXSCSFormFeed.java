/*
 * Describes the one-byte form feed command 0x0C, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSFormFeed extends GXAbstractSCS {
    public GXSCSFormFeed() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x0C)};
        size = 1;
        name = "Form Feed";
        type = GX_TYPE_FORM_FEED;
    }
}
