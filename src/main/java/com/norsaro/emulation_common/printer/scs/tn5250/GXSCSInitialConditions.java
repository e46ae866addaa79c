/*
 * Defines "Set Initial Conditions", type 1110, not ignored, as the pattern 0x2B 0xD2, an
 * insignificant byte, 0x45. It has size 5 and key places 2 and 4.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSInitialConditions extends GXFormattedDataStream {
 public GXSCSInitialConditions() {
  super();
 is_ignored=false;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  hexaValues[1]=new Short((short) 0xd2);
 hexaValues[2]=INSIGNIFICANT_HEXA;
 hexaValues[3]=new Short((short) 0x45);
 size=5;
 name="Set Initial Conditions";
 type=1110;
 key_places=new int[2];
 key_places[0]=2;
 key_places[1]=4;
 }
}
