/*
 * Describes the transparent command 0x35. The fixed size field stays 0, and getSize reads the
 * length from the stream instead.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSTransparent extends GXAbstractSCS implements GXISCSWithUnknownSize  {
	
    public GXSCSTransparent() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x35)};
        size = 0;
        name = "Transparent";
        type = GX_TYPE_TRANSPARENT;
        key_places = new int[] {2};
    }
    
    public int getSize(byte[] dataStream, int scsStartPos) {
    	int size =3;
    	if(scsStartPos+1 <dataStream.length) {
    		// Adds 2 to the converted byte after the command, so 0x04 yields 6. If that byte lies
    		// past the end of the array, 3 is returned.
    		size = 2 + GXGeneralSCSAnalyzer.toShort(dataStream[scsStartPos+1]);
    	}
    	return size;
    }
}
