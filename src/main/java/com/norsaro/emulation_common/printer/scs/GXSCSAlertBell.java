/*
 * Describes the one-byte command 0x2F and marks it as ignored, with a size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSAlertBell extends GXAbstractSCS {
    public GXSCSAlertBell() {
        is_ignored = true;
        hexaValues = new Short[]{new Short((short) 0x2F)};
        size = 1;
        name = "Alert Bell";
        type = GX_TYPE_ALERT_BELL;
    }

}
