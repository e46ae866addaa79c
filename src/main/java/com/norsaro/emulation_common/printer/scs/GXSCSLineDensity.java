/*
 * Describes the four-byte line density command matched by the prefix 0x2B 0xC6, with key places 2
 * and 3.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSLineDensity extends GXFormattedDataStream {
    public GXSCSLineDensity() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x2B), new Short((short) 0xC6)};
        size = 4;
        name = "Set Line Density";
        type = GX_TYPE_LINE_DENSITY;
        key_places = new int[]{2,3};
    }
    
    /**
     * Default lines per inch, 6.
     */
    final static public int DEFAULT_LPI =6;
}
