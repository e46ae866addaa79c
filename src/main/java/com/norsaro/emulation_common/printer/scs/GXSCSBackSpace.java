/*
 * Describes the one-byte backspace command 0x16, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSBackSpace extends GXAbstractSCS {
    public GXSCSBackSpace() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x16)};
        size = 1;
        name = "BackSpace";
        type = GX_TYPE_BACKSPACE;
    }
}
