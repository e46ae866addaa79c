/*
 * Defines "Set Single Line Distance", type 1114, not ignored, as the pattern 0x2B 0xD2, an
 * insignificant byte at index 2, 0x15. It has size 6 and key places 2, 4 and 5.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSSingleLineDistance extends GXFormattedDataStream {
 public GXSCSSingleLineDistance() {
  super();
 is_ignored=false;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  hexaValues[1]=new Short((short) 0xd2);
 hexaValues[2]=INSIGNIFICANT_HEXA;
 hexaValues[3]=new Short((short) 0x15);
 size=6;
 name="Set Single Line Distance";
 type=1114;
 key_places=new int[3];
 key_places[0]=2;
 key_places[1]=4;
  key_places[2]=5;
 }
}
