/*
 * Describes the twelve-byte page presentation media command. Its pattern is 0x2B 0xD2, then an
 * insignificant entry, then 0x48, and its key places are 2 and 4 through 11.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSPagePresentationMedia extends GXFormattedDataStream {
        public GXSCSPagePresentationMedia() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x2B), new Short((short) 0xD2), INSIGNIFICANT_HEXA, new Short((short) 0x48)};
        size = 12;
        name = "Page Presentation Media";
        type = GX_TYPE_PAGE_PRESETATION_MEDIA;
        key_places = new int[] {2,4,5,6,7,8,9,10,11};        
    }
	
}
