/*
 * Defines "Set Presentation Page Size", type 1009, not ignored, as the pattern 0x2B 0xD2, an
 * insignificant byte, 0x40, with size 8.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSPresentationPageSize extends GXFormattedDataStream {
 public GXSCSPresentationPageSize() {
  super();
 is_ignored=false;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  hexaValues[1]=new Short((short) 0xd2);
 hexaValues[2]=INSIGNIFICANT_HEXA;
 hexaValues[3]=new Short((short) 0x40);
 size=8;
 name="Set Presentation Page Size";
 type=1009;
 // There are five key places: index 2, then every index from 4 through 7.
 key_places=new int[5];
 key_places[0]=2;
 key_places[1]=4;
  key_places[2]=5;
  key_places[3]=6;
  key_places[4]=7;
 }
}
