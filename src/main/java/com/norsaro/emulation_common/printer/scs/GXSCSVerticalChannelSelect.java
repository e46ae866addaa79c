/*
 * Describes the one-byte command 0x04, which starts out not ignored. Callers can switch that flag
 * at runtime through setIgnore.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSVerticalChannelSelect extends GXAbstractSCS {
    public GXSCSVerticalChannelSelect() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x04)};
        size = 1;
        name = "Vertical Channel Select";
        type = GX_TYPE_VERTICAL_CHANNEL_SELECT;
    }

    public void setIgnore(boolean isIgnore) {
        is_ignored = isIgnore;
    }

}
