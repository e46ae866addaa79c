/*
 * Describes the one-byte no-operation command 0x00, which is marked as ignored and has a size of
 * 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSNoOperation extends GXAbstractSCS {
    public GXSCSNoOperation() {
        name = "No Operation";
        size = 1;
        type = GX_TYPE_NO_OPERATION;
        is_ignored = true;
        hexaValues = new Short[]{new Short((short) 0x00)};
    }

    
}
