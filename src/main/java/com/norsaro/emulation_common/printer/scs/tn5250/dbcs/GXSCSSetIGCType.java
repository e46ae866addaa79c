/*
 * Defines "Set IGC Type", not ignored, as the longest pattern shown here, six entries: 0x2B 0xFD,
 * an insignificant byte, 0x01, then two 0x00 bytes. It has size 8 and key places 2, 3 and 4.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSSetIGCType extends GXFormattedDataStream {

 public GXSCSSetIGCType() {
  super();
 is_ignored = false;
 hexaValues = new Short[6];
 hexaValues[ 0 ] = new Short( ( short ) 0x2b );
 hexaValues[ 1 ] = new Short( ( short ) 0xfd );
 hexaValues[ 2 ] = INSIGNIFICANT_HEXA;
 hexaValues[ 3 ] = new Short( ( short ) 0x01 );
 hexaValues[ 4 ] = new Short( ( short ) 0x00 );
 hexaValues[ 5 ] = new Short( ( short ) 0x00 );

 size = 8;
 name = "Set IGC Type";
 type = GX5250DBCSTypes.GX_TYPE_SET_IGC_TYPE;
 key_places = new int[3];
 key_places[ 0 ] = 2;
 key_places[ 1 ] = 3;
 key_places[ 2 ] = 4;

 }
}
