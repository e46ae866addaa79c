/*
 * Describes the one-byte command 0x14, named Enable Presentation, and marks it as ignored with a
 * size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSEnablePresentation extends GXAbstractSCS {
    public GXSCSEnablePresentation() {
        name = "Enable Presentation";
        size = 1;
        type = GX_TYPE_ENABLE_PRESENTATION;
        is_ignored = true;
        hexaValues = new Short[]{new Short((short) 0x14)};
    }
}
