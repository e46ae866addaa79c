/*
 * Defines "Print Setup", type 1302, marked ignored, as the pattern 0x2B 0xD2, an insignificant
 * byte, 0x4C. It has size 0 and a single key place, 2.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXFormattedDataStream;

public class GXSCSPrintSetup extends GXFormattedDataStream {
 public GXSCSPrintSetup() {
  super();
 is_ignored=true;
 hexaValues=new Short[4];
 hexaValues[0]=new Short((short) 0x2b);
  hexaValues[1]=new Short((short) 0xd2);
 hexaValues[2]=INSIGNIFICANT_HEXA;
 hexaValues[3]=new Short((short) 0x4c);
 size=0;
 name="Print Setup";
 type=1302;
 key_places=new int[1];
 key_places[0]=2;
 }
}
