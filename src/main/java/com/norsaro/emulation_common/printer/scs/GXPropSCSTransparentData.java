package com.norsaro.emulation_common.printer.scs;

/**
 * Proprietary SCS for data that no SCS describes and that is passed on as it is. It is never
 * found in a stream; it is given to such data after analysis.
 */
public class GXPropSCSTransparentData extends GXAbstractSCS {

    public GXPropSCSTransparentData() {
        is_ignored = false;
        hexaValues = new Short[0];
        size = 0;
        name = "Transparent Data";
        type = GX_TYPE_PROPRIETARY_SCS_TRANSPARENT_DATA;
    }
}
