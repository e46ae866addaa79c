/*
 * Defines "Define Grid Line", not ignored, as the pattern 0x2B 0xFD, an insignificant byte at
 * index 2, 0x00. It has size 0 and key places 2, 3 and 4, and takes its type from GX5250DBCSTypes.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSDefineGridLine extends GXFormattedDataStream {
 public GXSCSDefineGridLine() {
  super();
 is_ignored = false;
 hexaValues = new Short[4];
 hexaValues[ 0 ] = new Short( ( short ) 0x2b );
 hexaValues[ 1 ] = new Short( ( short ) 0xfd );
 hexaValues[ 2 ] = INSIGNIFICANT_HEXA;
 hexaValues[ 3 ] = new Short( ( short ) 0x00 );
 size = 0;
 name = "Define Grid Line";
 type = GX5250DBCSTypes.GX_TYPE_DEFINE_GRID_LINE;
 key_places = new int[3];
 key_places[ 0 ] = 2;
 key_places[ 1 ] = 3;
 key_places[ 2 ] = 4;
 }
}
