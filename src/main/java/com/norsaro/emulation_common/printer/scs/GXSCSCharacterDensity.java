/*
 * Describes the six-byte character density command. Its pattern is 0x2B 0xD2, then an
 * insignificant entry, then 0x29, and its key places are 2, 4 and 5.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSCharacterDensity extends GXFormattedDataStream {

    public GXSCSCharacterDensity() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x2B), new Short((short) 0xD2), INSIGNIFICANT_HEXA, new Short((short) 0x29)};
        size = 6;
        name = "Set Character Density";
        type = GX_TYPE_CHARACTER_DENSITY;
        key_places = new int[] {2,4,5};
        
    }
   
    /**
     * Default characters per inch, 10.
     */
    final static public int DEFAULT_CPI =10;
}
