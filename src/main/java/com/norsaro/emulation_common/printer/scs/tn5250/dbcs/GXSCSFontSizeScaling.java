/*
 * Defines "Font Size Scaling", not ignored, as the pattern 0x2B 0xFD, an insignificant byte, 0x02,
 * with size 6 and a type from GX5250DBCSTypes.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSFontSizeScaling extends GXFormattedDataStream {
 public GXSCSFontSizeScaling() {
  super();
 is_ignored = false;
 hexaValues = new Short[4];
 hexaValues[ 0 ] = new Short( ( short ) 0x2b );
 hexaValues[ 1 ] = new Short( ( short ) 0xfd );
 hexaValues[ 2 ] = INSIGNIFICANT_HEXA;
 hexaValues[ 3 ] = new Short( ( short ) 0x02 );
 size = 6;
 name = "Font Size Scaling";
 type = GX5250DBCSTypes.GX_TYPE_FONT_SIZE_SCALING;
 // Unlike the other descriptors here, the key places skip index 2 and hold only 4 and 5.
 key_places = new int[2];
 key_places[ 0 ] = 4;
 key_places[ 1 ] = 5;
 }
}
