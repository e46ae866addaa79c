/*
 * Describes the one-byte new line command 0x15, which is not ignored and has a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSNewLine extends GXAbstractSCS {
    public GXSCSNewLine() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x15)};
        size = 1;
        name = "New Line";
        type = GX_TYPE_NEW_LINE;
    }
}
