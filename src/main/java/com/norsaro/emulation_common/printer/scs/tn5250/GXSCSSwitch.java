/*
 * Defines the one-byte control 0x2A as "Switch", type 1302, marked ignored, with its size taken
 * from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSSwitch extends GXAbstractSCS {
 public GXSCSSwitch() {
  super();
 is_ignored=true;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x2a);
 size=hexaValues.length;
 name="Switch";
 type=1302;
 }
}
