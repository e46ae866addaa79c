/*
 * Describes the one-byte carriage return command 0x0D, which is not ignored and has a fixed size
 * of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSCarriageReturn extends GXAbstractSCS {
    public GXSCSCarriageReturn() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x0D)};
        size = 1;
        name = "Carriage Return";
        type = GX_TYPE_CARRIAGE_RETURN;
    }
}
