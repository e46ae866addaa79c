package com.norsaro.emulation_common.printer.scs;

/**
 * Proprietary SCS for the end-of-medium order (0x19) of 3270 printer data. It is not an SCS of the
 * stream: the emulation gives the order as an element of its own when it analyzes LU3 print data.
 */
public class GXPropSCSEndOfMedium extends GXAbstractSCS {

    public GXPropSCSEndOfMedium() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x19)};
        size = 1;
        name = "End Of Medium";
        type = GX_TYPE_PROPRIETARY_SCS_END_OF_MEDIUM;
    }
}
