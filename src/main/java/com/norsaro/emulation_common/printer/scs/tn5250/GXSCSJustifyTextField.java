/*
 * Defines "Justify Text Field", type 1005, not ignored, as the pattern 0x2B 0xD2, an insignificant
 * byte, 0x03, with size 7.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSJustifyTextField extends GXFormattedDataStream {
 public GXSCSJustifyTextField() {
  super();
 is_ignored=false;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  hexaValues[1]=new Short((short) 0xd2);
 // Index 2 takes INSIGNIFICANT_HEXA, so no fixed byte is set there, and index 2 is also the first
 // key place.
 hexaValues[2]=INSIGNIFICANT_HEXA;
 hexaValues[3]=new Short((short) 0x03);
 size=7;
 name="Justify Text Field";
 type=1005;
 key_places=new int[4];
 key_places[0]=2;
 key_places[1]=4;
  key_places[2]=5;
 key_places[3]=6;
 }
}
