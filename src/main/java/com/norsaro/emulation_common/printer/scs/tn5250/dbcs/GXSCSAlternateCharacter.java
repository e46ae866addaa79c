/*
 * Defines "Load Alternate Character", not ignored, as the two-entry pattern 0x2B 0xFE. Unlike its
 * siblings it has no insignificant slot. It has size 0 and key places 2, 3 and 4.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSAlternateCharacter extends GXFormattedDataStream {
 public GXSCSAlternateCharacter() {
  super();
 is_ignored = false;
 hexaValues = new Short[2];
 hexaValues[ 0 ] = new Short( ( short ) 0x2b );
 hexaValues[ 1 ] = new Short( ( short ) 0xfe );
 size = 0;
 name = "Load Alternate Character";
 type = GX5250DBCSTypes.GX_TYPE_LOAD_ALTERNATE_CHARACTER;
 key_places = new int[3];
 key_places[ 0 ] = 2;
 key_places[ 1 ] = 3;
 key_places[ 2 ] = 4;
 }
}
