/*
 * Describes the one-byte command 0x24 for inhibiting presentation and marks it as ignored with a
 * size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSInhibitPresentation extends GXAbstractSCS {
    public GXSCSInhibitPresentation() {
        is_ignored = true;
        hexaValues = new Short[]{new Short((short) 0x24)};
        size = 1;
        name = "Inhibit Presetation";
        type = GX_TYPE_INHIBIT_PRESENTATION;
    }

    
}
