/*
 * Defines "Set Presentation of Control Character", not ignored, as the pattern 0x2B 0xFD, an
 * insignificant byte at index 2, 0x03. It has size 6 and key places 2, 4 and 5, and takes its type
 * code, 2101, from GX5250DBCSTypes.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSPresentationOfControlCharacter extends GXFormattedDataStream {
 public GXSCSPresentationOfControlCharacter() {
  super();
 is_ignored = false;
 hexaValues = new Short[4];
 hexaValues[ 0 ] = new Short( ( short ) 0x2b );
 hexaValues[ 1 ] = new Short( ( short ) 0xfd );
 hexaValues[ 2 ] = INSIGNIFICANT_HEXA;
 hexaValues[ 3 ] = new Short( ( short ) 0x03 );
 size = 6;

 name = "Set Presentation of Control Character";
 type = GX5250DBCSTypes.GX_TYPE_PRESENTATION_OF_CONTROL_CHARACTER;
 key_places = new int[3];
 key_places[ 0 ] = 2;
 key_places[ 1 ] = 4;
 key_places[ 2 ] = 5;
 }
}
