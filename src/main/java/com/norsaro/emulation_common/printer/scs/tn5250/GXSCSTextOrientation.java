/*
 * Defines "Set Text Orientation", type 1002, not ignored, as the pattern 0x2B 0xD3, an
 * insignificant byte, 0xF6. It has size 0 and key places 2, 4, 5, 6 and 7.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSTextOrientation extends GXFormattedDataStream {
 public GXSCSTextOrientation() {
  super();
 is_ignored=false;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  // The second byte here is 0xD3, while the other 0x2B-led descriptors in this package use 0xD2.
  hexaValues[1]=new Short((short) 0xd3);
 hexaValues[2]=INSIGNIFICANT_HEXA;
  hexaValues[3]=new Short((short) 0xf6);
 size=0;
 name="Set Text Orientation";
 type=1002;
 key_places=new int[5];
 key_places[0]=2;
 key_places[1]=4;
  key_places[2]=5;
  key_places[3]=6;
  key_places[4]=7;
 }
}
