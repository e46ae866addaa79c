/*
 * Describes the one-byte graphic escape command 0x08, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSGraphicEscape extends GXAbstractSCS {
    public GXSCSGraphicEscape() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x08)};
        size = 1;
        name = "Graphic Escape";
        type = GX_TYPE_GRAPHIC_ESCAPE;
    }
}
