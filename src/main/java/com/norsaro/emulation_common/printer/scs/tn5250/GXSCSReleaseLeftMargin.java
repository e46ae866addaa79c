/*
 * Defines "Release Left Margin", type 1303, marked ignored, as the pattern 0x2B 0xD2, an
 * insignificant byte, 0x0B. Its size equals the pattern length, 4, and it has one key place, 2.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSReleaseLeftMargin extends GXFormattedDataStream {
 public GXSCSReleaseLeftMargin() {
  super();
 is_ignored=true;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  hexaValues[1]=new Short((short) 0xd2);
 hexaValues[2]=INSIGNIFICANT_HEXA;
 hexaValues[3]=new Short((short) 0x0b);
 size=hexaValues.length;
 name="Release Left Margin";
 type=1303;
 key_places=new int[1];
 key_places[0]=2;
 }
}
